/*
 * Pairs a DeliveryBean under jobinfo with a list of TimeLineBean entries under timeline. Both are
 * stored by reference through setters, either may stay null until set, and toString prints both.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;
import java.util.List;

public class DeliverDetailBean implements Serializable {
	private static final long serialVersionUID = 2477110943406617440L;
	private List<TimeLineBean> timeline;
	private DeliveryBean jobinfo;
	@Override
	public String toString() {
		return "DeliverDetailBean [timeline=" + timeline + ", jobinfo="
				+ jobinfo + "]";
	}
	public List<TimeLineBean> getTimeline() {
		return timeline;
	}
	public void setTimeline(List<TimeLineBean> timeline) {
		this.timeline = timeline;
	}
	public DeliveryBean getJobinfo() {
		return jobinfo;
	}
	public void setJobinfo(DeliveryBean jobinfo) {
		this.jobinfo = jobinfo;
	}
	
}
