/*
 * Resolves a scanned string by sending it to the server parse API and reporting the outcome
 * through BaseModel's result methods, tagged with one of four message codes. Network-connection
 * action names pass the parsed ScanBean on. Unrecognised protocols and empty results pass the raw
 * string back under PARSE_ERROR, and all other actions pass it under ACTION_NAME_UPDATE. Enhanced
 * codes are handled here instead: the action data and the unique codes from a bundled asset build
 * a miniApp link, which is routed before the hosting activity finishes. The asset config is read
 * once and cached.
 */
package com.calverex.smart.activator.scan.qrcode.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.activator.scan.qrcode.bean.EnhanceQrcodeBean;
import com.calverex.smart.activator.scan.qrcode.bean.MiniCodeBean;
import com.calverex.smart.activator.scan.qrcode.bean.ScanBean;
import com.calverex.smart.activator.scan.qrcode.business.ScanBusiness;
import com.calverex.smart.activator.scan.qrcode.constants.ScanConstant;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.scan.R;
import com.calverex.smart.uispecs.component.toast.ThingToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ScanModel extends BaseModel {
    private final ScanBusiness mScanBusiness;

    /**
     * FAILURE carries the server error code and message. SUCCESS carries a ScanBean. ERROR and
     * ACTION_NAME_UPDATE carry the raw scanned string.
     */
    public static final int WHAT_SCAN_PARSE_FAILURE = 4;
    public static final int WHAT_SCAN_PARSE_SUCCESS = 5;
    public static final int WHAT_SCAN_PARSE_ERROR = 6;
    public static final int WHAT_SCAN_ACTION_NAME_UPDATE = 7;
    /**
     * Cached asset config. It stays null when reading or parsing fails, so the next enhanced scan
     * tries again.
     */
    private MiniCodeBean miniCodeBean;

    public ScanModel(Context context, SafeHandler handler) {
        super(context, handler);
        mScanBusiness = new ScanBusiness();
    }

    @Override
    public void onDestroy() {
        mScanBusiness.onDestroy();
    }

    @SuppressLint({})
    public void parseScanResult(final String scanResult) {
        mScanBusiness.parseScanResult(scanResult, new Business.ResultListener<ScanBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ScanBean apiResult, String apiError) {
                // An unrecognised protocol is reported through resultSuccess with the raw text
                // under PARSE_ERROR, not as a failure. Every other error code is reported with its
                // code and message.
                if (bizResponse.getErrorCode().equals("QR_PROTOCOL_NOT_RECOGNIZED")) {
                    resultSuccess(WHAT_SCAN_PARSE_ERROR, scanResult);
                } else {
                    resultError(WHAT_SCAN_PARSE_FAILURE, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ScanBean apiResult, String apiError) {
                // A null result or a null action name falls through to PARSE_ERROR with the raw
                // text.
                if (apiResult != null && apiResult.getActionName() != null) {
                    String actionName = apiResult.getActionName();
                    L.i("scanModel", "scanbean = " + apiResult);
                    // Enhanced codes send no result message. The only outcome is the routed link
                    // or an error toast.
                    if (actionName.equals("device_net_conn_enhance_qrcode")) {
                        //优化码
                        enhanceScanLogic(scanResult, apiResult);
                        return;
                    }
                    if (actionName.equals("device_net_conn") || actionName.equals("device_net_conn_multi_ver")
                            || actionName.equals("device_net_conn_bind_nb") || actionName.equals("device_net_conn_virtual")
                            || actionName.equals("device_net_conn_bind_blue") || actionName.equals(ScanConstant.DEVICE_NET_CONN_BIND_LINK)
                            || actionName.equals("device_net_conn_bind_local")) {
                        //配网类二维码
                        if (actionName.equals(ScanConstant.DEVICE_NET_CONN_BIND_LINK)) {
                            // The bind-link constant is renamed before passing the bean on, so
                            // receivers see "device_net_conn_bind_thinglink" instead of the
                            // ScanConstant value.
                            apiResult.setActionName("device_net_conn_bind_thinglink");
                        }
                        resultSuccess(WHAT_SCAN_PARSE_SUCCESS, apiResult);
                    } else {
                        //跳转到对应的页面
                        resultSuccess(WHAT_SCAN_ACTION_NAME_UPDATE, scanResult);
                    }
                } else {
                    // Receivers get the raw scanned string here, not the bean.
                    resultSuccess(WHAT_SCAN_PARSE_ERROR, scanResult);
                }
            }
        });
    }

    /**
     * 二维码优化逻辑
     *
     * @param scanResult 扫描二维码的原始数据
     * @param scanBean   设备参数
     */
    private void enhanceScanLogic(String scanResult, ScanBean scanBean) {
        try {
            // Round-trips actionData through JSON so the bean can be built from whatever object
            // the parser stored.
            EnhanceQrcodeBean enhanceQrcodeBean = JSON.parseObject(JSON.toJSONString(scanBean.getActionData()), EnhanceQrcodeBean.class);
            L.i("scanModel", "enhance data = " + enhanceQrcodeBean);
            MiniCodeBean miniCodeBean = getMiniCodeBean();
            // If either bean is missing, a toast is shown and nothing is routed, so the scan
            // activity stays open.
            if (enhanceQrcodeBean == null || miniCodeBean == null) {
                ThingToast.show(mContext, mContext.getString(R.string.thing_activator_get_params_error));
                return;
            }
            //linkMode  19-热点，20-蓝牙
            String uniqueCode = null;
            String openType = null;
            // If priority is neither "0" nor "1", linkMode stays 0 and uniqueCode and openType
            // stay null, and string concatenation then writes "null" into the link.
            int linkMode = 0;
            String priority = enhanceQrcodeBean.getPriority();
            if (TextUtils.equals(priority, "0")) {
                //ap链接
                linkMode = 19;
                uniqueCode = miniCodeBean.getAp();
                openType = "&ap=" + Uri.encode(enhanceQrcodeBean.getHotspotName());
            } else if (TextUtils.equals(priority, "1")) {
                //蓝牙链接
                linkMode = 20;
                uniqueCode = miniCodeBean.getBlewifi();
                // The whole scanned string is URL-encoded as the shortLink value for
                // Bluetooth-priority codes.
                openType = "&shortLink=" + Uri.encode(scanResult);
            }
            // Only hotspotName and scanResult are encoded, while pid, uuid and pin are inserted as
            // they are. For example, priority "1", blewifi "B", pid "p1", uuid "u1" and pin "9"
            // give
            // ...uniqueCode=B&bizValue=p1&bizType=1&linkMode=20&uuid=u1&pin=9&shortLink=<encoded
            // scan>.
            String miniAppAddr = "exampleapp://miniApp?uniqueCode=" + uniqueCode
                    + "&bizValue=" + enhanceQrcodeBean.getPid() + "&bizType=1&linkMode=" + linkMode
                    + "&uuid=" + enhanceQrcodeBean.getUuid() + "&pin=" + enhanceQrcodeBean.getPin()
                    + openType;
            L.i("scanModel", "miniProgramPath = " + miniAppAddr);
            // After routing, mContext is cast to Activity and finished to close the scan page.
            UrlRouter.execute(mContext, miniAppAddr);
            ((Activity) mContext).finish();
        } catch (Exception e) {
            // Any exception in the steps above, including a failed cast or a JSON error, ends in
            // the same toast.
            ThingToast.show(mContext, mContext.getString(R.string.thing_activator_get_params_error));
        }
    }

    /**
     * Joins the asset's lines without separators, which still parses as JSON because newlines
     * there are only whitespace. A missing asset throws IOException to the caller.
     */
    private String getJson() throws IOException {
        StringBuilder jsonString = new StringBuilder();
        AssetManager assetManager = mContext.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open("qrminiapp_code_config.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                jsonString.append(line);
            }
        }
        return jsonString.toString();
    }

    private MiniCodeBean getMiniCodeBean() {
        // The asset is read only while no config is cached.
        if (miniCodeBean == null) {
            try {
                String scanJson = getJson();
                L.i("scanModel", "getJson = " + scanJson);
                miniCodeBean = JSON.parseObject(scanJson, MiniCodeBean.class);
                L.i("scanModel", "miniCodeBean = " + miniCodeBean);
            } catch (Exception e) {
                // The exception is logged and swallowed, so the caller receives null.
                L.e("scanModel", "getMiniCodeBean exception = " + e);
            }
        }
        return miniCodeBean;
    }

}
