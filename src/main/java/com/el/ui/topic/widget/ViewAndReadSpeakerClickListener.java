/*
 * Evaluates the game stem against the URL from buildUrl(pageId, topicId), the same URL the
 * playback listener plays. It first dispatches "doSpeaker" when the speaker view is in state 0.
 */
package com.el.ui.topic.widget;

import android.view.View;

class ViewAndReadSpeakerClickListener implements View.OnClickListener {

	final ViewAndReadItem item;

	ViewAndReadSpeakerClickListener(final ViewAndReadItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.speakerView.getState() == 0) {
			item.handleAction("doSpeaker");
		}
		item.speakerView.evaluate(item.game.getStem(), item.buildUrl(item.pageId,item.topicId), null, 0);
	}

}
