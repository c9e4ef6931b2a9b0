/*
 * Handles JPush broadcasts: it logs every intent with its extras, and for each known action it
 * logs the relevant field. Only an opened notification does more: its extra JSON is parsed into a
 * PushMessageBean, copied into a JobMessageBean and passed to MessageDetailActivity. Unknown
 * actions are logged as unhandled.
 */
package com.ralnetra.jobhelper.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.ralnetra.jobhelper.activity.MessageDetailActivity;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.data.JobMessageBean;
import com.ralnetra.jobhelper.data.PushMessageBean;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {

	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogUtil.log(TAG, "[PushReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + dumpBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtil.log(TAG, "[PushReceiver] 接收Registeration Id : " + regId);
					
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtil.log(TAG, "[PushReceiver] 接收到推送下来的自定义消息: "
					 + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtil.log(TAG, "[PushReceiver] 接收到推送下来的通知");
			// getInt returns 0 if the id is absent.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtil.log(TAG, "[PushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtil.log(TAG, "[PushReceiver] 用户点击打开了通知");
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtil.log(TAG, "type:" + extra);
			try {
				// 解析推送附加数据并打开消息详情
				PushMessageBean pushMessage = JsonParser.fromJson(extra, new PushMessageTypeToken(this));
				JobMessageBean jobMessage = new JobMessageBean();
				// The push carries the id and type as strings; parseInt needs plain decimal digits
				// such as "42" and throws otherwise.
				jobMessage.setMessageId(Integer.parseInt(pushMessage.getMessageId()));
				jobMessage.setSendtime(pushMessage.getSendtime());
				jobMessage.setMessageType(Integer.parseInt(pushMessage.getMessageType()));
				if (pushMessage != null) {
					Intent detailIntent = new Intent(context, MessageDetailActivity.class);
					detailIntent.putExtra("EXTRA_MSG", jobMessage);
					// NEW_TASK is required to start an activity from a receiver's context;
					// CLEAR_TOP removes any activities above an existing MessageDetailActivity in
					// that task.
					detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(detailIntent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
						
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			LogUtil.log(TAG, "[PushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
					
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			LogUtil.log(TAG, "[PushReceiver]" + intent.getAction() +" connected state change to "+connected);
			
		} else {
			LogUtil.log(TAG, "[PushReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String dumpBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// These two keys hold an int and a boolean, so they are read with the matching getter;
			// every other key is read as a string.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
