/*
 * Asks the cloud for the debug language resource of one language bucket, and hands the parsed
 * LanguageResourceBean to the listener asynchronously.
 */
package com.calverex.smart.personal.core;

import app.text.LogUtils;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.personal.core.bean.LanguageResourceBean;


class DebugLangBusiness extends Business {
    private static final String API_RESOURCE_URL = "thing.m.language.debug";

    public DebugLangBusiness() {
    }

    public void getUpdateResourceUrl(String str, Business.ResultListener<LanguageResourceBean> resultListener) {
        // str is posted as "languageBucket". The anonymization flag and rule version 1 are fixed
        // for every call.
        ThingApiParams params = LogUtils.createApiParams("thing.m.language.debug", "2.0", "languageBucket", str, true);
        params.putPostData("codeAnonymization", Boolean.TRUE);
        params.putPostData("ruleVer", 1);
        asyncRequest(params, LanguageResourceBean.class, resultListener);
    }
}
