package com.belnovia.belnovia.web.jsapi;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.push.api.PushNoticeForm;
import com.belnovia.belnovia.push.viewmodel.PushViewModel;
import com.belnovia.belnovia.web.bean.JsResponseBean;
import com.belnovia.belnovia.web.bean.ReportNotifyBean;

import java.util.HashMap;

/**
 * 上报通知弹窗的消息推送状态：记在本地（getPushStatus 读取同一个键），并上报服务端
 */
public class ReportNotifyBridge extends BridgeHandler {
	public BaseActivity baseActivity;

	public ReportNotifyBridge(BaseActivity baseActivity) {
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
		boolean enabled = TextUtils.equals(reportNotifyBean.getEnabled(), "1")
				|| TextUtils.equals(reportNotifyBean.getEnabled(), "true");
		SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(baseActivity);
		HashMap<String, String> map = helper.getStringMap("sp_key_push_notice_map");
		map.put("push_key_" + reportNotifyBean.getActivityId() + "_" + reportNotifyBean.getSpuId(),
				enabled ? "1" : "0");
		helper.savePushNoticeMap(map);

		PushNoticeForm form = new PushNoticeForm();
		form.setActivityId(reportNotifyBean.getActivityId());
		form.setSpuId(reportNotifyBean.getSpuId());
		form.setGoodsName(reportNotifyBean.getGoodsName());
		form.setEnabled(enabled);
		new ViewModelProvider(baseActivity).get(PushViewModel.class)
				.updateNotice(form, (throwable, code, msg) -> baseActivity.showToast(msg));

		JsResponseBean responseBean = new JsResponseBean();
		responseBean.setResult(enabled ? 1 : 0);
		function.onCallBack(JsonUtil.toJson(responseBean));
	}
}
