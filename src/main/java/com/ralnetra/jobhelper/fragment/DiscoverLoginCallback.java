/*
 * Answers the discover page's login prompt. Confirming opens LoginActivity through the host
 * fragment's navigateTo, and cancelling does nothing, so the user stays on the page.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.activity.LoginActivity;
import com.ralnetra.jobhelper.api.DialogHelper;

class DiscoverLoginCallback implements DialogHelper.DialogActionListener
{
	final DiscoverFragment host;
	
	DiscoverLoginCallback(DiscoverFragment host)
	{
		this.host=host;
	}

	@Override
	public void onConfirm() 
	{
		host.navigateTo(LoginActivity.class);
	}

	@Override
	public void onCancel() 
	{
		
	}

}
