/*
 * Routes WebView callbacks for page start and finish, load errors, resource requests and
 * navigation through the event service first; a result marked successful ends the callback early,
 * and otherwise local handling runs. Page start records the url and clears the appcache flag,
 * resource requests set that flag when a ".manifest" is requested, and page finish removes the
 * cached entry for the recorded url only if the flag was set. Resource requests may be served from
 * the URL cache service. Navigation sends mailto and tel links to an external app, then tries the
 * optional URL interceptor and then the browser interceptor.
 */
package com.calverex.stencil.component.webview.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.jsbridge.core.FossilFireEventComponent;
import com.calverex.smart.jsbridge.utils.BaseWebViewClient;
import com.calverex.smart.utils.BrowserUrlInterceptor;
import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.cache.CacheManager;
import com.calverex.stencil.component.webview.cache.URLCacheProcessEventHandler;
import com.calverex.stencil.component.webview.cache.URLCacheService;
import com.calverex.stencil.component.webview.service.EventId;
import com.calverex.stencil.component.webview.service.EventResult;
import com.calverex.stencil.component.webview.service.EventService;
import com.calverex.stencil.component.webview.urlintercept.URLInterceptService;

public class ThingWebViewClient extends BaseWebViewClient {
    private static final String TAG = "HybridWebViewClient";

    /**
     * Set true when a ".manifest" request is seen during the current load and reset at each page
     * start, so the cache clean-up at finish applies only to that page.
     */
    private boolean isAppcacheEnabled = false;
    /**
     * Url of the latest page start, handed to the URL cache as the page context of each resource
     * request and used as the key removed at finish.
     */
    private String currentUrl = null;
    public Context mContext;

    public static boolean openAllspdytake;

    public ThingWebViewClient(Context context) {
        mContext = context;
    }

