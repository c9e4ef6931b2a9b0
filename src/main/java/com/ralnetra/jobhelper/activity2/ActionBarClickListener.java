/*
 * Routes clicks on the action bar title and the search button into the owning activity's
 * handleAction, chosen by view id. Other ids are ignored.
 */
package com.ralnetra.jobhelper.activity2;

import android.view.View;

import com.ralnetra.jobhelper.R;

class ActionBarClickListener implements View.OnClickListener {

    final AbstractFragmentActivity activity;

    ActionBarClickListener(AbstractFragmentActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.actionbar_title:
                activity.handleAction(AbstractFragmentActivity.ACTION_TITLE);
                break;
            case R.id.actionbar_search:
                activity.handleAction(AbstractFragmentActivity.ACTION_SEARCH);
                break;
        }

    }
}
