/*
 * Runnable that shows the list view's bubble window at the view's left and top edges plus the
 * stored bubble offset, with no gravity applied.
 */
package com.el.ui.common.widget;

import android.view.Gravity;

class PopupShowTask implements Runnable {
    final EWListView view;

	PopupShowTask(EWListView view){
		super();
		this.view = view;
	}
	
    @Override
    public void run() {
        view.bubbleWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                view.getLeft() + view.bubblePosition.x, view.getTop() + view.bubblePosition.y);
    }

}
