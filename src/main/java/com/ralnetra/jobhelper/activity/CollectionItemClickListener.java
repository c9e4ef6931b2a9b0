/*
 * Item click on the collections list that opens JobDetailActivity with the clicked job and a
 * detail type.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {

	CollectionItemClickListener(final MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// 跳转到职位详情
		final Intent mIntent = new Intent(activity.getApplicationContext(), JobDetailActivity.class);
		// List positions are one ahead of indices in collections, so position 1 maps to index 0.
		// The JobBean is cast to Serializable for the extra, and the detail type is 1 for a reward
		// job and 0 otherwise.
		mIntent.putExtra("EXTRA_JOB_BEAN", (Serializable) activity.collections.get(position - 1));
		mIntent.putExtra("EXTRA_JOB_DETAIL_TYPE", activity.collections.get(position - 1).isReward() ? 1 : 0);
		activity.startActivity(mIntent);
	}

	final MyCollectionActivity activity;

}
