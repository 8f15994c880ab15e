/*
 * Opens a dialog showing the topic's image, whose URL comes from ImageUrls.topicImageUrl with the
 * topic id plus ".jpg"; for example, id 42 gives "42.jpg". With no topic bound, a click does
 * nothing.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.el.android.service.util.ImageUrls;
import com.el.ui.common.dialog.ShowImageDialog;

class ShowImageClickListener implements View.OnClickListener {
	final ListenAndReadItemView2 view;

	ShowImageClickListener(ListenAndReadItemView2 listenAndReadItemView2){
		this.view = listenAndReadItemView2;
	}

	@Override
	public void onClick(View v) {
		if(view.topic!=null){
			ShowImageDialog sid = new ShowImageDialog(view.context);
			sid.showImage(ImageUrls.topicImageUrl(view.topic.getId()+".jpg"));
		}
	}
}
