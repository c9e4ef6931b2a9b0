/*
 * Forwards each message it receives to the given BaseFragment's handleMessage, on the thread of
 * this handler's Looper.
 */
package com.ralnetra.jobhelper.fragment;

import android.os.Handler;
import android.os.Message;

class MessageBridgeHandler extends Handler
{
	final BaseFragment fragment;
	
	MessageBridgeHandler(BaseFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		fragment.handleMessage(msg);
	}

}
