/*
 * Holds a ViewAndReadItem, but clicks have no effect because the handler is empty.
 */
package com.el.ui.topic.widget;

import android.view.View;

class ViewAndReadClickListener  implements View.OnClickListener {

	final ViewAndReadItem item ;
	
	ViewAndReadClickListener(final ViewAndReadItem item){
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
