/*
 * onMeasure and onLayout share arrange(). The measure pass only sums row heights, and the layout
 * pass walks the same rows and places each child, so both passes see identical row breaks.
 */
package com.ralnetra.jobhelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 */
public class WordWapView extends ViewGroup {

    public WordWapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The width is always the spec's size, even for wrap_content, while the height wraps the
        // rows plus padding and is then limited by resolveSize.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = arrange(width, false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    /**
     * Walks the children row by row within the given width, placing them when layout is true,
     * and returns the height of all rows.
     */
    private int arrange(int width, boolean layout) {
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > 0 puts a child wider than the row alone on its own row rather than leaving an
            // empty row first. E.g. usable width 100 and widths 40, 40, 40: the third child starts
            // row 2 at the first row's height.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x;
                int top = getPaddingTop() + y;
                child.layout(left, top, left + w, top + h);
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}
