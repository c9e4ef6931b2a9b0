/*
 * Keeps one SlideAdBean in a Bundle, so a BannerClickListener receives the ad through getExtras().
 * The same Bundle is returned each time, so a change to it is seen by every caller.
 */
package com.ralnetra.jobhelper.widget.slideimage;

import android.os.Bundle;

import com.ralnetra.jobhelper.data.SlideAdBean;

/**
 * One slide of a SliderLayout. Its extras hold the slide's SlideAdBean under "extra".
 */
public class BannerSlider {

    public interface BannerClickListener {
        void onSlideClick(BannerSlider slider);
    }

    private final Bundle extras = new Bundle();

    public BannerSlider(SlideAdBean bean) {
        extras.putSerializable("extra", bean);
    }

    public Bundle getExtras() {
        return extras;
    }
}
