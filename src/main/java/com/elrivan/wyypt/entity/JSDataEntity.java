/*
 * One key/value pair a web page stores locally; BaseApplication creates its table from this class,
 * and only the value can be read back here.
 */
package com.elrivan.wyypt.entity;

import com.elrivan.wyypt.base.BaseEntity;

/**
 * 网页通过JS保存在本地的一条数据（键值对）
 */
public class JSDataEntity extends BaseEntity {

	/**
	 * 设置数据的键
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 获取数据的值
	 */
	public String getData() {
		return data;
	}

	/**
	 * 设置数据的值
	 */
	public void setData(String data) {
		this.data = data;
	}

	private String key;
	private String data;
}
