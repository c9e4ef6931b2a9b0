/*
 * Text item that setRightText adds with R.drawable.none as its image. Clicking it sends
 * ACTION_RIGHT to the activity's handleAction.
 */
package com.ralnetra.jobhelper.activity2;

import android.view.View;

import com.ralnetra.jobhelper.widget.CustomActionBar;

class RightTextAction extends CustomActionBar.BaseActionItem {

    final AbstractFragmentActivity activity;

    RightTextAction(AbstractFragmentActivity activity, int imageResource) {
        super(imageResource);
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        activity.handleAction(AbstractFragmentActivity.ACTION_RIGHT);
    }
}
