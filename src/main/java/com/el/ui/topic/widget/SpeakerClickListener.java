/*
 * Starts speech evaluation of the topic's stem, recording to buildPath(pageId, topicId), the same
 * path that PlayBackClickListener plays. In state 0 it first dispatches "doSpeaker".
 */
package com.el.ui.topic.widget;

import android.view.View;

class SpeakerClickListener implements View.OnClickListener {
	final ListenAndReadItemView view;

	SpeakerClickListener(ListenAndReadItemView listenAndReadItemView){
		this.view = listenAndReadItemView;
	}

	@Override
	public void onClick(View v) {
		if(view.speakerView.getState() == 0){
			view.dispatchAction("doSpeaker");
		}

		view.speakerView.evaluate(view.topic.getStem(),view.buildPath(view.pageId, view.topicId),view.topic.getSpeeches(),view.topic.getEvaluateType());
	}
}
