/*
 * Image bar item that setActionBar adds for a left icon. Its click asks the activity to handle
 * ACTION_LEFT, which finishes it by default.
 */
package com.ralnetra.jobhelper.activity2;

import android.view.View;

import com.ralnetra.jobhelper.widget.CustomActionBar;

class LeftBackAction extends CustomActionBar.BaseActionItem {

    final AbstractFragmentActivity activity;
    LeftBackAction(AbstractFragmentActivity activity, int imageResource){
        super(imageResource);
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {

        activity.handleAction(AbstractFragmentActivity.ACTION_LEFT);

    }
}
