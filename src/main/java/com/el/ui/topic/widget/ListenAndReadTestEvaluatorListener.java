/*
 * Relays speech-evaluation callbacks to a ListenAndReadItemTest. Volume readings raise its
 * initialValue, and start and end of speech start and stop its speak controller. The final result
 * is stored, saved as an XML file and forwarded to callBackListener with the topic id. Errors are
 * shown as a toast, and three specific error codes also stop speaking.
 */
package com.el.ui.topic.widget;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.el.android.service.util.FileSdCardService;
import com.el.android.service.util.PathUtil;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class ListenAndReadTestEvaluatorListener implements EvaluatorListener {

	final ListenAndReadItemTest test;

	ListenAndReadTestEvaluatorListener(final ListenAndReadItemTest test) {
		this.test = test;
	}

	@Override
	public void onVolumeChanged(int volume) {
		AppLog.logInfo("ListenAndReadItem", "当前音量：" + volume);
		// The reading is multiplied by four and kept only if it is above initialValue, so this
		// method never lowers the field. Example: readings 5 then 3 leave 20.
		volume = volume * 4;
		
		AppLog.logInfo("ListenAndReadItem", "aaa:" + volume);
		if (volume > test.initialValue) {
			test.initialValue = volume;
		}
	}

	@Override
	public void onBeginOfSpeech() {
		AppLog.logInfo("ListenAndReadItem", "evaluator begin");
		test.startSpeakController();
	}

	@Override
	public void onEndOfSpeech() {
		AppLog.logInfo("ListenAndReadItem", "evaluator stoped");
		test.stopSpeakController();
		test.stopSpeak();
	}

	@Override
	public void onResult(EvaluatorResult result, boolean isLast) {

		AppLog.logInfo("ListenAndReadItem", "evaluator result :" + isLast);

		// Partial results are only logged; only the last one is stored, saved and forwarded.
		if (isLast) {
			test.setSpeechEvaluatorResult(result.getResultString());
			FileSdCardService fileSdCardService = new FileSdCardService();
			// The file is named by the current time in milliseconds and placed in a logtest folder
			// of the external app directory.
			fileSdCardService.writeTextFile(PathUtil.getExternalAppDir() + "/logtest/" + new Date().getTime() + ".xml", result.getResultString(), false);
			
			// 返回回调信息
			if (test.callBackListener != null) {
				Map<String, Object> d = new HashMap<String, Object>();
				// The topic id comes from test.topic, and type "evaluator" marks the map for the
				// receiving listener.
				d.put("topicId", test.topic.getId());
				d.put("result", result.getResultString());
				d.put("type", "evaluator");
				test.callBackListener.onData(d);
			}
		}
	}

	@Override
	public void onError(SpeechError error) {
		if (error != null) {
			AppLog.logInfo("ListenAndReadItem", "评测error：" + error);

			// These three codes also stop speaking; the toast that follows is shown for every
			// non-null error.
			if (error.getErrorCode() == 11401 || error.getErrorCode() == 10118 || error.getErrorCode() == 11404) {
				test.stopSpeak();
			}

			Toast.makeText(test.context, error.getErrorCode() + "," + error.getErrorDescription(), Toast.LENGTH_SHORT).show();
		} else {
			// A null error only logs the end of evaluation.
			AppLog.logInfo("ListenAndReadItem", "evaluator over");
		}
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}

}
