/*
 * On click, shows the topic image whose URL ImageUrls builds from the topic id. It does nothing
 * when the test has no topic.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.el.android.service.util.ImageUrls;
import com.el.ui.common.dialog.ShowImageDialog;

class PhotoClickListener implements View.OnClickListener {

	final ListenAndReadItemTest test;
	PhotoClickListener(ListenAndReadItemTest test) {
		super();
		this.test = test;
	}

	@Override
	public void onClick(View v) {
		if (test.topic != null) {
			// The file name is the id plus ".jpg"; for example, id 42 becomes "42.jpg".
			new ShowImageDialog(test.context).showImage(ImageUrls.topicImageUrl(test.topic.getId() + ".jpg"));
		}
	}
	
}
