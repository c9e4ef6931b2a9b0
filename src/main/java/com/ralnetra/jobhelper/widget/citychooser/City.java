/*
 * Serializable city record mapped by the xUtils database annotations to a table named City, with
 * the code as primary key and the name in the name column. It only stores and returns both values.
 */
package com.ralnetra.jobhelper.widget.citychooser;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "City")
public class City implements Serializable {

	private static final long serialVersionUID = 9062232667383798136L;

	@Id
	private String code;

	@Column(column = "name")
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

	/**
	 * Leaves both fields null, for callers that build the object first and set the fields
	 * afterwards.
	 */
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
		return "City [ code=" + code + ", name=" + name + "" + "]";
	}

}
