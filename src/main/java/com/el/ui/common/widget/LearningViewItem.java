/*
 * Inflates a course list row and fills it from a map in bind: the name, an optional description
 * and image, and a percentage text built from the finished and total lesson counts.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.CommonUtils;
import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class LearningViewItem extends RelativeLayout {

	private TextView courseNameCn;
	private TextView courseNameEn;
	private Context context;
	private LinearLayout courseContainer;
	private RoundedImageView courseImage;
	private TextView progressText;
	private String tag = "LearningViewItem";

	public LearningViewItem(Context context) {
		this(context, null);
	}

	public LearningViewItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LearningViewItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.mycourse_listitem_2, this);
		courseNameCn = (TextView) findViewById(R.id.courseName_CN);
		courseNameEn = (TextView) findViewById(R.id.courseName_EN);
		courseContainer = (LinearLayout) findViewById(R.id.courseLinearId);
		courseImage = (RoundedImageView) findViewById(R.id.imageView);
		progressText = (TextView) findViewById(R.id.progress);
	}

	public void bind(Map data) {
		// "name", "totalLessonCount" and "finish" must be present, since toString is called on
		// each lookup and a missing key throws a NullPointerException.
		courseNameCn.setText(data.get("name").toString());
		Object descObj = data.get("desc");
		// When "desc" or "imageUrl" is absent, the earlier text or image is left in place, which
		// shows if this view is rebound to another entry.
		if (null != descObj)
			courseNameEn.setText(descObj.toString());
		Object imgObj = data.get("imageUrl");
		if (null != imgObj)
			Picasso.with(context).load(imgObj.toString()).into(courseImage);
		// Both counts are parsed as floats, so "3" and "12" become 3.0 and 12.0; text that is not
		// a number throws NumberFormatException.
		float total = Float.parseFloat(data.get("totalLessonCount").toString());
		float finish = Float.parseFloat(data.get("finish").toString());
		progressText.setText(CommonUtils.percentageInt(finish, total) + "%");
	}

	public void setLinearLayoutOnclick(OnClickListener l) {
		// The listener goes on the inner container, so taps elsewhere in the row do not reach it.
		this.courseContainer.setOnClickListener(l);
	}

	public void setJoinClassOnclick(OnClickListener l) {
	}
}
