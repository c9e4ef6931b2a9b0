/*
 * Tap handler for the favourite icon on a job page that switches the job's favourite state.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.data.JobBean;

class FavoriteClickListener implements View.OnClickListener {

	FavoriteClickListener(final JobPagerAdapter adapter, final TextView favoriteView, final JobBean job) {
		this.adapter = adapter;
		this.favoriteView = favoriteView;
		this.job = job;
	}

	@Override
    public void onClick(final View view) {
		// Nothing changes unless checkLogin returns true.
		if (adapter.activity.checkLogin()) {
			// The icon is chosen from the old state, so a job that was a favourite shows
			// ic_collection_no. setFavorite gets the new state, and the JobBean is flipped last so
			// both earlier lines read the old value.
			favoriteView.setBackgroundResource(job.isFavorite() ? R.drawable.ic_collection_no : R.drawable.ic_collection_yes);
			adapter.activity.setFavorite(job.getJobId(), !job.isFavorite());
			job.setFavorite(!job.isFavorite() ? true : false);
		}
    }

	final JobPagerAdapter adapter;
	private final TextView favoriteView;
	private final JobBean job;

}
