/*
 * Pages the guide activity's list of prepared views in a ViewPager. Each page object returned is
 * the view itself, which is why isViewFromObject compares by identity. A button click listener is
 * wired only when the last page is built, and that listener ends the guide.
 */
package com.ralnetra.jobhelper.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.ralnetra.jobhelper.R;

class GuidePagerAdapter extends PagerAdapter
{

    @Override
    public int getCount()
    {
        return outerActivity.pageViews.size();
    }

    /**
     * Removes the same view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView(outerActivity.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView(outerActivity.pageViews.get(position), 0);
        // The last position is size minus one; for example, with three views it is position 2.
        // findViewById searches the whole pager container for R.id.button.
        if(position == -1 + outerActivity.pageViews.size())
            ((Button)container.findViewById(R.id.button)).setOnClickListener(new GuideButtonClickListener(this));
        return outerActivity.pageViews.get(position);
    }

    final GuideActivity outerActivity;

    GuidePagerAdapter(GuideActivity activity)
    {
        super();
        outerActivity = activity;
    }
}
