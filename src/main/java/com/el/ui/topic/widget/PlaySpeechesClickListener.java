/*
 * Plays the topic's speeches on the row's play view, keyed by topicId, after dispatching "doPlay"
 * when that view is in state 0.
 */
package com.el.ui.topic.widget;

import android.view.View;

class PlaySpeechesClickListener implements View.OnClickListener {
	final ListenAndReadItemView view;

	PlaySpeechesClickListener(ListenAndReadItemView listenAndReadItemView){
		this.view = listenAndReadItemView;
	}

	@Override
	public void onClick(View v) {
		if(view.playView.getState() == 0){
			view.dispatchAction("doPlay");
		}
		view.playView.playResource(view.topic.toSpeeches(), view.topicId);
	}
}
