/*
 * Shows a dialog that the back key cannot close and that counts down for about four seconds. On
 * each tick of a CountDownTimerTask it updates its number and replays a scale animation, then it
 * closes itself and notifies a DataListener. show() starts a fresh timer and dismiss() cancels it,
 * so the timer stops when the dialog goes away.
 */
package com.el.ui.common.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.solvevo.callback.DataListener;
import com.solvevo.main.R;

/**
 * Count down dialog
 * 
 */
public class CountDownDialog extends Dialog {
	private ImageView imageView;
	private TextView contentText;
	private final String tag = "CountDownDialog";
	/**
	 * Package-visible so CountDownTimerTask can call onComplete() after the countdown; may stay
	 * null.
	 */
	DataListener listener;
	/**
	 * One animator set reused for every tick and restarted by each showCountDown call.
	 */
	private AnimatorSet animatorSet = new AnimatorSet();
	private CountDownTimerTask countDownTimer;

	public CountDownDialog(Context context) {
		super(context, R.style.progress_pressDialogCustom);
		initView();
		setCancelable(false);
	}

	private void initView() {
		// Dialog content view
		setContentView(R.layout.dialog_count_down);
		imageView = (ImageView) findViewById(R.id.countDownImageView);
		contentText = (TextView) findViewById(R.id.countDownContentText);
	}

	public void setListener(DataListener listener) {
		this.listener = listener;
	}

	/**
	 * 显示倒计时
	 * 
	 * @param count
	 */
	public void showCountDown(String count) {
		contentText.setText(count);

		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX",
				new float[] { 0.6f, 1f });
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY",
				new float[] { 0.6f, 1f });

		animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
		// One second, matching the 1000 ms tick interval set in show(), so the image grows from
		// 0.6 to full size once per number shown.
		animatorSet.setDuration(1000l);
		animatorSet.start();

		AppLog.logInfo("CustomProgressDialog:", "======start========");
	}

	@Override
	public void dismiss() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();

		// Cancel any timer left from an earlier show() so two timers never drive this dialog at
		// once.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimerTask(this, 4000, 1000);
		countDownTimer.start();

	}
}
