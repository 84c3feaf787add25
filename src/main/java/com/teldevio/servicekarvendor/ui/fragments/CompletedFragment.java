/*
 * Lists orders fetched with the READY status for the dashboard's logged-in partner and lets the
 * vendor mark one as delivered. The first load runs in onCreateView, and later reloads follow a
 * pull to refresh or a broadcast received between onResume and onPause. Each load refills the
 * shared orderResults list and rebuilds the adapter with this fragment as its listener. Selecting
 * an order posts DELIVERED using the login id saved in preferences. On success the order leaves
 * the list, a success dialog and a toast appear, and the dashboard pager moves to its first page.
 * The host must be a DashboardActivity, because activity is set only then and the loads read its
 * login data.
 */
package com.teldevio.servicekarvendor.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.adapter.CompletedAdapter;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.apis.MetaResult;
import com.teldevio.servicekarvendor.model.dashboard.DashBoardStatus;
import com.teldevio.servicekarvendor.model.dashboard.DashboardResponse;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;
import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.ui.DashboardActivity;
import com.teldevio.servicekarvendor.utils.Preferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CompletedFragment extends Fragment implements CompletedAdapter.AdapterListener {
    /**
     * The inflated root is kept because successdoaloge looks up a parent for the dialog layout
     * from it.
     */
    private View view;
    /**
     * Set only when the host is a DashboardActivity. The loads, the receiver's registration and
     * its removal all go through it.
     */
    private DashboardActivity activity;
    private RecyclerView recyclerView;
    private CompletedAdapter completedAdapter;
    /**
     * Created once per view, then only cleared and refilled. Each adapter built from it therefore
     * sees the current orders.
     */
    private List<OrderResult> orderResults;
    /**
     * A new receiver replaces this one on every onResume, and onPause unregisters the most
     * recently registered one.
     */
    private BroadcastReceiver broadcastReceiver;
    FrameLayout empty_linear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_completed, container, false);
        final SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                getOrderResults();
                // The spinner stops right after the request starts, not when it finishes; the
                // progress overlay shows the load instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView = view.findViewById(R.id.recycler_completed);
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
        IntentFilter intentFilter = new IntentFilter("com.teldevio.guard");
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }


    private void getOrderResults() {
        final ProgressBarHandler progressDialog = new ProgressBarHandler(getActivity());
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getRetrofitClientForAuth(activity).create(ApiInterface.class);
        // Both parts are sent as plain text: the READY status and the partner id from the
        // dashboard's login data.
        apiInterface.getPartnerOrder(RequestBody.create(MediaType.parse("text/plain"), DashBoardStatus.READY),
                RequestBody.create(MediaType.parse("text/plain"), activity.loginResultData.getId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DashboardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DashboardResponse dashboardResponse) {
                        // The overlay is hidden on the first result, since onComplete does nothing
                        // here.
                        progressDialog.hide();
                        // A false status, null data or an empty list empties the list and shows
                        // the empty view.
                        if (dashboardResponse.getStatus() && dashboardResponse.getData() != null && dashboardResponse.getData().size() > 0) {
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

    /**
     * Builds a new adapter on each load and passes this fragment as the selection
     * listener.
     */
    private void setUpRecylcer()
    {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need not re-measure the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        completedAdapter = new CompletedAdapter(getActivity(), orderResults,this);
        recyclerView.setAdapter(completedAdapter);
        completedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedDetail(OrderResult item, int position) {
        // Any selection posts DELIVERED for the chosen order.
        postOrderStatus(item,DashBoardStatus.DELIVERED);
    }

    /**
     * Reads the saved login from preferences. If reading fails, the user is asked to try again
     * and nothing is sent.
     */
    private void postOrderStatus(final OrderResult item, String status) {
        LoginResult loginResult= null;
        try {
            // The id comes from the saved login, not from the dashboard's loginResultData that the
            // loads use.
            loginResult = (LoginResult) Preferences.readObject(getActivity(), "loginresponse");
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
            return;
        }

        final ProgressBarHandler progressDialog = new ProgressBarHandler(getContext());
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getRetrofitClientForAuth(getActivity()).create(ApiInterface.class);
        // The parts are sent as plain text in this order: partner id, status, order id.
        apiInterface.partnerOrderAcceptCancel(RequestBody.create(MediaType.parse("text/plain"), loginResult.getId()),
                RequestBody.create(MediaType.parse("text/plain"), status),
                RequestBody.create(MediaType.parse("text/plain"), item.getId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MetaResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MetaResult dashboardResponse) {

                                if (dashboardResponse.getStatus()) {
                                    // Removes this order object from orderResults and notifies the
                                    // current adapter, so the list shrinks without a reload.
                                    orderResults.remove(item);
                                    completedAdapter.notifyDataSetChanged();
                                    successdoaloge(dashboardResponse.getMessage());
                                    Toast.makeText(getContext(), dashboardResponse.getMessage(), Toast.LENGTH_LONG).show();
                                    ((DashboardActivity) getActivity()).viewPager.setCurrentItem(0);
                                } else {
                                    // A false status leaves the order in the list and only shows
                                    // the server's message.
                                    Toast.makeText(getContext(), dashboardResponse.getMessage(), Toast.LENGTH_LONG).show();
                                }

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        Toast.makeText(getActivity(), e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // The overlay is hidden only here or in onError, so on success it is still
                        // up while the dialog opens.
                        progressDialog.hide();
                    }
                });
    }

    private void successdoaloge(String data)
    {
        ViewGroup viewGroup = view.findViewById(android.R.id.content);
        // attachToRoot is false, so the dialog view is not added to any parent and only goes into
        // the dialog.
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.success_dialog, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // A transparent background makes only the dialog layout's own drawing visible around its
        // content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();

        // Touches outside and the back key are both blocked, so the button below is the only way
        // to close the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        Button btn_succesfull = dialogView.findViewById(R.id.btn_succesfull);
        TextView tv_textappoint = dialogView.findViewById(R.id.tv_textappoint);
        TextView textView = dialogView.findViewById(R.id.textView87);
        // The second text view is hidden, and only the server message in tv_textappoint is shown.
        textView.setVisibility(View.GONE);
        tv_textappoint.setText(data);


        btn_succesfull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }
}
