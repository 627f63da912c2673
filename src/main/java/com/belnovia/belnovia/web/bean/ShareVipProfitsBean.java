/*
 * Holds a membership share's fields: a card price plus the mini program title, picture, URL and
 * code. Each field is mapped from a snake_case JSON key by @JSONField. The accessors only read and
 * write the fields.
 */
package com.belnovia.belnovia.web.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 会员权益分享
 */
public class ShareVipProfitsBean implements INoProguard {

	/**
	 * The price is a String, so it is kept exactly as sent; for example, "99.00" stays "99.00"
	 * with its trailing zeros, and nothing here parses or rounds it.
	 */
	@JSONField(name = "vip_price")
	private String vipPrice;//会员卡价格

	@JSONField(name = "share_applets_title")
	private String shareAppletsTitle;//分享标题

	@JSONField(name = "share_applets_pic")
	private String shareAppletsPic;//分享图片

	@JSONField(name = "share_applets_url")
	private String shareAppletsUrl;//小程序跳转链接

	@JSONField(name = "share_applets_code")
	private String shareAppletsCode;//小程序码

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

	public String getVipPrice() {
		return vipPrice;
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

	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}
}
