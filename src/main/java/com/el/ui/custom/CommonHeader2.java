/*
 * A header bar built in code rather than inflated: a horizontal LinearLayout holding a left
 * Button, a title TextView and a right Button. The constructor reads five XML attributes into
 * fields, then buildViews creates and adds the three children from those fields. The getters
 * return the live child views. The setters only change fields after the children exist, so they do
 * not alter what is already shown.
 */
package com.el.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevo.main.R;

public class CommonHeader2 extends LinearLayout {
	private Button btnLeft;
	private Button btnRight;
	private TextView tvTitle;
	
	private String btnLeftText;
	private String btnRightText;
	private String titleText;
	
	private int leftDrawable;
	private int rightDrawable;
	
	private Context context;

	public CommonHeader2(Context context) {
		 this( context, null);
	}

	public CommonHeader2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
		buildViews();
	}
	
	
	private void buildViews(){
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		this.setBackgroundResource(R.drawable.head_top_style);
		Context context = this.getContext();
		LayoutParams chidParams; 
		//构建左边按钮
		btnLeft = new Button(context);
		// With MATCH_PARENT widths, LinearLayout shares out a negative leftover space by weight,
		// so a larger weight gives a narrower child. For a parent of width W, the leftover is W -
		// 3W = -2W across a total weight of 7.6. Each button gets W - 2W*3.3/7.6, about 0.13W, and
		// the title gets W - 2W/7.6, about 0.74W.
		chidParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (float)3.3);
		// setMargins takes raw pixels, so this is a 5 px left inset rather than a density-scaled
		// value.
		chidParams.setMargins(5, 0, 0, 0);
		btnLeft.setLayoutParams(chidParams);
		btnLeft.setPadding(1, 1, 1, 1);
		btnLeft.setGravity(Gravity.CENTER);
		// A value of 0 means the attribute was absent, since getResourceId defaults to 0. In that
		// case the button gets the R.color.touming colour as its background instead of a resource.
		if(leftDrawable!=0){
			btnLeft.setBackgroundResource(leftDrawable);
		}else{
			btnLeft.setBackgroundColor(getResources().getColor(R.color.touming));
		}
		// Size 20 is in sp, because setTextSize(float) uses scaled pixels. The size and colour are
		// applied only when a text was given.
		if(btnLeftText!=null){
			btnLeft.setText(btnLeftText);
			btnLeft.setTextSize(20);
			btnLeft.setTextColor(getResources().getColor(R.color.huise));
		}
		this.addView(btnLeft);
		//构建标题文字
		tvTitle = new TextView(context);
		tvTitle.setGravity(Gravity.CENTER);
		chidParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (float)1.0);
		tvTitle.setLayoutParams(chidParams);
		if(titleText!=null){
			tvTitle.setText(titleText);
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setTextSize(20);
		}
		this.addView(tvTitle);
		//构建右边按钮
		btnRight = new Button(context);
		chidParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (float)3.3);
		btnRight.setLayoutParams(chidParams);
		// This uses the same fallback as the left button: resource id 0 means no drawable
		// attribute.
		if(rightDrawable!=0){
			btnRight.setBackgroundResource(rightDrawable);
		}else{
			btnRight.setBackgroundColor(getResources().getColor(R.color.touming));
		}
		if(btnRightText!=null){
			btnRight.setLayoutParams(chidParams);
			btnRight.setText(btnRightText);
			btnRight.setTextSize(20);
			btnRight.setTextColor(getResources().getColor(R.color.huise));
		}
		this.addView(btnRight);
	}
	

	
	/**读取在XML中定义的参数*/
	private void readAttributes(AttributeSet attrs){
		if(attrs!=null){
			// obtainStyledAttributes returns values in the order of this array, so indices 0 to 4
			// below follow the order written here.
			int[] ATTRS = {R.attr.btn_leftText, R.attr.btn_rightText, R.attr.tv_title, R.attr.left_drawable, R.attr.right_drawable};
			TypedArray a = getContext().obtainStyledAttributes(attrs, ATTRS);
			// getText returns null for an absent attribute. That leaves the matching field null,
			// and buildViews then skips setting the text.
			CharSequence btnLeft = a.getText(0);
			CharSequence btnRight = a.getText(1);
			CharSequence tvTitle  = a.getText(2);
			this.leftDrawable = a.getResourceId(3, 0);
			this.rightDrawable = a.getResourceId(4, 0);
			a.recycle();
			// The CharSequences were read before recycle and stay usable after it, so converting
			// them to String here is fine.
			if(btnLeft!=null){
				this.btnLeftText = btnLeft.toString();
			}
			if(btnRight!=null){
				this.btnRightText = btnRight.toString();
			}
			if(tvTitle!=null){
				this.titleText = tvTitle.toString();
			}
		}
	}

	public Button getBtn_left() {
		return btnLeft;
	}
	public Button getBtn_right() {
		return btnRight;
	}
	public int getLeft_drawable() {
		return leftDrawable;
	}
	public int getRight_drawable() {
		return rightDrawable;
	}
	public String getStrBtnLeft() {
		return btnLeftText;
	}
	public String getStrBtnRight() {
		return btnRightText;
	}
	public String getStrTitle() {
		return titleText;
	}
	public TextView getTv_title() {
		return tvTitle;
	}
	/**
	 * This only stores the id. The left button's background was already set in buildViews and is
	 * not updated.
	 */
	public void setLeft_drawable(int left_drawable) {
		this.leftDrawable = left_drawable;
	}
	public void setRight_drawable(int right_drawable) {
		this.rightDrawable = right_drawable;
	}
	public void setStrBtnLeft(String strTvLeft) {
		this.btnLeftText = strTvLeft;
	}
	public void setStrBtnRight(String strTvRight) {
		this.btnRightText = strTvRight;
	}
	public void setStrTitle(String strTvTitle) {
		this.titleText = strTvTitle;
	}
	
	

}
