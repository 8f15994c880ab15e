/*
 * Push-to-talk handler for TestRecordPlayActivity: pressing fills the Session fields and starts
 * recording on the shared recordPlayer. Releasing stops recording, waits for AudioSender to stop,
 * then sends an XML Document through AudioUploadService; a cancelled gesture only stops recording.
 * Every event is consumed by returning true.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.el.android.service.AudioUploadService;
import com.el.android.service.learning.Session;
import com.el.xml.Document;
import com.el.xml.XmlUtils;
import com.solvevo.audio.AudioSender;

import java.util.Date;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final TestRecordPlayActivity activity;

    VoiceRecordTouchListener(TestRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Session.setClassType("557e3c25c515237725088058");
                // The start time is the current epoch milliseconds at the moment of the press.
                Session.setStartTime(new Date().getTime());
                Session.setToken("start");
                Session.setAccountId("voice");
                Session.setPageId("interphone");
                TestRecordPlayActivity.recordPlayer.startRecord();
                break;
            case MotionEvent.ACTION_UP:
                Log.i("TestRecordPlayActivity", "==按钮弹起逻辑==");
                // Needed because returning true consumes the event, so the view would not fire its
                // click on its own.
                v.performClick();
                TestRecordPlayActivity.recordPlayer.stopRecord();
                // wait until the sender has stopped
                boolean isSending;
                // Polls AudioSender.isRunning on this thread until it reports false; the message
                // is sent only after that, and the handler does not return until then.
                do {
                    isSending = AudioSender.isRunning();
                    Log.i("TestRecordPlayActivity", "isSenderStoping===========" + isSending);
                } while (isSending);
                Document doc = new Document();
                doc.setSourceId("557e3c25c515237725088058");
                doc.setTargetId("557e3c25c515237725088058");
                // Taken after the wait, so it marks when sending finished, not when the press
                // began.
                doc.setTimestamp(new Date().getTime());
                doc.setMediaType("voice");
                doc.setVersion("interphone");
                doc.setOwner("end");
                doc.setExtra("dws");
                AudioUploadService.sendMessage(XmlUtils.toXml(doc));
                break;

            case MotionEvent.ACTION_CANCEL:
                Log.i("TestRecordPlayActivity", "==ACTION_CANCEL==");
                TestRecordPlayActivity.recordPlayer.stopRecord();
                break;
        }
        return true;
    }
}
