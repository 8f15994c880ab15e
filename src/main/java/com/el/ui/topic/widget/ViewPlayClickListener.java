package com.el.ui.topic.widget;

import android.view.View;

class ViewPlayClickListener implements View.OnClickListener {

	final ListenAndReadItemView2 view;

	ViewPlayClickListener(final ListenAndReadItemView2 view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// State 0 first dispatches doPlay; speak is then called in every state.
		if (view.playView.getState() == 0) {
			view.dispatchAction("doPlay");
		}
		view.playView.speak(view.topic.toSpeeches());
	}
}
