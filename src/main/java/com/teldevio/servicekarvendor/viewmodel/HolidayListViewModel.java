/*
 * Holds the holiday form values and sends the holiday request. onSubmitClick checks the date, the
 * reason and, while the free-text field is open, the typed reason. callHolidayApi then reads the
 * partner id from the stored login, shows a progress bar and posts four text parts. The answer
 * arrives on the main thread, where its message is toasted and the result posted. setViewListener
 * must be called first, since submitting returns early without an activity, and onCleared drops
 * pending requests and the activity.
 */
package com.teldevio.servicekarvendor.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.apis.MetaResult;
import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.utils.CustomToast;
import com.teldevio.servicekarvendor.utils.Preferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holiday form state (two-way bound to activity_holiday_list) and the holiday request. isopen
 * shows the free-text reason field; every server answer is posted to getApiResponse().
 */
public class HolidayListViewModel extends ViewModel {

    /** True while the free-text reason is shown ("Other Reason" picked). */
    public final ObservableBoolean isopen = new ObservableBoolean(false);

    /**
     * Only onNext posts here; a failure shows a toast and leaves the last value in place.
     */
    private final MutableLiveData<MetaResult> apiResponse = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set to null in onCleared so the ViewModel stops holding the screen.
     */
    private Activity activity;
    private String date = "";
    private String reason = "";
    private String typeReason = "";

    /** Keeps the activity for toasts and the progress bar; call from onCreate. */
    public void setViewListener(Activity activity) {
        this.activity = activity;
    }

    public LiveData<MetaResult> getApiResponse() {
        return apiResponse;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTypeReason() {
        return typeReason;
    }

    public void setTypeReason(String typeReason) {
        this.typeReason = typeReason;
    }

    public void onSubmitClick() {
        if (activity == null) {
            return;
        }
        // Null-safe and trimmed, so a field of spaces counts as empty; a date of "  " gives the
        // "Select Date" toast.
        String day = nonNull(date).trim();
        String title = nonNull(reason).trim();
        String message = nonNull(typeReason).trim();
        if (day.length() < 1) {
            CustomToast.show(activity, "Select Date");
        } else if (title.length() < 1) {
            CustomToast.show(activity, "Select Reason");
        } else if (isopen.get() && message.length() < 1) {
            CustomToast.show(activity, "Enter Reason");
        } else {
            // A hidden free-text field is not sent.
            callHolidayApi(day, title, isopen.get() ? message : "");
        }
    }

    private void callHolidayApi(String day, String title, String message) {
        // The callbacks use this copy, not the field, which onCleared sets to null.
        final Activity context = activity;
        // Stays "" when no login is stored, because readObject then throws an IOException; the
        // request is still sent with the empty id.
        String partnerId = "";
        try {
            LoginResult login = Preferences.readObject(context, "loginresponse");
            if (login != null && login.getId() != null) {
                partnerId = login.getId();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        final ProgressBarHandler progressDialog = new ProgressBarHandler(context);
        progressDialog.show();
        // Uses the auth client, unlike login and sign-up. subscribeOn moves the call off the main
        // thread and observeOn brings the callbacks back to it, which setValue requires.
        ApiClient.getRetrofitClientForAuth(context)
                .create(ApiInterface.class)
                .postHoliday(text(partnerId), text(day), text(title), text(message))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MetaResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onCleared can dispose the request and no callback runs after the
                        // ViewModel is gone.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MetaResult metaResult) {
                        progressDialog.hide();
                        CustomToast.show(context, metaResult.getMessage());
                        apiResponse.setValue(metaResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        // Concatenating with "" shows "null" instead of failing when the error has
                        // no message.
                        CustomToast.show(context, "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });
    }

    private static RequestBody text(String value) {
        // Each field is sent as its own text/plain part; an empty string gives an empty part.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        activity = null;
        super.onCleared();
    }
}
