/*
 * Switches JobListFragment into special mode when its switch is checked: the given view becomes
 * the only child of the sort bar, the suggest switch is unchecked, and the list restarts at page 0
 * with sort order 6 and rewardMode on before loadJobs runs. Unchecking does nothing.
 */
package com.ralnetra.jobhelper.fragment;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 开关选中时重置职位列表并重新加载
 *
 */
class SpecialSwitchListener implements CompoundButton.OnCheckedChangeListener
{

    private final View container;
    final JobListFragment fragment;


    SpecialSwitchListener(JobListFragment jobListFragment, View view)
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
            fragment.sortOrder = 6;
            fragment.jobs.clear();
            if (fragment.suggestCheck.isChecked())
            {
                fragment.suggestCheck.setChecked(false);
            }
            fragment.pageIndex = 0;
            // The rewardMode flag marks special mode; ResultItemClickListener sends detail type 1
            // for it.
            fragment.rewardMode = true;
            // Detaching and reattaching the adapter rebinds the list view to the cleared jobs.
            fragment.listView.setAdapter(null);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.loadJobs();
        }
    }
}
