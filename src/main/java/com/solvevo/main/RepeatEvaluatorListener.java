/*
 * Drives the recording half of a repeat-after-me round from the speech evaluator's callbacks. When
 * speech begins, it starts a time limit and the volume monitor; when speech ends, it stops the
 * monitor. The last result cancels the limit and is scored. Volume callbacks raise owner.maxVolume
 * for the monitor to report. Listed errors return the page to state 1.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;

class RepeatEvaluatorListener implements EvaluatorListener {
	final PageRepeatAfterMeActivityTest owner;

	RepeatEvaluatorListener(PageRepeatAfterMeActivityTest owner) {
		this.owner = owner;
	}

	// ==================================听力评测start
	@Override
	public void onBeginOfSpeech() {
		// 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
		AppLog.logInfo("ListenAndRepeatTestActivity", "evaluator begin");
		// 开始计时器（倒计时时间是语音播放时长的1.5倍）
		owner.countdownTimer = new RepeatCountdownTimer(owner, Double.valueOf(
				owner.speechDuration * 1.5).longValue(), 100);
		// The limit scales speechDuration, which the playback listener sets when playback
		// completes. Example: 2,000 ms of playback gives 1.5 × 2,000 = 3,000 ms before the timer
		// stops the evaluator.
		owner.countdownTimer.start();
		owner.startMonitor();
	}

	@Override
	public void onEndOfSpeech() {
		// 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
		AppLog.logInfo("ListenAndRepeatTestActivity", "evaluator stoped");
		owner.stopMonitor();
	}

	@Override
	public void onError(SpeechError error) {
		if (null != error) {
			AppLog.logInfo("ListenAndRepeatTestActivity", "评测error：" + error);
			Toast.makeText(owner,
					error.getErrorCode() + "," + error.getErrorDescription(),
					Toast.LENGTH_SHORT).show();
			// Only while playing, and only for codes 11401 or 10118, does the page go
			// back to state 1 with the same sentence.
			if (owner.playing
					&& (error.getErrorCode() == 11401 || error
							.getErrorCode() == 10118)) {
				owner.switchState(1, owner.enSegments[owner.currentIndex]);
			}
		} else {
			AppLog.logInfo("ListenAndRepeatTestActivity", "evaluator over");
		}
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}

	@Override
	public void onResult(EvaluatorResult result, boolean isLast) {
		AppLog.logInfo("ListenAndRepeatTestActivity", "evaluator result :"
				+ isLast);
		if (isLast) {
			// Cancelling first keeps the timer's onFinish from firing after the final result is
			// already in.
			owner.countdownTimer.cancel();
			// 最后的结果
			AppLog.logInfo("ListenAndRepeatTestActivity",
					"evaluator result :" + result.getResultString());
			// An empty final result is not submitted, but it is still passed to
			// handleEvaluation.
			if (StringUtil.isNotEmpty(result.getResultString())) {
				owner.recordSegmentScore(
						result.getResultString(), owner.currentIndex);
			}
			owner.handleEvaluation(
					result.getResultString());

			return;
		}
	}

	@Override
	public void onVolumeChanged(int volume) {
		AppLog.logInfo("ListenAndRepeatTestActivity", "当前音量：" + volume);
		// Scales the reported volume by 4 and keeps it only if it is a new peak. Example: volume
		// 10 gives 40, which replaces a maxVolume of 25 but not one of 50.
		int cv = volume * 4;
		AppLog.logInfo("ListenAndRepeatTestActivity", "aaa:" + cv);
		if (cv > owner.maxVolume) {
			owner.maxVolume = cv;
		}
	}
	// ==================================听力评测end
}
