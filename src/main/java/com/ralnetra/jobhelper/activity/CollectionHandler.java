/*
 * Handler for message code 101, which reports a change to a job's favourite state. arg1 carries
 * the job id and arg2 carries the new state. The state goes to the activity's setFavorite, then
 * matching jobs are taken out of the shared collections list and the adapter is given the new
 * list.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Handler;
import android.os.Message;


/**
 * 收藏状态变化的handler
 */
class CollectionHandler extends Handler {

	CollectionHandler(final MyCollectionActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 101:
            	// 收藏状态改变
            	boolean isFavorite = true;
            	// Only arg2 == 1 means favourite. For example, arg2 = 1 gives true, and arg2 = 0
            	// or 2 gives false.
            	if (msg.arg2 == 1) {
            		isFavorite = true;
            	} else {
            		isFavorite = false;
            	}
            	activity.setFavorite(msg.arg1, isFavorite);
            	
            	// 移除适配器中对应的职位
            	for (int i = 0; i < activity.collections.size(); i++) {
            		// Each job whose id equals arg1 is removed, and setJobs(..., false) is called
            		// right after that removal.
            		if (msg.arg1 == activity.collections.get(i).getJobId()) {
            			activity.collections.remove(i);
            			activity.collectionAdapter.setJobs(activity.collections, false);
            		}
            	}
            	
            	break;
            // Any other message code is ignored.
            default:
                break;
        }
    }

	final MyCollectionActivity activity;

}
