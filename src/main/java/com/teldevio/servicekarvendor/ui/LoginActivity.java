/*
 * Signs a partner in, stores the result and opens the next screen. While the screen is built,
 * retriveToken asks Firebase for this device's instance token and saves it under "device_tokenid".
 * LoginViewModel sends the login and posts its LoginResponse. On a true status, this screen writes
 * the login result and the is_login flag to preferences. It then opens the dashboard or the
 * profile form, depending on the stored "isupdate" flag, and finishes itself.
 */
package com.teldevio.servicekarvendor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.databinding.ActivityLoginBinding;
import com.teldevio.servicekarvendor.model.login.LoginResponse;
import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.utils.MyPefDatabase;
import com.teldevio.servicekarvendor.utils.Preferences;
import com.teldevio.servicekarvendor.viewmodel.LoginViewModel;

import java.io.IOException;
import java.util.List;

public class LoginActivity extends AppCompatActivity {


    private ActivityLoginBinding binding;
    LoginViewModel loginViewModel;
    EditText editTextEmail, editTextPassword;
    View imageView;
    String devicetokenid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // The token fetch is asynchronous, so devicetokenid stays empty until Firebase replies.
        retriveToken();
        initloginViews(binding);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.setViewListener(this);
        loginViewModel.getApiResponse().observe(this, new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse loginResponse) {
                // A false status does nothing here, so the user stays on the login form.
                if (loginResponse.getStatus()) {
                    LoginResult loginResult = new LoginResult();
                    List<LoginResult> resultData = loginResponse.getData();
                    // The loop leaves loginResult as the last item in the list; with an empty
                    // list, the new empty LoginResult is what gets stored.
                    for (int i = 0; i < resultData.size(); i++) {
                        loginResult = resultData.get(i);
                    }
                    try {
                        // Stored under the key "loginresponse". A write failure is only printed,
                        // and login still goes on.
                        Preferences.writeObject(LoginActivity.this, "loginresponse", loginResult);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Preferences.saveIsLogin(LoginActivity.this, "is_login", true);
                    // A stored true "isupdate" goes straight to the dashboard; otherwise the
                    // partner is sent to ProfileSubmitActivity.
                    if (Preferences.getBoolean(LoginActivity.this,"isupdate")) {
                        startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
                    }
                    else {
                        startActivity(new Intent(getApplicationContext(), ProfileSubmitActivity.class));
                    }
                    overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
                    // Finishing removes the login screen from the back stack, so back does not
                    // return to it.
                    finish();
                }
            }
        });

        binding.setViewModel(loginViewModel);

    }



    public void initloginViews(ActivityLoginBinding loginBinding) {
        editTextEmail = loginBinding.editText;
        editTextPassword = loginBinding.editText2;
    }



    /**
     * When the task fails, the warning is logged and nothing is saved, so devicetokenid keeps its
     * empty value.
     */
    private void retriveToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get the default token
                        devicetokenid = task.getResult().getToken();
                        MyPefDatabase.saveInDB(LoginActivity.this, "device_tokenid", devicetokenid);
                        // Output default token to log
                        Log.e("DEVICETOKEN", devicetokenid);
                    }
                });
    }


}
