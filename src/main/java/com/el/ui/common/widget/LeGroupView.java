/*
 * Arranges children in wrapping rows. onMeasure measures each child against the group's own specs.
 * onLayout then walks the children in index order, placing each to the right of the last with a
 * fixed gap and starting a new row once a child would pass the right edge. Cell width and height
 * are only stored and returned by their accessors, and getAllChild and setEnableChild act on the
 * direct children.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.android.dtools.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class LeGroupView extends ViewGroup {
	private final String tag = "LeGroupView";
	private int cellWidth;
	private int cellHeight;
	/**
	 * 5 dp is converted to pixels once per instance; it is the gap before every child and above
	 * every row.
	 */
	private final int spacing = DensityUtil.dipToPx(MyApplication.getInstance(),
			5.0f);

	public List getAllChild() {
		List childs = new ArrayList();
		for (int i = 0; i < getChildCount(); i++) {
			childs.add(this.getChildAt(i));
		}
		return childs;
	}

	public int getmCellHeight() {
		return cellHeight;
	}

	public int getmCellWidth() {
		return cellWidth;
	}

	public LeGroupView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		AppLog.logInfo(tag, "changed = " + changed + " left = " + left
				+ " top = " + top + " right = " + right + " botom = " + bottom);
		// left, top and right give the group's place in its parent; children are placed in the
		// group's own coordinates, which start at 0, 0.
		right -= left;
		left = 0;
		top = 0;
		int length = getChildCount();
		// k tracks the bottom edge and l the right edge of the child being placed.
		int k = 0;
		int l = 0;
		int row = 0;
		l += left;
		for (int index = 0; index < length; index++) {
			View view = getChildAt(index);
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();
			AppLog.logInfo(tag, "width:" + view.getWidth() + ";height:"
					+ view.getHeight());
			AppLog.logInfo(tag, "width:" + width + ";height:" + height);
			l = l + width + spacing;
			// Example with spacing 10, children 100 by 40 and group width 250: the first gets l =
			// 110, k = 50 and bounds 10, 10, 110, 50, and the second ends at l = 220. For the
			// third, l would be 330, so it wraps to row 1 with l = 110 and k = 100.
			k = top + (height + spacing) * row + height + spacing;
			// 超出右边界时换行
			if (l > (right)) {
				l = left + width + spacing;
				row++;
				// Row offsets use the current child's height, so rows line up only when all
				// children share one height.
				k = top + (height + spacing) * row + height + spacing;
			}
			view.layout(l - width, k - height, l, k);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View view = getChildAt(index);
			AppLog.logInfo(tag, view.getLayoutParams().width + ":"
					+ view.getLayoutParams().height);
			measureChild(view, widthMeasureSpec, heightMeasureSpec);
		}
		this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	public void setEnableChild(boolean state) {
		for (int i = 0; i < this.getChildCount(); i++) {
			this.getChildAt(i).setEnabled(state);
		}
	}

	public void setmCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
	}

	public void setmCellWidth(int cellWidth) {
		this.cellWidth = cellWidth;
	}
}
