/*
 * Switches JobListFragment into normal mode when its switch is checked: the given view becomes the
 * only child of the sort bar, the seek switch is unchecked, and the list restarts at page 0 with
 * sort order 0 and rewardMode off before loadJobs runs. Unchecking does nothing.
 */
package com.ralnetra.jobhelper.fragment;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 开关选中时重置职位列表并重新加载
 *
 */
class NormalSwitchListener implements CompoundButton.OnCheckedChangeListener
{

    private final View container;
    final JobListFragment fragment;


    NormalSwitchListener(JobListFragment jobListFragment, View view)
    {
        fragment = jobListFragment;
        container = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            fragment.sortBarContainer.removeAllViews();
            fragment.sortBarContainer.addView(container);
            if (fragment.seekCheck.isChecked())
            {
                fragment.seekCheck.setChecked(false);
            }
            fragment.jobs.clear();
            fragment.pageIndex = 0;
            fragment.rewardMode = false;
            // Detaching and reattaching the adapter rebinds the list view to the emptied jobs.
            fragment.listView.setAdapter(null);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.sortOrder = 0;
            fragment.loadJobs();
        }
    }
}
