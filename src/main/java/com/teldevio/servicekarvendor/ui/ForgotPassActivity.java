/*
 * Sends a password-reset request for an email address and closes the screen only when the server
 * confirms it. clicl_btn_forgotPass checks the address, and senddatatoServer posts it as JSON
 * through the plain Retrofit client. The reply opens a dialog through openSuccessDialog. Only a
 * true status with the exact confirmation text counts as success, and only success finishes the
 * activity when the button is pressed. Each request's Disposable is kept in disposables, so
 * onDestroy can stop replies from reaching a destroyed screen.
 */
package com.teldevio.servicekarvendor.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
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
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgotPassActivity extends AppCompatActivity {

    EditText et_forgotEmail;
    TextView tv_forgotBack;
    /** The requests still running for this screen; onDestroy drops them. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        initID();

        tv_forgotBack.setOnClickListener(new View.OnClickListener() {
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
        et_forgotEmail = findViewById(R.id.et_forgotEmail);
        tv_forgotBack = findViewById(R.id.tv_forgotBack);
    }

    /**
     * Android's built-in email pattern decides validity, so an empty field also fails and shows
     * the error instead of sending.
     */
    public void clicl_btn_forgotPass(View view) {
        if (!Patterns.EMAIL_ADDRESS.matcher(et_forgotEmail.getText().toString()).matches()) {
            et_forgotEmail.setError("Enter valid EmailId");
        } else {
            senddatatoServer();
        }
    }

    private void senddatatoServer() {

        JsonObject jsonObject = new JsonObject();
        try {
            // The body holds one key, "email", with the untrimmed field text.
            jsonObject.addProperty("email", et_forgotEmail.getText().toString());
            System.out.print("===" + jsonObject.toString());
        } catch (Exception err) {
            err.printStackTrace();
        }

        // A new progress handler is created per request, and it is hidden in onError or
        // onComplete.
        final ProgressBarHandler progressDialog = new ProgressBarHandler(this);
        progressDialog.show();
        // Uses getRetrofitClient rather than the auth client used by the change-password screen.
        ApiInterface apiService = ApiClient.getRetrofitClient(this).create(ApiInterface.class);
        apiService.callApiForgotass(jsonObject).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePasswordResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy's clear() disposes the request and its callbacks
                        // do not run on a destroyed screen.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ChangePasswordResponse responce) {

                        // Success requires a true status and this exact text, ignoring case. Every
                        // other reply, including a true status with other wording, takes the error
                        // form of the dialog.
                        if (responce.getStatus() && responce.getMessage().equalsIgnoreCase("New Password Send Your email.")) {
                            openSuccessDialog(responce.getMessage(),1);

                        }else {
                            openSuccessDialog(responce.getMessage(),2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        Toast.makeText(ForgotPassActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });

    }

    /**
     * Type 1 keeps the layout's heading, and its button closes the dialog and finishes the screen.
     * Type 2 shows a red error heading, and its button only closes the dialog. Outside touches and
     * back presses cannot dismiss it.
     */
    private void openSuccessDialog(String msg, final int type) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.success_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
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
