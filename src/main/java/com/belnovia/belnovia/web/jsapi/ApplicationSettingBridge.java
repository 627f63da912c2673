package com.belnovia.belnovia.web.jsapi;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

/**
 * 跳转到应用设置界面（应用详情页，可在此打开通知等权限）
 */
public class ApplicationSettingBridge extends BridgeHandler {
	private final BaseActivity baseActivity;

	public ApplicationSettingBridge(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", baseActivity.getPackageName(), null));
		baseActivity.startActivity(intent);
	}
}
