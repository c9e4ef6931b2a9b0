package com.ralnetra.jobhelper.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** Customized view pager. */
public class CustomViewPager extends ViewPager {
    /** Whether can slide or not. */
    private boolean pagingEnabled = false;

    /**
     * Constructor.
     * 
     * @param context
     *            Context
     * @param attrs
     *            Attribute
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While paging is disabled, returning false here and in onInterceptTouchEvent means swipes
        // neither move pages nor are taken from child views. setCurrentItem still changes pages.
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * Set whether can slide or not.
     * 
     * @param enabled
     *            true: can slide; false: cannot slide
     */
    public void setPagingEnabled(boolean enabled) {
        // Paging starts disabled until this is called with true.
        pagingEnabled = enabled;
    }
}
