/*
 * Shows progress as a bar plus a percentage label that slides along with it. setProgress writes
 * the value as the bar's secondary progress, turns it into a whole percentage of the bar's maximum
 * and sets the label text. It then moves the label horizontally to that share of the screen width
 * less 40 dp with a very short translation animation.
 */
package com.el.ui.common.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.DensityUtil;
import com.solvevo.main.R;

public class RoundTextProgressBar extends RelativeLayout {

	private RoundRingTextView ringText;
	private ProgressBar progressBar;
	private Context context;
	private String tag = "RoundTextProgressBar";

	public RoundTextProgressBar(Context context) {
		this(context, null);
	}

	public RoundTextProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundTextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.round_text_progress_bar,
				this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		ringText = (RoundRingTextView) findViewById(R.id.roundRingTextView);

	}

	public void animateTranslationX(float[] values, View view) {
		// At 10 ms the animation is close to an instant jump from the start value to the end
		// value.
		int duration = 10;
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
				"translationX", values);
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(objectAnimator);
		animSet.setDuration(duration);
		animSet.start();
	}

	public void setProgress(int p) {
		progressBar.setSecondaryProgress(p);
		int r = CommonUtils.percentOf(p, progressBar.getMax());
		ringText.setProgress(r + "%");
		int sw = DensityUtil.getScreenWidth() - DensityUtil.dipToPx(context, 40.0f);
		float startX = ringText.getTranslationX();
		int rw = ringText.getWidth();
		// Example: at 3x density on a 1080 px screen, sw is 1080 - 120 = 960, so r = 50 gives endX
		// = 480. endX is an absolute translation, not an offset, so repeated calls do not drift.
		float endX = ((float) sw) * r / 100.0f;
		AppLog.logInfo(tag, sw + "=percent=" + r + "=nowX=" + endX + "=="
				+ startX + "=rw=" + rw);
		// Starts from the label's current translation, so a call during a running animation begins
		// from wherever the label is at that moment.
		animateTranslationX(new float[] { startX, endX }, ringText);

	}
}
