/*
 * Pull-to-refresh listener for the collections list that pages through results with the activity's
 * page counter.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	CollectionRefreshListener(final MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Pulling from the end loads the next page onto the current items. Any other mode resets
        // page to 0, empties collections and notifies the adapter before reloading, so old rows
        // disappear before the first page arrives.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            LogUtil.log("initPullScrollView END??????");
            // page is raised before loadCollections runs; for example, page 2 becomes 3 and then
            // page 3 is loaded.
            activity.page = activity.page + 1;
            activity.loadCollections();
        } else {
            LogUtil.log("initPullScrollView start??????");
            activity.page = 0; // 说明翻到首页
            activity.collections.clear();
            activity.collectionAdapter.notifyDataSetChanged();
            activity.loadCollections();
        }
    }

	final MyCollectionActivity activity;

}
