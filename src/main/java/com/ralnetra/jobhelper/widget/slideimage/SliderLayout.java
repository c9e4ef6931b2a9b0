/*
 * setSlides fills three structures in step by index: the sliders, the image urls and the indicator
 * dots. It then installs a fresh SlideAdapter that builds one clickable ImageView per page.
 * DotListener recolours the dots on each page change, whether from a swipe or from the cycle
 * Runnable, which the main-looper Handler reposts every duration ms. restartCycle is the single
 * place that schedules paging, and setSlides, setDuration and onAttachedToWindow all call it.
 */
package com.ralnetra.jobhelper.widget.slideimage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.data.SlideAdBean;
import com.ralnetra.jobhelper.widget.citychooser.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: a ViewPager with one page per SlideAdBean (its getUrl() image), a row of dots
 * for the current page, and automatic paging every `duration` ms while attached to a window.
 */
public class SliderLayout extends RelativeLayout {

    /**
     * Single-value enums kept as the argument types of setPresetTransformer and
     * setPresetIndicator.
     */
    public enum TransformerType {
        Tablet
    }

    public enum IndicatorPosition {
        Right_Bottom
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 slides, page 2 goes to (2 + 1) % 3 = 0. restartCycle posts this
            // only with more than one slide, so the size is never 0 here.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % sliders.size(), true);
            // Reposts itself, so paging continues until restartCycle or detaching removes it.
            handler.postDelayed(this, duration);
        }
    };

    private final List<BannerSlider> sliders = new ArrayList<BannerSlider>();
    /**
     * Same index as sliders; instantiateItem reads both for one page.
     */
    private final List<String> urls = new ArrayList<String>();
    private BannerSlider.BannerClickListener clickListener;
    private long duration = 4000L;
    /**
     * True only between attach and detach, so setSlides or setDuration before attaching does not
     * start paging.
     */
    private boolean attached;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setOnPageChangeListener(new DotListener());
        indicator = new LinearLayout(context);
        // Added with default params; setPresetIndicator later pins it to the bottom right.
        addView(indicator);
    }

    public void setSlides(List<SlideAdBean> slides, BannerSlider.BannerClickListener listener) {
        clickListener = listener;
        sliders.clear();
        urls.clear();
        // Clearing first makes a second setSlides replace the slides instead of appending to them.
        indicator.removeAllViews();
        // 6 dp dots with half that as side margins, e.g. 12 px dots 12 px apart at density 2.
        int size = DensityUtil.dipToPx(getContext(), 6);
        for (SlideAdBean bean : slides) {
            sliders.add(new BannerSlider(bean));
            urls.add(bean.getUrl());
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, lp);
        }
        // A new adapter makes the pager rebuild all pages from the new lists.
        pager.setAdapter(new SlideAdapter());
        // With no slides there are no dots, so this does nothing.
        showDot(0);
        restartCycle();
    }

    /** Kept for the callers; support-v4 r7 has no page transformers, so pages always slide. */
    public void setPresetTransformer(TransformerType type) {
    }

    /** Right_Bottom, the only position, puts the dots in the bottom right corner. */
    public void setPresetIndicator(IndicatorPosition position) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        int margin = DensityUtil.dipToPx(getContext(), 8);
        lp.setMargins(margin, margin, margin, margin);
        indicator.setLayoutParams(lp);
    }

    public void setDuration(long millis) {
        duration = millis;
        // The pending step is dropped and the new delay counts from now.
        restartCycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Removing the pending step stops paging while off screen; onAttachedToWindow starts it
        // again.
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    /** Pages only cycle while attached and with more than one slide. */
    private void restartCycle() {
        handler.removeCallbacks(cycle);
        if (attached && sliders.size() > 1) {
            handler.postDelayed(cycle, duration);
        }
    }

    private void showDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each page change builds a new oval for every dot: white for the current page, gray
            // for the rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A click on the page hands the listener the BannerSlider at the same index.
            image.setOnClickListener(new SlideClick(sliders.get(position)));
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Uses ImageLoader's default display options; ImageLoader must be initialised before
            // any page is built.
            ImageLoader.getInstance().displayImage(urls.get(position), image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class SlideClick implements OnClickListener {
        private final BannerSlider slider;

        SlideClick(BannerSlider slider) {
            this.slider = slider;
        }

        @Override
        public void onClick(View v) {
            // clickListener is the one given to the most recent setSlides call.
            clickListener.onSlideClick(slider);
        }
    }

    private class DotListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the dots in step for both swipes and automatic paging.
            showDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
