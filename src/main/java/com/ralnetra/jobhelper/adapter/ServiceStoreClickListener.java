/*
 * Posts message 109 to the adapter's handler with the enterprise id in arg1. arg2 is 1 when the
 * entry is not yet entrusted and 0 when it is, the opposite of its current state.
 */
package com.ralnetra.jobhelper.adapter;

import android.os.Message;
import android.view.View;

import com.ralnetra.jobhelper.data.ServiceStoreBean;

class ServiceStoreClickListener implements View.OnClickListener {

	final ServiceStoreAdapter adapter;
	private final ServiceStoreBean bean;

	ServiceStoreClickListener(ServiceStoreAdapter adapter, ServiceStoreBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = adapter.handler.obtainMessage();
		msg.what = 109;
		msg.arg1 = bean.getEnterpriseId();
		msg.arg2 = bean.isEntrust() ? 0 : 1;
		adapter.handler.sendMessage(msg);
	}

}
