/*
 * Plugs the accepted-orders list into AttachFragment by overriding its hooks with the ACCEPT
 * status, a ReceivedAdapter, the work-image upload call and the job-card flag setter. The
 * adapter's detail tap becomes a chooseImage call for that order.
 */
package com.teldevio.servicekarvendor.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.servicekarvendor.adapter.ReceivedAdapter;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.dashboard.DashBoardStatus;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;
import com.teldevio.servicekarvendor.model.orderinvoiceResponse.OrderInvoiceResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Accepted orders (status "1"). The job card attached here lets START move the order on.
 */
public class ReceivedFragment extends AttachFragment implements ReceivedAdapter.AdapterListener {

    @Override
    protected String status() {
        return DashBoardStatus.ACCEPT;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new ReceivedAdapter(getActivity(), orderResults, this);
    }

    @Override
    public void onSelectedDetail(OrderResult orderResult, int position) {
        chooseImage(orderResult);
    }

    @Override
    protected Observable<OrderInvoiceResponse> upload(ApiInterface api, MultipartBody.Part file, RequestBody id) {
        // Same request shape as OnGoingFragment's upload, but the job card goes to updateWorkImg
        // instead of the invoice endpoint.
        return api.updateWorkImg(file, id);
    }

    @Override
    protected void onAttached(OrderResult order) {
        // Only the job-card flag is set here; the invoice flag belongs to OnGoingFragment.
        order.setJobCardAttached(true);
    }
}
