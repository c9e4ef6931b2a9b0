/*
 * Handles the buttons of the login prompt shown by JudgeFragment.checkLogin: confirming opens the
 * login screen and cancelling does nothing.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.activity.LoginActivity;
import com.ralnetra.jobhelper.api.DialogHelper;

class LoginDialogCallback implements DialogHelper.DialogActionListener
{

    final JudgeFragment fragment;


    LoginDialogCallback(JudgeFragment judgeFragment)
    {
        fragment = judgeFragment;
    }

    @Override
    public void onConfirm()
    {
        fragment.openActivity(LoginActivity.class);
    }

    @Override
    public void onCancel()
    {

    }
}
