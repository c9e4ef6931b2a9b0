/*
 * A click goes through the wrapping listener into startCounting, which disables the button and
 * posts the tick Runnable on a main-looper Handler each second until secondsLeft reaches 0 and
 * stopCounting re-enables it. release() cancels the tick and writes the remaining end time into a
 * static field. restoreState reads and clears that field, so release on the old screen must come
 * before restoreState on the new one. setTextAfter, setTextBefore and setLength are chainable
 * aliases for the three setters.
 */
package com.ralnetra.jobhelper.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A button that counts down once clicked (e.g. before another SMS code may be requested). While
 * counting it is disabled and shows the seconds left followed by the counting text; afterwards it
 * shows the idle text and is enabled again.
 */
public class TimeButton extends Button {

    /** End of a countdown that was running when its button was released, for a recreated screen. */
    private static long savedEndTime;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrements before checking: after startCounting(60) shows 60, the ticks show 59 down
            // to 1, and the 60th tick restores the idle text.
            secondsLeft--;
            if (secondsLeft <= 0) {
                stopCounting();
            } else {
                showCount();
                handler.postDelayed(this, 1000);
            }
        }
    };

    private String countingText = "";
    private String idleText = "";
    private long duration = 60000L;
    private int secondsLeft;

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener runs after the countdown has started, and only when the button was idle.
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondsLeft > 0) {
                    return;
                }
                // duration / 1000 truncates: 1500 ms counts 1 second, and under 1000 ms the button
                // shows 0 and resets at the first tick.
                startCounting((int) (duration / 1000));
                l.onClick(v);
            }
        });
    }

    /**
     * Resumes a countdown left running by the previous instance of a recreated screen (non-null
     * bundle). A first launch (null bundle) starts idle.
     */
    public void restoreState(Bundle savedInstanceState) {
        // elapsedRealtime is not moved by wall-clock changes; with nothing saved, savedEndTime is
        // 0 and left is negative.
        long left = savedEndTime - SystemClock.elapsedRealtime();
        savedEndTime = 0;
        if (savedInstanceState != null && left > 0) {
            // Rounds up: 2300 ms left resumes at 3 seconds.
            startCounting((int) ((left + 999) / 1000));
        }
    }

    public void setCountingText(String text) {
        countingText = text;
        if (secondsLeft > 0) {
            showCount();
        }
    }

    public void setIdleText(String text) {
        idleText = text;
        if (secondsLeft <= 0) {
            setText(idleText);
        }
    }

    public void setDuration(long millis) {
        duration = millis;
    }

    /** Stops the timer; a running countdown is remembered for restoreState. */
    public void release() {
        handler.removeCallbacks(tick);
        if (secondsLeft > 0) {
            // savedEndTime is static, so one saved countdown is shared by every TimeButton in the
            // process; e.g. 12 s left is saved as now + 12000 ms.
            savedEndTime = SystemClock.elapsedRealtime() + secondsLeft * 1000L;
        }
    }

    public TimeButton setTextAfter(String text) {
        setCountingText(text);
        return this;
    }

    public TimeButton setTextBefore(String text) {
        setIdleText(text);
        return this;
    }

    public TimeButton setLength(long millis) {
        setDuration(millis);
        return this;
    }

    public void clearTimer() {
        release();
    }

    private void startCounting(int seconds) {
        secondsLeft = seconds;
        setEnabled(false);
        showCount();
        // Removing first keeps a single tick chain running.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private void stopCounting() {
        secondsLeft = 0;
        setText(idleText);
        setEnabled(true);
    }

    private void showCount() {
        setText(secondsLeft + countingText);
    }
}
