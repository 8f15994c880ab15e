/*
 * A horizontally scrolling tab bar. setAdapter registers a NavigationDataObserver and then calls
 * notifyDataSetChanged. The observer's onChanged resets selectedIndex and calls populateItems,
 * which builds a row of adapter views laid over an indicator view inside a FrameLayout. Clicking
 * an item animates the indicator's width and position from the selected item to the clicked one,
 * then passes the new index to the listener. Optional arrow image views fling the bar when
 * clicked, and they are shown or hidden as the scroll position changes.
 */
package com.el.ui.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevo.main.R;

/** 自定义一个分类导航视图 */
public class NavigationHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

	private BaseAdapter adapter;

	private DataSetObserver dataObserver;

	private ImageView leftArrow, rightArrow;

	private FrameLayout container;

	private NavigationItemListener itemClickListener;

	/**
	 * This is the position the indicator is currently under. It is package-private so the data
	 * observer can reset it.
	 */
	int selectedIndex;

	/**
	 * This maps each adapter position to its item view. The stored views are offered back to the
	 * adapter as convertView on later rebuilds.
	 */
	private SparseArray itemViews;

	private TextView indicatorView;

	public NavigationHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContainer();
	}

	public NavigationHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContainer();
	}

	public NavigationHorizontalScrollView(Context context) {
		super(context);
		initContainer();
	}

	/**
	 * Scale factors compare item widths with the indicator's own wrap-content width. For an
	 * indicator of 100 px, moving from a 100 px item to a 150 px one scales x from 1.0 to 1.5. The
	 * pivot is absolute 0, the left edge. The indicator must already be laid out, since a zero
	 * width makes both factors infinite.
	 */
	private Animation buildScaleAnimation(int fromIndex, int toIndex) {
		float fromWidth = getItemView(fromIndex).getWidth();
		float toWidth = getItemView(toIndex).getWidth();

		float xFrom = fromWidth / indicatorView.getWidth();
		float xTo = toWidth / indicatorView.getWidth();
		return new ScaleAnimation(xFrom, xTo, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Here scrollBarRight > scrollBarWidth means scrollX > 0. Take a range of 1000 and an extent
	 * of 400. scrollX 0 hides the left arrow, scrollX 600 hides the right one, and scrollX 300
	 * shows both. At either end only one arrow changes, and the other keeps its last state.
	 */
	private void updateArrowVisibility() {
		final int scrollX = computeHorizontalScrollOffset();
		final int scrollBarWidth = computeHorizontalScrollExtent();
		final int scrollBarRight = scrollX + scrollBarWidth;
		final int scrollRange = computeHorizontalScrollRange();

		if (scrollBarRight > scrollBarWidth && scrollBarRight < scrollRange) {
			// Visible part
			if (leftArrow != null)
				leftArrow.setVisibility(View.VISIBLE);
			if (rightArrow != null)
				rightArrow.setVisibility(View.VISIBLE);
		} else {
			if (scrollBarRight == scrollBarWidth) {
				// Scrolled to far left
				if (leftArrow != null)
					leftArrow.setVisibility(View.INVISIBLE);
			} else if (scrollBarRight >= scrollRange) {
				// Scrolled to far right
				if (rightArrow != null)
					rightArrow.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void animateIndicator(int targetIndex) {
		// fillAfter keeps the indicator drawn at the end state, but a view animation does not move
		// its layout position, which stays at x 0. Each animation therefore starts from item
		// geometry rather than from where the indicator was last drawn.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(buildScaleAnimation(selectedIndex, targetIndex));
		animationSet.addAnimation(buildTranslateAnimation(selectedIndex, targetIndex));
		animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animationSet.setFillAfter(true);
		animationSet.setDuration(500);
		indicatorView.startAnimation(animationSet);
		invalidate();
	}

	private View getItemView(int index) {
		// This returns null for a position that populateItems has not filled.
		return (View) itemViews.get(index);
	}

	private Animation buildTranslateAnimation(int fromIndex, int toIndex) {
		float fromLeft = getItemView(fromIndex).getLeft();
		float toLeft = getItemView(toIndex).getLeft();
		// The indicator is laid out at x 0 in the FrameLayout, so translating it by an item's left
		// edge places it under that item.
		return new TranslateAnimation(fromLeft, toLeft, 0.0f, 0.0f);
	}

	private void initContainer() {
		// HorizontalScrollView allows one direct child, so all content goes into this FrameLayout.
		// populateItems clears and refills it.
		container = new FrameLayout(getContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(lp);
		addView(container);
		itemViews = new SparseArray();
	}

	final void populateItems() {
		if (adapter != null) {
			// A fresh row is built on every rebuild. Its default orientation is horizontal, so
			// items sit side by side.
			LinearLayout itemContainer = new LinearLayout(getContext());
			container.removeAllViews();

			for (int i = 0; i < adapter.getCount(); i++) {
				// The adapter gets the earlier view for this position as convertView. A reused
				// view is detached from its old parent first, because a View can have only one
				// parent and addView would otherwise throw.
				View view = adapter.getView(i, (View) itemViews.get(i), this);
				if (view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				view.setOnClickListener(this);
				itemViews.put(i, view);
				itemContainer.addView(getItemView(i));
			}
			LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			itemLp.gravity = Gravity.CENTER_VERTICAL;
			indicatorView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.navigation_item, null);
			indicatorView.setBackgroundColor(getResources().getColor(R.color.default_blue));
			indicatorView.setPadding(0, 5, 0, 5);
			// The indicator is added before the row, so it is drawn beneath the items. It is sized
			// to its own content width and the full height, and centred vertically.
			container.addView(indicatorView, itemLp);
			container.addView(itemContainer);
		}
	}

	@Override
	public void onClick(View view) {
		if (leftArrow != null && view.getId() == leftArrow.getId()) {
			fling(-800);
		} else if (rightArrow != null && view.getId() == rightArrow.getId()) {
			fling(800);
		} else if (itemClickListener != null) {
			// indexOfValue matches the view by identity and returns an array index, not a key. The
			// keys are filled as 0, 1, 2 and so on, so the two agree.
			int targetIndex = itemViews.indexOfValue(view);

			// The animation must start before selectedIndex is updated, because it reads
			// selectedIndex as its starting item.
			animateIndicator(targetIndex);
			selectedIndex = targetIndex;
			itemClickListener.onItemClick(selectedIndex);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrowVisibility();
	}

	public void setAdapter(BaseAdapter adapter) {
		if (adapter != null) {
			// Unregistering the old adapter stops its data changes from rebuilding this view. A
			// null argument is ignored, so the current adapter stays.
			if (this.adapter != null && dataObserver != null) {
				this.adapter.unregisterDataSetObserver(dataObserver);
			}
			this.adapter = adapter;
			dataObserver = new NavigationDataObserver(this);
			this.adapter.registerDataSetObserver(dataObserver);
			// This notification reaches the new observer's onChanged, so the items are built
			// immediately.
			this.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Either arrow may be null, and a null arrow is skipped both here and in onClick and
	 * updateArrowVisibility.
	 */
	public void setImageView(ImageView leftArrow, ImageView rightArrow) {
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		if (this.leftArrow != null) {
			this.leftArrow.setOnClickListener(this);
		}
		if (this.rightArrow != null) {
			this.rightArrow.setOnClickListener(this);
		}
	}

	public void setOnItemClickListener(NavigationItemListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
