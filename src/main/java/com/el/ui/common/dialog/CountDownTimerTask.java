/*
 * Drives a CountDownDialog: each tick shows the whole seconds left, and the finish closes the
 * dialog before calling its listener.
 */
package com.el.ui.common.dialog;

import android.os.CountDownTimer;

import com.android.dtools.util.AppLog;

public class CountDownTimerTask extends CountDownTimer {
	final CountDownDialog dialog;

	public CountDownTimerTask(CountDownDialog countDownDialog, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		dialog = countDownDialog;
	}

	@Override
	public void onFinish() {
		AppLog.logInfo("CountDownDialog", "=onFinishn==");
		// Dismissing first also cancels and clears the dialog's reference to this timer.
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onComplete();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		AppLog.logInfo("CountDownDialog", "=onTick==" + millisUntilFinished);
		// Integer division truncates, so 2990 ms left shows "2".
		dialog.showCountDown(millisUntilFinished / 1000 + "");
	}

}
