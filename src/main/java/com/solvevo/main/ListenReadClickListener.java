/*
 * Click handler that forwards to the listen-and-read activity's togglePlayAll.
 */
package com.solvevo.main;

import android.view.View;

class ListenReadClickListener implements View.OnClickListener {
	final PageListenAndReadActivity owner;

    ListenReadClickListener(PageListenAndReadActivity owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
    	owner.togglePlayAll();
    	
    }

}
