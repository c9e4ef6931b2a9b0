/*
 * update() both renders and reschedules: it drops any pending tick, computes whole seconds to
 * endMillis and posts itself again one second later while seconds remain. setTime sets the
 * deadline, attaching refreshes the text, and detaching cancels the tick.
 */
package com.ralnetra.jobhelper.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Counts the time left down as HH:MM:SS, a tick a second while it is shown; 00:00:00 once the
 * time is up.
 */
public class TimerView extends TextView {

    private long endMillis;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.RED);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public void setTime(long millisLeft) {
        // The deadline is an elapsedRealtime instant, so the shown time stays right across gaps in
        // ticking.
        endMillis = SystemClock.elapsedRealtime() + millisLeft;
        update();
    }

    private void update() {
        removeCallbacks(tick);
        // Clamped at 0 and truncated: 3725500 ms left gives 3725 s, shown as 01:02:05.
        long seconds = Math.max(endMillis - SystemClock.elapsedRealtime(), 0) / 1000;
        setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (seconds > 0) {
            postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
