package com.el.ui.topic.widget;

import android.view.View;

class ViewSpeakerClickListener implements View.OnClickListener {

	final ListenAndReadItemView2 view;

	ViewSpeakerClickListener(final ListenAndReadItemView2 view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Only state 0 dispatches doSpeaker; evaluate is called on every click, with the same path
		// later given to playFile.
		if (view.speakerView.getState() == 0) {
			view.dispatchAction("doSpeaker");
		}
		view.speakerView.evaluate(view.topic.getStem(), view.buildPath(view.pageId, view.topicId),view.topic.getSpeeches(),view.topic.getEvaluateType());
	}

}
