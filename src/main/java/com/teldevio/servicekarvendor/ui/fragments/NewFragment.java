/*
 * Lists orders fetched with the PENDING status for the dashboard's logged-in partner. The first
 * load runs in onCreateView. Later loads come from a pull to refresh or from a broadcast on this
 * fragment's own action while it is resumed. Each load clears and refills orderResults and builds
 * a new NewAdapter over it, showing the empty view when there is nothing to list. The host must be
 * a DashboardActivity, since activity is set only then and its login data supplies the partner id.
 */
package com.teldevio.servicekarvendor.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.adapter.NewAdapter;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.dashboard.DashBoardStatus;
import com.teldevio.servicekarvendor.model.dashboard.DashboardResponse;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.ui.DashboardActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Set only when the host is a DashboardActivity. Every load, and the receiver's registration
     * and removal, depend on it.
     */
    private DashboardActivity activity;
    /**
     * Kept for the life of the view and refilled in place by each load.
     */
    private List<OrderResult> orderResults;
    private BroadcastReceiver broadcastReceiver;
    private SwipeRefreshLayout swipeRefreshLayout;
    FrameLayout empty_linear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderResults();
                // Stopped as soon as the request starts; the progress overlay covers the rest of
                // the load.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        recyclerView = view.findViewById(R.id.recycler_new_order);
        empty_linear = view.findViewById(R.id.empty_linear);


        if (getActivity() instanceof DashboardActivity) {
            activity = (DashboardActivity) getActivity();
        }
        orderResults = new ArrayList<>();
        // The first load happens here, while the receiver only starts listening at onResume.
        getOrderResults();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is active only while this
        // fragment is resumed.
        activity.unregisterReceiver(broadcastReceiver);
    }

    private void registerReceivers() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts flagged with isLocation are ignored. Any other broadcast on this
                // action triggers a reload, including one with no extra.
                if (!intent.getBooleanExtra("isLocation", false)) {
                    getOrderResults();
                }
            }
        };
        // This action string differs from the one the completed list listens on, so each list
        // reloads only on its own broadcasts.
        IntentFilter intentFilter = new IntentFilter("com.teldevio.servicekarvendor");
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void getOrderResults() {
        final ProgressBarHandler progressDialog = new ProgressBarHandler(getActivity());
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getRetrofitClientForAuth(activity).create(ApiInterface.class);
        // Sends the PENDING status and the partner id from the dashboard's login data as
        // plain-text parts.
        apiInterface.getPartnerOrder(RequestBody.create(MediaType.parse("text/plain"), DashBoardStatus.PENDING),
                RequestBody.create(MediaType.parse("text/plain"), activity.loginResultData.getId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DashboardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DashboardResponse dashboardResponse) {
                        // The overlay is hidden on the first result, because onComplete does
                        // nothing here.
                        progressDialog.hide();
                        // A false status, null data or an empty list empties the list and shows
                        // the empty view.
                        if (dashboardResponse.getStatus() && dashboardResponse.getData() != null && !dashboardResponse.getData().isEmpty()) {
                            empty_linear.setVisibility(View.GONE);
                            orderResults.clear();
                            orderResults.addAll(dashboardResponse.getData());
                            setUpRecylcer();
                        } else {
                            empty_linear.setVisibility(View.VISIBLE);
                            orderResults.clear();
                            setUpRecylcer();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setUpRecylcer() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is local and receives no listener from this fragment. Each load replaces it
        // with a new one over the same list.
        NewAdapter newAdapter = new NewAdapter(getActivity(), orderResults);
        recyclerView.setAdapter(newAdapter);
    }
}
