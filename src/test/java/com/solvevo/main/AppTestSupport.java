package com.solvevo.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.dtools.util.MyApplication;
import com.el.android.service.cache.CacheManager;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
        forgetSession();
        CacheManager.clearMemory();
        CacheManager.reset();
    }

    /** Forgets the server's version and the logged-in user the app keeps in its static memory. */
    public static void forgetSession() {
        MyApplication.state = 0;
        MyApplication.removeCached("user");
        MyApplication.removeCached("token");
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

    /** Runs the main looper through this much of the device's time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher (the splash) as the system would. */
    public static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the splash time pass and returns the screen it hands on to. */
    public static Activity afterSplash(MainActivity splash) {
        idle(MainActivity.SPLASH_DELAY);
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
            idle(200);
            return view.getDrawable() != null;
        });
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the app and logs in through the login screen; returns the home screen. */
    public static HomeActivity logIn(String account, String password) {
        return logInOn((UserLoginActivity) afterSplash(launch()), account, password);
    }

    /** Logs in on this login screen; returns the home screen. */
    public static HomeActivity logInOn(UserLoginActivity login, String account, String password) {
        type(login, R.id.userName, account);
        type(login, R.id.password, password);
        click(login, R.id.doLogin);
        return next(login, HomeActivity.class);
    }

    /** Shows the 我 tab and returns its view. */
    public static View meTab(HomeActivity home) {
        click(home, R.id.radio_my);
        ShadowLooper.idleMainLooper();
        return home.myHomeFragment.getView();
    }

    /** Opens the screen of this row of the 我 tab. */
    public static <T extends Activity> T openRow(HomeActivity home, int row, Class<T> type) {
        assertTrue(meTab(home).findViewById(row).performClick());
        return next(home, type);
    }

    /** Opens the settings from the 我 tab. */
    public static MyHomeSettingActivity openSettings(HomeActivity home) {
        return openRow(home, R.id.settingLinear, MyHomeSettingActivity.class);
    }

    /** Logs out from the settings, through the logout screen to the login screen; returns the logout screen. */
    public static UserLoginOutActivity logOut(MyHomeSettingActivity settings) {
        click(settings, R.id.logout);
        UserLoginOutActivity logout = next(settings, UserLoginOutActivity.class);
        next(logout, UserLoginActivity.class);
        return logout;
    }

    /** Shows the 推荐 tab once its course list has loaded (the seed's three courses). */
    public static DiscoveryHomeFragment discovery(HomeActivity home) {
        click(home, R.id.radio_discovery);
        waitFor("course list", () -> home.discoveryFragment != null && home.discoveryFragment.courseList != null
                && home.discoveryFragment.courseList.size() == 3);
        return home.discoveryFragment;
    }

    /** Opens the course overview from the 推荐 tab's row. */
    public static CourseOverViewActivity overview(HomeActivity home, int position) {
        ListView list = discovery(home).getView().findViewById(R.id.discovery_home_listview);
        list.performItemClick(row(list, position), position, position);
        return next(home, CourseOverViewActivity.class);
    }

    /** The child fragment of this type, or null. */
    public static <T> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The learning page of the 学习 tab, once it shows rows courses + the goals header. */
    public static MyCourseLearningFragment learning(HomeActivity home, int courses) {
        waitFor("learning list", () -> home.myCourseFragment != null
                && child(home.myCourseFragment, MyCourseLearningFragment.class) != null
                && child(home.myCourseFragment, MyCourseLearningFragment.class).courseList.size() == courses + 1);
        return child(home.myCourseFragment, MyCourseLearningFragment.class);
    }

    /** The text of this TextView in v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of this TextView of the screen. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The view the list's adapter makes for this row. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Pulls the SwipeRefreshLayout down: its refresh listener is called. */
    public static void pull(View swipe) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** Scrolls the list to its last row and lets it rest, as its scroll listener would be told. */
    public static void scrollToEnd(ListView list) {
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        int n = list.getAdapter().getCount();
        scroll.onScroll(list, 0, n, n);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
