/*
 * A selectable grid cell that implements Checkable. The checked flag drives a selection icon, and
 * setElseChecked separately drives a disabled icon. The image comes either from a drawable
 * resource set as the background or from a URL loaded by Picasso with a rounded border. A name
 * string can be attached so callers can identify the cell.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.dtools.util.AppLog;
import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class GridItem extends RelativeLayout implements Checkable {
	private boolean checked = false;
	private Context context;
	private RoundedImageView itemImage;
	private ImageView selectedIcon;
	private ImageView disabledIcon;//是否显示禁用
	private String name;

	public GridItem(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_character, this);
		itemImage = (RoundedImageView) findViewById(R.id.item_image);
		selectedIcon = (ImageView) findViewById(R.id.selected_icon);
		disabledIcon=(ImageView) findViewById(R.id.disable_selected_icon);
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	/**
	 * A true flag shows the selection icon. A false flag uses GONE, so the icon takes no layout
	 * space.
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
	 * Changes only the disabled icon's visibility. It does not touch the checked flag or
	 * isChecked.
	 */
	public void setElseChecked(boolean checked){
		if(checked){
			disabledIcon.setVisibility(View.VISIBLE);
		}else{
			disabledIcon.setVisibility(View.GONE);
		}
		
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The resource becomes the background, not the image content, so it sits behind any image that
	 * Picasso loads.
	 */
	public void setSrc(int resId) {
		if (itemImage != null) {
			itemImage.setBackgroundResource(resId);
		}
	}

	/**
	 * Each call builds a new transformation with a black 3dp border, 30dp corners and no oval.
	 * fit() makes Picasso wait until the view is laid out and scale the image to its size.
	 */
	public void setSrc(String imageUrl) {
		Transformation roundedTransformation = new RoundedTransformationBuilder()
				.borderColor(Color.BLACK).borderWidthDp(3f).cornerRadiusDp(30f).oval(false).build();
		if (itemImage != null) {
			Picasso.with(context).load(imageUrl).fit()
					.transform(roundedTransformation).into(itemImage);
		}
	}

	/**
	 * Goes through setChecked so the icon stays in step with the flag.
	 */
	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
