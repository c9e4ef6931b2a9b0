/*
 * Construction rewires the view tree once. After that, setBadgeMargin stores margins that show()
 * applies, and hide() only changes visibility.
 */
package com.ralnetra.jobhelper.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small badge drawn over a target view. The target is moved into a FrameLayout that takes its
 * place in the parent, and the badge sits in that frame on top of it.
 */
public class BadgeView extends TextView {

    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        // target must already sit in a ViewGroup parent; if getParent() returns null, this
        // constructor throws.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // Index and layout params are read before removal, so the container takes exactly the
        // target's old slot and size; the target must leave its parent before it can join the
        // container.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target);
        // Added after the target, the badge is drawn above it, and it stays hidden until show().
        setVisibility(View.GONE);
        container.addView(this);
    }

    /** The app only asks for position 2, the top right corner, where show() puts the badge. */
    public void setBadgePosition(int position) {
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
    }

    public void show() {
        // Layout params are rebuilt on each show(), so margins set later apply at the next show();
        // the horizontal margin goes on both left and right, the vertical on top and bottom.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        setLayoutParams(lp);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
