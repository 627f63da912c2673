/*
 * Holds the data for a community share: a name, an avatar and image URL, title and content text,
 * and a mini program code and URL. Five fields carry @JSONField names for their snake_case keys.
 * The content and title fields have no annotation, so their keys are the plain property names.
 */
package com.belnovia.belnovia.web.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 分享-素人种草
 */
public class ShareCommunityBean implements INoProguard {
	@JSONField(name = "name")
	private String name;

	@JSONField(name = "img_avatar")
	private String imgAvatar;

	@JSONField(name = "img_url")
	private String imgUrl;

	/**
	 * With no annotation, the key comes from the property name, so renaming this field or its
	 * accessors changes the JSON key it expects.
	 */
	private String content;

	private String title;

	@JSONField(name = "share_applets_code")
	private String shareAppletsCode;

	@JSONField(name = "share_applets_url")
	private String shareAppletsUrl;

	public String getContent() {
		return content;
	}

	public String getImgAvatar() {
		return imgAvatar;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}

	public String getShareAppletsCode() {
		return shareAppletsCode;
	}

	public String getShareAppletsUrl() {
		return shareAppletsUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImgAvatar(String imgAvatar) {
		this.imgAvatar = imgAvatar;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShareAppletsCode(String shareAppletsCode) {
		this.shareAppletsCode = shareAppletsCode;
	}

	public void setShareAppletsUrl(String shareAppletsUrl) {
		this.shareAppletsUrl = shareAppletsUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
