/*
 * Loads the next page when the discovery list comes to rest with its last row visible. onScroll
 * keeps the index of the last visible row in fragment.loadCount, and onScrollStateChanged compares
 * that index with the adapter's last index.
 */
package com.solvevo.main;

import android.widget.AbsListView;

class DiscoveryScrollListener implements android.widget.AbsListView.OnScrollListener {
	final DiscoveryHomeFragment fragment;

	DiscoveryScrollListener(DiscoveryHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible row 5 with 6 rows visible gives loadCount 10.
		fragment.loadCount = (firstVisibleItem + visibleItemCount) - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (fragment.adapter == null) {
			return;
		}
		int itemsLastIndex = fragment.adapter.getCount() - 1;
		// scrollState 0 is SCROLL_STATE_IDLE. Continuing the example, with 11 items the last index
		// is 10, which equals loadCount, so loadPage(offset, pageSize, true) runs.
		if (scrollState == 0 && fragment.loadCount == itemsLastIndex) {
			fragment.loadPage(fragment.offset, fragment.pageSize, true);
		}
	}
}
