/*
 * Shows a thank-you toast only when the message bundle's 'result' string is exactly 'true'.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SuggestionResultHandler extends Handler{
    final OSuggestionActivity owner;

    SuggestionResultHandler(OSuggestionActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        Object obj = data.getString("result");
        // A missing result reads as null and fails the instanceof test, so failures and empty
        // replies pass silently.
        if ((!(obj instanceof String)) || (!"true".equals(obj.toString()))) {
            return;
        } else {
            Toast.makeText(owner, "谢谢您提交的建议,我们会尽快处理.", 0).show();
        }
    }

}
