/*
 * Pages FriendsActivity from pull-to-refresh gestures: a pull from the end increments page and
 * loads more, any other pull empties friends and starts again at page 0.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FriendsActivity activity;
	FriendsRefreshListener(FriendsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		PullToRefreshBase.Mode currentMode = refreshView.getCurrentMode();
		if(currentMode == PullToRefreshBase.Mode.PULL_FROM_END){
			LogUtil.log("initPullScrollView END??????");
			activity.page++;
			activity.loadFriends();
		}else{
			LogUtil.log("initPullScrollView start??????");
			activity.page = 0;
            // Clearing and notifying the adapter before loadFriends keeps old rows from showing
            // while the first page is fetched again.
            activity.friends.clear();
            activity.friendsAdapter.notifyDataSetChanged();
			activity.loadFriends();
		}
	}
}
