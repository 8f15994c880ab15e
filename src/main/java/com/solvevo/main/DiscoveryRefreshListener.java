/*
 * Handles pull-to-refresh on the discovery screen. It reloads from offset 0 with the fragment's
 * pageSize and passes false as the third argument, whereas DiscoveryScrollListener passes true for
 * its next-page loads.
 */
package com.solvevo.main;

import com.android.dtools.util.AppLog;

class DiscoveryRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final DiscoveryHomeFragment fragment;

	DiscoveryRefreshListener(DiscoveryHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		AppLog.logInfo("DiscoveryHomeFragment", "======setOnRefreshListener=====");
		fragment.loadPage(0, fragment.pageSize, false);
	}
}