    /**
     * Maps an empty language, any value containing "hans" in any case, and "zh_cn" or "zh-cn" to
     * "zh"; for example "zh-Hans" gives "zh" while "en" is returned unchanged. TextUtils.isEmpty
     * also accepts null, so toLowerCase is never reached with null.
     */
    private String getLang() {
        String lang = ThingUtil.getLang(MicroContext.getApplication());
        if (TextUtils.isEmpty(lang) || lang.toLowerCase().contains("hans")
                || "zh_cn".equals(lang.toLowerCase())
                || "zh-cn".equals(lang.toLowerCase())
        ) {
            lang = "zh";
        }
        return lang;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        //eventService
        EventService.getInstance().onEvent(EventId.PAGE_Finished, webView, url);

        // The cast requires this client to be attached to a ThingWebView, or a ClassCastException
        // is thrown.
        ThingWebView thingWebView = (ThingWebView) webView;
        SmartLog.v(TAG, "Page finish: " + url);

        ((ThingWebView) webView).onMessage(401, null);
        // The payload uses single quotes, for example {'version':'1.0.0', 'lang':'zh'}.
        thingWebView.getCallBackContext().fireEvent(
                FossilFireEventComponent.WEB_VIEW_READY_FUNC,
                String.format("{'version':'%s', 'lang':'%s'}", "1.0.0", getLang())
        );

        //release memory
        if (isAppcacheEnabled) {
            CacheManager.getInstance().removeCache(currentUrl);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

        //eventService
        EventService.getInstance().onEvent(EventId.PAGE_Started, webView, url);

        if (SmartLog.getLogStatus()) {
            SmartLog.v(TAG, "Page start: " + url);
        }
        // Reset before the new page loads so a manifest from the previous page does not trigger
        // clean-up for this one.
        isAppcacheEnabled = false;
        currentUrl = url;

        ((ThingWebView) webView).onMessage(400, null);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        SmartLog.v(TAG, "Receive error, code: " + errorCode + "; desc: " + description + "; url: " + failingUrl);
        super.onReceivedError(webView, errorCode, description, failingUrl);
        //eventService
        //通过事件服务响应webview对相关事件的处理,如果事件服务对该回调处理了就不在继续执行,否则继续
        if (EventService.getInstance().onEvent(EventId.PAGE_ReceivedError, webView, failingUrl, errorCode, description, failingUrl).isSuccess) {
            return;
        }
        // The local variable hides the field. Only a failure of the view's current url, or one
        // where the view has no url yet, sends message 402; a failing subresource with a different
        // url is ignored.
        String currentUrl = webView.getUrl();
        if (null == currentUrl || currentUrl.equals(failingUrl)) {
            ((ThingWebView) webView).onMessage(402, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webView, handler, error);
        SmartLog.e(TAG, "onReceivedSslError: " + error);
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        SmartLog.v(TAG, "Intercept Request start, " + url);
        //使用默认处理
        WebResourceResponse defaultWebResponse = super.shouldInterceptRequest(webView, url);
        EventResult eventResult = EventService.getInstance().onEvent(EventId.PAGE_InterceptRequest, webView, url);
        //如果事件处理过了,就返对应的值
        if(eventResult.isSuccess && eventResult.resulteObj != null && eventResult.resulteObj instanceof WebResourceResponse){
            return (WebResourceResponse)eventResult.resulteObj;
        }


        if (!isAppcacheEnabled && url.endsWith(".manifest")) {
            isAppcacheEnabled = true;
        }

        //检测请求是否合法
        if (null != URLCacheService.getURLCacheSecurityHandler()) {
            // A failed security check only calls the failure hook; the request still goes on to
            // the cache steps below.
            if (!URLCacheService.getURLCacheSecurityHandler().isSecurityRequest(url)) {
                URLCacheService.getURLCacheSecurityHandler().afterSecurityCheckerFailed();
            }
        }

        //触发缓存事件
        if (null != URLCacheService.getEventCallbacks() && !URLCacheService.getEventCallbacks().isEmpty()) {
            for (URLCacheProcessEventHandler ch : URLCacheService.getEventCallbacks()) {
                ch.cacheProcessStartEvent(url);
            }
        }

        WebResourceResponse rt = null;
        // The cache is consulted only for cacheable urls that are either cache-enabled or allowed
        // to be taken down; a miss falls back to the default response, and end callbacks fire only
        // on a hit.
        if (CacheManager.getInstance().canCached(url) &&
                (CacheManager.getInstance().isCacheEnabled(url) || CacheManager.getInstance().canResTakedown(url))) {
            rt = URLCacheService.getURLCache().getCache(webView, url, currentUrl);
            if (rt != null) {
                if (null != URLCacheService.getEventCallbacks() && !URLCacheService.getEventCallbacks().isEmpty()) {
                    for (URLCacheProcessEventHandler ch : URLCacheService.getEventCallbacks()) {
                        ch.cacheProcessEndEvent(url, rt);
                    }
                }
            } else {
                rt = defaultWebResponse;
            }
        } else {
            rt = defaultWebResponse;
        }
        return rt;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        SmartLog.v(TAG, "shouldOverrideUrlLoading: " + url);
        // The super result is ignored; this method decides the return value itself.
        super.shouldOverrideUrlLoading(webView, url);
        //eventService
        if (EventService.getInstance().onEvent(EventId.PAGE_OverrideUrlLoading, webView, url).isSuccess) {
            return true;
        }

        // Returning true means the WebView does not load the url itself.
        if (url.startsWith("mailto:") || url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is needed because mContext may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                SmartLog.e(TAG, "shouldOverrideUrlLoading: ActivityNotFoundException, url=" + url);
            }
            // True is returned even when no app handles the link, so the WebView never tries to
            // load the scheme.
            return true;
        }

        // Any exception from the interceptor is logged, and control falls through to the browser
        // check.
        try {
            if (URLInterceptService.getURLIntercepter() != null) {
                if (URLInterceptService.getURLIntercepter().isOpenURLIntercept()) {
                    // if need, update rule
                    if (URLInterceptService.getURLIntercepter().isNeedupdateURLRule(false)) {
                        URLInterceptService.getURLIntercepter().updateURLRule();
                    }

                    // do intercept
                    if (URLInterceptService.getURLIntercepter().shouldOverrideUrlLoading(url)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            SmartLog.e(TAG, "shouldOverrideUrlLoading: doFilter error, " + e.getMessage());
        }

        try {
            if (BrowserUrlInterceptor.shouldInterceptUrlLoading(mContext, url)) {
                return true;
            }
        } catch (Throwable throwable) {
            SmartLog.e(TAG, "BrowserUrlInterceptor failed: " + throwable);
        }
        // False lets the WebView load the url normally.
        return false;
    }

}
