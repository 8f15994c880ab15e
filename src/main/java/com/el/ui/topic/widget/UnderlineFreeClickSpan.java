/*
 * Clickable text span that draws without an underline. It forwards clicks to the wrapped listener
 * only while test.show is true.
 */
package com.el.ui.topic.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class UnderlineFreeClickSpan extends ClickableSpan implements View.OnClickListener{


	private final View.OnClickListener clickListener;
	
	final ListenAndReadItemTest test;
	public UnderlineFreeClickSpan(ListenAndReadItemTest test, View.OnClickListener clickListener) {
		super();
		this.test = test;
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View widget) {
		if (test.show) {
			clickListener.onClick(widget);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super is not called, so ClickableSpan's default link colour is not applied either; the
		// text keeps the paint's current colour.
		ds.setUnderlineText(false);
	}
}
