/*
 * Switches the fragment's SwipeRefreshLayout spinner on when run. DiscoveryRefreshRunnable does
 * the reverse.
 */
package com.solvevo.main;

class DiscoveryHomeInitRunnable implements Runnable {
	final DiscoveryHomeFragment fragment;

	DiscoveryHomeInitRunnable(DiscoveryHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshLayout.setRefreshing(true);
	}
}
