/*
 * Turns each OrderResult in the supplied list into a row showing the center, vehicle, plate with
 * kms, pickup request, customer name, and split date and time, along with Accept and Cancel
 * buttons. A click reads the order id back from the button's tag and passes it to postOrderStatus,
 * along with the bound order and a status. That method loads the saved login result for the
 * partner id and shows a progress dialog. It then sends the partner id, status and order id as
 * plain-text parts, running the request off the main thread and its callbacks on it. A true reply
 * removes the order from the same list object the caller passed in, and every row is redrawn.
 */
package com.teldevio.servicekarvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.apis.MetaResult;
import com.teldevio.servicekarvendor.model.dashboard.DashBoardStatus;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;
import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.ui.DashboardActivity;
import com.teldevio.servicekarvendor.utils.Preferences;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Lists orders awaiting the vendor's decision. Accept posts status "1" and Cancel posts "2"; either
 * removes the order from this list. It shares the new_order_list_item layout with the other order adapters.
 */
public class NewAdapter extends RecyclerView.Adapter<NewAdapter.HolderItem> {


    /**
     * Hosts toasts and the progress dialog, and is the source for saved preferences and the
     * Retrofit client; after a successful accept it is cast to DashboardActivity.
     */
    private Context context;
    /**
     * This is the same list object the constructor received, so removals after a successful post
     * also change the caller's list and shrink getItemCount.
     */
    private List<OrderResult> orderList;


    public NewAdapter(Context context, List<OrderResult> orderList) {
        this.context = context;
        this.orderList = orderList;
    }


    @Override
    public HolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_order_list_item, parent, false);
        return new HolderItem(view);
    }

    @Override
    public void onBindViewHolder(final HolderItem holder, int position) {
        // A null entry skips all binding, so a recycled holder keeps the previous order's text and
        // click listeners.
        final OrderResult orderResult = orderList.get(position);
        if (orderResult != null) {
            holder.tvCenterName.setText(orderResult.getCenterName());
            holder.tvCarName.setText(orderResult.getVehicle_model());
            // For example, plate AB12 and kms 500 give "AB12 | 500 kms".
            holder.tvNoPlate.setText(orderResult.getNoPlate() + " | " + orderResult.getKms() + " " + "kms");
            // getStatus must be non-null. Only PENDING writes a label; for any other status,
            // tvStatus keeps whatever a recycled row last showed.
            if (orderResult.getStatus().equalsIgnoreCase(DashBoardStatus.PENDING)) {
                holder.tvStatus.setText("Pending");
            }

            holder.rv_new_button.setVisibility(View.VISIBLE);

            holder.tv_pickup.setText("Pickup requested: "+orderResult.getPickDrop());
            String customer_name = orderResult.getCustomer_name();
            holder.tv_name.setText(customer_name);
            String date = orderResult.getDate();
            // The date needs at least one space: "d t" gives date_item "d" and time_item "t",
            // shown as "d    |    t". Without a space the array has one element and datetime[1]
            // throws ArrayIndexOutOfBoundsException; any tokens after the second are dropped.
            String[] datetime = date.split(" ");
            String date_item = datetime[0];
            String time_item = datetime[1];
            holder.tvDate.setText(date_item + "    " + "|" + "    " + time_item);
            // The id travels as the button's tag, and onClick casts it back to String, so getId
            // must return a String or the cast throws.
            holder.btnAccept.setTag(orderResult.getId());
            holder.btnCancel.setTag(orderResult.getId());

            // A fresh listener is set on every bind, replacing the one from the row's previous
            // order. It captures orderResult so that a success can remove that exact object.
            holder.btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String) v.getTag();
                    postOrderStatus(orderResult, id, DashBoardStatus.ACCEPT);
                }
            });

            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String) v.getTag();
                    // Cancel uses the literal status "2", so on success the order is removed but
                    // the pager does not move, because that only happens for ACCEPT.
                    postOrderStatus(orderResult, id, "2");
                }
            });

        }
    }

    /**
     * Posts the given status for the order id, using the partner id read from preferences. If the
     * read throws, the exception is printed and nothing is sent.
     */
    private void postOrderStatus(final OrderResult orderResult, String id, final String status) {
        // This placeholder is always replaced by the stored value, or the method returns first, so
        // it never reaches the request.
        LoginResult loginResult = new LoginResult();
        try {
            loginResult = Preferences.readObject(context, "loginresponse");
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog is shown before the request and is hidden only from onError or onComplete.
        final ProgressBarHandler progressDialog = new ProgressBarHandler(context);
        progressDialog.show();

        // The parts go in this order: partner id, status, then order id.
        Observable<MetaResult> call = ApiClient.getRetrofitClientForAuth(context).create(ApiInterface.class).partnerOrderAcceptCancel(
                RequestBody.create(MediaType.parse("text/plain"), loginResult.getId()),
                RequestBody.create(MediaType.parse("text/plain"), status),
                RequestBody.create(MediaType.parse("text/plain"), id));

        // The request runs on a new thread, and callbacks come back on the main thread because
        // onNext edits the list, the adapter and the pager.
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MetaResult>() {
            // The Disposable is not kept, so nothing here cancels the request once it is sent.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MetaResult metaResult) {
                // On success the order leaves this list, and an accepted one takes the dashboard
                // pager to page 1. The context must be a DashboardActivity, or the cast throws.
                if (metaResult.getStatus()) {
                    // remove(Object) drops the first element equal to the bound order;
                    // notifyDataSetChanged then redraws all rows, since no position is tracked.
                    orderList.remove(orderResult);
                    notifyDataSetChanged();
                    if (status.equals(DashBoardStatus.ACCEPT)) {
                        ((DashboardActivity) context).viewPager.setCurrentItem(1);
                    }
                } else {
                    // The order stays in the list and the server message is shown; the dialog
                    // closes when onComplete follows.
                    Toast.makeText(context, metaResult.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // onComplete does not follow an error, so the dialog must be hidden here too.
                progressDialog.hide();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                progressDialog.hide();
            }
        });

    }


    @Override
    public int getItemCount() {
        return orderList.size();
    }

    class HolderItem extends RecyclerView.ViewHolder {


        RelativeLayout rv_new_button;
        private TextView tvCenterName;
        private TextView tvCarName;
        private TextView tvNoPlate;
        private TextView tv_pickup;
        private TextView tv_name;
        private TextView tvDate;
        private TextView tvStatus;
        private Button btnAccept;
        private Button btnCancel;


        HolderItem(View itemView) {
            super(itemView);
            tvCenterName = itemView.findViewById(R.id.tv_center_name);
            tvCarName = itemView.findViewById(R.id.tv_car_name);
            tvNoPlate = itemView.findViewById(R.id.tv_no_plate);
            tv_pickup = itemView.findViewById(R.id.tv_pickup);

            tv_name = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStatus = itemView.findViewById(R.id.tv_status);

            rv_new_button = itemView.findViewById(R.id.rv_new_button);
            btnAccept = itemView.findViewById(R.id.btn_accept);
            btnCancel = itemView.findViewById(R.id.btn_cancel);

        }
    }
}
