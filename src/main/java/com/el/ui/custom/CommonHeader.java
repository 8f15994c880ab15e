/*
 * A header bar inflated from R.layout.item_header_common, holding left, title and right text
 * views. The two-argument constructor first reads the XML attributes into fields. It then inflates
 * the layout, looks up the three views and calls updateViews to push the stored strings and the
 * left drawable into them. The getters and setters only read or write fields, and no setter
 * refreshes the views. A value set after construction therefore shows only if it is applied to the
 * returned TextView directly.
 */
package com.el.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevo.main.R;
import com.solvevo.main.StyleableIds;

	public class CommonHeader extends LinearLayout {
		private TextView tvLeft;
		private TextView tvRight;
		private TextView tvTitle;
		
		private String strTvLeft;
		private String strTvRight;
		private String strTvTitle;
		
		/**
		 * This is the default left icon. It stays in place when the XML gives nothing at attribute
		 * index 3, or when there are no attributes at all, as with the one-argument constructor.
		 */
		private int left_drawable = R.drawable.btn_back;
		private int right_drawable;
		
		private boolean background;

		public CommonHeader(Context context) {
			 this( context, null);
		}

		public CommonHeader(Context context, AttributeSet attrs) {
			super(context, attrs);
			readAttributes(attrs);
			// readAttributes must run before this inflate and the updateViews call, so that
			// updateViews sees the values from the XML rather than the field defaults.
			LayoutInflater.from(context).inflate(R.layout.item_header_common, this);
			
			//初始化内部元素
			tvLeft = (TextView)findViewById(R.id.tv_left);
			tvRight = (TextView)findViewById(R.id.tv_right);
			tvTitle = (TextView)findViewById(R.id.tv_title);
			updateViews();
		}

		private void updateViews(){
			// When the background attribute is true, the left view is hidden but keeps its space,
			// because INVISIBLE is used rather than GONE.
			if(background==true){
				tvLeft.setVisibility(View.INVISIBLE);
			}
			// A null string leaves the text that the layout file already gives that view.
			if(strTvTitle!=null){
				tvTitle.setText(strTvTitle);
			}
			if(strTvRight!=null){
				tvRight.setText(strTvRight);
			}
			if(strTvLeft!=null){
				tvLeft.setText(strTvLeft);
			}
			Drawable d = getResources().getDrawable(left_drawable);
			// Compound drawables set through setCompoundDrawables need explicit bounds, or they
			// draw at zero size. Here the bounds are the drawable's minimum size, anchored at the
			// top-left.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			tvLeft.setCompoundDrawables(d, null, null, null);
		}
		
		/**读取在XML中定义的参数*/
		private void readAttributes(AttributeSet attrs){
			if(attrs!=null){
				// Values are read by position in StyleableIds.CommonHeader: 0 is the left text, 1
				// the right text, 2 the title, 3 the left drawable and 5 the background flag.
				TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.CommonHeader);
				strTvLeft = a.getString(0);
				strTvRight = a.getString(1);
				strTvTitle = a.getString(2);
				left_drawable = a.getResourceId(3, R.drawable.btn_back);
				background = a.getBoolean(5, false);
				// recycle hands the TypedArray back for reuse, so it must not be read after this
				// line.
				a.recycle();
			}
		}
		public int getLeft_drawable() {
			return left_drawable;
		}
		public int getRight_drawable() {
			return right_drawable;
		}
		public String getStrTvLeft() {
			return strTvLeft;
		}
		public String getStrTvRight() {
			return strTvRight;
		}
		public String getStrTvTitle() {
			return strTvTitle;
		}
		public TextView getTv_left() {
			return tvLeft;
		}
		public TextView getTv_right() {
			return tvRight;
		}
		public TextView getTv_title() {
			return tvTitle;
		}
		/**
		 * This only stores the id. The left view keeps its current icon, because updateViews runs
		 * only from the constructor.
		 */
		public void setLeft_drawable(int left_drawable) {
			this.left_drawable = left_drawable;
		}
		public void setRight_drawable(int right_drawable) {
			this.right_drawable = right_drawable;
		}
		public void setStrTvLeft(String strTvLeft) {
			this.strTvLeft = strTvLeft;
		}
		public void setStrTvRight(String strTvRight) {
			this.strTvRight = strTvRight;
		}
		public void setStrTvTitle(String strTvTitle) {
			this.strTvTitle = strTvTitle;
		}
		public void setTv_left(TextView tv_left) {
			this.tvLeft = tv_left;
		}
		public void setTv_right(TextView tv_right) {
			this.tvRight = tv_right;
		}
		public void setTv_title(TextView tv_title) {
			this.tvTitle = tv_title;
		}

	}
