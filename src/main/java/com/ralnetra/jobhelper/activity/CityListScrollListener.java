/*
 * Attached to the list of CityChooserActivity; only scroll-state changes matter, and the per-frame
 * onScroll calls do nothing.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * 滑动城市列表时收起软键盘
 */
class CityListScrollListener implements AbsListView.OnScrollListener {

	CityListScrollListener(final CityChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Both a touch scroll and a fling count; going back to idle leaves the keyboard as it is.
		if (scrollState != SCROLL_STATE_IDLE) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The token comes from searchEdit's window, and flag 0 adds no extra hide options.
			imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	final CityChooserActivity activity;

}
