/*
 * Holds a course share's fields: the mini program picture, title, URL and code, a poster picture
 * and the course name. Each field has an @JSONField annotation, so all six JSON keys are
 * snake_case; for example, share_course_name fills shareCourseName. The class only stores values;
 * every field is a String and starts null.
 */
package com.belnovia.belnovia.web.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 课程分享
 */
public class ShareCourseBean implements INoProguard {
	@JSONField(name = "share_applets_pic")
	private String shareAppletsPic;

	@JSONField(name = "share_applets_title")
	private String shareAppletsTitle;

	/**
	 * Only a poster picture is given; unlike ShareActivityBean, there is no poster title or
	 * content key.
	 */
	@JSONField(name = "share_poster_pic")
	private String sharePosterPic;

	/**
	 * The only key here outside the share_applets_ and share_poster_ prefixes.
	 */
	@JSONField(name = "share_course_name")
	private String shareCourseName;

	@JSONField(name = "share_applets_url")
	private String shareAppletsUrl;

	@JSONField(name = "share_applets_code")
	private String shareAppletsCode;

	public String getShareAppletsCode() {
		return shareAppletsCode;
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

	public String getShareCourseName() {
		return shareCourseName;
	}

	public String getSharePosterPic() {
		return sharePosterPic;
	}

	public void setShareAppletsCode(String shareAppletsCode) {
		this.shareAppletsCode = shareAppletsCode;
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

	public void setShareCourseName(String shareCourseName) {
		this.shareCourseName = shareCourseName;
	}

	public void setSharePosterPic(String sharePosterPic) {
		this.sharePosterPic = sharePosterPic;
	}
}
