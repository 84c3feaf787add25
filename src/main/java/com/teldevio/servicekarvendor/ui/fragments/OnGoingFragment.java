/*
 * Plugs the ongoing-orders list into AttachFragment by overriding its hooks with the PROCESSING
 * status, an OnGoingAdapter, the invoice upload call and the invoice flag setter. The adapter's
 * invoice tap becomes a chooseImage call for that order.
 */
package com.teldevio.servicekarvendor.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.servicekarvendor.adapter.OnGoingAdapter;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.dashboard.DashBoardStatus;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;
import com.teldevio.servicekarvendor.model.orderinvoiceResponse.OrderInvoiceResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Orders being worked on (status "3"). The invoice attached here lets READY move the order on.
 */
public class OnGoingFragment extends AttachFragment implements OnGoingAdapter.AdapterListener {

    @Override
    protected String status() {
        return DashBoardStatus.PROCESSING;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new OnGoingAdapter(getActivity(), orderResults, this);
    }

    @Override
    public void onSelectedInvoiceDetail(OrderResult orderResult, int position) {
        // The list position is unused; only the tapped order goes on to chooseImage.
        chooseImage(orderResult);
    }

    @Override
    protected Observable<OrderInvoiceResponse> upload(ApiInterface api, MultipartBody.Part file, RequestBody id) {
        // The file and order id go to the invoice endpoint, not the work-image one
        // ReceivedFragment uses.
        return api.updateInvoice(file, id);
    }

    @Override
    protected void onAttached(OrderResult order) {
        order.setInvoiceAttached(true);
    }
}
