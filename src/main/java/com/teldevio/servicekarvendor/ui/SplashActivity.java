/*
 * Shows an indeterminate progress bar for two seconds, then picks the next screen from saved
 * preferences. When the login flag is false it opens the login screen. Otherwise it opens the
 * dashboard if the update flag is true, or the profile submission screen if it is not.
 */
package com.teldevio.servicekarvendor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.utils.Preferences;

public class SplashActivity extends AppCompatActivity {
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setIndeterminate(true);
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent i;
                // Both flags are read only after the delay, so a value written during the two
                // seconds is still seen.
                boolean isLogin = Preferences.getisLogin(SplashActivity.this, "is_login");
                if (isLogin) {

                    boolean isupdate = Preferences.getBoolean(SplashActivity.this, "isupdate");

                    if(isupdate){
                        i = new Intent(SplashActivity.this, DashboardActivity.class);
                    }
                    else {
                        i = new Intent(SplashActivity.this, ProfileSubmitActivity.class);
                    }
                }
                else
                {
                    i = new Intent(SplashActivity.this, LoginActivity.class);
                }

                // finish below removes the splash itself, so pressing back on the next screen does
                // not return here.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

            }
        }, 2000);
    }

}
