/*
 * Base screen that shows a navigation drawer. On create it inflates the shared layout, reads the
 * cached login object from Preferences to fill the drawer header, and then asks the server for the
 * profile so the header can show the center name, email and image. Drawer items open the
 * dashboard, profile, holiday list or booking history screens, skipping the one already shown, and
 * the logout item confirms first and then calls the server. Both network calls add their
 * Disposable to one CompositeDisposable, which onDestroy clears.
 */
package com.teldevio.servicekarvendor.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.get_profileResponse.GetProfileResponse;
import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.utils.Preferences;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class BaseActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Public, so subclasses and other code can reach the frame inside activity_base.
     */
    public FrameLayout frameLayout;
    TextView tvTitle;
    ImageView imgMore;
    DrawerLayout drawerLayout;
    /**
     * Set in initBaseViews to the object stored under "loginresponse". It stays a blank
     * LoginResult when that read throws.
     */
    public com.teldevio.servicekarvendor.model.login.LoginResult loginResultData;
    ImageView imgheader_cancel;
    TextView header_text_name,header_text_email;
    CircleImageView header_img_profile;
    /** The requests still running for this screen; onDestroy drops them. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * setContentView must come first so the lookups find views. initBaseViews must run before the
     * imgMore listener is set, because it assigns imgMore. It must also run before
     * callApigetProfile, whose callback writes into the header views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        frameLayout = findViewById(R.id.fragment_frame);
        drawerLayout = findViewById(R.id.drawerLayout);
        initBaseViews();
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        callApigetProfile();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every pending request, so no callback runs against this destroyed
        // screen. Unlike dispose, the container can still accept new additions afterwards.
        disposables.clear();
        super.onDestroy();
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public com.teldevio.servicekarvendor.model.login.LoginResult getLoginResultData() {
        return loginResultData;
    }

    public void initBaseViews() {
        loginResultData = new LoginResult();
        try {
            // Read failures are only printed. The blank LoginResult created on the line before
            // stays in place.
            loginResultData = Preferences.readObject(this, "loginresponse");
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        tvTitle = findViewById(R.id.activity_title);
        imgMore = findViewById(R.id.more);
        NavigationView navigationView = findViewById(R.id.navig);
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header view inflated into the navigation view.
        View headerView = navigationView.getHeaderView(0);
        imgheader_cancel = headerView.findViewById(R.id.header_cancel);
        header_text_name = headerView.findViewById(R.id.header_text_name);
        header_text_email = headerView.findViewById(R.id.header_text_email);
        header_img_profile = headerView.findViewById(R.id.header_img_profile);
        // Shows the cached first contact name at first. A successful profile response later
        // replaces it with the service center name.
        header_text_name.setText(loginResultData.getFirstContactName());


        imgheader_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isDrawerVisible is true even while the drawer is partly open, so a tap during
                // the slide closes it.
                if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // The same view as the drawerLayout field, looked up again here.
        DrawerLayout drawer = findViewById(R.id.drawerLayout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // The instanceof check avoids starting another copy of the screen being shown.
            // Subclasses of these screens also count as a match.
            if (!(this instanceof DashboardActivity)) {
                startActivity(new Intent(this, DashboardActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        } else if (id == R.id.your_profile) {
            if (!(this instanceof ProfileActivity)) {
                startActivity(new Intent(this, ProfileActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        } else if (id == R.id.add_holiday) {
            if (!(this instanceof HolidayListActivity)) {
                startActivity(new Intent(this, HolidayListActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        } else if (id == R.id.your_booking) {
            if (!(this instanceof BookingHistoryActivity)) {
                startActivity(new Intent(this, BookingHistoryActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        } else if (id == R.id.nav_logout) {
            // Nothing is logged out here; only the dialog's Yes button calls logout.
            showAlertPopup("Are you sure want to Logout ?", "");
        }

        // Runs for every item, including logout, where the confirmation dialog stays on screen.
        // Returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawerLayout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showAlertPopup(String alertMSg, String alertTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With setCancelable(false), back and outside taps don't dismiss the dialog, so only No or
        // Yes closes it.
        builder.setMessage(alertMSg).setCancelable(false).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                logout();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    private void logout() {
        ProgressBarHandler progressDialog = new ProgressBarHandler(this);
        // The dialog is hidden in onNext, onError and onComplete, so a successful call hides it
        // twice.
        progressDialog.show();
        // The request runs on the io scheduler, and results come back on the main thread so the
        // callbacks can touch views and start activities.
        ApiClient.getRetrofitClientForAuth(this)
                .create(ApiInterface.class)
                .logoutUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        progressDialog.hide();
                        // The stored login flag is cleared only when the server reports success.
                        // On a false status or an error, the user stays logged in on this screen
                        // and is told so.
                        if (jsonObject.get("status").getAsBoolean()) {
                            // The login screen starts a new task, which closes every screen opened
                            // while logged in, so back can't return to them.
                            startActivity(new Intent(BaseActivity.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // This runs in the same main-thread callback as startActivity, so the
                            // flag is already false before this screen finishes.
                            Preferences.saveBoolean(BaseActivity.this, "is_login", false);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
                            finish();
                        } else {
                            showToast(BaseActivity.this, "Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        // The throwable's own message is shown, which can be the raw network or
                        // HTTP error text.
                        showToast(BaseActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });

    }
    /**
     * newThread creates a fresh thread for each subscription, while logout uses the io pool. On a
     * false status the header keeps the values set in initBaseViews. The progress dialog stays up
     * until onComplete or onError, because onNext never hides it.
     */
    private void callApigetProfile() {
        ProgressBarHandler progressDialog = new ProgressBarHandler(this);
        progressDialog.show();
        ApiClient.getRetrofitClientForAuth(this)
                .create(ApiInterface.class)
                .callApiGetProfile()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetProfileResponse getProfileResponse) {
                        if (getProfileResponse.getStatus()) {
                            header_text_name.setText(getProfileResponse.getData().getService_center_name());
                            header_text_email.setText(getProfileResponse.getData().getFirst_contact_email());

                            // The launcher icon shows while the image loads and again if the load
                            // fails.
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.mipmap.ic_launcher);
                            options.error(R.mipmap.ic_launcher);
                            // Glide.with(this activity) ties the image load to this screen's
                            // lifecycle, so the request stops when the screen is destroyed.
                            Glide.with(BaseActivity.this).load(getProfileResponse.getData().getCenter_images()).apply(options).into(header_img_profile);


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });

    }

}
