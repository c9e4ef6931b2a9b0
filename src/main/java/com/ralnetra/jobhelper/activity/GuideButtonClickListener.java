/*
 * Click handler for the guide's final button. It first records the app version through the guide
 * activity and then opens the main screen.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;

class GuideButtonClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        pagerAdapter.outerActivity.saveAppVersion();
        pagerAdapter.outerActivity.startMainActivity();
    }

    final GuidePagerAdapter pagerAdapter;

    GuideButtonClickListener(GuidePagerAdapter adapter)
    {
        super();
        pagerAdapter = adapter;
    }
}
