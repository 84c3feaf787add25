/*
 * Builds the dashboard inside BaseActivity's content frame. It inflates its layout into
 * frameLayout, sets the title, backs viewPager with a FragmentPagerAdapter of four fragments and
 * links the tabs to it. Each page change sends two broadcasts limited to this app, and the
 * notification icon opens NotificationListActivity with a slide transition.
 */
package com.teldevio.servicekarvendor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.ui.fragments.CompletedFragment;
import com.teldevio.servicekarvendor.ui.fragments.NewFragment;
import com.teldevio.servicekarvendor.ui.fragments.OnGoingFragment;
import com.teldevio.servicekarvendor.ui.fragments.ReceivedFragment;

/**
 * The partner's orders in four pages: 0 new, 1 accepted, 2 on going, 3 completed. The adapters
 * move viewPager to the page an order goes to.
 */
public class DashboardActivity extends BaseActivity {

    public ViewPager viewPager;
    /**
     * Its length is the page count and its order gives each tab label, so it must stay in step
     * with the cases in getItem.
     */
    private static final String[] TITLES = {"New", "Accepted", "On going", "Completed"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_dashboard, frameLayout);
        tvTitle.setText("Dashboard");
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 falls to default, so NewFragment is the first page; it is also
                // returned for any index outside 1 to 3.
                switch (position) {
                    case 1:
                        return new ReceivedFragment();
                    case 2:
                        return new OnGoingFragment();
                    case 3:
                        return new CompletedFragment();
                    default:
                        return new NewFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The pager asks only for positions below getCount, so this index stays within
                // TITLES.
                return TITLES[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pages reload on these broadcasts, so a page reached after an order moved
                // shows it.
                sendBroadcast(new Intent("com.teldevio.servicekarvendor").setPackage(getPackageName()));
                // setPackage keeps both broadcasts inside this app. AttachFragment's receiver
                // reloads on the first one, because it carries no isLocation extra and the missing
                // extra reads as false.
                sendBroadcast(new Intent("com.teldevio.guard").setPackage(getPackageName()));
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Creates one tab per page, labelled from getPageTitle, and keeps tab selection and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.img_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, NotificationListActivity.class));
                // Called right after startActivity so that the transition applies to this launch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
            }
        });
    }
}
