/*
 * Plays the recording at the URL built from pageId and topicId, first dispatching "doPlayBack"
 * when the playback view is in state 0.
 */
package com.el.ui.topic.widget;

import android.view.View;

class ViewAndReadPlayBackClickListener implements View.OnClickListener {

	final ViewAndReadItem item;

	ViewAndReadPlayBackClickListener(final ViewAndReadItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.playBackView.getState() == 0) {
			item.handleAction("doPlayBack");
		}
		item.playBackView.playFile(item.buildUrl(item.pageId,item.topicId));
	}
}
