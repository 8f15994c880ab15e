/*
 * Inflates a layout holding an item image, a status icon and a mask view, and implements Checkable
 * around one boolean. setChecked and setAnswer both pick one of two drawables for the status icon
 * and make it visible. setEnabled shows the mask when the view is disabled and hides it when
 * enabled, and showAnswer chains these steps to reveal a result and lock the item. The item image
 * comes either from a URL through Picasso or from a drawable resource.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvevo.main.R;
import com.squareup.picasso.Picasso;

/**
 * 
 * LC图像选择项.
 * 
 */
public class LCImageRadio extends LinearLayout implements Checkable {

	private ImageView itemImage;
	private ImageView selectedIcon;
	/**
	 * Only setChecked writes this flag; setAnswer changes the icon but leaves the flag as it was.
	 */
	private boolean checked = false;
	private View enableMask;
	private Context context;

	public LCImageRadio(Context context) {
		this(context, null);
	}

	public LCImageRadio(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LCImageRadio(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.lc_image_radio, this);
		itemImage = (ImageView) findViewById(R.id.item_image);
		selectedIcon = (ImageView) findViewById(R.id.selected_icon);
		enableMask = findViewById(R.id.setEnable);
	}
	
	public void showAnswer(boolean isRight){
		setAnswer(isRight);
		this.setEnabled(false);
	}	

	@Override
	public boolean isChecked() {
		return checked;
	}
	
	public void setAnswer(boolean isRight) {
		if (true == isRight)
			this.selectedIcon.setImageResource(R.drawable.right_blue);
		else
			this.selectedIcon.setImageResource(R.drawable.error);
		selectedIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;

		if (true == checked)
			this.selectedIcon.setImageResource(R.drawable.right_blue);
		else
			this.selectedIcon.setImageResource(R.drawable.error);
		// Both true and false leave the icon visible, so unchecking shows the second drawable
		// rather than hiding the icon.
		selectedIcon.setVisibility(View.VISIBLE);

	}

	@Override
	public void setEnabled(boolean enabled) {

		super.setEnabled(enabled);
		
		if (enabled)
			enableMask.setVisibility(View.GONE);
		else
			enableMask.setVisibility(View.VISIBLE);

	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
	
	public void setImgUrl(String url){
		if(this.itemImage!=null){
			// fit() scales the image to the ImageView's measured size; the null check covers a
			// layout without the item_image id.
			Picasso.with(context).load(url).fit().into(itemImage);
		}
	}
	
	public void setSrc(int resId){
		if(this.itemImage!=null){
			// Sets the background rather than the image content, so an image loaded by Picasso
			// draws over it.
			itemImage.setBackgroundResource(resId);
		}
	}
}
