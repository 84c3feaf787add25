/*
 * Shows notifications fetched from the API in a vertical list. onCreate sets the back image to
 * trigger the back action and starts one request through the authenticated API client. The
 * response arrives on the main thread, and only a true status fills notilist and builds the
 * adapter through setdataRecr. A progress overlay stays up until the request completes or fails.
 * The subscription goes into disposables so that onDestroy can drop a request still in flight.
 */
package com.teldevio.servicekarvendor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.adapter.NotificationListAdapter;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.notificationresponse.Datum;
import com.teldevio.servicekarvendor.model.notificationresponse.NotificationResponse;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends AppCompatActivity
{
    NotificationListAdapter notificationListAdapter;
    /**
     * Holds the data list from the last response that had a true status. It stays null until then,
     * and setdataRecr hands it to the adapter.
     */
    List<Datum> notilist;
    ImageView img_back_image;
    /** The requests still running for this screen; onDestroy drops them. */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        img_back_image = findViewById(R.id.img_back_image);
        // The request starts before the back listener is set. Its response is delivered later on
        // the main thread, so this order does not change the result.
        callApiNotiList();

        img_back_image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Clearing here stops a late response from calling back into this activity's views after
        // it is destroyed. Unlike dispose, clear also leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    private void callApiNotiList()
    {
        // A new overlay is made for each call. Only onComplete or onError hides it, so it stays up
        // for the whole request even when the status is false.
        final ProgressBarHandler progressDialog = new ProgressBarHandler(this);
        progressDialog.show();
        final ApiInterface apiInterface = ApiClient.getRetrofitClientForAuth(this).create(ApiInterface.class);
        apiInterface.callApiNotiList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotificationResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NotificationResponse notificationResponse) {
                        // With a false status nothing is shown and no message is given. The list
                        // keeps whatever it had, which on the first load is no list at all.
                        if (notificationResponse.getStatus()) {

                            notilist = new ArrayList<>();
                            // This replaces the empty list made on the line above, so notilist
                            // ends up as whatever getData returned.
                            notilist = notificationResponse.getData();
                            setdataRecr();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        // Appending an empty string turns a null message into the text "null"
                        // rather than passing null to makeText.
                        Toast.makeText(NotificationListActivity.this, e.getMessage()+"", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });
    }

    private void setdataRecr()
    {
        RecyclerView rec_notiList = findViewById(R.id.rec_notiList);
        // A fresh adapter is built for each successful response instead of updating an existing
        // one.
        notificationListAdapter = new NotificationListAdapter(this, notilist);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rec_notiList.setLayoutManager(layoutManager);
        rec_notiList.setAdapter(notificationListAdapter);
    }
}
