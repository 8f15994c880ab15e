/*
 * Finishes the BaseActivity it was built with when a broadcast with the finish action arrives. The
 * action check makes it ignore any other action delivered to it.
 */
package com.solvevo.main.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseActivityFinishReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    BaseActivityFinishReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // 收到广播，结束当前activity
        if ("com.galvivo.main.f".equals(intent.getAction())) {
            // 结束当前activiy
            activity.finish();
        }
    }
}
