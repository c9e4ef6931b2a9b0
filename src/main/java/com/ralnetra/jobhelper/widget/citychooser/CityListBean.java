/*
 * Serializable holder for one place entry: a name, two spellings, a tag and an int index, each
 * exposed by a plain getter and setter with no checks.
 */
package com.ralnetra.jobhelper.widget.citychooser;

import java.io.Serializable;

public class CityListBean implements Serializable {

	private static final long serialVersionUID = 5935533651827900165L;
	private String name;// 地区名称
	private String jianpin;// 地区简拼
	private String quanpin;// 地区全拼
	private String tag;// 地区标签
	private int index;//标签显示的位置
	

	/**
	 * Leaves index at 0; set it separately with setIndex.
	 */
	public CityListBean(String name, String jianpin, String quanpin, String tag) {
		super();
		this.name = name;
		this.jianpin = jianpin;
		this.quanpin = quanpin;
		this.tag = tag;
	}
	
	/**
	 * Leaves every string null and index 0.
	 */
	public CityListBean(){
		
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJianpin() {
		return jianpin;
	}

	public void setJianpin(String jianpin) {
		this.jianpin = jianpin;
	}

	public String getQuanpin() {
		return quanpin;
	}

	public void setQuanpin(String quanpin) {
		this.quanpin = quanpin;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		// The text omits index.
		return "CityListBean [name=" + name + ", jp=" + jianpin + ", qp="
				+ quanpin + ", tag=" + tag + "]";
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
