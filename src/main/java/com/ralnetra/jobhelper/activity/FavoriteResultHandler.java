package com.ralnetra.jobhelper.activity;

import android.os.Handler;
import android.os.Message;


class FavoriteResultHandler extends Handler {

	final SearchResultActivity activity;

	FavoriteResultHandler(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// arg1 is a job id and arg2 is the favorite flag, where 1 means favorite. Nothing changes
		// unless checkLogin returns true.
		case 101:
			if (activity.checkLogin()) {
				activity.setFavorite(message.arg1, message.arg2 == 1);
				// Every loaded job with that id is updated, not just the first.
				for (int i = 0; i < activity.jobs.size(); i++) {
					if (activity.jobs.get(i).getJobId() == message.arg1) {
						activity.jobs.get(i).setFavorite(message.arg2 == 1);
					}
				}

			}
			break;
		default:
			break;
		}
	}
}
