package com.el.ui.topic.widget;

import android.view.View;

class ViewPlayBackClickListener implements View.OnClickListener {

	final ListenAndReadItemView2 view;

	ViewPlayBackClickListener(final ListenAndReadItemView2 view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// doPlayBack is dispatched only from state 0; playFile runs on every click.
		if(view.playBackView.getState()==0)
		{
			view.dispatchAction("doPlayBack");
		}
		view.playBackView.playFile(view.buildPath(view.pageId, view.topicId));
	}
}
