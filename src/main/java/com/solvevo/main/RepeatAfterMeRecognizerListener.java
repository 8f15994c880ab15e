/*
 * Scores a spoken repeat of the current segment from speech recognition. Partial results are
 * collected until the last one arrives. The gathered text is then aligned with
 * stemEnSegments[currentIndex] and turned into a LeResult, which is recorded, and its total score
 * goes to onScoreUpdate. Speech start and end drive the player, and volume raises activity.index
 * as in the evaluator listener.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.SpeechResultParser;
import com.el.android.entity.LeResult;
import com.el.android.service.learning.CourseState;
import com.el.android.service.util.WordParser;
import com.galvivo.college.client.EvaluatorController;
import com.galvivo.college.client.WordResult;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class RepeatAfterMeRecognizerListener implements RecognizerListener {

	final PageRepeatAfterMeActivity activity;

	RepeatAfterMeRecognizerListener(PageRepeatAfterMeActivity activity) {
		this.activity = activity;
		resultBuffer = new StringBuffer();
		pendingBuffer = new StringBuffer();
	}
	/**
	 * resultBuffer keeps every raw result string, one per line, while pendingBuffer keeps only the
	 * parsed text that gets scored. Both are replaced after a last result or an error, so one
	 * attempt never carries into the next.
	 */
	private StringBuffer resultBuffer;
	private StringBuffer pendingBuffer;
	public void onBeginOfSpeech() {
		AppLog.logInfo("PageRepeatAfterMeActivity", "evaluator begin");
		activity.startPlayer();
	}

	public void onEndOfSpeech() {
		AppLog.logInfo("PageRepeatAfterMeActivity", "evaluator stoped");
		activity.stopPlayer();
	}

	public void onVolumeChanged(int volume) {
		AppLog.logInfo("PageRepeatAfterMeActivity", "当前音量：" + volume);
		// Volume times four can only raise index; for example, volume 5 lifts 12 to 20.
		int i = volume * 4;
		AppLog.logInfo("PageRepeatAfterMeActivity", "aaa:" + i);
		if (i > activity.index)
			activity.index = i;
	}

	public void onEvent(int eventType, int extra1, int extra2,
			Bundle bundle) {
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		resultBuffer.append(result.getResultString());
		resultBuffer.append("\n");
		String text = SpeechResultParser.parseSpeechResult(result.getResultString());
		pendingBuffer.append(text);
		if (isLast) {
			AppLog.logInfo("PageRepeatAfterMeActivity", "RecognizerResult=====================:" + pendingBuffer.toString());
			float score = 0.0f;
			AppLog.logInfo("PageRepeatAfterMeActivity", "PhoneRecognition:===" + activity.stemEnSegments[activity.currentIndex] + "====" + pendingBuffer.toString());
			// Alignment uses all the text gathered for this utterance plus the map cached in
			// CourseState.
			WordResult word = EvaluatorController.alignWords(activity.stemEnSegments[activity.currentIndex], pendingBuffer.toString(), CourseState.getInstance().getCachedMap());
			LeResult leResult = WordParser.convertToLeResult(word, ((int[]) activity.enRanges.get(activity.currentIndex))[0]);
			// When conversion returns null the score stays 0, but recordResult is still called
			// with the null result for this index.
			if (leResult != null) {
				AppLog.logInfo("PageRepeatAfterMeActivity", "PhoneRecognition:==总分0=" + (float) word.getTotalScore());
				score = leResult.total_score;
			}
			activity.recordResult(leResult, activity.currentIndex);
			AppLog.logInfo("PageRepeatAfterMeActivity", "PhoneRecognition:==总分=" + score);
			// The result text is cleared before the score is reported.
			activity.resultView.setText("");
			activity.onScoreUpdate(score);
			resultBuffer = new StringBuffer();
			pendingBuffer = new StringBuffer();
		}
	}

	@Override
	public void onError(SpeechError error) {
		if (error != null) {
			AppLog.logInfo("PageRepeatAfterMeActivity", "评测error：" + error);
			resultBuffer = new StringBuffer();
			pendingBuffer = new StringBuffer();
			Toast.makeText(activity,
					error.getErrorCode() + "," + error.getErrorDescription(),
					Toast.LENGTH_SHORT).show();
			if ((activity.playing) && ((error.getErrorCode() == 11401) || (error.getErrorCode() == 10118)))
				activity.setState(1, activity.stemEnSegments[activity.currentIndex]);
		} else {
			AppLog.logInfo("PageRepeatAfterMeActivity", "evaluator over");
		}
	}

}
