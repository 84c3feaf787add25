/*
 * Holds the five sign-up fields and sends the registration request. onSignupClick validates them
 * in a fixed order and toasts the first failure; only when all checks pass does callSignupApi send
 * the name, email, mobile and password. The server's message is toasted for every answer, but only
 * a successful one is posted to the LiveData. setViewListener must be called first, since the
 * click returns early without an activity, and onCleared disposes any pending request and drops
 * the activity.
 */
package com.teldevio.servicekarvendor.viewmodel;

import android.app.Activity;
import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.signup.SignupResponse;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.utils.CustomToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-up form state (two-way bound to activity_sign_up) and the registration request. Only a
 * successful response is posted to getSignupResponse().
 */
public class SignupViewModel extends ViewModel {

    private final MutableLiveData<SignupResponse> signupResponse = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Activity activity;
    private String garageName = "";
    private String email = "";
    private String mobile = "";
    private String password = "";
    private String confPassword = "";

    /** Keeps the activity for toasts and the progress bar; call from onCreate. */
    public void setViewListener(Activity activity) {
        this.activity = activity;
    }

    public LiveData<SignupResponse> getSignupResponse() {
        return signupResponse;
    }

    public String getGarageName() {
        return garageName;
    }

    public void setGarageName(String garageName) {
        this.garageName = garageName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfPassword() {
        return confPassword;
    }

    public void setConfPassword(String confPassword) {
        this.confPassword = confPassword;
    }

    public void onSignupClick() {
        if (activity == null) {
            return;
        }
        // Name, email and mobile are trimmed, but both passwords are kept as typed, so "abc " and
        // "abc" do not match.
        String name = nonNull(garageName).trim();
        String mail = nonNull(email).trim();
        String phone = nonNull(mobile).trim();
        String pass = nonNull(password);
        String conf = nonNull(confPassword);
        // First failing check wins.
        if (name.length() < 1) {
            CustomToast.show(activity, "Enter Service Center Name");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            CustomToast.show(activity, "Enter valid EmailId");
        } else if (!phone.matches("\\d{10}")) {
            CustomToast.show(activity, "Enter valid Mobile No");
        } else if (pass.length() < 1) {
            CustomToast.show(activity, "Enter Password");
        } else if (!pass.equals(conf)) {
            CustomToast.show(activity, "Password Not matching");
        } else {
            callSignupApi(name, mail, phone, pass);
        }
    }

    private void callSignupApi(String name, String mail, String phone, String pass) {
        // The callbacks keep this copy, because onCleared sets the field to null.
        final Activity context = activity;
        final ProgressBarHandler progressDialog = new ProgressBarHandler(context);
        progressDialog.show();
        // Uses the plain client. The call runs on a new thread and the callbacks come back on the
        // main thread, which setValue needs.
        ApiClient.getRetrofitClient(context)
                .create(ApiInterface.class)
                .registeration(name, mail, phone, pass)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignupResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so onCleared can dispose a request still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignupResponse response) {
                        progressDialog.hide();
                        // Shown for refused answers too, so a refusal reaches the user even though
                        // nothing is posted.
                        CustomToast.show(context, response.getMessage());
                        // The activity opens the login screen on every posted value.
                        if (response.getStatus()) {
                            signupResponse.setValue(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        // The progress bar is hidden here too, so a network failure does not leave
                        // it up; prefixing "" shows "null" for an error with no message.
                        CustomToast.show(context, "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });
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
