/*
 * Holds the target of a mini program jump: an appid, a page inside it and an int type. It has
 * plain accessors only; appid and page start null and miniprogramType starts at 0 until set.
 */
package com.belnovia.belnovia.web.bean;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 小程序信息
 */
public class MiniProgramInfoBean implements INoProguard {
	/**
	 * 小程序id
	 */
	private String appid;
	/**
	 * 小程序跳转页面
	 */
	private String page;
	/**
	 * 小程序类型
	 */
	private int miniprogramType;

	public String getAppid() {
		return appid;
	}

	public int getMiniprogramType() {
		return miniprogramType;
	}

	public String getPage() {
		return page;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setMiniprogramType(int miniprogramType) {
		this.miniprogramType = miniprogramType;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
