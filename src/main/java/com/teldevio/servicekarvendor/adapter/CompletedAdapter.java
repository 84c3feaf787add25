/*
 * Binds each OrderResult in orderList to a new_order_list_item row and reports clicks on the row's
 * button to the AdapterListener given at construction. onBindViewHolder fills the texts and picks
 * the status label and the button from the order's status. It then sets a click handler that
 * passes the order at the bound position, together with that position, to onSelectedDetail. The
 * list is held by reference from the caller, so getItemCount and the click handler both read its
 * current contents.
 */
package com.teldevio.servicekarvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.model.dashboard.DashBoardStatus;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;

import java.util.List;

/**
 * Lists finished orders. Statuses "5" and "4" show the details button, and clicks are reported
 * through AdapterListener.
 */
public class CompletedAdapter extends RecyclerView.Adapter<CompletedAdapter.HolderItem> {

    private Context context;
    private List<OrderResult> orderList;
    /**
     * Called from the button click with no null check, so it must be non-null whenever a row's
     * button is visible.
     */
    private CompletedAdapter.AdapterListener listener;

    public interface AdapterListener {
        void onSelectedDetail(OrderResult order, int position);
    }

    public CompletedAdapter(Context context, List<OrderResult> orderList, AdapterListener listener) {
        this.context = context;
        this.orderList = orderList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.new_order_list_item, parent, false);
        return new HolderItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HolderItem holder, final int position) {

        final OrderResult order = orderList.get(position);

        // A null entry is skipped, which leaves the recycled row's earlier texts and click handler
        // in place.
        if (order!=null){

            holder.tvCenterName.setText(order.getCenterName());

            holder.tvCarName.setText(order.getVehicle_model());

            // For example, plate AB12 with kms 4000 shows as AB12 | 4000.
            holder.tvNoPlate.setText(order.getNoPlate()+ " | "+ order.getKms());

            // Codes are digits, so equalsIgnoreCase behaves like equals. A null status throws
            // NullPointerException. Every branch sets the label and the button, so a recycled row
            // keeps nothing of the order it showed before.
            if (order.getStatus().equalsIgnoreCase(DashBoardStatus.DELIVERED)) {
                holder.tvStatus.setText("Delivered");
                holder.btnCheckDetails.setVisibility(View.VISIBLE);
                holder.btnCheckDetails.setText("Details");
            } else
            if (order.getStatus().equalsIgnoreCase(DashBoardStatus.READY)) {
                holder.tvStatus.setText("Ready");
                holder.btnCheckDetails.setVisibility(View.VISIBLE);
                holder.btnCheckDetails.setText("Completed");
            } else {
                holder.tvStatus.setText("");
                holder.btnCheckDetails.setVisibility(View.GONE);
            }

            holder.tv_name.setText(order.getCustomer_name()+ " | "+ order.getNumber());

            holder.tv_pickup.setText("Pickup requested: "+ order.getPickDrop());

            String dateNtime= order.getDate();

            // The date must contain a space, or reading index 1 throws
            // ArrayIndexOutOfBoundsException; for example, day time is shown as day    |    time.
            String[] arrOfStr = dateNtime.split(" ");

            String date= arrOfStr[0] + "    |    " + arrOfStr[1];

            holder.tvDate.setText(date);

            // Each bind sets a new handler in place of the old one, so a recycled button never
            // reports an earlier order; the click reads orderList at the position captured in this
            // bind.
            holder.btnCheckDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSelectedDetail(orderList.get(position),position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Looks each view up once when the row is created, so binds reuse the stored references.
     */
    class HolderItem extends RecyclerView.ViewHolder {

        private TextView tvCenterName, tvCarName, tvNoPlate,
                tv_pickup, tv_name, tvDate, tvStatus;

        RelativeLayout rv_new_button ;

        private Button btnAccept, btnCancel, btnCheckDetails, btn_check_invoice;

        HolderItem(@NonNull View itemView) {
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
            btnCheckDetails = itemView.findViewById(R.id.btn_check_details);
        }
    }
}
