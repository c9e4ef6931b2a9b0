/*
 * Pager listener for the map screen. When a page is selected, it takes the job at that index from
 * the jobs list and shows it on the map; scroll callbacks do nothing.
 */
package com.ralnetra.jobhelper.activity;

import android.support.v4.view.ViewPager;

import com.ralnetra.jobhelper.data.JobBean;

import java.util.List;

class JobPageChangeListener implements ViewPager.OnPageChangeListener {

	JobPageChangeListener(final MapActivity activity, final List jobs) {
		this.activity = activity;
		this.jobs = jobs;
	}

	// 切换页面时在地图上显示对应职位
	@Override
    public void onPageSelected(final int position) {
    	// jobs is a raw List, so this cast requires every element to be a JobBean whose index
    	// matches its pager page.
    	final JobBean job = (JobBean)jobs.get(position);
		activity.showJobOnMap(job);
	}

	@Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

	@Override
    public void onPageScrollStateChanged(final int state) {
    }

	final MapActivity activity;
	private final List jobs;

}
