/*
 * Text item that setLeftText adds, built with R.drawable.none as its image. Its click sends
 * ACTION_LEFT to the activity's handleAction.
 */
package com.ralnetra.jobhelper.activity2;

import android.view.View;

import com.ralnetra.jobhelper.widget.CustomActionBar;

class LeftTextAction extends CustomActionBar.BaseActionItem {

    final AbstractFragmentActivity activity;

    LeftTextAction(AbstractFragmentActivity activity, int imageResource) {
        super(imageResource);
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        this.activity.handleAction(AbstractFragmentActivity.ACTION_LEFT);
    }
}
