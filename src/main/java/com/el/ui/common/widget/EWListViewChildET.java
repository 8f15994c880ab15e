/*
 * An EditText set up as display-only text: centered, on a transparent background, not editable by
 * default and with no context-menu entries. onTouchEvent returns false, so touches go on to parent
 * views. The package-private touch fields are left for other code in the package to write.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewDebug;
import android.widget.EditText;

public class EWListViewChildET extends EditText {

	/** Last touch point in text coordinates, set by EWListView.findTextView. */
	float touchX, touchY;

	public EWListViewChildET(Context context) {
		super(context);
		init(context);
	}

	public EWListViewChildET(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EWListViewChildET(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * All three constructors call this, so each creation path gets the same centering and
	 * transparent background.
	 */
	private void init(Context context) {
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Overrides EditText's default of true, so the framework does not treat this view's text as
	 * editable.
	 */
	@Override
	public boolean getDefaultEditable() {
		return false;
	}

	/**
	 * 获取焦点
	 */
	@Override
	@ViewDebug.ExportedProperty(category = "focus")
	public boolean isFocused() {
		return super.isFocused();
	}

	/**
	 * Adds no entries to the context menu.
	 */
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false reports every touch as unhandled, so this view never consumes touches
		// and its parent receives them.
		return false;
	}
}
