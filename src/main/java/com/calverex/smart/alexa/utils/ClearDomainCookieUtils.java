/*
 * Expires cookies that the app's WebView holds for one site, either one named cookie or all of
 * them. deleteCookiesForDomain reads the site's cookie string from the shared CookieManager and
 * picks the matching names. For each match it writes an empty, already-expired cookie under every
 * domain variant from getDomainSet, then flushes and logs how many cookies remain. Only names and
 * counts reach the log, not values.
 */
package com.calverex.smart.alexa.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.calverex.smart.android.common.utils.L;

import java.util.HashSet;
import java.util.Iterator;

public class ClearDomainCookieUtils {
    // 清除授权域名下指定名称的cookie
    public static void deleteCookiesForDomain(String domain, String cookieName) {
        if (domain == null || TextUtils.isEmpty(domain)) {
            L.e(Constant.TAG, "deleteCookiesForDomain domain == null");
            return;
        }
        // A null or empty name becomes "", which the match below treats as a wildcard, so every
        // cookie of the domain is expired.
        if (cookieName == null || TextUtils.isEmpty(cookieName)) {
            L.e(Constant.TAG, "deleteCookiesForDomain cookieName == null");
            cookieName = "";
        }
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager == null) {
            return;
        }

        // domain 需补全 https 前缀
        if (!domain.startsWith("https")) {
            domain = "https://" + domain;
        }
        String cookieGlob = cookieManager.getCookie(domain);
        try {
            if (cookieGlob != null) {
                // getCookie returns a header-style string like "a=1; b=2"; each entry after the
                // first keeps a leading space, which is why the name is trimmed before comparing.
                String[] array = cookieGlob.split(";");
                // 只记录数量，不把cookie值写入日志
                L.e(Constant.TAG, "deleteCookiesForDomain begin--- cookie count ===:" + array.length);

                for (String cookieTuple : array) {

                    String[] cookieParts = cookieTuple.split("=");
                    if (cookieName.isEmpty() || cookieParts[0].trim().equals(cookieName)) {

                        L.i(Constant.TAG, "deleteCookiesForDomain contains cookieName and cookie name===:" + cookieParts[0]);

                        // 设置domain
                        HashSet<String> domainSet = getDomainSet(domain);
                        L.i(Constant.TAG, "domainSet===:" + domainSet);
                        Iterator iterator = domainSet.iterator();
                        while (iterator.hasNext()) {
                            // An empty value with an expiry in the past makes the WebView drop the
                            // cookie; it is written once per domain variant so a copy stored under
                            // the host or its parent domain is reached.
                            cookieManager.setCookie((String) iterator.next(), cookieParts[0] + "=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
                        }
                    }
                }
                // Persists the changes before the re-read that only feeds the log.
                cookieManager.flush();
                String newCookieGlob = cookieManager.getCookie(domain);
                L.e(Constant.TAG, "deleteCookiesForDomain end--- new cookie count ===:"
                        + (newCookieGlob == null ? 0 : newCookieGlob.split(";").length));
            }
        } catch (Exception e) {
            L.e(Constant.TAG, "deleteCookiesForDomain" + " unknow Exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    // 通过url获取host及其上级域名
    private static HashSet<String> getDomainSet(String url) {
        HashSet<String> set = new HashSet<>();

        Uri u = Uri.parse(url);
        String domain = u.getHost();
        set.add(domain);
        set.add("." + domain);

        if (domain != null && !TextUtils.isEmpty(domain)) {
            if (domain.indexOf(".") != domain.lastIndexOf(".")) {
                set.add(domain.substring(domain.indexOf(".")));
            }
        }
        return set;
    }

}
