/*
 * Handles pull-to-refresh on the store list. A pull from the end raises page by one and loads more
 * stores. Any other pull resets page to 0 and empties the list before loading.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ServiceStoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ServiceStoreActivity activity;

    ServiceStoreRefreshListener(ServiceStoreActivity serviceStoreActivity) {
        activity = serviceStoreActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            LogUtil.log("initPullScrollView END??????");
            activity.page = 1 + activity.page;
            activity.loadStores();
        } else {
            LogUtil.log("initPullScrollView start??????");
            activity.page = 0;
            // The list is cleared and the adapter notified first, so the old stores disappear
            // before page 0 is fetched.
            activity.stores.clear();
            activity.storeAdapter.notifyDataSetChanged();
            activity.loadStores();
        }
    }
}
