/*
 * Makes the tapped list row the playing item, clearing the previous row's highlight first. It then
 * scrolls the list so the row is not hidden under either edge.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.AdapterView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.el.ui.topic.widget.ListenAndReadItemView;

class ListenReadItemClickListener implements AdapterView.OnItemClickListener {
	final PageListenAndReadActivity owner;

    ListenReadItemClickListener(PageListenAndReadActivity owner) {
        this.owner = owner;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
           final int position, long id) {
        // view的上边距
        int viewTop = view.getTop();
        // view的下边距
        int viewBottom = view.getBottom();
        // The margin used when scrolling near either edge.
        int edgeMargin = DensityUtil.dpToPx(owner, 110);
        int viewH = view.getHeight();
        // listView的高度
        int listViewHeight = owner.listView.getHeight();
        int itemHeight = DensityUtil.dpToPx(owner, 430);
        AppLog.logInfo("PageListenAndReadActivity", "currItem:" + owner.playingItemView + "===" + (owner.playingItemView == view));
        // The old highlight is cleared before the new one is set, so only one row shows as
        // playing. Tapping the row that is already playing clears it and then sets it again.
        if (owner.playingItemView != null) {
            owner.setPlayingItem(owner.playingItemView, owner.playingPosition, false);
        }
        // Rows that are not ListenAndReadItemView get no highlight, but the scrolling below still
        // applies.
        if (view instanceof ListenAndReadItemView) {
        	ListenAndReadItemView item = (ListenAndReadItemView)view;
        	owner.setPlayingItem(item, position, true);
        }
        //目标在上头
        if (viewTop < 0) {
        	AppLog.logInfo("PageListenAndReadActivity", "position====" + (view.getTop() - DensityUtil.dpToPx(owner, 90)));
            // A row cut off at the top scrolls by its negative top, bringing its top edge flush
            // with the list top; for example, a top of -40 scrolls 40 px toward the start.
            owner.listView.smoothScrollBy(view.getTop(), 0);
        } else if (viewTop < edgeMargin) {
        	// A row lying within edgeMargin of the top scrolls back by the full margin, not by the
        	// gap. At a density where 110 dp is 330 px, the list moves 330 px toward the start.
        	owner.listView.smoothScrollBy(-edgeMargin, 0);
        }
        // This check runs apart from the top checks. A row past the bottom scrolls forward by the
        // overflow plus the margin plus 10 px: a bottom of 1900 in an 1800 px list with a 330 px
        // margin scrolls 440 px.
        if (viewBottom > listViewHeight) {
        	owner.listView.smoothScrollBy((viewBottom - listViewHeight) + edgeMargin + 10, 0);
		}
	}
}
