package com.belnovia.belnovia.web.jsapi;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.alibaba.fastjson.JSONObject;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

/**
 * 拨打电话：页面传入号码（纯文本，或 JSON 的 phone 字段），打开系统拨号盘
 */
public class CallPhone extends BridgeHandler {
	private final BaseActivity baseActivity;

	public CallPhone(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		String phone = data.trim();
		if (phone.startsWith("{")) {
			phone = JSONObject.parseObject(phone).getString("phone");
		}
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone)));
		baseActivity.startActivity(intent);
	}
}
