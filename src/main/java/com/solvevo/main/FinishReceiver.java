/*
 * Receiver registered by TopicBaseActivity that finishes the owning screen with RESULT_OK when a
 * matching broadcast arrives.
 */
package com.solvevo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final TopicBaseActivity owner;

    FinishReceiver(TopicBaseActivity obj) {
        this.owner = obj;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first in equals, so a null action is simply ignored.
        if ("com.galvivo.main.f0".equals(intent.getAction())) {
            owner.finishWithResult();
        }

    }
}
