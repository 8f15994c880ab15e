/*
 * Applies the ring size that VolumeMonitorTask posts under "key": values of 0 and up resize the
 * ring, and -1 is ignored. Each message also checks whether more than 5000 ms have passed since
 * startTime and, if so, clicks speakButton.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class VolumeHandler extends Handler {
    final TopicListenAndRead activity;
    VolumeHandler(final TopicListenAndRead activity) {
     this.activity = activity;
 }

    @Override
    public void handleMessage(Message msg) {

        Bundle data = msg.getData();

        int val = data.getInt("key");

        if (val >= 0) {
            activity.setRingSize(val);

        }
        Log.d("TopicListenAndRead", "handler=========================:" + val);
        if((System.currentTimeMillis()-activity.startTime)>5000) {
            activity.speakButton.performClick();
        }

    }

}
