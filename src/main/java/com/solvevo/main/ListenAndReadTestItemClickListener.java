/*
 * Handles a tap on a test row. It scrolls a row whose top is hidden back into view, then moves the
 * playing mark from test.currentItem to the tapped row.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.AdapterView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.el.ui.topic.widget.ListenAndReadItemTest;

class ListenAndReadTestItemClickListener implements AdapterView.OnItemClickListener {

	final PageListenAndReadTest test;

	ListenAndReadTestItemClickListener(PageListenAndReadTest test) {
		this.test = test;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppLog.logInfo("PageListenAndReadTest", "position===="+position+"=="+test.listView.getFirstVisiblePosition()+"==="+view.getTop()+"=="+view.getBottom()+"==");
		// Bring a row whose top is scrolled out of sight back into view
		if(view.getTop()<0) {
			AppLog.logInfo("PageListenAndReadTest", "position===="+(view.getTop()-DensityUtil.dpToPx(test, 90.0F)));
			// Row 0 scrolls by its top minus 10, so a top of -30 becomes a scroll of -40 and
			// leaves the row 10 px down. A later row is shown just below the row before it.
			if(position==0) {
				test.listView.smoothScrollBy(view.getTop()-10, 0);
			} else {
				test.listView.setSelectionFromTop(position-1,0);
			}
		}
		// Clearing first means a tap on the playing row turns it off and then on again.
		if(test.currentItem !=null) {
			test.updatePlayback(test.currentItem, test.position, false);
		}
		if(view instanceof ListenAndReadItemTest) {
			ListenAndReadItemTest item = (ListenAndReadItemTest)view;
			test.updatePlayback(item, position, true);
		}
	}

}
