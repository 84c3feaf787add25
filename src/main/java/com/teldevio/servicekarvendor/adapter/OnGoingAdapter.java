/*
 * Shows orders on the shared new_order_list_item row, relabelling the details button READY and
 * also showing btn_check_invoice. READY sends the READY status through postOrderStatus only when
 * the order reports an attached invoice. btn_check_invoice hands the row's order and position to
 * the host's AdapterListener. postOrderStatus loads the saved partner id, shows a progress dialog,
 * and posts the partner id, status and order id as plain-text parts. A true reply removes the
 * order from the caller's list, redraws, and moves the DashboardActivity pager to page 3.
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

public class OnGoingAdapter extends RecyclerView.Adapter<OnGoingAdapter.HolderItem> {


    private List<OrderResult> orderList;
    /**
     * The host callback for btn_check_invoice; it must be non-null before that button is tapped.
     */
    private AdapterListener listener;
    /**
     * Used for toasts, dialogs, preferences and the API client, and cast to DashboardActivity
     * after a successful post.
     */
    private Context context;

    public OnGoingAdapter(Context context, List<OrderResult> orderList, AdapterListener listener) {
        this.orderList = orderList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public HolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_order_list_item, parent, false);
        return new HolderItem(view);
    }

    @Override
    public void onBindViewHolder(HolderItem holder, final int position) {
        final OrderResult orderResult = orderList.get(position);
        if (orderResult != null) {
            holder.tvCenterName.setText(orderResult.getCenterName());
            holder.tvCarName.setText(orderResult.getVehicle_model());
            // Unlike the new-order list, there is no "kms" suffix: plate AB12 and kms 500 give
            // "AB12 | 500".
            holder.tvNoPlate.setText(orderResult.getNoPlate() + " | " +  orderResult.getKms());
            // getStatus must be non-null. Only "3" has a label; other statuses clear the recycled
            // row's text.
            if (orderResult.getStatus().equalsIgnoreCase(DashBoardStatus.PROCESSING)) {
                holder.tvStatus.setText("Processing");
            } else {
                holder.tvStatus.setText("");
            }


            // Both buttons are made visible, and the label is set to READY, on every bind,
            // overriding whatever the shared layout or a recycled row held.
            holder.btnCheckDetails.setVisibility(View.VISIBLE);
            holder.btnCheckDetails.setText("READY");
            holder.btn_check_invoice.setVisibility(View.VISIBLE);
            // The order id rides on the button's tag and is cast back to String in onClick, so
            // getId must yield a String.
            holder.btnCheckDetails.setTag(orderResult.getId());

            holder.tv_pickup.setText("Pickup requested: "+orderResult.getPickDrop());
            String name = orderResult.getCustomer_name();
            String number = orderResult.getNumber();
            // Name and number are joined with a bar: customer A with number 1 shows "A | 1".
            holder.tv_name.setText(name+ " | "+number);
            String date = orderResult.getDate();
            // The date needs a space: "d t" splits into "d" and "t"; with no space, datetime[1]
            // throws ArrayIndexOutOfBoundsException.
            String[] datetime = date.split(" ");
            String date_item = datetime[0];
            String time_item = datetime[1];
            holder.tvDate.setText(date_item + "    " + "|" + "    " + time_item);
            holder.btnCheckDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String id = (String) v.getTag();
                    // isInvoiceAttached gates the move to status "4". When it is false, only a
                    // toast appears and nothing is sent.
                    if (orderResult.isInvoiceAttached()){
                        postOrderStatus(orderResult, id, DashBoardStatus.READY);
                    }else {
                        Toast.makeText(context, "Please first attach invoice", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.btn_check_invoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads orderList at the position captured when the row was bound, not at
                    // the holder's current adapter position.
                    listener.onSelectedInvoiceDetail( orderList.get(position), position);
                }
            });

        }
    }

    /**
     * Posts the given status for the order id, with the partner id from preferences. If the read
     * fails, nothing is sent and the user is asked to try again.
     */
    private void postOrderStatus(final OrderResult orderResult, String id, String status) {
        // This default is replaced by the stored login result, or the method returns before any
        // request, so it is never sent.
        LoginResult loginResult = new LoginResult();
        try {
            loginResult = Preferences.readObject(context, "loginresponse");
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
            return;
        }

        // Shown before the request; hidden in onError or onComplete.
        final ProgressBarHandler progressDialog = new ProgressBarHandler(context);
        progressDialog.show();

        // The parts go in this order: partner id, status, order id.
        Observable<MetaResult> call = ApiClient.getRetrofitClientForAuth(context).create(ApiInterface.class).partnerOrderAcceptCancel(
                RequestBody.create(MediaType.parse("text/plain"), loginResult.getId()),
                RequestBody.create(MediaType.parse("text/plain"), status),
                RequestBody.create(MediaType.parse("text/plain"), id));

        // Network work runs on a new thread, and results return on the main thread because onNext
        // changes views, the list and the pager.
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MetaResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MetaResult metaResult) {
                if (metaResult.getStatus()) {
                    // Removes the first element equal to the bound order, then redraws every row;
                    // the cast below needs the context to be a DashboardActivity.
                    orderList.remove(orderResult);
                    notifyDataSetChanged();
                    ((DashboardActivity)context).viewPager.setCurrentItem(3);
                } else {
                    // On failure the order is kept and the server message is shown; the dialog
                    // closes when onComplete follows.
                    Toast.makeText(context, metaResult.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // No onComplete follows an error, so the dialog is hidden here as well.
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

    /**
     * Called when a row's btn_check_invoice is tapped, with the order read at the row's bind
     * position and that position.
     */
    public interface AdapterListener {
        void onSelectedInvoiceDetail(OrderResult orderResult, int position);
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
        private Button btnCheckDetails;
        private Button btn_check_invoice;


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
            btnCheckDetails = itemView.findViewById(R.id.btn_check_details);
            btn_check_invoice = itemView.findViewById(R.id.btn_check_invoice);
        }
    }
}
