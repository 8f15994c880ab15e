/*
 * Relays speech-evaluation callbacks to one ListenAndReadItem. Volume readings raise the item's
 * pendingCount, which ListenAndReadVolumeMonitor counts down to drive the volume display. Start
 * and end of speech start and stop the item's controller. The final result is stored on the item,
 * written to an XML file and forwarded to callBackListener. Errors are shown as a toast, and three
 * specific error codes also stop the item's speaking.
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

/**
 * 评测监听器
 * 
 * 
 */
class ListenAndReadEvaluatorListener implements EvaluatorListener {

	final ListenAndReadItem item;

	ListenAndReadEvaluatorListener(final ListenAndReadItem item) {
		this.item = item;
	}

	@Override
	public void onVolumeChanged(int volume) {
		AppLog.logInfo("ListenAndReadItem", "当前音量：" + volume);
		// The reading is scaled by four, and pendingCount only ever rises here, so a quieter
		// reading never cuts short a level the monitor is still counting down. Example: volume 10
		// gives 40, which replaces a pendingCount of 25 but not one of 50.
		volume = volume * 4;
		AppLog.logInfo("ListenAndReadItem", "aaa:"+volume);
		if (volume > item.pendingCount) {
			item.pendingCount = volume;
		}
	}

	@Override
	public void onBeginOfSpeech() {
		AppLog.logInfo("ListenAndReadItem", "evaluator begin");
		item.startController();
	}

	@Override
	public void onEndOfSpeech() {
		AppLog.logInfo("ListenAndReadItem", "evaluator stoped");
		item.stopController();
		item.stopSpeak();
	}

	@Override
	public void onResult(EvaluatorResult result, boolean isLast) {

		AppLog.logInfo("ListenAndReadItem", "evaluator result :" + isLast);

		// Partial results are only logged; only the last one is stored, saved and forwarded.
		if (isLast) {
			item.setSpeechEvaluatorResult(result.getResultString());

			FileSdCardService fileSdCardService = new FileSdCardService();
			// Each final result goes to a logtest folder of the external app directory, named by
			// the current time in milliseconds.
			fileSdCardService.writeTextFile(PathUtil.getExternalAppDir() + "/logtest/" + new Date().getTime() + ".xml", result.getResultString(), false);

			// 返回回调信息
			if (item.callBackListener != null) {
				// The map carries topicId, the raw result string and type "evaluator", which sets
				// it apart from the "genDu" map sent by the generate button.
				Map<String, Object> d = new HashMap<String, Object>();
				d.put("topicId", item.listenAndRead.getId());
				d.put("result", result.getResultString());
				d.put("type", "evaluator");
				item.callBackListener.onData(d);
			}
		}
	}

	@Override
	public void onError(SpeechError error) {
		if (error != null) {
			AppLog.logInfo("ListenAndReadItem", "评测error：" + error);

			// For these three codes the item's speaking is also stopped; every non-null error,
			// these included, is then shown as a toast with its code and description.
			if (error.getErrorCode() == 11401 || error.getErrorCode() == 10118 || error.getErrorCode() == 11404) {
				item.stopSpeak();
			}
			
			Toast.makeText(item.context, error.getErrorCode() + "," + error.getErrorDescription(), Toast.LENGTH_SHORT).show();
		} else {
			// A null error only logs the end of evaluation.
			AppLog.logInfo("ListenAndReadItem", "evaluator over");
		}
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}

}
