/*
 * Inflates activity_profile into BaseActivity's frameLayout, sets the title and sends both buttons
 * through open, so the two screens start with the same transition.
 */
package com.teldevio.servicekarvendor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldevio.servicekarvendor.R;

/**
 * The drawer's "Your profile": opens the profile form and the password change.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_profile, frameLayout);
        tvTitle.setText("Your Profile");
        findViewById(R.id.btn_edit_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(EditProfileActivity.class);
            }
        });
        findViewById(R.id.btn_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(ChangePassActivity.class);
            }
        });
    }

    /**
     * overridePendingTransition must come right after the startActivity it changes; slide_in_right
     * is the entering animation and anim_nothing is this screen's exit animation.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
