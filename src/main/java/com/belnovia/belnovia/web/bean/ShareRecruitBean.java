/*
 * Holds a recruit share's fields: an avatar and name, poster content, a mini program title, URL
 * and code, and an invite code. Each of the seven fields is annotated with its snake_case JSON
 * key. The class only stores the values and returns them.
 */
package com.belnovia.belnovia.web.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 分享-招募
 */
public class ShareRecruitBean implements INoProguard {
	@JSONField(name = "img_avatar")
	private String imgAvatar;

	@JSONField(name = "name")
	private String name;

	/**
	 * Only the poster text is present; unlike ShareActivityBean, there is no poster picture key.
	 */
	@JSONField(name = "share_poster_content")
	private String sharePosterContent;

	@JSONField(name = "share_applets_title")
	private String shareAppletsTitle;

	/**
	 * Held as a String, so leading zeros or letters in the code survive parsing unchanged.
	 */
	@JSONField(name = "invite_code")
	private String inviteCode;

	@JSONField(name = "share_applets_url")
	private String shareAppletsUrl;

	/**
	 * A different key from invite_code; the two values are stored independently.
	 */
	@JSONField(name = "share_applets_code")
	private String shareAppletsCode;

	public String getImgAvatar() {
		return imgAvatar;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getName() {
		return name;
	}

	public String getShareAppletsCode() {
		return shareAppletsCode;
	}

	public String getShareAppletsTitle() {
		return shareAppletsTitle;
	}

	public String getShareAppletsUrl() {
		return shareAppletsUrl;
	}

	public String getSharePosterContent() {
		return sharePosterContent;
	}

	public void setImgAvatar(String imgAvatar) {
		this.imgAvatar = imgAvatar;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShareAppletsCode(String shareAppletsCode) {
		this.shareAppletsCode = shareAppletsCode;
	}

	public void setShareAppletsTitle(String shareAppletsTitle) {
		this.shareAppletsTitle = shareAppletsTitle;
	}

	public void setShareAppletsUrl(String shareAppletsUrl) {
		this.shareAppletsUrl = shareAppletsUrl;
	}

	public void setSharePosterContent(String sharePosterContent) {
		this.sharePosterContent = sharePosterContent;
	}
}
