/*
 * Applies level messages from ProgressTimerThread. Each message carries "type" and "key"; type 1
 * sets the speak-volume bar and type 2 sets the read-volume bar.
 */
package com.el.ui.topic.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final ListenAndReadItemTest test;
	ProgressHandler(ListenAndReadItemTest test) {
		// The no-argument Handler constructor binds to the Looper of the thread that creates it,
		// so messages run there.
		super();
		this.test = test;
	}

	@Override
	public void handleMessage(Message msg){
    	Bundle bundle = msg.getData();
    	int type = bundle.getInt("type");
    	int key = bundle.getInt("key");
    	// A key of -1, sent once the level has decayed to zero, is ignored and the bar keeps its
    	// value. The final key of 0 still applies.
    	if (key >= 0) {
    		if (type == 1) {
    			test.setProgressSpeakVolume(key);
    		} else if (type == 2) {
    			test.setProgressReadVolume(key);
    		}
    	}
    }
}
