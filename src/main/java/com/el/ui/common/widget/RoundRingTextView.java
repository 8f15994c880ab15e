/*
 * Inflates a ring layout holding one text view and exposes only a setter for its text.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevo.main.R;

public class RoundRingTextView extends RelativeLayout {

	private TextView progressText;

	public RoundRingTextView(Context context) {
		this(context, null);
	}

	public RoundRingTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundRingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.round_ring_text_view,
				this);
		progressText = (TextView) findViewById(R.id.progressText);

	}

	/**
	 * The text is shown as given; RoundTextProgressBar, for example, passes a percentage such as
	 * "40%".
	 */
	public void setProgress(String p) {
		progressText.setText(p);
	}
}
