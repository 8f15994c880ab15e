/*
 * Feeds speech evaluation events for the current segment back into PageRepeatAfterMeActivity.
 * Speech start and end drive the player, volume raises the peak level in activity.index, and the
 * final result is scored against stemEnSegments[currentIndex] and recorded. Each final result ends
 * in onScoreUpdate, with 0 when scoring fails.
 */
package com.solvevo.main;

import android.os.Bundle;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.entity.LeResult;
import com.el.android.service.util.WordParser;
import com.galvivo.college.client.EvaluatorController;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;

class RepeatAfterMeEvaluatorListener implements EvaluatorListener {

	final PageRepeatAfterMeActivity activity;

	RepeatAfterMeEvaluatorListener(PageRepeatAfterMeActivity activity) {
		this.activity = activity;
	}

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
		// The level is volume times four and can only raise index, so volume 10 lifts an index of
		// 25 to 40. RepeatAfterMeVolumeMonitor lowers it again over time.
		int i = volume * 4;
		AppLog.logInfo("PageRepeatAfterMeActivity", "aaa:" + i);
		if (i > activity.index)
			activity.index = i;
	}

	public void onEvent(int eventType, int extra1, int extra2,
			Bundle bundle) {
	}

	@Override
	public void onResult(EvaluatorResult result, boolean isLast) {
		float score = 0.0f;
		AppLog.logInfo("PageRepeatAfterMeActivity", "evaluator result :"
				+ isLast);
		// Partial results are only logged; parsing and scoring wait for the last one.
		if (isLast) {
			AppLog.logInfo("PageRepeatAfterMeActivity", "evaluator result :"
					+ result.getResultString());
			XmlResultParser parser = new XmlResultParser();
			AppLog.logInfo("PageRepeatAfterMeActivity",
					"==" + result.getResultString());
			Result resultString = parser.parse(result.getResultString());
			double overallScoreDouble = EvaluatorController.scoreFromReport(activity.stemEnSegments[activity.currentIndex], result.getResultString());
			// A NaN score counts as 0, and any score up to 0.3 counts as no usable result. In that
			// case the toast asks for another try and score stays 0.
			if (CommonUtils.compareFloat(!Double.isNaN(overallScoreDouble) ? (float) overallScoreDouble
					: 0.0f, 0.3f) <= 0) {
				activity.showToast("没有输出结果，再来一次。" + 0.0f);
			} else {
				// The first value of the current segment's range in enRanges is passed along with
				// the parsed result and the segment text.
				LeResult leResult = WordParser.convertResultToLeResult(resultString, ((int[]) activity.enRanges.get(activity.currentIndex))[0], activity.stemEnSegments[activity.currentIndex]);
				if (null != leResult) {
					activity.recordResult(leResult, activity.currentIndex);
					score = leResult.total_score;
				}
			}
			activity.onScoreUpdate(score);
		}
	}

	@Override
	public void onError(SpeechError error) {
		if (error != null) {
			AppLog.logInfo("PageRepeatAfterMeActivity", "评测error：" + error);
			activity.showToast(error.getErrorDescription());
			// Only these two error codes, and only while playing, put the activity back into state
			// 1 for the current segment.
			if ((activity.playing) && ((error.getErrorCode() == 11401) || (error.getErrorCode() == 10118)))
				activity.setState(1, activity.stemEnSegments[activity.currentIndex]);
		} else {
			AppLog.logInfo("PageRepeatAfterMeActivity", "evaluator over");
		}
	}
}
