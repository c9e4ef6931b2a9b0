/*
 * Handles taps on banner slides by reading the SlideAdBean stored under the extra key of the
 * clicked slider's extras and logging it.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.data.SlideAdBean;
import com.ralnetra.jobhelper.widget.slideimage.BannerSlider;

class SlideClickListener implements BannerSlider.BannerClickListener
{
	final JobListFragment fragment;
	
	SlideClickListener(JobListFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onSlideClick(BannerSlider slider)
	{
		// The cast throws ClassCastException if that entry holds any other type.
		SlideAdBean bean=(SlideAdBean) slider.getExtras().get("extra");
		LogUtil.log("mSliderClickListener bean "+bean);
		
		if(bean==null)
		{
			
		}
		else
		{
			if(bean.getAdType()!=2)
			{
			}
		}
	}

}
