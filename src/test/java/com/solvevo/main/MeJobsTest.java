package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.click;
import static com.solvevo.main.AppTestSupport.logIn;
import static com.solvevo.main.AppTestSupport.logInOn;
import static com.solvevo.main.AppTestSupport.meTab;
import static com.solvevo.main.AppTestSupport.next;
import static com.solvevo.main.AppTestSupport.openRow;
import static com.solvevo.main.AppTestSupport.openSettings;
import static com.solvevo.main.AppTestSupport.text;
import static com.solvevo.main.AppTestSupport.type;
import static com.solvevo.main.AppTestSupport.waitFor;
import static com.solvevo.main.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TimePicker;

import com.android.dtools.util.MyApplication;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The "Me" tab jobs: profile, settings, cache, help and feedback, each from the login. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
    }

    @After
    public void reset() throws IOException {
        AppTestSupport.reset();
    }

    private static MyHomePassworModifyActivity openPasswordChange(HomeActivity home) {
        MyHomeSettingActivity settings = openSettings(home);
        click(settings, R.id.passwordModifyLinear);
        return next(settings, MyHomePassworModifyActivity.class);
    }

    private static OModifyUserInformation openEditProfile(HomeActivity home) {
        MyHomePersonalActivity personal = openRow(home, R.id.my_home_tx, MyHomePersonalActivity.class);
        click(personal, R.id.tv_right);
        return next(personal, OModifyUserInformation.class);
    }

    private static JSONObject serverUser() throws Exception {
        return new JSONObject(StubServer.userJson(PHONE));
    }

    /** Clicks a switch or radio button (they have no click listener of their own). */
    private static void toggle(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The settings the app uploaded, as the server keeps them. */
    private static JSONObject serverSettings() {
        try {
            String info = serverUser().getString("settingInfo");
            return info.isEmpty() ? new JSONObject() : new JSONObject(info);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the view into sight and taps its middle, dispatched from its window as Android does. */
    private static void tap(View v) {
        assertTrue(v.isShown() && v.isEnabled());
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Picks row i of the list dialog that is showing. */
    private static void pick(int i) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((ViewGroup) d.findViewById(R.id.root)).getChildAt(i).performClick());
    }

    @Test
    public void meTabShowsTheUserAndOpensEachRow() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        View me = meTab(home);
        assertEquals("Tester", text(me, R.id.nickName));
        assertEquals(View.GONE, me.findViewById(R.id.my_demo).getVisibility());
        int[] rows = {R.id.my_home_tx, R.id.settingLinear, R.id.clearCacheLinear, R.id.notDisturbLinear,
                R.id.difficultySettingsLinear, R.id.suggestionLinear};
        Class<?>[] screens = {MyHomePersonalActivity.class, MyHomeSettingActivity.class, OClearCacheActivity.class,
                ONotDisturbActivity.class, OGoalSettingActivity.class, OSuggestionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(me.findViewById(rows[i]).performClick());
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void demoRowOpensTheDemoList() {
        // The demo user (phone 10000000000, which the phone check refuses: it logs in by e-mail).
        HomeActivity home = logIn("demo@example.com", PASSWORD);
        tap(meTab(home).findViewById(R.id.my_demo));
        next(home, TestDemoListActivity.class);
    }

    @Test
    public void personalCentreShowsStatisticsAndBlurredBackground() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        UserLearningData.saveDayStats(180000);
        UserLearningData.increaseVoiceCount("voiceTotalCount", 2);
        MyHomePersonalActivity personal = openRow(home, R.id.my_home_tx, MyHomePersonalActivity.class);
        assertEquals("Tester", text(personal, R.id.nickName));
        assertEquals("3", text(personal, R.id.totalTime));
        assertEquals("1天", text(personal, R.id.totalDay));
        assertEquals("1天", text(personal, R.id.continDay));
        assertEquals("3分钟", text(personal, R.id.todayTime));
        assertEquals("2", text(personal, R.id.voiceTotalCount));
        ImageView background = personal.findViewById(R.id.bg_head_image);
        assertTrue(background.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void editProfileSavesAvatarSexAndAge() throws Exception {
        HomeActivity home = logIn(PHONE, PASSWORD);
        OModifyUserInformation edit = openEditProfile(home);
        // avatar from the album, then the crop result
        click(edit, R.id.touxiang);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.photoAlbum).performClick());
        Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // sex and age from their lists
        click(edit, R.id.sexLinear);
        pick(0);
        click(edit, R.id.ageLinear);
        pick(2);
        assertEquals("男", text(edit, R.id.sex));
        assertEquals("25-30岁", text(edit, R.id.age));
        // leaving asks to save
        click(edit, R.id.tv_left);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您编辑的信息还没有保存，要保存吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        JSONObject user = serverUser();
        assertEquals(0, user.getInt("sex"));
        assertEquals("25-30岁", user.getString("age"));
        assertFalse(user.getString("headPic").isEmpty());
        assertNotNull(UserLearningData.getAvatar());
        assertEquals("25-30岁", UserLearningData.getUserJson().optString("age"));
    }

    @Test
    public void editNicknameAndSignature() throws Exception {
        HomeActivity home = logIn(PHONE, PASSWORD);
        OModifyUserInformation edit = openEditProfile(home);
        click(edit, R.id.modifyNiceNameLinear);
        OModifyNiceNameActivity nick = next(edit, OModifyNiceNameActivity.class);
        type(nick, R.id.niceName, " Learner ");
        click(nick, R.id.submit);
        waitForToast("\u4fee\u6539\u6210\u529f");
        assertEquals("Learner", UserLearningData.getNiceName());
        assertEquals("Learner", serverUser().getString("niceName"));

        click(edit, R.id.personalSignatureLinear);
        OPersonalSignatureActivity signature = next(edit, OPersonalSignatureActivity.class);
        type(signature, R.id.content, "A little every day");
        click(signature, R.id.submit);
        waitFor("signature saved", signature::isFinishing);
        assertEquals("A little every day", serverUser().getString("introduce"));
        assertEquals("A little every day", UserLearningData.getUserJson().optString("introduce"));
    }

    @Test
    public void changePasswordLogsOutAndTheNewOneLogsIn() {
        MyHomePassworModifyActivity change = openPasswordChange(logIn(PHONE, PASSWORD));
        type(change, R.id.modify_pwd, PASSWORD);
        type(change, R.id.modify_newPwd, "abcdef");
        type(change, R.id.modify_repNewPwd, "abcdef");
        click(change, R.id.modifyPWd);
        waitForToast("\u4fee\u6539\u6210\u529f");
        UserLoginOutActivity logout = next(change, UserLoginOutActivity.class);
        UserLoginActivity login = next(logout, UserLoginActivity.class);
        logInOn(login, PHONE, "abcdef");
    }

    @Test
    public void settingsListAndPreferenceScreens() throws Exception {
        HomeActivity home = logIn(PHONE, PASSWORD);
        MyHomeSettingActivity settings = openSettings(home);
        assertEquals(MyApplication.versionName, text(settings, R.id.versionCode));
        waitFor("version check", () -> MyApplication.state == 1);
        click(settings, R.id.versionLinear);
        assertEquals("您已经是最新版本，不需要更新.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(settings, R.id.messageSettingLinear);
        OMessageSettingActivity messages = next(settings, OMessageSettingActivity.class);
        toggle(messages, R.id.practice);
        assertTrue(UserLearningData.getGlobalJson().getJSONObject("msgSetting").getBoolean("practice"));

        // left untouched on the first visit, the reminder screen opens again
        click(settings, R.id.learningToRemindLinear);
        next(settings, OLearningRemindActivity.class).onBackPressed();
        click(settings, R.id.learningToRemindLinear);
        OLearningRemindActivity remind = next(settings, OLearningRemindActivity.class);
        toggle(remind, R.id.learningRemind);
        TimePicker picker = remind.findViewById(R.id.timePicker);
        picker.setHour(7);
        picker.setMinute(30);
        click(remind, R.id.tv_left);
        assertTrue(remind.isFinishing());
        JSONObject reminder = UserLearningData.getGlobalJson().getJSONObject("learningRemind");
        assertEquals("7:30", reminder.getString("time"));
        assertTrue(reminder.getBoolean("state"));
        // opened again and left untouched, the reminder stays on
        click(settings, R.id.learningToRemindLinear);
        next(settings, OLearningRemindActivity.class).onBackPressed();
        assertTrue(UserLearningData.getGlobalJson().getJSONObject("learningRemind").getBoolean("state"));

        click(settings, R.id.soundEffectLinear);
        OSoundEffectSettingActivity sound = next(settings, OSoundEffectSettingActivity.class);
        toggle(sound, R.id.soundEffect);
        click(sound, R.id.tv_left);
        assertFalse(UserLearningData.getGlobalJson().getBoolean("soundEffect"));
        waitFor("settings uploaded", () -> !serverSettings().optBoolean("soundEffect", true));

        ONotDisturbActivity quiet = openRow(home, R.id.notDisturbLinear, ONotDisturbActivity.class);
        assertEquals("22:00", text(quiet, R.id.beginTime));
        toggle(quiet, R.id.noDisturb);
        assertEquals(View.VISIBLE, quiet.findViewById(R.id.timeLiner).getVisibility());
        click(quiet, R.id.endTime);
        TimePicker quietPicker = quiet.findViewById(R.id.timePicker);
        quietPicker.setHour(7);
        quietPicker.setMinute(15);
        quiet.onBackPressed();
        JSONObject noDisturb = UserLearningData.getNoDisturbSetting();
        assertTrue(noDisturb.getBoolean("noDisturb"));
        assertEquals("22:00", noDisturb.getString("beginTime"));
        assertEquals("7:15", noDisturb.getString("endTime"));
        waitFor("do-not-disturb uploaded", () -> serverSettings().has("noDisturbObj"));

        OGoalSettingActivity goal = openRow(home, R.id.difficultySettingsLinear, OGoalSettingActivity.class);
        toggle(goal, R.id.radio2);
        assertEquals(3, UserLearningData.getGlobalJson().getInt("difficulty"));
    }

    @Test
    public void clearCacheDeletesTheCheckedStores() throws IOException {
        HomeActivity home = logIn(PHONE, PASSWORD);
        File voice = new File(PathUtil.getUserExternalDir(), "answer.pcm");
        voice.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[1024 * 1024]);
        }
        OClearCacheActivity clear = openRow(home, R.id.clearCacheLinear, OClearCacheActivity.class);
        CheckBox voiceBox = clear.findViewById(R.id.voiceCache);
        assertTrue(voiceBox.getText().toString().endsWith(" 1.0M"));
        voiceBox.setChecked(true);
        click(clear, R.id.clearChoose);
        waitForToast("\u6e05\u9664\u5b8c\u6bd5");
        assertFalse(voice.exists());
        assertFalse(voiceBox.isChecked());
        // a second tap with nothing checked clears nothing
        ShadowToast.reset();
        click(clear, R.id.clearChoose);
        waitForToast("\u60a8\u6ca1\u6709\u9009\u4e2d\u8981\u6e05\u9664\u7684\u5185\u5bb9");
    }

    @Test
    public void faqAboutUsAndSuggestion() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        MyHomeSettingActivity settings = openSettings(home);
        click(settings, R.id.faqLinear);
        OFAQActivity faq = next(settings, OFAQActivity.class);
        ListView list = faq.findViewById(R.id.listView);
        assertTrue(list.getAdapter().getCount() > 0);
        assertTrue(((Map<?, ?>) list.getAdapter().getItem(0)).get("title").toString().startsWith("1、"));

        click(settings, R.id.aboutUsLinear);
        OAboutUsListActivity aboutList = next(settings, OAboutUsListActivity.class);
        click(aboutList, R.id.about_us_linear);
        OAboutUsActivity about = next(aboutList, OAboutUsActivity.class);
        assertEquals("当前版本 " + MyApplication.versionName, text(about, R.id.currVersion));
        click(aboutList, R.id.score_linear);
        Intent rate = shadowOf(aboutList).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.solvevo.main", rate.getDataString());

        OSuggestionActivity suggestion = openRow(home, R.id.suggestionLinear, OSuggestionActivity.class);
        toggle(suggestion, R.id.suggestion_type_content);
        type(suggestion, R.id.suggestion_content, "More listening lessons");
        click(suggestion, R.id.submit);
        waitForToast("谢谢您提交的建议,我们会尽快处理.");
        Map<String, String> sent = StubServer.records("suggestion").get(0);
        assertEquals("内容建议", sent.get("type"));
        assertEquals("More listening lessons", sent.get("content"));
        assertEquals("tester@example.com:" + PHONE + ":Tester", sent.get("userName"));
    }

    @Test
    public void errorPaths() throws Exception {
        HomeActivity home = logIn(PHONE, PASSWORD);
        OModifyUserInformation edit = openEditProfile(home);
        click(edit, R.id.modifyNiceNameLinear);
        OModifyNiceNameActivity nick = next(edit, OModifyNiceNameActivity.class);
        for (String name : new String[] {"  ", "Tester"}) {
            type(nick, R.id.niceName, name);
            click(nick, R.id.submit);
            waitForToast("\u6635\u79f0\u4e3a\u7a7a\u6216\u8005\u6ca1\u6709\u4fee\u6539\uff01");
            ShadowToast.reset();
        }
        click(edit, R.id.personalSignatureLinear);
        OPersonalSignatureActivity signature = next(edit, OPersonalSignatureActivity.class);
        click(signature, R.id.submit);
        waitForToast("没有修改！");
        // leaving an edited profile without saving
        click(edit, R.id.sexLinear);
        pick(0);
        click(edit, R.id.tv_left);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(edit.isFinishing());
        assertEquals(1, serverUser().getInt("sex"));

        MyHomePassworModifyActivity change = openPasswordChange(home);
        String[][] forms = {{"12345", "abcdef", "abcdef"}, {PASSWORD, "abcde", "abcde"}, {PASSWORD, "abcdef", "abcdeg"}};
        String[] toasts = {"\u5bc6\u7801\u81f3\u5c11\u4e3a6\u4f4d", "\u5bc6\u7801\u81f3\u5c11\u4e3a6\u4f4d",
                "\u65b0\u5bc6\u7801\u4e24\u6b21\u8f93\u5165\u4e0d\u4e00\u81f4"};
        for (int i = 0; i < forms.length; i++) {
            type(change, R.id.modify_pwd, forms[i][0]);
            type(change, R.id.modify_newPwd, forms[i][1]);
            type(change, R.id.modify_repNewPwd, forms[i][2]);
            click(change, R.id.modifyPWd);
            waitForToast(toasts[i]);
            ShadowToast.reset();
        }

        OClearCacheActivity clear = openRow(home, R.id.clearCacheLinear, OClearCacheActivity.class);
        click(clear, R.id.clearChoose);
        waitForToast("\u60a8\u6ca1\u6709\u9009\u4e2d\u8981\u6e05\u9664\u7684\u5185\u5bb9");

        OSuggestionActivity suggestion = openRow(home, R.id.suggestionLinear, OSuggestionActivity.class);
        type(suggestion, R.id.suggestion_content, "   ");
        click(suggestion, R.id.submit);
        waitForToast("您需要填写建议的内容！");
        assertTrue(StubServer.records("suggestion").isEmpty());
    }
}
