/*
 * Handles a login dialog from MineFragment. Confirming asks it to start LoginActivity via
 * startTargetActivity, and cancelling does nothing.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.activity.LoginActivity;
import com.ralnetra.jobhelper.api.DialogHelper;

class MineLoginCallback implements DialogHelper.DialogActionListener
{
	final MineFragment host;
	
	MineLoginCallback(MineFragment host)
	{
		this.host=host;
	}

	@Override
	public void onConfirm() 
	{
		host.startTargetActivity(LoginActivity.class);
	}

	@Override
	public void onCancel() 
	{
		
	}
	
	
}
