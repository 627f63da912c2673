package com.calverex.smart.rnplugin.trctspeakermanager.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.rnplugin.trctspeakermanager.sdk.bean.CPAuthResultBean;
import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.core.common.TVSDeviceBindType;
import com.tencent.ai.tvs.env.ELoginPlatform;
import com.tencent.ai.tvs.env.EUserAttrType;
import com.tencent.ai.tvs.web.TVSWebController;
import com.tencent.ai.tvs.web.TVSWebView;

import org.json.JSONObject;

/**
 * The speaker's QQ Music authorisation page (TVS web, for the device "dsn"): the page's auth or unbind result
 * goes to ThingSpeakerManagerApi's listener; the page closes itself when it asks to.
 */
public class TVSWebAuthActivity extends Activity {
    private static final String TAG = "TVSWebAuthActivity";

    private TVSWebController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TVSWebView webView = new TVSWebView(this);
        setContentView(webView);
        controller = webView.getController();
        TVSDevice device = new TVSDevice();
        device.productID = ThingSpeakerManagerApi.PRODUCT_ID;
        device.dsn = getIntent().getStringExtra("dsn");
        device.bindType = TVSDeviceBindType.TVS_SPEAKER;
        controller.setDeviceInfo(device);
        controller.setBusinessEventListener(new TVSWebController.BusinessEventListener() {
            @Override
            public void onLoginResult(ELoginPlatform platform, int errCode) {
                L.d(TAG, "onLoginResult:" + errCode);
            }

            @Override
            public void onReceiveProxyData(JSONObject data) {
                if (data == null) return;
                CPAuthResultBean result = JSON.parseObject(data.toString(), CPAuthResultBean.class);
                if (result == null) return;
                if (result.getActionType() == CPAuthResultBean.ACTION_BIND) {
                    boolean success = result.isCpAuthSuccess();
                    ThingSpeakerManagerApi.handleQQMusicAuthResult(success, success
                            ? ThingSpeakerManagerApi.generateBindSuccessMap()
                            : ThingSpeakerManagerApi.generateBindCancelSuccessMap());
                } else if (result.getActionType() == CPAuthResultBean.ACTION_UNBIND) {
                    ThingSpeakerManagerApi.handleQQMusicUnbind(result.isCpUnbindSuccess(),
                            ThingSpeakerManagerApi.generateUnbindSuccessMap());
                }
            }

            @Override
            public void onPickFile(Intent data) {
            }

            @Override
            public void onTokenRefreshResult(ELoginPlatform platform, int errCode) {
            }

            @Override
            public void requireCloseWebView() {
                finish();
            }
        });
        controller.toPresetURL(EUserAttrType.QQ_MUSIC);
    }

    @Override
    public void onBackPressed() {
        if (controller == null || !controller.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (controller != null) controller.onDestroy();
        super.onDestroy();
    }
}
