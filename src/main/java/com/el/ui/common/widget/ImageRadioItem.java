/*
 * A checkable option cell with an image, a name label and a selection icon. setChecked and toggle
 * keep the icon's visibility in step with the stored flag. The image comes from a background
 * resource or from a URL that Picasso loads.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.solvevo.main.R;
import com.squareup.picasso.Picasso;

public class ImageRadioItem extends RelativeLayout implements Checkable {
	private boolean checked = false;
	private Context context;
	private ImageView itemImage, selectedIcon;
	private TextView nameText;

	public ImageRadioItem(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_image_radio, this);
		itemImage = (ImageView) findViewById(R.id.item_image);
		selectedIcon = (ImageView) findViewById(R.id.selected_icon);
		nameText = (TextView) findViewById(R.id.name);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	/**
	 * A true flag shows the selection icon; a false flag hides it with GONE, so it takes no space.
	 */
	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		AppLog.logDebug("GridItem", "checked:" + checked);
		if (true == checked) {
			selectedIcon.setVisibility(View.VISIBLE);
		} else {
			selectedIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * The resource is set as the background, behind any image loaded by setImgUrl.
	 */
	public void setSrc(int resId) {
		if (itemImage != null) {
			itemImage.setBackgroundResource(resId);
		}
	}

	/**
	 * fit() scales the loaded image to the view's measured bounds, with no rounding
	 * transformation.
	 */
	public void setImgUrl(String path) {
		if (itemImage != null) {
			Picasso.with(context).load(path).fit().into(itemImage);
		}
	}

	public void setTextName(String name) {
		if (nameText != null) {
			nameText.setText(name);
		}
	}

	/**
	 * Goes through setChecked so the icon follows the new state.
	 */
	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
