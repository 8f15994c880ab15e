/*
 * Moves listen-and-read playback to the next item when an item reports 'completed'. It first
 * detaches the action listener from the clicked item view, if one is set.
 */
package com.solvevo.main;

import com.solvevo.callback.ResultListener;

class ListenReadCompletionListener implements ResultListener {
    final PageListenAndReadActivity owner;

    ListenReadCompletionListener(PageListenAndReadActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
    	// Any result other than 'completed' leaves playback where it is.
    	if (!"completed".equals(result.toString())) {
			return;
		}
    	if (owner.clickedItemView != null) {
			owner.clickedItemView.setCallBackActionListener(null);
		}
    	owner.playItemAt(owner.playingPosition + 1);
    }

}
