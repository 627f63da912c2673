/*
 * Sends the privacy cloud requests: reading the privacy settings, checking whether a personal-data
 * export exists, and applying for an export to an email address. It also requests email
 * verification codes, either with the address alone or with a captcha context. Each method builds
 * parameters and returns at once, and results arrive only through the listener.
 */
package com.calverex.smart.personal.core;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.personal.core.bean.PrivacyBean;

import app.text.LogUtils;

import java.util.Map;

class PrivacyBusiness extends Business {
    public static final String API_PRIVACY_GET = "thing.m.app.smart.privacy.setting";
    private static final String THING_M_USER_APPLYEXPORTINFO = "thing.m.app.smart.user.applyExportInfo";
    private static final String THING_M_USER_ISEXPORTINFO = "thing.m.app.smart.user.isExportInfo";
    private static final String THING_M_USER_SENDMAIL = "thing.m.app.smart.user.sendMailCode";
    private static final String THING_M_USER_SENDMAIL_TICKET = "m.life.user.export.email.code.get";

    public PrivacyBusiness() {
    }

    public void exportInformation(String emailAddress, Business.ResultListener<Boolean> resultListener) {
        // emailAddress is posted under "emailAddress"; the same field name is used by getEmailCode
        // below.
        asyncRequestBoolean(LogUtils.createApiParams(THING_M_USER_APPLYEXPORTINFO, "1.0", "emailAddress", emailAddress, true), resultListener);
    }

    public void getEmailCode(String emailAddress, Business.ResultListener<Boolean> resultListener) {
        asyncRequestBoolean(LogUtils.createApiParams(THING_M_USER_SENDMAIL, "1.0", "emailAddress", emailAddress, true), resultListener);
    }

    public void getEmailCodeByTicket(String email, Map<String, String> captchaContext, Business.ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = LogUtils.createApiParams(THING_M_USER_SENDMAIL_TICKET, "1.0", "email", email, true);
        // fastjson serializes the captcha map into one JSON text field. For example, a map with
        // key "a" and value "1" is posted as the string {"a":"1"}.
        apiParams.putPostData("captchaContext", JSON.toJSON(captchaContext).toString());
        asyncRequestBoolean(apiParams, resultListener);
    }

    public void getPrivacyData(Business.ResultListener<PrivacyBean> resultListener) {
        // This is the only builder call in this class that passes false as its last argument; the
        // others pass true.
        asyncRequest(LogUtils.createSessionApiParams(API_PRIVACY_GET, "1.0", false), PrivacyBean.class, resultListener);
    }

    public void isExportInfo(Business.ResultListener<Boolean> resultListener) {
        // No fields are posted besides those the parameters carry by default; the parameters are
        // marked as needing a session.
        ThingApiParams thingApiParams = new ApiParams(THING_M_USER_ISEXPORTINFO, "1.0");
        thingApiParams.setSessionRequire(true);
        asyncRequestBoolean(thingApiParams, resultListener);
    }
}
