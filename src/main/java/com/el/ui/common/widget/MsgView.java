/*
 * Inflates a row with a play button and a name label. The constructor attaches a
 * MsgViewClickListener built around this view, and bind fills the label and keeps a file path from
 * a map.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.solvevo.main.R;

import java.util.Map;

public class MsgView extends RelativeLayout {

	private static String TAG = "MsgView";
	private Button playButton;
	private TextView nameText;
	/**
	 * Package access, so classes in this package can read the path that bind stored.
	 */
	String filePath;

	public MsgView(Context context) {
		this(context, null);
	}

	public MsgView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MsgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.msg_item, this);
		playButton = (Button) findViewById(R.id.play);
		nameText = (TextView) findViewById(R.id.name);

		this.initPlayButton();
	}

	protected void initPlayButton() {

		playButton.setOnClickListener(new MsgViewClickListener(this));
	}

	public void bind(Map data) {

		String name = data.get("name").toString();
		nameText.setText(name);
		// Both "name" and "fileFullPath" must be in the map; a missing one throws before the log
		// line runs.
		filePath = data.get("fileFullPath").toString();
		AppLog.logInfo(TAG, "" + data.get("fileFullPath"));
	}

}
