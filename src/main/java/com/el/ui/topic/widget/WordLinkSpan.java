/*
 * Makes a word in the text clickable, but forwards clicks to the wrapped listener only while the
 * row's show flag is true.
 */
package com.el.ui.topic.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class WordLinkSpan extends ClickableSpan implements View.OnClickListener{
	private boolean enabled= false;
	final ListenAndReadItemView view;
	private final View.OnClickListener listener;

	public WordLinkSpan(ListenAndReadItemView listenAndReadItemView,View.OnClickListener listener , boolean enabled) {
		super();
		this.view = listenAndReadItemView;
		this.listener = listener;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View widget) {
		if(view.show){
			listener.onClick(widget);
		}
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		// The super call is skipped, so the span keeps the text's own colour and draws no
		// underline.
		paint.setUnderlineText(false);
	}
}
