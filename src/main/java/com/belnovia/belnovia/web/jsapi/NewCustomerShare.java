/*
 * Holds the activity that ShareImageCallback and SharePosterRunnable use to inflate views, reach
 * fragments and show toasts.
 */
package com.belnovia.belnovia.web.jsapi;

import com.aldetec.hanwei.common.base.ui.BaseActivity;

/**
 * 原生分享方法
 */
public class NewCustomerShare {

	public BaseActivity activity;

	public NewCustomerShare(BaseActivity activity) {
		this.activity = activity;
	}
}
