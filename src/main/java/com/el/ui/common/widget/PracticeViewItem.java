/*
 * Inflates a practice list row and shows a map's "name" value in its label; bind throws a
 * NullPointerException if that key is missing.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevo.main.R;

import java.util.Map;

public class PracticeViewItem extends RelativeLayout {
	private final String tag = "PracticeViewItem";
	
	private TextView nameText;

	public PracticeViewItem(Context context) {
		this(context, null);
	}

	public PracticeViewItem(Context context, AttributeSet attrs) {
		// Calls the two-argument super directly, so there is no defStyle constructor here.
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.practice_item, this);
		nameText = (TextView) findViewById(R.id.name);
	}

	public void bind(Map data) {
		String name = data.get("name").toString();
		nameText.setText(name);
	}
}
