/*
 * Handles the buttons of the salary dialog shown after request 8247: confirm opens the resume
 * screen, and cancel opens the host's share menu for the current user with the argument 3.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.activity.MyResumeActivity;
import com.ralnetra.jobhelper.api.DialogHelper;

class ResumeDialogCallback implements DialogHelper.DialogActionListener
{

    final JudgeFragment fragment;


    ResumeDialogCallback(JudgeFragment judgeFragment)
    {
        fragment = judgeFragment;
    }

    @Override
    public void onConfirm()
    {
        fragment.openActivity(MyResumeActivity.class);
    }

    @Override
    public void onCancel()
    {
        fragment.activity.showShareMenu(3, fragment.activity.userId);
    }
}
