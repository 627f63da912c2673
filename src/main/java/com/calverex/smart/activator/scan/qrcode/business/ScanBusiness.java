/*
 * Sends the raw scanned text to the "thing.m.qrcode.parse" API and hands the reply, mapped to
 * ScanBean, to the listener asynchronously.
 */
package com.calverex.smart.activator.scan.qrcode.business;

import com.calverex.smart.activator.scan.qrcode.bean.ScanBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

/**
 * 描述 扫码解析
 */
public class ScanBusiness extends Business {
    private static final String API_SCAN_PARSE = "thing.m.qrcode.parse";

    /**
     * 扫码返回的字符串
     *
     * @param scanParam 扫码返回的字符串参数
     */

    public void parseScanResult(String scanParam, Business.ResultListener<ScanBean> resultListener) {
        // The API version "4.0" is sent with the request, and the scanned text goes in the post
        // field "code".
        ApiParams apiParams = new ApiParams(API_SCAN_PARSE, "4.0");
        apiParams.putPostData("code", scanParam);
        asyncRequest(apiParams, ScanBean.class, resultListener);
    }

}
