/*
 * Holds the logged-in user's profile, with nested AreaEntity and MemberRankEntity objects and a
 * last-login time in milliseconds. Most values, even balance and points, are Strings; area and
 * UserID are the only fields readable through this class, the rest being set-only. UserID is
 * separate from id, so filling one does not fill the other.
 */
package com.elrivan.wyypt.entity;

import com.elrivan.wyypt.base.BaseEntity;

/**
 * 登录用户实体类，保存在本地数据库的用户表中
 */
public class UserEntity extends BaseEntity {

	/** 设置地址 */
	public void setAddress(String address) {
		this.address = address;
	}

	/** 设置余额 */
	public void setBalance(String balance) {
		this.balance = balance;
	}

	/** 设置生日 */
	public void setBirth(String birth) {
		this.birth = birth;
	}

	/** 设置性别 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/** 设置头像 */
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	/** 设置用户id */
	public void setId(String id) {
		this.id = id;
	}

	/** 设置身份证号 */
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	/** 设置手机号 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/** 设置姓名 */
	public void setName(String name) {
		this.name = name;
	}

	/** 设置支付密码 */
	public void setPaymentPassword(String paymentPassword) {
		this.paymentPassword = paymentPassword;
	}

	/** 设置电话 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/** 设置积分 */
	public void setPoint(String point) {
		this.point = point;
	}

	/** 设置权限 */
	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}

	/** 设置商家 */
	public void setTenant(String tenant) {
		this.tenant = tenant;
	}

	/** 设置用户名 */
	public void setUsername(String username) {
		this.username = username;
	}

	/** 设置邮编 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/** 获取所在地区 */
	public AreaEntity getArea() {
		return area;
	}

	/** 设置所在地区 */
	public void setArea(AreaEntity area) {
		this.area = area;
	}

	/** 设置会员等级 */
	public void setMemberRank(MemberRankEntity memberRank) {
		this.memberRank = memberRank;
	}

	/** 设置最后登录时间（毫秒） */
	public void setLastLogintime(long lastLogintime) {
		this.lastLogintime = lastLogintime;
	}

	/** 获取本地查找用户所用的用户标识（登录名） */
	public String getUserID() {
		return UserID;
	}

	/** 设置本地查找用户所用的用户标识（登录名） */
	public void setUserID(String UserID) {
		this.UserID = UserID;
	}

	private String address;
	/**
	 * Balance and point are text, so arithmetic on them needs parsing first.
	 */
	private String balance;
	private String birth;
	private String gender;
	private String headImg;
	private String id;
	private String idcard;
	private String mobile;
	private String name;
	/**
	 * Kept as given; it can be set but not read back through this class.
	 */
	private String paymentPassword;
	private String phone;
	private String point;
	private String privilege;
	private String tenant;
	private String username;
	private String zipCode;
	/**
	 * Nested entity; getArea returns whatever was set, or null if never set.
	 */
	private AreaEntity area;
	private MemberRankEntity memberRank;
	/**
	 * Milliseconds; the default is 0 until setLastLogintime is called.
	 */
	private long lastLogintime;
	/**
	 * 用户标识，UserDB按此列查找用户
	 */
	private String UserID;
}
