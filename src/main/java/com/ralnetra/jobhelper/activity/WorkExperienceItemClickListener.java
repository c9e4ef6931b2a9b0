/*
 * Opens AddExpActivity for the tapped experience, passed as a Serializable extra under EXTRA_EXP.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class WorkExperienceItemClickListener implements AdapterView.OnItemClickListener {
		final WorkExperienceActivity activity;
		WorkExperienceItemClickListener(WorkExperienceActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onItemClick(AdapterView<?> parent,
				View view, int position,
				long id) {
			Intent intent = new Intent(
					activity.getApplicationContext(), AddExpActivity.class);
			// position indexes experiences directly, so it must lie within the list, and each
			// entry must be Serializable for the cast.
			intent.putExtra(
					"EXTRA_EXP",
					(Serializable) activity.experiences.get(position));
			activity.startActivity(intent);
		}
	}
