/*
 * ListView that, on each touch-down, records the row under the finger in lastPosition and logs it.
 * It then passes every event on to the normal dispatch unchanged.
 */
package com.ralnetra.jobhelper.widget.citychooser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;

/**
 * 地点列表
 */
public class CityListView extends ListView {

	private int lastPosition;

	public CityListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// pointToPosition returns ListView.INVALID_POSITION when no row lies under the point.
			lastPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			LogUtil.log("Selected ItemId  = " + lastPosition);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
		}
		return super.dispatchTouchEvent(ev);
	}

}
