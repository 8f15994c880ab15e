/*
 * Plays back the row's recording from buildPath(pageId, topicId). When the playback view is in
 * state 0, it first dispatches "doPlayBack" so the row can react.
 */
package com.el.ui.topic.widget;

import android.view.View;

class PlayBackClickListener implements View.OnClickListener {
	final ListenAndReadItemView view;

	PlayBackClickListener(ListenAndReadItemView listenAndReadItemView){
		this.view = listenAndReadItemView;
	}

	@Override
	public void onClick(View v) {
		if(view.playBackView.getState() == 0){
			view.dispatchAction("doPlayBack");
		}
		view.playBackView.playFile(view.buildPath(view.pageId, view.topicId));
	}
}
