/*
 * PagerAdapter that builds one page per job in the jobs list shared with MapActivity.
 * instantiateItem inflates a card, fills in the name, salary, company and favourite icon, adds one
 * tag per benefit, wires the listeners, and adds the card to the container. destroyItem removes
 * that same view. Because the page object returned is the view itself, isViewFromObject is a plain
 * identity check.
 */
package com.ralnetra.jobhelper.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.data.JobBean;

import java.util.List;

/**
 * 显示翻页视图的适配器
 *
 */
class JobPagerAdapter extends PagerAdapter {

	JobPagerAdapter(final MapActivity activity, final List jobs) {
		this.activity = activity;
		this.jobs = jobs;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// The count follows the list's current size, so the adapter has to be notified whenever
		// jobs changes size.
		return jobs.size();
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		final View view = (View)object;
		container.removeView(view);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		final View view = View.inflate(activity, R.layout.view_job_list_item_update, null);
		final TextView jobName = (TextView) view.findViewById(R.id.tv_job_name);
		final TextView jobSalary = (TextView) view
				.findViewById(R.id.tv_job_salory);
		final TextView companyName = (TextView) view
				.findViewById(R.id.tv_company_name);
		final TextView favoriteView = (TextView) view
				.findViewById(R.id.tv_collection);
		final LinearLayout llLabelContainer = (LinearLayout) view
				.findViewById(R.id.llay_tag_container);

		final JobBean job = (JobBean) jobs.get(position);
		jobName.setText(job.getJobName());
		// The salary value is followed by a fixed unit suffix.
		jobSalary.setText(job.getSalary() + "\u5143/\u6708");
		companyName.setText(job.getEnterpriseName());
		favoriteView.setBackgroundResource(job.isFavorite() ? R.drawable.ic_collection_yes : R.drawable.ic_collection_no);

		// 添加tag标签
		if (job.getBenefit() != null && job.getBenefit().length() > 0) {
			final String praiseTags = job.getBenefit();
			String[] benefits = null;
			benefits = praiseTags.split(";");

			for (int i = 0; i < benefits.length; i++) {
				final View llay = View.inflate(activity, R.layout.view_tag, null);
				final TextView tv = (TextView) llay.findViewById(R.id.tv_tag);
				tv.setText(benefits[i]);
				llLabelContainer.addView(llay);
			}
		}
		
		// Both listeners capture this JobBean, so clicks act on this same bean object.
		view.setOnClickListener(new JobItemClickListener(this, job));
		
		favoriteView.setOnClickListener(new FavoriteClickListener(this, favoriteView, job));

		// The view is added to the container before it is returned, which the pager needs in order
		// to show the page.
		container.addView(view);

		return view;
	}
	
	final MapActivity activity;
	private final List jobs;

}
