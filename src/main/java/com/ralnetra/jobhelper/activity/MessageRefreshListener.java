package com.ralnetra.jobhelper.activity;

import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	MessageRefreshListener(final MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Here page acts as the page counter: pulling from the end increments it and keeps
        // items; pulling from the start resets it to 0 and clears them.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            LogUtil.log("initPullScrollView END??????");
            activity.page = activity.page + 1;
            activity.loadMessages();
        } else {
            LogUtil.log("initPullScrollView start??????");
            activity.page = 0; // 说明翻到首页
            activity.messages.clear();
            activity.messageAdapter.notifyDataSetChanged();
            activity.loadMessages();
        }
    }

	final MyMessageActivity activity;

}
