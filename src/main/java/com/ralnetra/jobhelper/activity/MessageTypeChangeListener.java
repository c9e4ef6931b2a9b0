package com.ralnetra.jobhelper.activity;

import android.widget.RadioGroup;

import com.ralnetra.jobhelper.R;

class MessageTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

	MessageTypeChangeListener(final MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Each radio button maps to a messageType value 0 to 4; an unknown id keeps the previous messageType.
        switch (checkedId) {
            case R.id.rb_msg_all:
            	activity.messageType = 0;
                break;
            case R.id.rb_msg_system:
            	activity.messageType = 1;
                break;
            case R.id.rb_msg_interview:
            	activity.messageType = 2;
                break;
            case R.id.rb_msg_offer:
            	activity.messageType = 3;
                break;
            case R.id.rb_msg_invite:
            	activity.messageType = 4;
                break;
            default:
                break;
        }
        // Any tab change restarts at page 0 with an emptied list before reloading.
        activity.page = 0;
        activity.messages.clear();
        activity.messageAdapter.notifyDataSetChanged();
        activity.loadMessages();
    }

	final MyMessageActivity activity;

}
