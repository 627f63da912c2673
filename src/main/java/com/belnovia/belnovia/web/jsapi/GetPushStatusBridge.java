/*
 * JS bridge handler that tells the web page whether a push notice was recorded for one activity
 * and product. The page sends JSON with an activity id and an spu id. The handler builds a key
 * from them, looks it up in a string map kept in shared preferences, and returns a JsResponseBean
 * with result 1 or 0.
 */
package com.belnovia.belnovia.web.jsapi;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.web.bean.JsResponseBean;
import com.belnovia.belnovia.web.bean.ReportNotifyBean;

/**
 * 获取上报通知弹窗的消息推送状态
 */
public class GetPushStatusBridge extends BridgeHandler {
	public BaseActivity baseActivity;

	public GetPushStatusBridge(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		ReportNotifyBean reportNotifyBean = JsonUtil.parseObject(data, ReportNotifyBean.class);
		if (reportNotifyBean == null) {
			return;
		}
		// The key joins both ids; for example, activityId 12 and spuId 34 give "push_key_12_34".
		String isNotice = SharedPreferencesHelper.getInstance(baseActivity)
				.getStringMap("sp_key_push_notice_map").get(
						"push_key_"
								+ reportNotifyBean.getActivityId()
								+ "_"
								+ reportNotifyBean.getSpuId());
		JsResponseBean responseBean = new JsResponseBean();
		// Only the stored string "1" counts as on. A missing key (null) or any other value gives
		// 0.
		responseBean.setResult(TextUtils.equals(isNotice, "1") ? 1 : 0);

		function.onCallBack(JsonUtil.toJson(responseBean));
	}

}
