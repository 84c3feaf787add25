/*
 * Fills rows of notificationlist_item_layout from a list of notification Datum entries, copying
 * each entry's title, message and send time into three text views. No click handling is set, so
 * rows only display.
 */
package com.teldevio.servicekarvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.model.notificationresponse.Datum;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.myViewHolder> {
    Context context;
    /**
     * The list is held by reference, so getItemCount and binding follow the caller's list; a
     * change to it shows only after the adapter is notified.
     */
    List<Datum> notificationList;
    private NotificationListAdapter.CartDataPackageListener listener;


    public interface CartDataPackageListener {
    }

    public NotificationListAdapter(Context context, List<Datum> notificationList) {
        this.context = context;
        this.notificationList = notificationList;
        this.listener = listener;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the adapter's context rather than the parent's, and leaves attaching the
        // row to RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.notificationlist_item_layout, parent, false);
        myViewHolder viewHolder = new myViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        // Entries are not null-checked, so a null element throws NullPointerException during
        // binding.
        Datum notification = notificationList.get(position);
        holder.tv_title.setText(notification.getTitle());
        holder.tv_discription.setText(notification.getMessage());
        holder.tv_date_time.setText(notification.getSend_time());


    }


    @Override
    public int getItemCount() {

        return notificationList.size();
    }


    public class myViewHolder extends RecyclerView.ViewHolder {

        ImageView cart_remove;
        TextView tv_title,tv_discription,tv_date_time;
        LinearLayout lL_list_Service;


        /**
         * Looks up the three text views that binding fills.
         */
        public myViewHolder(final View view) {
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            tv_discription = view.findViewById(R.id.tv_discription);
            tv_date_time = view.findViewById(R.id.tv_date_time);

        }
    }
}
