/*
 * Opens JobDetailActivity with the tapped similar job as EXTRA_JOB_BEAN, without setting a
 * detail-type extra.
 */
package com.ralnetra.jobhelper.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnetra.jobhelper.activity.JobDetailActivity;

/**
 * 评估结果下推荐职位列表项点击监听器
 * 点击某条职位，进入职位详情
 *
 */
class SimilarJobClickListener implements AdapterView.OnItemClickListener
{

    final JudgeFragment fragment;


    SimilarJobClickListener(JudgeFragment judgeFragment)
    {
        fragment = judgeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(fragment.activity, JobDetailActivity.class);
        // The list position indexes jobs directly, so the row order must match jobs, which the
        // adapter gets through setJobs.
        intent.putExtra("EXTRA_JOB_BEAN", fragment.jobs.get(position));
        fragment.startActivity(intent);
    }
}
