package com.ralnetra.jobhelper.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnetra.jobhelper.activity.JobDetailActivity;

/**
 * 职位列表的项目点击监听器
 *
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener
{

    /**
     * Host fragment whose job list, paging and mode flags this listener reads.
     */
    final JobListFragment fragment;


    ResultItemClickListener(JobListFragment jobListFragment)
    {
        fragment = jobListFragment;
    }

    /**
     * Position counts two rows ahead of the first job, so position 2 opens jobs[0].
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        //跳转到职位详情
        Intent intent = new Intent(fragment.activity, JobDetailActivity.class);
        intent.putExtra("EXTRA_JOB_BEAN", fragment.jobs.get(position - 2));
        // The rewardMode flag is true only in special mode, so detail type 1 marks a job opened
        // from the special list.
        if (fragment.rewardMode)
        {
            intent.putExtra("EXTRA_JOB_DETAIL_TYPE", 1);
        }
        else
        {
            intent.putExtra("EXTRA_JOB_DETAIL_TYPE", 0);
        }
        fragment.startActivity(intent);
    }
}
