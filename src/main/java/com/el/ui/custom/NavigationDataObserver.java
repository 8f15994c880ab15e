/*
 * On any change in the adapter's data, the owner's selection goes back to the first item and its
 * item views are rebuilt. The observer writes selectedIndex directly through package access.
 */
package com.el.ui.custom;

import android.database.DataSetObserver;

class NavigationDataObserver extends DataSetObserver {

	final NavigationHorizontalScrollView owner;

	NavigationDataObserver(NavigationHorizontalScrollView view) {
		this.owner = view;
	}

	@Override
	public void onChanged() {
		owner.selectedIndex = 0;
		owner.populateItems();
		super.onChanged();
	}

}
