/*
 * Switches the fragment's SwipeRefreshLayout spinner off when run, the reverse of
 * DiscoveryHomeInitRunnable.
 */
package com.solvevo.main;

class DiscoveryRefreshRunnable implements Runnable {
	final DiscoveryHomeFragment fragment;

	DiscoveryRefreshRunnable(DiscoveryHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshLayout.setRefreshing(false);
	}
}
