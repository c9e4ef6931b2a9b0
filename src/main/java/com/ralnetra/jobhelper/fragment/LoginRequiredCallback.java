/*
 * Handles the job list's login dialog. Confirming opens LoginActivity through
 * JobListFragment.navigateTo; cancelling does nothing, so the blocked action is dropped.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.activity.LoginActivity;
import com.ralnetra.jobhelper.api.DialogHelper;

class LoginRequiredCallback implements DialogHelper.DialogActionListener
{
	final JobListFragment fragment;

	LoginRequiredCallback(JobListFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onConfirm()
	{
		fragment.navigateTo(LoginActivity.class);
	}

	@Override
	public void onCancel() 
	{
		
	}

}
