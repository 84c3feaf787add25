/*
 * Subclasses supply four things: the status to fetch, the adapter, the upload request and what to
 * do once an image is kept. onCreateView loads the list once, and a swipe or a broadcast received
 * while the page is resumed loads it again. Every load clears orderResults and installs a fresh
 * adapter. Attaching runs chooseImage, then the camera (after a permission check) or the gallery,
 * then onActivityResult, which turns the returned Uri into a file and uploads it. selectedOrder
 * and fileUri carry state across these callbacks, so chooseImage must run first.
 */
package com.teldevio.servicekarvendor.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.camerautils.CameraUtils;
import com.teldevio.servicekarvendor.camerautils.ImageCompression;
import com.teldevio.servicekarvendor.camerautils.ImagePath_MarshMallow;
import com.teldevio.servicekarvendor.model.dashboard.DashboardResponse;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;
import com.teldevio.servicekarvendor.model.orderinvoiceResponse.OrderInvoiceResponse;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.ui.DashboardActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Base of the accepted and on-going pages: lists the partner's orders of one status, reloads them
 * on a swipe and on the broadcast of the app's package, and attaches an image to an order, taken
 * with the camera or picked from the gallery, before the order may move on.
 */
public abstract class AttachFragment extends Fragment {
    /**
     * Request codes: PICK_IMAGE and CAPTURE_IMAGE come back in onActivityResult, and
     * CAMERA_PERMISSION comes back in onRequestPermissionsResult. They only need to differ from
     * each other.
     */
    private static final int PICK_IMAGE = 1;
    private static final int CAPTURE_IMAGE = 2;
    private static final int CAMERA_PERMISSION = 3;

    /**
     * Cast from getActivity in onCreateView, so this page must live in DashboardActivity or the
     * cast throws ClassCastException. It also supplies the API client context and the partner id.
     */
    protected DashboardActivity activity;
    /**
     * Created once in onCreateView, then cleared and refilled in place by each load, never
     * replaced.
     */
    protected List<OrderResult> orderResults;
    private RecyclerView recyclerView;
    private FrameLayout empty_linear;
    /**
     * Made anew in each onResume and unregistered in the next onPause, so registrations stay
     * paired.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Set by chooseImage and read by onActivityResult, because the camera and gallery results
     * carry no order. It is kept after the upload.
     */
    private OrderResult selectedOrder;
    /**
     * The file Uri the camera writes to. It is read back for CAPTURE_IMAGE because, with
     * EXTRA_OUTPUT, the result Intent need not hold the image.
     */
    private Uri fileUri;

    /** The order status this page lists. */
    protected abstract String status();

    /**
     * Called after every load, once orderResults has been refilled.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** The request that keeps the image against the order. */
    protected abstract Observable<OrderInvoiceResponse> upload(ApiInterface api, MultipartBody.Part file, RequestBody id);

