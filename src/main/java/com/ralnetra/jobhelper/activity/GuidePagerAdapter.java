package com.ralnetra.jobhelper.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.ralnetra.jobhelper.R;

/**
 * Pages come from the guide activity's pageViews list, and its size is the page count.
 */
class GuidePagerAdapter extends PagerAdapter
{

    @Override
    public int getCount()
    {
        return outerActivity.pageViews.size();
    }

    @Override
    public void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)outerActivity.pageViews.get(i));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        // Each page object is its view, so an identity check is enough.
        return view == obj;
    }

    @Override
    public Object instantiateItem(View view, int i)
    {
        ((ViewPager)view).addView((View)outerActivity.pageViews.get(i), 0);
        // Only the last page gets the button listener that ends the guide.
        if(i == -1 + outerActivity.pageViews.size())
            ((Button)view.findViewById(R.id.button)).setOnClickListener(new GuideButtonClickListener(this));
        return outerActivity.pageViews.get(i);
    }

    final GuideActivity outerActivity;

    GuidePagerAdapter(GuideActivity guideactivity)
    {
        super();
        outerActivity = guideactivity;
    }
}
