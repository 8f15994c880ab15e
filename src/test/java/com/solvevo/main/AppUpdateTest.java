package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.afterSplash;
import static com.solvevo.main.AppTestSupport.click;
import static com.solvevo.main.AppTestSupport.launch;
import static com.solvevo.main.AppTestSupport.logInOn;
import static com.solvevo.main.AppTestSupport.openSettings;
import static com.solvevo.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.android.dtools.util.MyApplication;
import com.el.android.service.util.FileSdCardService;

import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The app update: offered on login, home and the settings "version" row, then downloaded. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /** The server announces version 2 before the app (version 1) starts and checks it. */
    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
        StubServer.setVersion(2);
    }

    @After
    public void reset() throws IOException {
        AppTestSupport.reset();
        StubServer.setVersion(2);
    }

    /** Checks the update dialog that is showing and presses "更新"; returns the service intent. */
    private static Intent update() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本,建议立即更新使用.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent service;
        do { // skips the services the app started before (the socket service)
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("UpdateAppService not started", service);
        } while (!UpdateAppService.class.getName().equals(service.getComponent().getClassName()));
        return service;
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        waitFor("version check", () -> MyApplication.state == 2);
        UserLoginActivity login = (UserLoginActivity) afterSplash(launch());
        update();
        HomeActivity home = logInOn(login, PHONE, PASSWORD);
        update();
        MyHomeSettingActivity settings = openSettings(home);
        click(settings, R.id.versionLinear);
        Intent start = update();

        // called directly, so the main looper does not run the download's end before the check
        Robolectric.buildService(UpdateAppService.class, start).create().get().onStartCommand(start, 0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(manager).getNotification(1011);
        assertTrue(progress.contentView != null);
        // from Android 12 (SDK 31) a PendingIntent without a mutability flag throws
        assertTrue(shadowOf(progress.contentIntent).isImmutable());
        // tapping the progress notification opens the app
        assertEquals(MainActivity.class.getName(),
                shadowOf(progress.contentIntent).getSavedIntent().getComponent().getClassName());
        waitFor("install notification", () -> "下载成功，点击安装".equals(String.valueOf(
                shadowOf(manager).getNotification(1011).extras.getCharSequence(Notification.EXTRA_TEXT))));
        // the finished download stops the service
        assertEquals(UpdateAppService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        Notification done = shadowOf(manager).getNotification(1011);
        assertTrue(shadowOf(done.contentIntent).isImmutable());
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(FileSdCardService.apkFile.length() > 0);
    }
}
