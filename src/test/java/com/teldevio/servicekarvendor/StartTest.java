/*
 * Checks which screen the splash starts once its 2-second delay has passed, driven by stored
 * flags. A fresh install opens login, and being logged in without the "isupdate" flag opens the
 * profile form. Being logged in with "isupdate" set to true opens the dashboard.
 */
package com.teldevio.servicekarvendor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teldevio.servicekarvendor.ui.DashboardActivity;
import com.teldevio.servicekarvendor.ui.LoginActivity;
import com.teldevio.servicekarvendor.ui.ProfileSubmitActivity;
import com.teldevio.servicekarvendor.ui.SplashActivity;
import com.teldevio.servicekarvendor.utils.Preferences;

import java.time.Duration;

import org.junit.Test;

/** The splash picks the next screen from the stored flags after 2 seconds. */
public class StartTest extends AppTest {

    private String afterSplash() {
        SplashActivity splash = start(SplashActivity.class);
        // idleFor moves the main looper's clock forward 2 seconds, so the splash's delayed start
        // runs before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nextStarted(splash);
    }

    @Test
    public void freshInstallOpensLogin() {
        assertEquals(LoginActivity.class.getName(), afterSplash());
    }

    @Test
    public void loggedInWithoutProfileOpensProfileForm() throws Exception {
        loggedIn();
        assertEquals(ProfileSubmitActivity.class.getName(), afterSplash());
    }

    @Test
    public void submittedProfileOpensDashboard() throws Exception {
        loggedIn();
        Preferences.saveBoolean(context, "isupdate", true);
        assertEquals(DashboardActivity.class.getName(), afterSplash());
    }
}
