package com.calverex.smart.personal.core;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.personal.core.bean.PrivacyBean;

import app.text.LogUtils;

import java.util.Map;

/**
 * Privacy settings plus the personal-data export flow, which sends an email code and then applies
 * for the export.
 */
class PrivacyBusiness extends Business {
    public static final String API_PRIVACY_GET = "thing.m.app.smart.privacy.setting";
    private static final String THING_M_USER_APPLYEXPORTINFO = "thing.m.app.smart.user.applyExportInfo";
    private static final String THING_M_USER_ISEXPORTINFO = "thing.m.app.smart.user.isExportInfo";
    private static final String THING_M_USER_SENDMAIL = "thing.m.app.smart.user.sendMailCode";
    private static final String THING_M_USER_SENDMAIL_TICKET = "m.life.user.export.email.code.get";

    public PrivacyBusiness() {
    }

    /**
     * Applies for the data export to the given email address, and the reply is a boolean.
     */
    public void exportInformation(String str, Business.ResultListener<Boolean> resultListener) {
        asyncRequestBoolean(LogUtils.createApiParams("thing.m.app.smart.user.applyExportInfo", "1.0", "emailAddress", str, true), resultListener);
    }

    public void getEmailCode(String str, Business.ResultListener<Boolean> resultListener) {
        asyncRequestBoolean(LogUtils.createApiParams("thing.m.app.smart.user.sendMailCode", "1.0", "emailAddress", str, true), resultListener);
    }

    /**
     * The captcha map is serialized to a JSON string under captchaContext. The address goes under
     * "email", not "emailAddress".
     */
    public void getEmailCodeByTicket(String str, Map<String, String> map, Business.ResultListener<Boolean> resultListener) {
        ThingApiParams createApiParams = LogUtils.createApiParams("m.life.user.export.email.code.get", "1.0", "email", str, true);
        createApiParams.putPostData("captchaContext", JSON.toJSON(map).toString());
        asyncRequestBoolean(createApiParams, resultListener);
    }

    /**
     * This call passes false as the last flag, where the other createSessionApiParams calls here
     * pass true.
     */
    public void getPrivacyData(Business.ResultListener<PrivacyBean> resultListener) {
        asyncRequest(LogUtils.createSessionApiParams("thing.m.app.smart.privacy.setting", "1.0", false), PrivacyBean.class, resultListener);
    }

    public void isExportInfo(Business.ResultListener<Boolean> resultListener) {
        ThingApiParams thingApiParams = new ApiParams("thing.m.app.smart.user.isExportInfo", "1.0");
        thingApiParams.setSessionRequire(true);
        asyncRequestBoolean(thingApiParams, resultListener);
    }
}
