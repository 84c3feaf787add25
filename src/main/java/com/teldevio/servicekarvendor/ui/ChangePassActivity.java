/*
 * Lets a signed-in user change their password and closes the screen only when the server confirms
 * it. click_btn_submit checks the three fields and, when they pass, senddatatoServer posts them as
 * JSON through the auth client. The reply opens a dialog through openSuccessDialog. Only a true
 * status with the exact confirmation text is treated as success, and only success finishes the
 * activity when the button is pressed. Each request's Disposable is kept in disposables, so
 * onDestroy can stop replies from reaching a destroyed screen.
 */
package com.teldevio.servicekarvendor.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.changepassword.ChangePasswordResponse;
import com.teldevio.servicekarvendor.utils.ProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePassActivity extends AppCompatActivity {

    EditText et_OldPassword, etNewPassword, etConfirmPassword;
    TextView tv_back;
    /** The requests still running for this screen; onDestroy drops them. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        initID();
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void initID() {
        et_OldPassword = findViewById(R.id.et_OldPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        tv_back = findViewById(R.id.tv_back);
    }

    /**
     * The checks run in order and stop at the first failure, so only one field shows an error at a
     * time. Text is not trimmed, so a single space counts as entered. The match check is exact and
     * case-sensitive.
     */
    public void click_btn_submit(View view) {
        if (et_OldPassword.getText().toString().length() < 1) {
            et_OldPassword.setError("Enter Old Password");
        } else if (etNewPassword.getText().toString().length() < 1) {
            etNewPassword.setError("Enter New Password");
        } else if (etConfirmPassword.getText().toString().length() < 1) {
            etConfirmPassword.setError("Enter Confirm Password");
        } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString() )){
            etConfirmPassword.setError("Password Not matching");
        }else {
            senddatatoServer();
        }
    }

    private void senddatatoServer() {

        // The body carries three keys, old_pass, new_pass and conf_pass, each holding the raw
        // field text.
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("old_pass", et_OldPassword.getText().toString());
            jsonObject.addProperty("new_pass", etNewPassword.getText().toString());
            jsonObject.addProperty("conf_pass", etConfirmPassword.getText().toString());
        } catch (Exception err) {
            err.printStackTrace();
        }

        // The progress dialog is obtained through getInstance, and it is hidden again in onError
        // or onComplete.
        final ProgressDialog progressDialog = ProgressDialog.getInstance();
        progressDialog.showProgress(this);
        ApiInterface apiService = ApiClient.getRetrofitClientForAuth(this).create(ApiInterface.class);
        apiService.callApiChangePass(jsonObject).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePasswordResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable here lets disposables.clear() in onDestroy dispose
                        // this request, so no callback runs after the screen is destroyed.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ChangePasswordResponse responce) {
                        // Success requires both a true status and the message matching this text,
                        // ignoring case. Any other reply, including a true status with different
                        // wording, opens the error form of the dialog.
                        if (responce.getStatus()&& responce.getMessage().equalsIgnoreCase("Your Password Change Successful.")) {
                            openSuccessDialog(responce.getMessage(),1);
                        }else {
                            openSuccessDialog(responce.getMessage(),2);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On success the dialog is opened in onNext, and the progress is then
                        // hidden in onComplete.
                        progressDialog.hideProgress();
                        Toast.makeText(ChangePassActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hideProgress();
                    }
                });
    }

    /**
     * Shows the server message in a dialog that cannot be dismissed by touching outside it or
     * pressing back. Type 1 keeps the layout's own heading, and pressing the button closes the
     * dialog and finishes the activity. Type 2 swaps in a red error heading, and the button only
     * closes the dialog, so the user stays on the form to try again.
     */
    private void openSuccessDialog(String msg, final int type) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.success_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // The window is transparent so that only the inflated layout's own background shows.
        // getWindow is used after create, once the window exists.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        Button btn_yes = dialogView.findViewById(R.id.btn_succesfull);
        TextView tv_msg = dialogView.findViewById(R.id.tv_textappoint);
        TextView tv_success = dialogView.findViewById(R.id.textView87);
        if (type == 2) {
            tv_success.setText("Oops! Somethings went wrong");
            tv_success.setTextColor(Color.parseColor("#ff0000"));
        }
        tv_msg.setText(msg);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                if (type==1) {
                    finish();
                }

            }
        });
    }
}
