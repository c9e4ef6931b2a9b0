/*
 * Icon item that setLeftIcon adds to an empty left container. Its click calls handleAction with
 * ACTION_LEFT, which finishes the activity by default.
 */
package com.ralnetra.jobhelper.activity2;

import android.view.View;

import com.ralnetra.jobhelper.widget.CustomActionBar;

class LeftIconAction extends CustomActionBar.BaseActionItem {

    final AbstractFragmentActivity activity;

    LeftIconAction(AbstractFragmentActivity activity, int imageResource) {
        super(imageResource);
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        this.activity.handleAction(AbstractFragmentActivity.ACTION_LEFT);
    }
}
