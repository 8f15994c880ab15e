/*
 * Receives speech-recognizer callbacks for a ListenAndReadItemTest and turns them into test
 * actions. Start and end of speech drive the test's read controller, and end of speech also stops
 * the recognizer. Each result is added to two buffers: the raw result string and the text parsed
 * by SpeechResultParser. On the last result, the parsed text is shown, reported to
 * callBackListener and written to a file. Volume callbacks raise test.initialValue, which
 * ProgressTimerThread counts down to animate the level bar.
 */
package com.el.ui.topic.widget;

import android.os.Bundle;
import android.widget.Toast;

import com.el.android.service.util.FileSdCardService;
import com.el.android.service.util.PathUtil;
import com.android.dtools.util.AppLog;
import com.android.dtools.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects recognizer results across one utterance. Both buffers are cleared when the last
 * result arrives or on an error.
 */
class ListenAndReadRecognizerListener implements RecognizerListener{
	/**
	 * Raw result strings, one per line, written to the log file after the last result.
	 */
	private StringBuffer fullText;
	/**
	 * Parsed text of every partial result, joined with no separator; this is what gets shown and
	 * reported.
	 */
	private StringBuffer segmentText; 
	final ListenAndReadItemTest test;
	ListenAndReadRecognizerListener(ListenAndReadItemTest test) {
		super();
		this.test = test;
		fullText = new StringBuffer();
		segmentText = new StringBuffer();
	}

	@Override
	public void onBeginOfSpeech() {
		test.startReadController();
	}

	@Override
	public void onEndOfSpeech() {
		test.stopReadController();
		test.stopRecognizer();
	}

	@Override
	public void onError(SpeechError error) {
		fullText = new StringBuffer();
		segmentText = new StringBuffer();
		Toast.makeText(test.context, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onEvent(int eventType, int value1, int value2, Bundle bundle) {
		
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
			fullText.append(result.getResultString());
			fullText.append("\n");
			String segmentResult = SpeechResultParser.parseSpeechResult(result.getResultString());
			segmentText.append(segmentResult);
			// Only the last result finishes the utterance; earlier results only add to the
			// buffers.
			if (isLast) {
				test.showRecognitionText(segmentText.toString());
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("topicId", test.topic.getId());
				map.put("result", segmentText.toString());
				map.put("type", "recognizer");
				test.callBackListener.onData(map);
				segmentText.append(test.topic.getStem()+"\r\n");
				FileSdCardService service = new FileSdCardService();
				// The file name is the current time in milliseconds with an .xml extension under
				// logtest2, and the file holds the topic stem line followed by the raw results.
				service.writeTextFile(PathUtil.getExternalAppDir()+"/logtest2/"+new Date().getTime()+".xml", test.topic.getStem() + "\n"+ fullText.toString(), false);
				// Fresh buffers so the next utterance starts empty.
				fullText = new StringBuffer();
				segmentText = new StringBuffer();
			}
	}


	@Override
	public void onVolumeChanged(int volume) {
		AppLog.logInfo("ListenAndReadItem", "当前音量："+volume);
		// Raw volume is scaled by four, so a reported 10 becomes 40. initialValue is only ever
		// raised here, so it keeps the peak until ProgressTimerThread lowers it.
		volume = volume*4;
		AppLog.logInfo("ListenAndReadItem", "aaa:"+volume);
		if (volume > test.initialValue) {
			test.initialValue = volume;
		}
	}
}
