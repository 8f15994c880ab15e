package com.el.android.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Base64;

import com.el.android.service.learning.ClassSession;
import com.el.android.service.proxy.MessageQueue;
import com.el.android.service.util.PathUtil;
import com.lornelio.le.Speex;
import com.solvevo.audio.AudioRecorderManager;
import com.solvevo.main.PcmTrackShadow;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** MessageDispatcher's routing of the sync server's messages, by MsgType. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PcmTrackShadow.class)
public class MessageDispatcherTest {

    private static String xml(String... namesAndTexts) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            sb.append('<').append(namesAndTexts[i]).append("><![CDATA[").append(namesAndTexts[i + 1])
                    .append("]]></").append(namesAndTexts[i]).append('>');
        }
        return sb.append("</xml>").toString();
    }

    @Test
    public void routesEachMessageType() throws Exception {
        List<Intent> shown = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.galvivo.main.tis");
        filter.addAction("answer");
        filter.addAction("com.galvivo.main.clearScreen");
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shown.add(intent);
            }
        }, filter);
        while (MessageQueue.getInstance().dequeue() != null) {
        }

        // a voice message is saved to its file, a real-time one is played at once
        MessageDispatcher.handleXmlMessage(xml("MsgType", "voice", "VoiceType", "voiceMsg", "FromUserName", "u7",
                "MsgId", "m1", "Content", Base64.encodeToString(new byte[] {1, 2, 3}, Base64.NO_WRAP)));
        File file = new File(PathUtil.getPcmFilePath(ClassSession.getInstance().getCourseId(),
                ClassSession.getInstance().getClassId(), "u7", "m1"));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));

        byte[] frame = new byte[200];
        int size = new Speex().encode(new short[320], 0, frame, 320);
        new AudioRecorderManager().startPlay();
        int played = PcmTrackShadow.samples.get();
        MessageDispatcher.handleXmlMessage(xml("MsgType", "voice", "VoiceType", "realTime", "FromUserName", "u7",
                "Content", Base64.encodeToString(frame, 0, size, Base64.NO_WRAP)));
        assertEquals(played + 320, PcmTrackShadow.samples.get());

        // voice events go to the screen
        MessageDispatcher.handleXmlMessage(xml("MsgType", "voice.check", "Event", "chatMode", "Content", "1"));
        MessageDispatcher.handleXmlMessage(xml("MsgType", "voice.failure", "ErrorCode", "busy"));

        // the rest is queued; the read loop hands it on: an answer, then a reward clearing the screen
        MessageDispatcher.handleXmlMessage(xml("MsgType", "answer", "FromUserName", "u7", "Content", "B"));
        MessageDispatcher.handleXmlMessage(xml("MsgType", "reward", "FromUserName", "u7"));
        Map answer = MessageQueue.getInstance().dequeue();
        Map reward = MessageQueue.getInstance().dequeue();
        MessageDispatcher.dispatchMessage(answer);
        MessageDispatcher.dispatchMessage(reward);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, shown.size());
        assertEquals("现在可以闲聊了。。", shown.get(0).getStringExtra("content"));
        assertEquals("当前状态不可用,busy", shown.get(1).getStringExtra("content"));
        assertEquals("answer", shown.get(2).getAction());
        assertEquals("u7", shown.get(2).getStringExtra("uid"));
        assertEquals("B", shown.get(2).getStringExtra("content"));
        assertTrue("com.galvivo.main.clearScreen".equals(shown.get(3).getAction()));
    }
}
