/*
 * Holds a member rank id for UserEntity; the id can only be set.
 */
package com.elrivan.wyypt.entity;

import com.elrivan.wyypt.base.BaseEntity;

/**
 * 会员等级实体类
 */
public class MemberRankEntity extends BaseEntity {

	/**
	 * 设置会员等级id
	 */
	public void setId(String id) {
		this.id = id;
	}

	private String id;
}
