/*
 * Wraps one int flag, which is 0 (the not-supported value) until setSupportNfc is called.
 */
package com.belnovia.belnovia.web.bean;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 判断手机是否支持NFC功能(设备支持且打开)
 */
public class SupportNfcBean implements INoProguard {
	/**
	 * 0-不支持  1-支持
	 */
	private int supportNfc;

	public int getSupportNfc() {
		return supportNfc;
	}

	public void setSupportNfc(int supportNfc) {
		this.supportNfc = supportNfc;
	}
}
