/*
 * Opens a dialog with the topic's image, whose URL is built from the topic id plus ".jpg". Nothing
 * happens while listenAndRead is null.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.el.android.service.util.ImageUrls;
import com.el.ui.common.dialog.ShowImageDialog;

class ListenAndReadImageClickListener  implements View.OnClickListener {

	final ListenAndReadItem item;
	
	ListenAndReadImageClickListener(final ListenAndReadItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if(item.listenAndRead != null){
			new ShowImageDialog(item.context).showImage(ImageUrls.topicImageUrl(item.listenAndRead.getId()+".jpg"));
		}
	}
}
