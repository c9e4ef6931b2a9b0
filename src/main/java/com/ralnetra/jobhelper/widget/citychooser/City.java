package com.ralnetra.jobhelper.widget.citychooser;

import com.b.a.c.a.h;

import java.io.Serializable;

@h(a = "City")
public class City implements Serializable {

	/**
	 * Changing this breaks reading back City objects serialized earlier.
	 */
	private static final long serialVersionUID = 9062232667383798136L;

	@com.b.a.c.a.e
	private String code;

	@com.b.a.c.a.b_2(a = "name")
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public City() {
		super();
	}

	public City(String code, String name) {
		super();
		this.code = code;
		this.name = name;
	}

	@Override
	public String toString() {
		// Only code and name appear, so two cities print alike only when both match.
		return "City [ code=" + code + ", name=" + name + "" + "]";
	}

}
