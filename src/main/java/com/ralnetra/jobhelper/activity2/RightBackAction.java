/*
 * Image item that setActionBar places on the right. Its click passes ACTION_RIGHT to handleAction,
 * which the default implementation ignores.
 */
package com.ralnetra.jobhelper.activity2;

import android.view.View;

import com.ralnetra.jobhelper.widget.CustomActionBar;

 class RightBackAction extends CustomActionBar.BaseActionItem {

    final AbstractFragmentActivity activity;
    RightBackAction(AbstractFragmentActivity activity, int imageResource){
        super(imageResource);
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        activity.handleAction(AbstractFragmentActivity.ACTION_RIGHT);
    }
}
