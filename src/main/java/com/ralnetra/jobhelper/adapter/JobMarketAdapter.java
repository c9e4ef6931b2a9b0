/*
 * Feeds a list view with job-market rows showing a nickname, an age with a sex icon, work type,
 * salary and a formatted release time. setJobMarkets replaces the list and redraws; getView
 * recycles rows through a holder stored on the tag.
 */
package com.ralnetra.jobhelper.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.JobMarketBean;

import java.util.Date;
import java.util.List;

public class JobMarketAdapter extends BaseAdapter {
	private List<JobMarketBean> marketList;
	private AbstractFragmentActivity context;
	private DisplayImageOptions displayOptions;

	public JobMarketAdapter() {
		super();
	}

	public JobMarketAdapter(AbstractFragmentActivity context,
			List<JobMarketBean> marketList) {
		super();
		this.context = context;
		this.marketList = marketList;
		displayOptions = ImageOptionsFactory
				.create(R.drawable.ic_headshow_default);
	}

	public void setJobMarkets(List<JobMarketBean> marketList) {
		this.marketList = marketList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no item is requested until a list is set.
		return marketList == null ? 0 : marketList.size();
	}

	@Override
	public Object getItem(int position) {
		return getJobMarket(position);
	}

	public JobMarketBean getJobMarket(int position) {
		return marketList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final JobMarketViewHolder holder;
		JobMarketBean item = getJobMarket(position);

		// A fresh row is inflated and its text views are cached in a holder on the tag; recycled
		// rows reuse that holder.
		if (convertView == null) {
			holder = new JobMarketViewHolder();

			convertView = View
					.inflate(context, R.layout.view_market_list_item, null);
			holder.nickName = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			holder.age = (TextView) convertView.findViewById(R.id.tv_user_age);
			holder.workType = (TextView) convertView
					.findViewById(R.id.tv_work_type);
			holder.salary = (TextView) convertView.findViewById(R.id.tv_salory);
			holder.updateTime = (TextView) convertView
					.findViewById(R.id.tv_update_time);

			convertView.setTag(holder);
		} else {
			holder = (JobMarketViewHolder) convertView.getTag();
		}
		if (item == null) {
			return convertView;
		}

		// A null or blank nickname is replaced by a placeholder name.
		if (item.getNickName() != null && item.getNickName().trim().length() > 0) {
			holder.nickName.setText(item.getNickName());
		} else {
			holder.nickName.setText("某某");
		}
		// Without an age the age view is cleared, so a recycled row drops its previous age and
		// icon.
		if (item.getAge() != null && item.getAge().trim().length() > 0) {
			// Sex 1 gets the male icon and any other value gets the female icon. Both branches
			// compute age the same way, as whole 365-day years between the epoch-millisecond age
			// value and now: a 630,720,000,000 ms span prints 20.
			if (item.getSex() == 1) {
				holder.age
						.setText("   "
								+ (System.currentTimeMillis() - Long.parseLong(item
										.getAge())) / 1000 / 60 / 60 / 24 / 365
								+ "岁");
				Drawable drawable;
				drawable = context.getResources().getDrawable(R.drawable.ic_man_s);
				// Bounds must be set for setCompoundDrawables to draw the icon, so it takes its
				// own minimum size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight()); // 设置边界
				holder.age.setCompoundDrawables(drawable, null, null, null);
			} else {
				holder.age
						.setText("   "
								+ (System.currentTimeMillis() - Long.parseLong(item
										.getAge())) / 1000 / 60 / 60 / 24 / 365
								+ "岁");
				Drawable drawable;
				drawable = context.getResources().getDrawable(R.drawable.ic_woman_s);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight()); // 设置边界
				holder.age.setCompoundDrawables(drawable, null, null, null);
			}
		} else {
			holder.age.setText("");
			holder.age.setCompoundDrawables(null, null, null, null);
		}
		holder.workType.setText(item.getWorktype());
		holder.salary.setText(item.getSalary());

		// Release time must be a numeric epoch-millisecond string, otherwise Long.parseLong throws
		// while the row is being bound.
		holder.updateTime.setText(DateUtil.formatDate(new Date(Long.parseLong(item
				.getReleasetime()))));
		return convertView;
	}

	/**
	 * Holds one row's text views so recycled rows skip findViewById.
	 */
	public class JobMarketViewHolder {
		TextView nickName, age, workType, salary, updateTime;
	}
}
