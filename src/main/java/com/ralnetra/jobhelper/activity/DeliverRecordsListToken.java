/*
 * Gson TypeToken subclass that fixes the generic type ResultListBean<DeliveryBean>, so a paged
 * delivery list parses with typed elements.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.DeliveryBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

class DeliverRecordsListToken extends TypeToken<ResultListBean<DeliveryBean>> {
	final DeliverRecordsActivity activity;
	DeliverRecordsListToken(DeliverRecordsActivity activity){
		this.activity = activity;
	}
}
