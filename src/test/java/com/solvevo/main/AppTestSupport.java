package com.solvevo.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.dtools.util.MyApplication;
import com.el.android.service.cache.CacheManager;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Shared steps of the app tests: the server stand-in, starting the app from its launcher,
 * following the screens it opens, typing and clicking, and waiting for the work the app does on
 * background threads (AsyncTasks, threads, okhttp calls).
 */
public final class AppTestSupport {
    /** The user of stubs/server/seed.txt. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    static final long TIMEOUT_MS = 15000;

    private AppTestSupport() {
    }

    /** Starts the server stand-in on 18080 (call from @BeforeClass, before the app starts). */
    public static void startServer() throws IOException {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    /**
     * After a test: a fresh server (the seed's state) for the next one and nothing of this test's
     * user left in the app's static memory.
     */
    public static void reset() throws IOException {
        StubServer.start(StubServer.DEFAULT_PORT);
        MyApplication.state = 0;
        MyApplication.removeCached("user");
        MyApplication.removeCached("token");
        CacheManager.clearMemory();
        CacheManager.reset();
    }

    /** Runs the main looper until cond holds, letting background threads work in between. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher (the splash) as the system would. */
    public static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the splash time pass and returns the screen it hands on to. */
    public static Activity afterSplash(MainActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.SPLASH_DELAY));
        return next(splash);
    }

    /** Waits until the app starts another screen and creates, starts and resumes it. */
    public static Activity next(Activity from) {
        waitFor("a started activity", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Like next, checking the screen's class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Activity a = next(from);
        assertTrue("expected " + type.getSimpleName() + " but got " + a.getClass().getSimpleName(), type.isInstance(a));
        return type.cast(a);
    }

    public static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        assertNotNull(field);
        field.setText(text);
    }

    public static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    /** A user's tap: only on a shown, enabled view. */
    public static void tap(View v) {
        assertTrue("tapped a hidden or disabled view", v.isShown() && v.isEnabled());
        v.performClick();
    }

    /** The screen above closed: Android pauses this one when the other opened and resumes it now. */
    public static void comeBack(Activity a) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
    }

    /** Waits until Picasso has put a picture into the view; it hands them over in batches, 200 ms apart. */
    public static void waitForPicture(ImageView view) {
        waitFor("picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return view.getDrawable() != null;
        });
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the app and logs in through the login screen; returns the home screen. */
    public static HomeActivity logIn(String account, String password) {
        UserLoginActivity login = (UserLoginActivity) afterSplash(launch());
        type(login, R.id.userName, account);
        type(login, R.id.password, password);
        click(login, R.id.doLogin);
        return next(login, HomeActivity.class);
    }
}
