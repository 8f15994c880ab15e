package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.afterSplash;
import static com.solvevo.main.AppTestSupport.click;
import static com.solvevo.main.AppTestSupport.forgetSession;
import static com.solvevo.main.AppTestSupport.launch;
import static com.solvevo.main.AppTestSupport.logIn;
import static com.solvevo.main.AppTestSupport.logInOn;
import static com.solvevo.main.AppTestSupport.logOut;
import static com.solvevo.main.AppTestSupport.next;
import static com.solvevo.main.AppTestSupport.openSettings;
import static com.solvevo.main.AppTestSupport.text;
import static com.solvevo.main.AppTestSupport.type;
import static com.solvevo.main.AppTestSupport.waitFor;
import static com.solvevo.main.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.dtools.util.MyApplication;
import com.android.dtools.util.UserPrefs;
import com.el.android.service.client.ServiceUrls;
import com.ztools.crypto.Md5Util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The account jobs, each from the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
    }

    @After
    public void reset() throws IOException {
        AppTestSupport.reset();
    }

    private static UserPrefs prefs() {
        return new UserPrefs(RuntimeEnvironment.getApplication());
    }

    /** Fills in a phone or e-mail and walks the code screen with the code the server sent. */
    private static Activity throughCode(UserRegisterPhoneWayActivity way, String account) {
        type(way, R.id.register_phone_num, account);
        click(way, R.id.register_phone_next);
        UserRegisterPhoneCodeActivity code = next(way, UserRegisterPhoneCodeActivity.class);
        type(code, R.id.register_phone_code, StubServer.lastCode(account));
        click(code, R.id.register_phone_code_next);
        return next(code);
    }

    /** Registers the account through the code screen and the form; returns the login screen it goes back to. */
    private static UserLoginActivity register(UserRegisterPhoneWayActivity way, String account, String niceName) {
        UserRegisterPhoneActivity form = (UserRegisterPhoneActivity) throughCode(way, account);
        type(form, R.id.register_niceName, niceName);
        type(form, R.id.register_phone_password, "abcdef");
        type(form, R.id.register_phone_reppassword, "abcdef");
        click(form, R.id.register_phone_save);
        return next(form, UserLoginActivity.class);
    }

    @Test
    public void startWithRememberedAccountGoesHome() {
        StubServer.setVersion(2);
        logIn(PHONE, PASSWORD);
        // The next start of the app: a new process that finds the remembered account.
        forgetSession();
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity splash = launch();
        waitFor("auto-login", () -> MyApplication.getCached("user") != null);
        waitFor("version check", () -> MyApplication.state == 2);
        waitFor("push token", () -> !MyApplication.getCachedOrToken("token").isEmpty());
        assertTrue(MyApplication.appTag.endsWith("/apkupdate2015/app.apk"));
        next(afterSplash(splash), HomeActivity.class);
    }

    @Test
    public void logInOpensHome() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        JSONObject user = (JSONObject) MyApplication.getCached("user");
        assertEquals(PHONE, user.optString("phone"));
        assertEquals(PHONE, prefs().getUserString("userName"));
        assertTrue(prefs().getUserBoolean("isAutoLogin"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void registerByPhone() {
        UserLoginActivity login = (UserLoginActivity) afterSplash(launch());
        click(login, R.id.register);
        UserRegisterPhoneWayActivity way = next(login, UserRegisterPhoneWayActivity.class);
        UserLoginActivity back = register(way, "13912345678", "Newbie");
        waitForToast("注册成功！");
        logInOn(back, "13912345678", "abcdef");
        assertEquals("Newbie", ((JSONObject) MyApplication.getCached("user")).optString("niceName"));
    }

    @Test
    public void registerByEmail() {
        UserLoginActivity login = (UserLoginActivity) afterSplash(launch());
        click(login, R.id.register);
        UserRegisterPhoneWayActivity way = next(login, UserRegisterPhoneWayActivity.class);
        click(way, R.id.registerByEmail);
        assertEquals("手机号注册", text(way, R.id.registerByEmail));
        UserLoginActivity back = register(way, "new@example.com", "Mailer");
        logInOn(back, "new@example.com", "abcdef");
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        UserLoginActivity login = (UserLoginActivity) afterSplash(launch());
        click(login, R.id.login_forget_pwd);
        UserRegisterPhoneWayActivity way = next(login, UserRegisterPhoneWayActivity.class);
        type(way, R.id.register_phone_num, "13911112222");
        click(way, R.id.register_phone_next);
        waitForToast("该账号不存在");
        UserForgetModPwdActivity reset = (UserForgetModPwdActivity) throughCode(way, PHONE);
        type(reset, R.id.forget_newPwd, "654321");
        click(reset, R.id.forget_passwd_Finsh);
        UserLoginActivity back = next(reset, UserLoginActivity.class);
        logInOn(back, PHONE, "654321");
    }

    @Test
    public void bindPhoneMakesItTheLoginName() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        MyHomeSettingActivity settings = openSettings(home);
        click(settings, R.id.bindingLinear);
        UserRegisterPhoneWayActivity way = next(settings, UserRegisterPhoneWayActivity.class);
        OBindingPhoneResultActivity result = (OBindingPhoneResultActivity) throughCode(way, "13987654321");
        TextView text = result.findViewById(R.id.tvText);
        waitFor("bind result", () -> "绑定成功".equals(text.getText().toString()));
        assertEquals("13987654321", prefs().getUserString("userName"));
        assertNotNull(StubServer.userJson("13987654321"));
    }

    @Test
    public void logOutEndsTheSession() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        SharedPreferences cookies = RuntimeEnvironment.getApplication().getSharedPreferences("cookies", Context.MODE_PRIVATE);
        Map<String, ?> session = new HashMap<>(cookies.getAll());
        assertFalse(session.isEmpty());
        UserLoginOutActivity logout = logOut(openSettings(home));
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
        assertTrue(logout.isFinishing());
        assertNull(MyApplication.getCached("user"));
        assertFalse(prefs().getUserBoolean("isAutoLogin"));
        assertEquals("true", prefs().getGlobalString("isKickOut"));
        // The logged-in session's cookie is gone (the logout request itself may start a new one).
        for (Object cookie : session.values()) {
            assertFalse(cookies.getAll().containsValue(cookie));
        }
    }

    @Test
    public void kickedOutByALoginElsewhere() throws IOException {
        HomeActivity home = logIn(PHONE, PASSWORD);
        // The same account logs in on another device.
        HttpURLConnection other = (HttpURLConnection) new URL(ServiceUrls.loginUrl).openConnection();
        other.setDoOutput(true);
        try (OutputStream out = other.getOutputStream()) {
            out.write(("username=" + PHONE + "&password=" + Md5Util.md5(PASSWORD)).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, other.getResponseCode());
        // The next request of this device is answered with the login page.
        click(home, R.id.radio_discovery);
        waitFor("conflict dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录通知", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserLoginOutActivity logout = next(home, UserLoginOutActivity.class);
        next(logout, UserLoginActivity.class);
        assertNull(MyApplication.getCached("user"));
    }

    @Test
    public void loginAndRegisterErrors() {
        UserLoginActivity login = (UserLoginActivity) afterSplash(launch());
        String[][] logins = {{"", ""}, {"someone", "123456"}, {PHONE, "12345"}, {PHONE, "999999"}};
        String[] loginToasts = {"请输入用户名和密码！", "用户名格式不正确", "密码长度至少6位", "登陆失败"};
        for (int i = 0; i < logins.length; i++) {
            type(login, R.id.userName, logins[i][0]);
            type(login, R.id.password, logins[i][1]);
            click(login, R.id.doLogin);
            waitForToast(loginToasts[i]);
        }
        waitFor("login button back", () -> login.findViewById(R.id.doLogin).isEnabled());

        click(login, R.id.register);
        UserRegisterPhoneWayActivity way = next(login, UserRegisterPhoneWayActivity.class);
        type(way, R.id.register_phone_num, "12345");
        click(way, R.id.register_phone_next);
        waitForToast("您输入不是手机号");
        type(way, R.id.register_phone_num, PHONE);
        click(way, R.id.register_phone_next);
        waitForToast("该手机号已经注册过");
        click(way, R.id.registerByEmail);
        type(way, R.id.register_phone_num, "not-a-mail");
        click(way, R.id.register_phone_next);
        waitForToast("您输入邮箱不合法");
        type(way, R.id.register_phone_num, "tester@example.com");
        click(way, R.id.register_phone_next);
        waitForToast("该邮箱已经注册过");
        click(way, R.id.registerByEmail);

        type(way, R.id.register_phone_num, "13912345678");
        click(way, R.id.register_phone_next);
        UserRegisterPhoneCodeActivity code = next(way, UserRegisterPhoneCodeActivity.class);
        type(code, R.id.register_phone_code, "123");
        click(code, R.id.register_phone_code_next);
        waitForToast("验证长度不对");
        String right = StubServer.lastCode("13912345678");
        type(code, R.id.register_phone_code, right.equals("000000") ? "111111" : "000000");
        click(code, R.id.register_phone_code_next);
        waitForToast("验证码不正确");
        type(code, R.id.register_phone_code, right);
        click(code, R.id.register_phone_code_next);
        UserRegisterPhoneActivity form = next(code, UserRegisterPhoneActivity.class);
        String[][] forms = {{"", "abcdef", "abcdef"}, {"Newbie", "", ""}, {"Newbie", "abc", "abc"},
                {"Newbie", "abcdef", "abcdeg"}};
        String[] formToasts = {"昵称不能为空", "密码不能为空", "密码长度至少为6个字符", "两次密码输入不一致"};
        for (int i = 0; i < forms.length; i++) {
            type(form, R.id.register_niceName, forms[i][0]);
            type(form, R.id.register_phone_password, forms[i][1]);
            type(form, R.id.register_phone_reppassword, forms[i][2]);
            click(form, R.id.register_phone_save);
            waitForToast(formToasts[i]);
        }
    }
}
