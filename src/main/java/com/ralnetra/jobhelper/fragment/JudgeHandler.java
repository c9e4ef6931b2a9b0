/*
 * Handles messages sent to the handler that JudgeFragment gives its jobs adapter, turning a
 * favorite toggle into a login check, a request 8241 and a matching flag change in the fragment's
 * jobs.
 */
package com.ralnetra.jobhelper.fragment;

import android.os.Handler;
import android.os.Message;

class JudgeHandler extends Handler
{

    final JudgeFragment fragment;


    JudgeHandler(JudgeFragment judgeFragment)
    {
        fragment = judgeFragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 列表项收藏状态切换：arg1 为职位 id，arg2 为 1 表示收藏
            case 101:
                if (fragment.checkLogin())
                {
                    fragment.setJobFavorite(msg.arg1, msg.arg2 == 1);
                    // Every entry with the matching id is updated, so the rows show the new state
                    // when the 8241 reply redraws the list.
                    for (int i = 0; i < fragment.jobs.size(); i++)
                    {
                        if (fragment.jobs.get(i).getJobId() == msg.arg1)
                        {
                            fragment.jobs.get(i).setFavorite(msg.arg2 == 1);
                        }
                    }
                }
                break;
        }
    }
}
