package com.el.ui.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 取词列表: a long press on an EWListViewChildET row shows a bubble magnifying the touched area and
 * picks the word under the finger; moving the finger moves the bubble, lifting it hides the bubble.
 */
public class EWListView extends ListView {

	boolean bubbleShowing = false;
	/** While true the word picked first stays selected as the bubble moves. */
	boolean selectionFixed = false;
	Bitmap bubbleBitmap;
	Bitmap screenBitmap;
	PopupWindow bubbleWindow;
	Point bubblePosition = new Point();
	String selectedWord;
	EWListViewChildET touchedTextView;
	private EWListViewHandler handler = new EWListViewHandler(this);
	private float downX, downY;

	public EWListView(Context context) {
		super(context);
	}

	public EWListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EWListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			if (findTextView((int) ev.getX(), (int) ev.getY()) != null) {
				handler.sendMessageDelayed(touchMessage(ev), ViewConfiguration.getLongPressTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (bubbleShowing) {
				handler.removeMessages(1);
				if (selectionFixed || findTextView((int) ev.getX(), (int) ev.getY()) != null) {
					handler.sendMessage(touchMessage(ev));
				}
				return true;
			}
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
				handler.removeMessages(1);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.removeMessages(1);
			screenBitmap = null;
			if (bubbleShowing) {
				bubbleShowing = false;
				if (bubbleWindow != null) {
					bubbleWindow.dismiss();
				}
				return true;
			}
			break;
		}
		return bubbleShowing || super.onTouchEvent(ev);
	}

	private Message touchMessage(MotionEvent ev) {
		if (screenBitmap == null) {
			View root = getRootView();
			screenBitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(screenBitmap));
		}
		Message msg = handler.obtainMessage(1);
		Bundle data = new Bundle();
		data.putInt("X", (int) ev.getX());
		data.putInt("Y", (int) ev.getY());
		data.putInt("RawX", (int) ev.getRawX());
		data.putInt("RawY", (int) ev.getRawY());
		msg.setData(data);
		return msg;
	}

	/**
	 * Finds the text row under (x, y) in list coordinates and stores the point, in the row's text
	 * coordinates, in its touchX/touchY. Null when no text row is there.
	 */
	EWListViewChildET findTextView(int x, int y) {
		return findTextView(this, x, y);
	}

	private EWListViewChildET findTextView(ViewGroup group, int x, int y) {
		for (int i = group.getChildCount() - 1; i >= 0; i--) {
			View child = group.getChildAt(i);
			int cx = x - child.getLeft() + group.getScrollX();
			int cy = y - child.getTop() + group.getScrollY();
			if (child.getVisibility() != View.VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
				continue;
			}
			if (child instanceof EWListViewChildET) {
				EWListViewChildET text = (EWListViewChildET) child;
				text.touchX = cx - text.getTotalPaddingLeft() + text.getScrollX();
				text.touchY = cy - text.getTotalPaddingTop() + text.getScrollY();
				return text;
			}
			if (child instanceof ViewGroup) {
				EWListViewChildET found = findTextView((ViewGroup) child, cx, cy);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Character offset at (x, y) of the text layout; 0 when there is no layout yet.
	 */
	int getOffset(Layout layout, float x, float y) {
		if (layout == null) {
			return 0;
		}
		return layout.getOffsetForHorizontal(layout.getLineForVertical((int) y), x);
	}

	/**
	 * The run of letters (and apostrophes) around offset, or "" when offset is not inside a word.
	 */
	String getWordAt(CharSequence text, int offset) {
		int start = Math.min(offset, text.length());
		int end = start;
		while (start > 0 && isWordChar(text.charAt(start - 1))) {
			start--;
		}
		while (end < text.length() && isWordChar(text.charAt(end))) {
			end++;
		}
		return text.subSequence(start, end).toString();
	}

	private static boolean isWordChar(char c) {
		return Character.isLetter(c) || c == '\'';
	}

	/**
	 * Copies a width x height area at (x, y) of src; parts outside src stay transparent.
	 */
	Bitmap cropBitmap(Bitmap src, int x, int y, int width, int height) {
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if (src != null) {
			new Canvas(out).drawBitmap(src, -x, -y, null);
		}
		return out;
	}

	/**
	 * Shows the bubble centred above the screen point (winx, winy), lifted a further offsetY pixels.
	 */
	void showBubble(int winx, int winy, int offsetY) {
		bubblePosition.x = winx - 200 - getLeft();
		bubblePosition.y = winy - 110 - offsetY - getTop();
		if (bubbleWindow == null) {
			bubbleWindow = new PopupWindow(new BubbleView(this, getContext()), 400, 110);
		}
		if (bubbleWindow.isShowing()) {
			bubbleWindow.getContentView().invalidate();
			bubbleWindow.update(getLeft() + bubblePosition.x, getTop() + bubblePosition.y, -1, -1);
		} else {
			post(new PopupShowTask(this));
		}
	}
}
