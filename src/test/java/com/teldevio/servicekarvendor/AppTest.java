package com.teldevio.servicekarvendor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.utils.Preferences;

import apiserver.ApiServer;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: a fresh API server replacement on loopback for each test, with the app
 * pointed at it, and the waits that requests on other threads need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String EMAIL = "partner@example.com";
    protected static final String PASSWORD = "secret123";

    protected ApiServer server;
    protected Context context;

    @Before
    public void startServer() {
        server = ApiServer.start();
        System.setProperty("servicekar.baseurl", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs partner 1 in through the API and stores the login, as the login screen does. */
    protected LoginResult loggedIn() throws Exception {
        LoginResult login = ApiClient.getRetrofitClient(context).create(ApiInterface.class)
                .login(EMAIL, PASSWORD, "test-device").blockingFirst().getData().get(0);
        Preferences.writeObject(context, "loginresponse", login);
        Preferences.saveIsLogin(context, "is_login", true);
        return login;
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Opens the screen, takes the steps and closes the screen while the server holds its answers,
     * then lets the answers come and runs what they post to the main thread.
     */
    protected <T extends Activity> T leaveBeforeAnswer(ActivityController<T> screen, Consumer<T> steps)
            throws InterruptedException {
        synchronized (server) {
            steps.accept(screen.setup().get());
            screen.pause().stop().destroy();
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class of the next activity that the given one started, or null. */
    protected static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
