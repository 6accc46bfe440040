/*
 * Plain holder for a user's area, attached to UserEntity through setArea; every field is a String,
 * order included.
 */
package com.elrivan.wyypt.entity;

import com.elrivan.wyypt.base.BaseEntity;

/**
 * 用户所在地区实体类
 */
public class AreaEntity extends BaseEntity {

	/**
	 * 设置地区编码
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 获取地区全称
	 */
	public String getFullName() {
		// The only getter here; code, id, name, order and status can be set but not read back
		// through this class.
		return fullName;
	}

	/**
	 * 设置地区全称
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * 设置地区id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 设置地区名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 设置排序
	 */
	public void setOrder(String order) {
		this.order = order;
	}

	/**
	 * 设置状态
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	private String code;
	private String fullName;
	private String id;
	private String name;
	private String order;
	private String status;
}
