/*
 * Handles a banner tap on the job detail screen. It reads the SlideAdBean stored under "extra" in
 * the slider's extras and logs it. No further action is taken for any ad type.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.data.SlideAdBean;
import com.ralnetra.jobhelper.widget.slideimage.BannerSlider;

class JobDetailSliderClickListener implements BannerSlider.BannerClickListener {
	final JobDetailActivity outerActivity;

	JobDetailSliderClickListener(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onSlideClick(BannerSlider slider) {
		SlideAdBean bean = (SlideAdBean) slider.getExtras().get("extra");
		LogUtil.log("mSliderClickListener bean " + bean);
		if (bean != null) {
			if (bean.getAdType() != 2) {
			}
		}
	}
}
