/*
 * JS bridge handler that opens a WeChat mini program chosen by the web page. The page sends JSON
 * with the app id, page path and program type. The handler parses it into MiniProgramInfoBean,
 * copies the fields into a WXLaunchMiniProgram request and sends it through the API held by
 * WechatShareUtils.
 */
package com.belnovia.belnovia.web.jsapi;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.jsbridge.CallBackFunction;
import com.syverio.sharelib.sns.weixin.WechatShareUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.belnovia.belnovia.web.bean.MiniProgramInfoBean;

/**
 * 小程序跳转JS
 */
public class GetMiniProgramPageInfo extends ShareBaseJsApi {

	public WechatShareUtils mWechatShareUtils;

	public GetMiniProgramPageInfo(BaseActivity activity) {
		super(activity);
		mWechatShareUtils = new WechatShareUtils(activity);
	}

	@Override
	public void handler(String data, CallBackFunction function) {
		// Empty input, or JSON that fails to parse, ends the call silently. The JS callback is not
		// called on any path.
		if (TextUtils.isEmpty(data)) {
			return;
		}
		MiniProgramInfoBean httpGoodsDetail = JsonUtil.parseObject(data, MiniProgramInfoBean.class);
		if (httpGoodsDetail == null) {
			return;
		}
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		// 小程序的appid作为userName传入
		req.userName = httpGoodsDetail.getAppid();
		req.path = httpGoodsDetail.getPage();
		req.miniprogramType = httpGoodsDetail.getMiniprogramType();
		// The request is only dispatched; whether the launch succeeds is not reported back to the
		// page.
		mWechatShareUtils.wxApi.sendReq(req);
	}
}
