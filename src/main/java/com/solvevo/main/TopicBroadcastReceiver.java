/*
 * Receives speech events for TopicListenAndRead and updates its shared state. "evaluatorResult"
 * stores the recognized text and enables the check button when the text is non-empty. "volume"
 * raises sequence, and "ttsOver" stops the play animation.
 */
package com.solvevo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.dtools.util.StringUtil;

class TopicBroadcastReceiver extends BroadcastReceiver {
    final TopicListenAndRead activity;
    TopicBroadcastReceiver(final TopicListenAndRead activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent)
    {
        Log.d("TopicListenAndRead", "=============");
        String action = intent.getAction();
        Log.d("TopicListenAndRead", "=============:" + action);
        if (action.equals("evaluatorResult"))
        {
            activity.pendingText = intent.getStringExtra("result");
            Log.d("TopicListenAndRead", String.valueOf(activity.pendingText));
            if (StringUtil.isNotEmpty(activity.pendingText)) {
                activity.checkButton.setEnabled(true);
            }

        }
        else if ("volume".equals(action))
        {
            // Volume is scaled by 7, and this code only raises sequence, never lowers it. For
            // example, volume 4 gives 28, which replaces a current 20 but not a current 30.
            // VolumeMonitorTask then lowers sequence by 2 on each tick.
            int i = 7 * intent.getIntExtra("volume", 0);

            Log.d("TopicListenAndRead", "aaa:" + i);
            if (i > activity.sequence) {
                activity.sequence = i;
            }
        }else if("ttsOver".equals(action)){
            if(activity.playAnimation!=null){
                activity.playAnimation.stop();
            }
        }
    }
}
