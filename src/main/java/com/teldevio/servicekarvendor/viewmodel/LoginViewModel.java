/*
 * Holds the login form values and sends the login request. onLoginClick checks the email pattern
 * and a non-empty password, then callLoginApi sends both with the stored device token. A
 * successful answer is posted to the LiveData; a refused answer or an error becomes a toast, and
 * the progress bar is hidden in each callback. The forgot-password and sign-up links open their
 * screens with a slide-in animation. setViewListener must come first, and onCleared disposes
 * pending requests and drops the activity.
 */
package com.teldevio.servicekarvendor.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.login.LoginResponse;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.ui.ForgotPassActivity;
import com.teldevio.servicekarvendor.ui.SignUpActivity;
import com.teldevio.servicekarvendor.utils.CustomToast;
import com.teldevio.servicekarvendor.utils.MyPefDatabase;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Login form state (two-way bound to activity_login) and the login request. A successful
 * response is posted to getApiResponse(); failures are shown as toasts.
 */
public class LoginViewModel extends ViewModel {

    private final MutableLiveData<LoginResponse> apiResponse = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Activity activity;
    private String email = "";
    private String password = "";

    /** Keeps the activity for toasts, the progress bar and navigation; call from onCreate. */
    public void setViewListener(Activity activity) {
        this.activity = activity;
    }

    public LiveData<LoginResponse> getApiResponse() {
        return apiResponse;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void onLoginClick() {
        if (activity == null) {
            return;
        }
        // The email is trimmed but the password is not, so spaces in a password count;
        // "partner@example" fails EMAIL_ADDRESS and only the email toast shows.
        String mail = email == null ? "" : email.trim();
        String pass = password == null ? "" : password;
        if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            CustomToast.show(activity, "Enter valid EmailId");
        } else if (pass.length() < 1) {
            CustomToast.show(activity, "Enter Password");
        } else {
            callLoginApi(mail, pass);
        }
    }

    public void onForgotPasswordClick() {
        open(ForgotPassActivity.class);
    }

    public void onSignupClick() {
        open(SignUpActivity.class);
    }

    /**
     * Does nothing before setViewListener or after onCleared.
     */
    private void open(Class<? extends Activity> target) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, target));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }

    private void callLoginApi(String mail, String pass) {
        // The callbacks use this local copy, since onCleared sets the field to null.
        final Activity context = activity;
        final ProgressBarHandler progressDialog = new ProgressBarHandler(context);
        progressDialog.show();
        // Returns "" when no token has been saved yet, and the request is sent anyway.
        String deviceToken = MyPefDatabase.getFromDB(context, "device_tokenid");
        // Uses the plain client, not the auth one the holiday request uses. The call runs on a new
        // thread and results come back on the main thread for setValue.
        ApiClient.getRetrofitClient(context)
                .create(ApiInterface.class)
                .login(mail, pass, deviceToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onCleared can stop the request before its callbacks touch the
                        // screen.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // The bar is hidden in onNext, onError and onComplete, so it comes down on
                        // success, on a refusal and on failure alike.
                        progressDialog.hide();
                        // Only a successful login is posted; the activity ignores false anyway.
                        if (loginResponse.getStatus()) {
                            apiResponse.setValue(loginResponse);
                        } else {
                            CustomToast.show(context, loginResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        // Prefixing "" keeps a missing message from failing; it shows as "null".
                        CustomToast.show(context, "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        activity = null;
        super.onCleared();
    }
}
