package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.click;
import static com.solvevo.main.AppTestSupport.idle;
import static com.solvevo.main.AppTestSupport.logIn;
import static com.solvevo.main.AppTestSupport.next;
import static com.solvevo.main.AppTestSupport.row;
import static com.solvevo.main.AppTestSupport.text;
import static com.solvevo.main.AppTestSupport.type;
import static com.solvevo.main.AppTestSupport.waitFor;
import static com.solvevo.main.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.CourseState;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.el.ui.common.widget.PlayView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.iflytek.cloud.Microphone;
import com.iflytek.cloud.SpeechSynthesizer;
import com.tencent.android.tpush.XGPushManager;

import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Push-notice screens, QR scanning, the demo list's screens, the practice pager and EmptyActivity. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
    }

    @After
    public void reset() throws IOException {
        AppTestSupport.reset();
    }

    private static Intent push(Class<?> type, String customContent) {
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(XGPushManager.EXTRA_TITLE, "notice")
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, customContent);
    }

    private static boolean speaking() {
        return ReflectionHelpers.<SpeechSynthesizer>getStaticField(XunfeiSpeechSynthesizer.class, "synthesizer").isSpeaking();
    }

    @Test
    public void pushedLessonOpensItsReview() {
        StubServer.enrol(PHONE, "c1");
        logIn(PHONE, PASSWORD);
        NoticeDealActivity notice = Robolectric.buildActivity(NoticeDealActivity.class,
                push(NoticeDealActivity.class, "{\"courseId\":\"c1\",\"classId\":\"k1\"}")).setup().get();
        PersonCourseReviewControl review = next(notice, PersonCourseReviewControl.class);
        assertTrue(notice.isFinishing());
        assertEquals("c1", ClassSession.getInstance().getCourseId());
        assertEquals("k1", ClassSession.getInstance().getClassId());
        assertEquals("k1", CourseState.getCurrentClass().getId());
        assertFalse(review.isFinishing());
    }

    @Test
    public void pushedSentencesAreListedAndSpoken() throws Exception {
        ActivityController<NoticeSentenceActivity> screen = Robolectric.buildActivity(NoticeSentenceActivity.class,
                push(NoticeSentenceActivity.class, "{\"topics\":[{\"stemEN\":\"Good morning.\",\"stemCN\":\"早上好。\"},"
                        + "{\"stemEN\":\"See you.\",\"stemCN\":\"再见。\"}]}")).setup();
        ListView list = screen.get().findViewById(R.id.listViewContent);
        // Left and come back to: the push's sentences once.
        screen.pause().resume();
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 1);
        assertEquals("See you.", text(row, R.id.stem_en));
        assertEquals("再见。", text(row, R.id.stem_cn));
        assertTrue(row.findViewById(R.id.stem_en).performClick());
        assertTrue(speaking());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(speaking());
    }

    @Test
    public void scanShowsTheDecodedText() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        TestDemoListActivity list = Robolectric.buildActivity(TestDemoListActivity.class).setup().get();
        click(list, R.id.scanCode);
        ScanCodeActivity scan = next(list, ScanCodeActivity.class);
        Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.zxingview), "mCamera");
        idle(1500);

        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode("scan-me 42", BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            int y = i / size.width;
            frame[i] = (byte) (y >= size.height || !qr.get(i % size.width, y) ? 0xff : 0);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        waitForToast("scan-me 42");

        scan.onScanQRCodeOpenCameraError();
        assertEquals("扫描出错", ShadowToast.getTextOfLatestToast());
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void voiceTestSpeaksAndScores() throws Exception {
        TestDemoListActivity list = Robolectric.buildActivity(TestDemoListActivity.class).setup().get();
        click(list, R.id.voiceTest);
        TestVoiceActivity voice = next(list, TestVoiceActivity.class);
        PlayView play = voice.findViewById(R.id.playView);

        click(voice, R.id.playView);
        assertEquals("输入不合法", ShadowToast.getTextOfLatestToast());

        type(voice, R.id.inputContent, "Good morning");
        click(voice, R.id.playView);
        assertEquals(1, play.getState());
        assertTrue(speaking());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, play.getState());

        Microphone.setSpeech("good morning");
        click(voice, R.id.speakView);
        TextView result = voice.findViewById(R.id.result_text);
        waitFor("the score", () -> result.getText().toString().contains("总分："));
        assertTrue(result.getText().toString(), result.getText().toString()
                .matches("(?is).*总分：[\\d.]+\ngood\\([\\d.]+\\),morning\\([\\d.]+\\),"));
    }

    @Test
    public void snapshotIsBlurredBehindTheText() {
        TestDemoListActivity list = Robolectric.buildActivity(TestDemoListActivity.class).setup().get();
        click(list, R.id.android_tts);
        TestAndroidSpeechTts tts = next(list, TestAndroidSpeechTts.class);
        tts.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        assertTrue(tts.textView.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void practicePagerAndEmptyActivity() {
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        ViewPager pager = practice.findViewById(R.id.viewPager);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(pager, practice.pageViews[0].getParent());
        assertEquals("test0", text(practice.pageViews[0], R.id.name));
        pager.setCurrentItem(9, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pager, practice.pageViews[9].getParent());
        assertEquals("test9", text(practice.pageViews[9], R.id.name));

        assertTrue(Robolectric.buildActivity(EmptyActivity.class).setup().get().isFinishing());
    }
}
