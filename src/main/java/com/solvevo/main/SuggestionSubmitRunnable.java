/*
 * Runs off the main thread to log the owner's type and content as a suggestion. It then posts the
 * service's reply to the owner's handler under the 'result' key.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;

import com.el.android.service.client.LogService;

class SuggestionSubmitRunnable implements Runnable {
    final OSuggestionActivity owner;

    SuggestionSubmitRunnable(OSuggestionActivity owner) {
        this.owner = owner;
    }

    public void run() {
        LogService service = new LogService();
        String result = service.logSuggestion(owner.type, owner.content);
        // The reply reaches the handler only through this Message, so the result toast is shown on
        // the handler's thread.
        Message message = new Message();
        Bundle data = new Bundle();
        data.putCharSequence("result", result);
        message.setData(data);
        owner.handler.sendMessage(message);
    }
}
