/*
 * A discovery list row holding a cover image and a course name. bind shows the name with its type
 * in parentheses and loads the cover through Picasso when a URL is present.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class CourseListViewItem extends RelativeLayout {

	private TextView courseName;
	private RoundedImageView coverImage;
	private Context context;

	public CourseListViewItem(Context context) {
		this(context, null);
	}

	public CourseListViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_discovery_home, this);
		coverImage = (RoundedImageView) findViewById(R.id.image_cover);
		courseName = (TextView) findViewById(R.id.dicovery_course_name);
	}

	/**
	 * discovery_course_name is required, because toString on a missing key throws. typeName is
	 * concatenated without a check, so a missing one yields text such as "Basics(null)". A missing
	 * image_cover leaves the previous image in place.
	 */
	public void bind(Map courseData) {
		courseName.setText(courseData.get("discovery_course_name").toString()+"("+courseData.get("typeName")+")");
		Object imgCover = courseData.get("image_cover");
		if (imgCover != null) {
			Picasso.with(this.context).load(imgCover.toString())
					.into(coverImage);
		}
	}
}
