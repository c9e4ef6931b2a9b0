/*
 * Icon item that setRightIcon adds to an empty right container. Clicking it calls handleAction
 * with ACTION_RIGHT, which is ignored unless overridden.
 */
package com.ralnetra.jobhelper.activity2;

import android.view.View;

import com.ralnetra.jobhelper.widget.CustomActionBar;

class RightIconAction extends CustomActionBar.BaseActionItem {

    final AbstractFragmentActivity activity;
    RightIconAction(AbstractFragmentActivity activity, int imageResource){
        super(imageResource);
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        this.activity.handleAction(AbstractFragmentActivity.ACTION_RIGHT);
    }
}
