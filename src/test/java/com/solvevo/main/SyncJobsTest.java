package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.logIn;
import static com.solvevo.main.AppTestSupport.logOut;
import static com.solvevo.main.AppTestSupport.next;
import static com.solvevo.main.AppTestSupport.openSettings;
import static com.solvevo.main.AppTestSupport.tap;
import static com.solvevo.main.AppTestSupport.text;
import static com.solvevo.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SyncServer.xml;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.UploadUserDataService;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.log.LogService;
import com.el.android.service.log.UpdateLogService;
import com.el.android.service.proxy.ProxyUpdateManager;
import com.el.android.service.util.FileService;
import com.el.android.service.util.PathUtil;
import com.el.ui.topic.u3d.U3DClassroomActivity;
import com.solvevo.audio.AudioRecorderManager;
import com.solvevo.callback.RecordListener;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import stubserver.SyncServer;

/** The sync socket and voice jobs, against the server stand-ins on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PcmTrackShadow.class)
public class SyncJobsTest {
    private HomeActivity home;
    private String uid;

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
    }

    /**
     * Starts the sync stand-in on the app's sync_port and the app's socket service, as MyApplication
     * does (Robolectric only records startService), and logs in; the user is then online.
     */
    @Before
    public void connectAndLogIn() throws Exception {
        SyncServer.start(NettyClientService.syncPort);
        Application app = RuntimeEnvironment.getApplication();
        ListenNetStateService netState = Robolectric.buildService(ListenNetStateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ListenNetStateService.class), netState.onBind(null));
        Robolectric.buildService(NettyClientService.class).create();
        waitFor("connected", () -> NettyClientService.connected);
        home = logIn(PHONE, PASSWORD);
        uid = UserLearningData.getUserId();
        waitFor("online", () -> SyncServer.online().contains(uid));
    }

    @After
    public void reset() throws IOException {
        AppTestSupport.reset();
    }

    /** Disconnects the socket, so its heartbeat uploads nothing during later test classes. */
    @AfterClass
    public static void stopSyncServer() {
        SyncServer.stop();
    }

    /** A second user of the sync server, online. */
    private static SyncServer.Client peer(String peerUid) throws IOException {
        SyncServer.Client peer = new SyncServer.Client(NettyClientService.syncPort);
        peer.send(xml("MsgType", "line", "FromUserName", peerUid, "Label", "onLine"));
        waitFor("peer online", () -> SyncServer.online().contains(peerUid));
        return peer;
    }

    /** The next message the peer gets that has this element text. */
    private static Map<String, String> read(SyncServer.Client peer, String name, String text) throws IOException {
        Map<String, String> m;
        do {
            m = peer.read();
        } while (!text.equals(m.get(name)));
        return m;
    }

    /** Speech for the microphone: a 440 Hz tone. */
    private static void speak() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] a, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    a[offset + i] = (short) (8000 * Math.sin(i * 2 * Math.PI * 440 / 16000));
                }
                return size;
            }
        });
    }

    @Test
    public void presence() {
        // logged in (see connectAndLogIn): online; logged out: off line
        logOut(openSettings(home));
        waitFor("off line", () -> !SyncServer.online().contains(uid));
    }

    /** The next pass of the heartbeat thread (every 30 s; the log check at most once a minute). */
    private static void heartbeat() {
        int alive = SyncServer.received("alive").size();
        ReflectionHelpers.setField(ProxyUpdateManager.getInstance(), "lastUpdateTime", 0L);
        NettyClientService.reconnectThread.interrupt();
        waitFor("alive", () -> SyncServer.received("alive").size() > alive);
    }

    @Test
    public void heartbeatAndBackgroundUpload() throws IOException {
        // the app's file singletons keep the first Application; Robolectric makes one per test
        FileService files = new FileService(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(LogService.getInstance(), "fileService", files);
        ReflectionHelpers.setField(UpdateLogService.getInstance(), "fileService", files);
        // a learning record that fails to go up is queued; a log entry is written
        ClassSession.getInstance().setClassId("k1");
        StubServer.stop();
        assertFalse(new UploadUserDataService().uploadTopicData("k1-t1", "{}", "end", System.currentTimeMillis()));
        AppLog.reportObject("test", Collections.singletonMap("event", "heartbeat"));
        // a pass while the server is still down keeps both for a later pass
        File index = new File(UpdateLogService.baseDir, uid + "/record/index.xml");
        heartbeat();
        ProxyUpdateManager sync = ProxyUpdateManager.getInstance();
        waitFor("failed pass", () -> !index.exists() && !sync.syncing && !sync.updating);
        AppLog.reportObject("test", Collections.singletonMap("event", "later"));
        AppTestSupport.reset();
        logIn(PHONE, PASSWORD);
        heartbeat();
        waitFor("log", () -> !StubServer.records("log").isEmpty());
        assertTrue(StubServer.records("log").get(0).get("content").contains("heartbeat"));
        waitFor("record", () -> !StubServer.records("record").isEmpty());
        assertEquals("k1-t1", StubServer.records("record").get(0).get("tId"));
    }

    @Test
    public void audioLoop() throws Exception {
        speak();
        TestRecordPlayActivity demo = Robolectric.buildActivity(TestRecordPlayActivity.class).setup().get();
        try (SyncServer.Client peer = peer("p1")) {
            demo.startEncodeButton.performClick();
            Map<String, String> voice = read(peer, "MsgType", "voice");
            demo.stopEncodeButton.performClick();
            assertTrue(Base64.decode(voice.get("Content"), Base64.NO_WRAP).length > 0);
            // the speech comes back over the socket and is played
            demo.startPlayButton.performClick();
            int played = PcmTrackShadow.samples.get();
            peer.send(xml("MsgType", "voice", "VoiceType", "realTime", "ToUserName", uid, "Content", voice.get("Content")));
            waitFor("played", () -> PcmTrackShadow.samples.get() >= played + 320);
            demo.stopPlayButton.performClick();
        }
    }

    @Test
    public void pushToTalk() throws Exception {
        speak();
        TestRecordPlayActivity demo = Robolectric.buildActivity(TestRecordPlayActivity.class).setup().get();
        View button = demo.findViewById(R.id.interphone);
        try (SyncServer.Client peer = peer("p2")) {
            long t = SystemClock.uptimeMillis();
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertEquals("interphone", read(peer, "MsgType", "voice").get("VoiceType"));
            // released: waits for the sender to stop, then sends the end of the speech
            button.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 1, 1, 0));
            assertEquals("dws", read(peer, "Owner", "end").get("Content"));
        }
    }

    @Test
    public void classMessages() throws Exception {
        try (SyncServer.Client student = peer("s1")) {
            // a voice message uploaded by another user for this one, as the app uploads them
            student.send(xml("userName", "s1", "classType", uid, "version", "voiceMsg", "region", "m1",
                    "extra", Base64.encodeToString(new byte[] {1, 2, 3}, Base64.NO_WRAP)));
            waitFor("saved", () -> new File(PathUtil.getPcmFilePath(
                    ClassSession.getInstance().getCourseId(), ClassSession.getInstance().getClassId(), "s1", "m1")).exists());
        }
        LookMsgActivity look = Robolectric.buildActivity(LookMsgActivity.class).setup().get();
        assertEquals(1, look.msgList.getChildCount());
        assertEquals("s1", text(look.msgList.getChildAt(0), R.id.name));
    }

    /**
     * The classroom from the app's start: the scene stand-in enters a class, where the panel shows a
     * student's answers (a repeated MsgId once) to reward or sync, and the student's messages and
     * voice commands arrive; the panel's topic, voice and close buttons reach the stand-ins.
     */
    @Test
    public void classroom() throws Exception {
        List<String> recorder = new CopyOnWriteArrayList<>();
        AudioRecorderManager.getInstance().setResultListener(new RecordListener() {
            public void onRecordingStarted() {
                recorder.add("started");
            }

            public void onRecordingStopped(String path) {
                recorder.add("stopped");
            }
        });
        speak();
        StubServer.enrol(PHONE, "c3");
        try (SyncServer.Client student = peer("s1")) {
            home.startActivity(new Intent(home, U3DClassroomActivity.class).putExtra("courseId", "c3").putExtra("classId", "k6"));
            Activity scene = next(home);
            waitFor("panel", () -> scene.findViewById(R.id.answerLiner) != null);
            // in room mode the teacher's microphone reaches the class
            Map<String, String> voice = read(student, "MsgType", "voice");
            assertEquals("[started]", recorder.toString());
            // a voice command: the microphone stops, what the student says is played, then no longer
            int silent = PcmTrackShadow.samples.get();
            student.send(xml("MsgType", "voice.check", "ToUserName", uid, "Event", "tSpeaker"));
            student.send(xml("MsgType", "voice", "VoiceType", "realTime", "ToUserName", uid, "Content", voice.get("Content")));
            waitFor("played", () -> PcmTrackShadow.samples.get() > silent && recorder.size() == 2);
            int played = PcmTrackShadow.samples.get();
            student.send(xml("MsgType", "voice.check", "ToUserName", uid, "Event", "tSpeakerStop"));
            student.send(xml("MsgType", "voice", "VoiceType", "realTime", "ToUserName", uid, "Content", voice.get("Content")));
            for (String[] answer : new String[][] {{"a1", "B"}, {"a1", "B"}, {"a2", "C"}}) {
                student.send(xml("MsgType", "answer", "ToUserName", uid, "TargetType", "uid", "MsgId", answer[0], "Content", answer[1]));
            }
            LinearLayout answers = scene.findViewById(R.id.answerLiner);
            waitFor("answers", () -> answers.getChildCount() == 2);
            assertEquals(played, PcmTrackShadow.samples.get());
            assertEquals("s1:C", ((Button) answers.getChildAt(1)).getText().toString());
            tap(answers.getChildAt(0));
            assertEquals("text", read(student, "Content", "s1：你真棒！").get("MsgType"));
            tap(scene.findViewById(R.id.syncResult));
            read(student, "Content", "s1:B\ns1:C\n");
            student.send(xml("MsgType", "reward", "ToUserName", uid, "TargetType", "uid"));
            waitFor("cleared", () -> answers.getChildCount() == 0);

            // the outline: a topic, its begin and end
            View topic = scene.findViewById(0);
            tap(topic);
            assertFalse(topic.isEnabled());
            waitFor("page sync", () -> StubServer.records("sync").stream().anyMatch(m -> "k6-t1".equals(m.get("pageId"))));
            ViewGroup row = (ViewGroup) topic.getParent();
            tap(row.getChildAt(1));
            tap(row.getChildAt(2));
            waitFor("game", () -> StubServer.records("game").stream().anyMatch(m -> "TopicSessionMgr.stop".equals(m.get("opt"))));
            tap(scene.findViewById(R.id.voiceId));
            assertEquals(uid, read(student, "Event", "tSpeaker").get("FromUserName"));
            tap(scene.findViewById(R.id.close));
            assertTrue(scene.isFinishing());
            assertFalse(ClassSession.getInstance().isInU3D());
            waitFor("room mode left", () -> StubServer.records("sync").stream().anyMatch(m -> "rStop|pStop".equals(m.get("mode"))));
        }
    }

    @Test
    public void networkState() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("toast", () -> "没有网络,请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        // the connection drops; with the network back the socket reconnects and the user is online again
        SyncServer.stop();
        waitFor("dropped", () -> !NettyClientService.connected);
        SyncServer.start(NettyClientService.syncPort);
        shadowOf(cm).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("online again", () -> SyncServer.online().contains(uid));
    }
}
