/*
 * Limits the recording time. When the countdown runs out it stops the shared speech evaluator;
 * ticks do nothing, so only the total duration matters.
 */
package com.solvevo.main;

import android.os.CountDownTimer;

import com.el.android.service.speech.XunfeiSpeechEvaluator;

class RepeatCountdownTimer extends CountDownTimer {
	final PageRepeatAfterMeActivityTest owner;

	public RepeatCountdownTimer(PageRepeatAfterMeActivityTest owner,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		XunfeiSpeechEvaluator.getInstance().stop();
	}

	@Override
	public void onTick(long arg0) {

	}

}
