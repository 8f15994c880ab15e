package com.el.android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SyncServer.xml;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MessageDispatcher's voice events that only show a notice (the other message types are taken from
 * the app's start in SyncJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    @Test
    public void voiceEventsShowNotices() throws Exception {
        List<Intent> shown = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shown.add(intent);
            }
        }, new IntentFilter("com.galvivo.main.tis"));
        MessageDispatcher.handleXmlMessage(xml("MsgType", "voice.check", "Event", "chatMode", "Content", "1"));
        MessageDispatcher.handleXmlMessage(xml("MsgType", "voice.failure", "ErrorCode", "busy"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, shown.size());
        assertEquals("现在可以闲聊了。。", shown.get(0).getStringExtra("content"));
        assertEquals("当前状态不可用,busy", shown.get(1).getStringExtra("content"));
    }
}
