/*
 * Hosts the sign-up form through data binding and hands the work to SignupViewModel. onCreate
 * binds the layout, copies the form's edit fields, and gets the view model scoped to this
 * activity. It then gives the view model this activity as its view listener and observes its
 * sign-up response. Any emitted response opens the login screen with a slide-in animation. The
 * binding receives the view model last, after the listener and observer are in place.
 */
package com.teldevio.servicekarvendor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.databinding.ActivitySignUpBinding;
import com.teldevio.servicekarvendor.model.signup.SignupResponse;
import com.teldevio.servicekarvendor.viewmodel.SignupViewModel;

public class SignUpActivity extends AppCompatActivity {
    ActivitySignUpBinding signUpBinding;
    SignupViewModel signupViewModel;
    EditText etgarageName,etEmail,etMobile,etPassword,etconfPassoword;
    Button buttonSignup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signUpBinding = DataBindingUtil.setContentView(SignUpActivity.this,R.layout.activity_sign_up);
        initSignupView(signUpBinding);

        signupViewModel = ViewModelProviders.of(SignUpActivity.this).get(SignupViewModel.class);
        signupViewModel.setViewListener(SignUpActivity.this);

        // With this activity as the lifecycle owner, updates stop once it is destroyed. The
        // response's contents are not checked, so each emitted value leads to the login screen.
        signupViewModel.getSignupResponse().observe(SignUpActivity.this, new Observer<SignupResponse>() {
            @Override
            public void onChanged(SignupResponse signupResponse) {

                startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        });

        signUpBinding.setViewModel(signupViewModel);
    }

    /**
     * Copies the binding's edit fields into this activity's fields so they can be reached without
     * going through the binding.
     */
    public void initSignupView(ActivitySignUpBinding signupBinding) {

        this.etgarageName = signupBinding.editGaragename;
        this.etEmail = signupBinding.editEmail;
        this.etMobile = signupBinding.editMobileno;
        this.etPassword = signupBinding.editPass;
        this.etconfPassoword = signupBinding.editConfpass;
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default back transition with anim_nothing for both the entering and the
        // leaving screen.
        overridePendingTransition(R.anim.anim_nothing, R.anim.anim_nothing);
    }

}
