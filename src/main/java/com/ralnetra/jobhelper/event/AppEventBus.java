/*
 * Singleton wrapper over the default greenrobot EventBus, where post, register and unregister all
 * delegate to EventBus.getDefault(). The first Context passed to getInstance is kept, and later
 * calls return that same instance whatever context they pass.
 */
package com.ralnetra.jobhelper.event;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 事件消息管理
 */
public class AppEventBus {

	public static final String TAG = AppEventBus.class.getSimpleName();

	private static AppEventBus instance = null;

	String pendingKey = "";
	String pendingValue = "";
	private Context context;
	private SharedPreferences prefs;

	private AppEventBus(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences("LIULIANG",
				Context.MODE_PRIVATE);

	}

	public static AppEventBus getInstance(Context context) {
		if (instance == null) {
			instance = new AppEventBus(context);
		}
		return instance;
	}

	public void post(EventMessage event) {
		EventBus.getDefault().post(event);
	}

	public void register(Object subscriber) {
		// Subscribers are registered by the method name doTaskBackGround for EventMessage events,
		// so a subscriber needs a method with that name taking an EventMessage to receive posts.
		EventBus.getDefault().register(subscriber, "doTaskBackGround", EventMessage.class);
	}

	public void unregister(Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

}
