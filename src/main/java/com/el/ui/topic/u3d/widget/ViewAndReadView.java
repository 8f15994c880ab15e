/*
 * Avatar panel: every constructor chains to the three-argument one, which inflates the layout and
 * attaches a RoundedImageClickListener to the rounded image, so clicks on the image are logged
 * through that listener.
 */
package com.el.ui.topic.u3d.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;

/*
 * 圆形头像模块
 */
public class ViewAndReadView extends LinearLayout {

	/**
	 * Package-visible so RoundedImageClickListener can use it as the log tag for avatar clicks.
	 */
	String tag = "ViewAndReadView";
	private Context context;
	private RoundedImageView roundedImage;

	public ViewAndReadView(Context context) {
		this(context, null);
	}

	public ViewAndReadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViewAndReadView(final Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(
				R.layout.view_and_read_item_u3d, this);
		roundedImage = (RoundedImageView) findViewById(R.id.roundedImageView);
		roundedImage.setOnClickListener(new RoundedImageClickListener(this));
	}
	
}
