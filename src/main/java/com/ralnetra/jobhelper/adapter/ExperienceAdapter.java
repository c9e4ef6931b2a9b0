/*
 * Read-only list of work experience entries: setItems swaps the list and redraws, and getView
 * fills a recycled row through its ViewHolder tag.
 */
package com.ralnetra.jobhelper.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.WorkExperienceBean;

import java.util.List;

/**
 * Lists work experience: company, job and duration in months.
 */
public class ExperienceAdapter extends BaseAdapter {
	private AbstractFragmentActivity context;
	private List<WorkExperienceBean> items;

	public ExperienceAdapter(AbstractFragmentActivity context, List<WorkExperienceBean> items,
			Handler handler) {
		this.context = context;
		this.items = items;
	}

	public void setItems(List<WorkExperienceBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		WorkExperienceBean bean = items.get(position);
		// Only a fresh row inflates the layout and keeps its holder as the tag; a recycled row
		// reads the holder back and is refilled below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.view_experience_item, null);
			holder.companyView = (TextView) convertView.findViewById(R.id.tv_comp_name);
			holder.jobView = (TextView) convertView.findViewById(R.id.tv_job_name);
			holder.durationView = (TextView) convertView.findViewById(R.id.tv_job_duration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.companyView.setText(bean.getUnitName());
		holder.jobView.setText(bean.getOccupation());
		// Duration is a count of months; for example, 18 is shown as "18个月".
		holder.durationView.setText(bean.getDuration() + "个月");
		return convertView;
	}

	public class ViewHolder {
		TextView companyView;
		TextView jobView;
		TextView durationView;
	}

}
