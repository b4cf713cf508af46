/*
 * Runs a drag from press to release. A press inside the grab strip records the row under it, and
 * the release passes that row and the row under the finger to the DropListener. While a row is
 * recorded, every event is consumed here, so the list neither scrolls nor clicks until release or
 * cancel.
 */
package com.valbetor.friend.jp.baseball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows are reordered by dragging them from their left edge. Touches elsewhere
 * are the list's own, so taps and long presses still work.
 */
public class TouchInterceptor extends ListView {

	/**
	 * "to" is counted in the list without the dragged row.
	 */
	public interface DropListener {
		void drop(int from, int to);
	}

	/**
	 * onTouchEvent scales this by display density, so at density 2.0 only presses left of x = 96
	 * px start a drag.
	 */
	private static final int GRAB_WIDTH_DP = 48;

	private DropListener mDropListener;
	private int mDragPos = INVALID_POSITION;

	public TouchInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag starts only when a listener is set, so mDragPos stays INVALID_POSITION
			// otherwise and drop is never reached with a null listener.
			if (mDropListener != null && x < GRAB_WIDTH_DP * getResources().getDisplayMetrics().density) {
				mDragPos = pointToPosition(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragPos != INVALID_POSITION) {
				int to = pointToPosition(x, y);
				// A miss with y < 0 drops at row 0, and any other miss drops at getCount() - 1;
				// with 10 rows, a release below the last row gives to = 9.
				if (to == INVALID_POSITION) {
					// Released above or below the rows.
					to = y < 0 ? 0 : getCount() - 1;
				}
				mDropListener.drop(mDragPos, to);
				mDragPos = INVALID_POSITION;
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mDragPos = INVALID_POSITION;
			break;
		}
		// The || short-circuits, so during a drag super never sees the event; otherwise the
		// ListView's own handling decides.
		return mDragPos != INVALID_POSITION || super.onTouchEvent(ev);
	}
}
