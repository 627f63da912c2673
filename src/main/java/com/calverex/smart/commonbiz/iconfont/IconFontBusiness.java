/*
 * Wraps two asynchronous server calls and hands each result to the caller's listener. One fetches
 * the icon font version and parses it as a String. The other fetches a CssTtfBean describing the
 * font file for a given type.
 */
package com.calverex.smart.commonbiz.iconfont;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.commonbiz.iconfont.bean.CssTtfBean;

import app.text.LogUtils;

public class IconFontBusiness extends Business {
    public static final String API_ICONFONT_VERSION_GET = "thing.m.iconfont.version.get";
    public static final String API_TTF_GET = "thing.m.cssttf.get";

    public void getIconfontVersion(ResultListener<String> listener) {
        asyncRequest(LogUtils.createSessionApiParams(API_ICONFONT_VERSION_GET, "1.0", true), String.class, "version", listener);
    }

    public void getTTF(String iconFontType, ResultListener<CssTtfBean> resultListener) {
        asyncRequest(kotlin.collections.a_2.g(API_TTF_GET, "1.0", true, "type", iconFontType), CssTtfBean.class, resultListener);
    }
}