    /** Marks the order as having its image, which lets it move to the next status. */
    protected abstract void onAttached(OrderResult order);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        final SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderResults();
                // Stops the swipe spinner at once instead of waiting for the request; the
                // ProgressBarHandler shows progress meanwhile.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView = view.findViewById(R.id.recycler_orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        empty_linear = view.findViewById(R.id.empty_linear);
        // Set before the first load, because getOrderResults uses activity for the API client and
        // the partner id.
        activity = (DashboardActivity) getActivity();
        // Created before the load, whose onNext clears and fills it.
        orderResults = new ArrayList<>();
        getOrderResults();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing isLocation extra reads as false, so plain broadcasts such as
                // DashboardActivity's trigger a reload; only intents with isLocation true are
                // ignored.
                if (!intent.getBooleanExtra("isLocation", false)) {
                    getOrderResults();
                }
            }
        };
        // Registered on the activity with only an action filter; onPause removes it, so pages that
        // are not resumed do not reload.
        activity.registerReceiver(broadcastReceiver, new IntentFilter("com.teldevio.servicekarvendor"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver made in onResume; unregistering one that was never registered
        // would throw IllegalArgumentException.
        activity.unregisterReceiver(broadcastReceiver);
    }

    private void getOrderResults() {
        final ProgressBarHandler progressDialog = new ProgressBarHandler(getActivity());
        progressDialog.show();
        // Sends status() and the partner id as two text/plain parts. The call runs on a new thread
        // and the reply is handled on the main thread, where views may be touched.
        ApiClient.getRetrofitClientForAuth(activity).create(ApiInterface.class)
                .getPartnerOrder(RequestBody.create(MediaType.parse("text/plain"), status()),
                        RequestBody.create(MediaType.parse("text/plain"), activity.loginResultData.getId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DashboardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DashboardResponse dashboardResponse) {
                        progressDialog.hide();
                        // Cleared before the check, so a failed or empty reply leaves no stale
                        // rows. Example: status true with data [] shows empty_linear and an
                        // adapter over an empty list.
                        orderResults.clear();
                        if (dashboardResponse.getStatus() && dashboardResponse.getData() != null && !dashboardResponse.getData().isEmpty()) {
                            empty_linear.setVisibility(View.GONE);
                            orderResults.addAll(dashboardResponse.getData());
                        } else {
                            empty_linear.setVisibility(View.VISIBLE);
                        }
                        recyclerView.setAdapter(createAdapter());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list and adapter stay as they were; only the progress bar
                        // and a toast change.
                        progressDialog.hide();
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Asks where the image of the order comes from: camera, gallery or nowhere. */
    protected void chooseImage(OrderResult order) {
        selectedOrder = order;
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.customediologe1);
        dialog.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // If the permission is already granted the camera opens at once. Otherwise the
                // fragment's requestPermissions sends the answer to onRequestPermissionsResult,
                // which opens the camera if it was granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    captureImage();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
                }
            }
        });
        dialog.findViewById(R.id.button_ok1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
                // The picker's reply comes back under PICK_IMAGE, with the chosen image's Uri in
                // the result Intent.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.____select_image)), PICK_IMAGE);
            }
        });
        dialog.findViewById(R.id.button_ok2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third button only closes the dialog; selectedOrder stays set, but no request
                // is started.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void captureImage() {
        fileUri = CameraUtils.getOutputMediaFileUri(activity);
        // The camera app gets a content Uri built by FileProvider. The authority (package name
        // plus .provider) must match a provider declared for the app, and the file must lie under
        // that provider's configured paths, or getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(fileUri.getPath()));
        // EXTRA_OUTPUT makes the camera write the full image to that Uri, and the write grant lets
        // the camera app do so.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAPTURE_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check; a
        // denial does nothing.
        if (requestCode == CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker, or a result that arrives before any chooseImage, stops
        // here.
        if (resultCode != Activity.RESULT_OK || selectedOrder == null) {
            return;
        }
        try {
            // Any request code other than CAPTURE_IMAGE is treated as a gallery pick. Example:
            // CAPTURE_IMAGE uses fileUri, while PICK_IMAGE uses data.getData().
            Uri uri = requestCode == CAPTURE_IMAGE ? fileUri : data.getData();
            // ImagePath_MarshMallow.getPath turns the Uri into a file path, which is then passed
            // through ImageCompression.compressImage; the path it returns is the file that gets
            // uploaded.
            String path = new ImageCompression(activity).compressImage(ImagePath_MarshMallow.getPath(activity, uri));
            uploadImage(selectedOrder, new File(path));
        } catch (Exception e) {
            Toast.makeText(activity, "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
        }
    }

    private void uploadImage(final OrderResult order, File file) {
        final ProgressBarHandler progressDialog = new ProgressBarHandler(activity);
        progressDialog.show();
        // The image goes under the form field name file, with its file name and the image/jpeg
        // type; the order id goes as a separate text part.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The subclass's upload picks the request; it runs on a new thread and its reply is
        // handled on the main thread.
        upload(ApiClient.getRetrofitClientForAuth(activity).create(ApiInterface.class), part,
                RequestBody.create(MediaType.parse("text/plain"), order.getId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInvoiceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderInvoiceResponse response) {
                        // Only a true status marks the order; the server's message is shown either
                        // way.
                        if (response.getStatus()) {
                            onAttached(order);
                        }
                        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // The bar is hidden here or in onError, not in onNext; a single Retrofit
                        // reply ends with onNext followed by onComplete.
                        progressDialog.hide();
                    }
                });
    }
}
