/*
 * Item click on the message list that marks the message read and opens MessageDetailActivity with
 * it as the EXTRA_MSG extra.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnetra.jobhelper.data.JobMessageBean;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	MessageItemClickListener(final MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// 跳转到消息详情
		final Intent mIntent = new Intent(activity, MessageDetailActivity.class);
		// List positions are two ahead of indices in messages, so position 2 maps to index 0.
		final JobMessageBean msg = activity.messages.get(position - 2);
		// The read flag is set on the bean held in the list itself, before that bean is put in the
		// intent.
		msg.setRstate(true); // 设置当前消息已读
		mIntent.putExtra("EXTRA_MSG", msg);
		activity.startActivity(mIntent);
	}

	final MyMessageActivity activity;

}
