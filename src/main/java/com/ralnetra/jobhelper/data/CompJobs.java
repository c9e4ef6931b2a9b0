/*
 * Groups job entries into two separate lists, normal and reward, each a List of JobBean. The
 * setters store the list reference and the getters return it without copying, so changes through
 * either side are shared.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;
import java.util.List;

public class CompJobs implements Serializable{
	private static final long serialVersionUID = -3973111770636345123L;
	private List<JobBean> normal;
	private List<JobBean> reward;

	@Override
	public String toString() {
		return "CompJobs [normal=" + normal + ", reward=" + reward + "]";
	}

	public List<JobBean> getNormal() {
		return normal;
	}

	public void setNormal(List<JobBean> normal) {
		this.normal = normal;
	}

	public List<JobBean> getReward() {
		return reward;
	}

	public void setReward(List<JobBean> reward) {
		this.reward = reward;
	}
	
}
