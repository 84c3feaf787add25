/*
 * Shows the partner's orders for one date, starting with today and changing whenever a date is
 * picked. onCreate inflates the layout into the base activity's frameLayout, hooks a date picker
 * to the date field, builds the RecyclerView over orderList, reads the login data and then loads
 * today's orders. Each load goes through getOrderList, which posts the date and the partner id and
 * refills orderList in place. Because it is refilled in place, the adapter created once in
 * setRecycleView shows the new rows after notifyDataSetChanged. The empty placeholder is shown
 * when a reply has no rows.
 */
package com.teldevio.servicekarvendor.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.adapter.BookingHistoryAdapter;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.dashboard.DashboardResponse;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;
import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BookingHistoryActivity extends BaseActivity {

    private LoginResult loginResult;
    private BookingHistoryAdapter bookingHistoryAdapter;
    private List<OrderResult> orderList;
    private EditText edDate;
    /**
     * Last date picked in yyyy-MM-dd form; empty until the first pick.
     */
    String textDate="";
    FrameLayout empty_linear ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_booking_history,frameLayout);
        empty_linear = findViewById(R.id.empty_linear);
        edDate = findViewById(R.id.et_select);
        tvTitle.setText("Booking History");
// The listener's calendar is created once, with the listener, so the picker always opens at the
// moment the screen was built rather than at the time of the tap.
edDate.setOnClickListener(new View.OnClickListener() {
    Calendar calendar = Calendar.getInstance();

    @Override
    public void onClick(View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(BookingHistoryActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero-based, so one is added and single digits are padded:
                        // index 2 becomes "03" and index 10 becomes "11".
                        String month = String.valueOf(monthOfYear+1);
                        int date = monthOfYear + 1;
                        if (date < 10)
                            month = "0" + month;
                        // Days below 10 get a leading zero, so day 7 of month index 2 ends as
                        // "-03-07" after the year, the same shape getCurrentDate produces.
                        if (dayOfMonth <= 9) {
                            textDate = year + "-" + month + "-" + "0" + dayOfMonth;
                            edDate.setText(textDate);
                        } else {
                            textDate = year + "-" + month + "-" + dayOfMonth;
                            edDate.setText(textDate);
                        }
                        if(dayOfMonth<=9){
                            textDate = year + "-" + month + "-" + "0" + dayOfMonth;
                            edDate.setText(textDate);
                        }else {
                            textDate = year + "-" + month + "-" + dayOfMonth;
                            edDate.setText(textDate);
                        }
                        if (!textDate.equalsIgnoreCase("")){
                            getOrderList(textDate);
                        }else {
                            Toast.makeText(BookingHistoryActivity.this, "Please select date", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        // Blocks picking any day after the calendar's time, so no future date can be requested.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }
});

        // The list must exist before setRecycleView, because the adapter is given this list object
        // and every later load changes it in place.
        orderList = new ArrayList<>();
        setRecycleView();
        // The login data must be read before the first load, since getOrderList sends nothing
        // while loginResult is null.
        loginResult = getLoginResultData();
        getCurrentDate();
    }

    /**
     * Formats the device's current date as yyyy-MM-dd with the default locale and time zone, shows
     * it in the field and loads that day's orders.
     */
    private void getCurrentDate() {
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        edDate.setText(formattedDate);
        getOrderList(formattedDate);
    }

    /**
     * Date and partner id go out as text/plain request bodies; the request, and the progress bar
     * that its callbacks hide, are made only when login data is present.
     */
    private void getOrderList(String fromDate) {
        // A new progress handler is made for each call, and it is shown only when a request will
        // actually be sent.
        final ProgressBarHandler progressDialog = new ProgressBarHandler(this);
        if (loginResult != null) {
            progressDialog.show();
            ApiInterface apiInterface = ApiClient.getRetrofitClientForAuth(this).create(ApiInterface.class);
            // The request runs on a new thread and its callbacks are moved to the main thread, so
            // they can touch the views.
            apiInterface.getPartnerDashboardOrder(
                    RequestBody.create(MediaType.parse("text/plain"), fromDate),
                    RequestBody.create(MediaType.parse("text/plain"), loginResult.getId())
            ).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DashboardResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(DashboardResponse dashboardResponse) {
                            progressDialog.hide();
                            // Rows are shown only when the status is true and the data list is
                            // non-null and non-empty. A false status, null data or an empty list
                            // all clear the list and show the placeholder.
                            if (dashboardResponse.getStatus() && dashboardResponse.getData() != null && dashboardResponse.getData().size() > 0) {
                                empty_linear.setVisibility(View.GONE);
                                orderList.clear();
                                orderList.addAll(dashboardResponse.getData());
                                bookingHistoryAdapter.notifyDataSetChanged();
                            }else {
                                empty_linear.setVisibility(View.VISIBLE);
                                orderList.clear();
                                bookingHistoryAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Shows the error text and empties the list, but leaves the
                            // placeholder's visibility as it was.
                            Toast.makeText(BookingHistoryActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            orderList.clear();
                            bookingHistoryAdapter.notifyDataSetChanged();
                            progressDialog.hide();
                        }

                        @Override
                        public void onComplete() {
                            progressDialog.hide();
                        }
                    });
        }
    }


    /**
     * The adapter keeps a reference to orderList, which getOrderList later clears and refills.
     */
    private void setRecycleView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_history);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        bookingHistoryAdapter = new BookingHistoryAdapter(this, orderList);
        recyclerView.setAdapter(bookingHistoryAdapter);
    }
}
