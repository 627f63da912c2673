/*
 * JS bridge handler that reports whether the app may post notifications. It returns a
 * JsResponseBean with result 1 when notifications are enabled and 0 otherwise.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.web.bean.JsResponseBean;

/**
 * 判断通知推送权限是否打开
 */
public class IsPushOpenBridge extends BridgeHandler {
	private Context context;

	public IsPushOpenBridge(BaseActivity baseActivity) {
		// Keeps the application context instead of the activity, so this handler does not hold the
		// activity alive.
		context = baseActivity.getApplicationContext();
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		int isOped = NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
		JsResponseBean responseBean = new JsResponseBean();
		responseBean.setResult(isOped);
		function.onCallBack(JsonUtil.toJson(responseBean));
	}
}
