/*
 * Shows a read-only list of orders, with one new_order_list_item row for each OrderResult and the
 * details button hidden on every row. onBindViewHolder fills each row from the order at that
 * position: centre, vehicle, plate with kms, customer with number, pickup text, a status label and
 * a date split into two parts. Status codes map to fixed labels, and a code the switch does not
 * list throws IllegalStateException while the row is being bound.
 */
package com.teldevio.servicekarvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.model.dashboard.DashBoardStatus;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;

import java.util.List;

public class BookingHistoryAdapter extends RecyclerView.Adapter<BookingHistoryAdapter.HolderItem> {

    private Context context;
    /**
     * Held by reference, so rows and getItemCount follow the caller's list, and the caller has to
     * notify the adapter after changing it.
     */
    private List<OrderResult> orderList;

    public BookingHistoryAdapter(Context context, List<OrderResult> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public HolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.new_order_list_item, parent, false);
        return new HolderItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BookingHistoryAdapter.HolderItem holder, final int position) {

        final OrderResult order = orderList.get(position);

        // A null entry is skipped, so a recycled row keeps whatever texts it showed before.
        if (order!=null){

            holder.tvCenterName.setText(order.getCenterName());

            holder.tvCarName.setText(order.getVehicle_model());

            // For example, plate AB12 with kms 4000 shows as AB12 | 4000.
            holder.tvNoPlate.setText(order.getNoPlate()+ " | "+ order.getKms());

            String status;
            // A switch on a String compares with equals, so a null status throws
            // NullPointerException; the literal 2 is the only code written out here rather than
            // taken from DashBoardStatus, and it shows Cancel.
            switch (order.getStatus()) {
                case DashBoardStatus.PENDING:
                    status = "Pending";
                    break;
                case DashBoardStatus.ACCEPT:
                    status = "Accept";
                    break;
                case "2":
                    status = "Cancel";
                    break;
                case DashBoardStatus.PROCESSING:
                    status = "On Going";
                    break;
                case DashBoardStatus.READY:
                    status = "Ready";
                    break;
                case DashBoardStatus.DELIVERED:
                    status = "Delivered";
                    break;
                // Any other code stops the bind with this exception rather than leaving the label
                // blank.
                default:
                    throw new IllegalStateException("Unexpected value: " + order.getStatus());
            }

            holder.tvStatus.setText(status);
            holder.tv_name.setText(order.getCustomer_name()+ " | "+ order.getNumber());
            holder.tv_pickup.setText("Pickup requested: "+ order.getPickDrop());

            String dateNtime= order.getDate();

            // The date must contain a space; a value without one throws
            // ArrayIndexOutOfBoundsException at index 1, and any part after a second space is
            // dropped.
            String[] arrOfStr = dateNtime.split(" ");

            // For example, day time is shown as day    |    time.
            String date= arrOfStr[0] + "    |    " + arrOfStr[1];

            holder.tvDate.setText(date);

            // Hidden on every bind, and no click handler is set, so a row in this list offers no
            // per-order action.
            holder.btnCheckDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Looks each view up once when the row is created, so each bind reuses the stored references
     * instead of searching the row again.
     */
    class HolderItem extends RecyclerView.ViewHolder {

        private TextView tvCenterName, tvCarName, tvNoPlate,
                tv_pickup, tv_name, tvDate, tvStatus;

        private Button btnCheckDetails;

        HolderItem(@NonNull View itemView) {
            super(itemView);

            tvCenterName = itemView.findViewById(R.id.tv_center_name);
            tvCarName = itemView.findViewById(R.id.tv_car_name);
            tvNoPlate = itemView.findViewById(R.id.tv_no_plate);
            tv_pickup = itemView.findViewById(R.id.tv_pickup);
            tv_name = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
            btnCheckDetails = itemView.findViewById(R.id.btn_check_details);
        }
    }
}
