/*
 * Handles a tap on a review row. It first scrolls a row whose top is hidden back into view, then
 * moves the playing mark from the row the activity last marked to the tapped one.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.AdapterView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.el.ui.topic.widget.ListenAndReadItemView;

class ListenAndReadReviewItemClickListener implements AdapterView.OnItemClickListener {

	final PageListenAndReadReviewActivity activity;

	ListenAndReadReviewItemClickListener(PageListenAndReadReviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppLog.logInfo("PageListenAndReadReviewActivity", "position===="+position+"=="+activity.listView.getFirstVisiblePosition()+"==="+view.getTop()+"=="+view.getBottom()+"==");
		// Bring a row whose top is scrolled out of sight back into view
		if(view.getTop()<0) {
			AppLog.logInfo("PageListenAndReadReviewActivity", "position===="+(view.getTop()-DensityUtil.dpToPx(activity, 90.0F)));
			// Row 0 is moved with smoothScrollBy at zero duration by its top minus 10, so a top of
			// -40 scrolls by -50 and leaves the row 10 px below the list's top. Other rows are
			// shown by putting the row above them at the top edge.
			if(position==0) {
				activity.listView.smoothScrollBy(view.getTop()-10, 0);
			} else {
				activity.listView.setSelectionFromTop(position-1,0);
			}
		}
		// The old row is cleared before the new one is set, so tapping the playing row turns it
		// off and then on again.
		if(activity.playingItemView !=null) {
			activity.setPlayingItem(activity.playingItemView, activity.playingPosition, false);
		}
		if(view instanceof ListenAndReadItemView) {
			ListenAndReadItemView item = (ListenAndReadItemView)view;
			activity.setPlayingItem(item, position, true);
		}
	}

}
