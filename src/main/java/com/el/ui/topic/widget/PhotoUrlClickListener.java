/*
 * On click, shows the image named by the topic's photo field through ImageUrls. It reads from a
 * ListenAndReadItemView and does nothing when that view has no topic.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.el.android.service.util.ImageUrls;
import com.el.ui.common.dialog.ShowImageDialog;

class PhotoUrlClickListener implements View.OnClickListener {

	final ListenAndReadItemView view;
	PhotoUrlClickListener(ListenAndReadItemView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View us) {
		if (view.topic != null) {
			new ShowImageDialog(view.context).showImage(ImageUrls.topicImageUrl(view.topic.getPhoto()));
		}
	}
	
}
