package com.el.android.service.speech;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Forwards only messages whose bundle type is "onProgress", passing the int "progress" value to
 * the listener.
 */
class ProgressHandler extends Handler{
		final MediaSpeechPlayer owner;
	     ProgressHandler( MediaSpeechPlayer owner ) {
	    	 this.owner = owner ;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			if ("onProgress".equals(bundle.getString("type"))) {
				if (owner.listener != null) {
					owner.listener.onProgress(bundle.getInt("progress"));
				}
			}
		}
	}
