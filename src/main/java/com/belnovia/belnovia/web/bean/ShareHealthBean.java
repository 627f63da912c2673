/*
 * Holds an activity share's fields: the mini program picture, title and URL, a poster picture, an
 * H5 activity URL, and a contact QR value with its tip text. All seven fields are annotated with
 * snake_case JSON keys and are reached only through plain getters and setters.
 */
package com.belnovia.belnovia.web.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 *  健康小管家活动分享
 */
public class ShareHealthBean implements INoProguard {
	@JSONField(name = "share_applets_pic")
	private String shareAppletsPic;

	@JSONField(name = "share_applets_title")
	private String shareAppletsTitle;

	@JSONField(name = "share_poster_pic")
	private String sharePosterPic;

	/**
	 * Unlike the course, recruit and VIP beans, there is no share_applets_code key here, so this
	 * class carries no mini program code.
	 */
	@JSONField(name = "share_applets_url")
	private String shareAppletsUrl;

	@JSONField(name = "activity_h5_url")
	private String activityH5Url;

	/**
	 * Stored as a string with no check on its form. The tip in activityContactTip is a separate
	 * key that may be present without it.
	 */
	@JSONField(name = "activity_contact_qr")
	private String activityContactQr;

	@JSONField(name = "activity_contact_tip")
	private String activityContactTip;

	public String getActivityContactQr() {
		return activityContactQr;
	}

	public String getActivityContactTip() {
		return activityContactTip;
	}

	public String getActivityH5Url() {
		return activityH5Url;
	}

	public String getShareAppletsPic() {
		return shareAppletsPic;
	}

	public String getShareAppletsTitle() {
		return shareAppletsTitle;
	}

	public String getShareAppletsUrl() {
		return shareAppletsUrl;
	}

	public String getSharePosterPic() {
		return sharePosterPic;
	}

	public void setActivityContactQr(String activityContactQr) {
		this.activityContactQr = activityContactQr;
	}

	public void setActivityContactTip(String activityContactTip) {
		this.activityContactTip = activityContactTip;
	}

	public void setActivityH5Url(String activityH5Url) {
		this.activityH5Url = activityH5Url;
	}

	public void setShareAppletsPic(String shareAppletsPic) {
		this.shareAppletsPic = shareAppletsPic;
	}

	public void setShareAppletsTitle(String shareAppletsTitle) {
		this.shareAppletsTitle = shareAppletsTitle;
	}

	public void setShareAppletsUrl(String shareAppletsUrl) {
		this.shareAppletsUrl = shareAppletsUrl;
	}

	public void setSharePosterPic(String sharePosterPic) {
		this.sharePosterPic = sharePosterPic;
	}
}
