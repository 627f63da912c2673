/*
 * Decides which navigations inside a bridge WebView leave the page. Both shouldOverrideUrlLoading
 * overloads send the URL to handleUrl and fall back to the bridge client only when it returns
 * false. handleUrl first checks a fixed list of external host prefixes, app schemes and ".apk"
 * links and hands them to the system. It then routes app-scheme links to native screens, and obeys
 * an _openWith query parameter for the remaining links. A true result means the WebView itself
 * does not load the URL.
 */
package com.belnovia.belnovia.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.syverio.commonutilslib.UrlUtil;
import com.syverio.jsbridge.BridgeWebView;
import com.syverio.jsbridge.BridgeWebViewClient;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.HashMap;

/**
 * Description :WebViewClient
 */
public class AppWebViewClient extends BridgeWebViewClient {

    public AppWebViewClient(BridgeWebView bridgeWebView) {
        super(bridgeWebView);
    }

    /**
     * Request-based overload used from API 21; it converts the Uri to a string so both overloads
     * share handleUrl.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (handleUrl(view, request.getUrl().toString())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (handleUrl(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Returns true when the URL was consumed here. Empty or null URLs skip every branch and return
     * false, letting the WebView load normally.
     */
    public final boolean handleUrl(WebView view, String url) {
        boolean isMapUrl = false;
        if (!TextUtils.isEmpty(url)) {
            if (
                    url.startsWith("http://mapdownload.map.qq.com") ||
                            url.startsWith("https://mapdownload.map.qq.com") ||
                            url.startsWith("qqmap://") ||
                            url.startsWith("https://syn0.map.qq.com") ||
                            url.startsWith("https://misc.wcd.qq.com") ||
                            url.startsWith("http://rpcs.myapp.com") ||
                            url.endsWith(".apk") ||
                            url.startsWith("androidamap://") ||
                            url.startsWith("qqmap://") ||
                            url.startsWith("baidumap://map") ||
                            url.startsWith("alipays://") ||
                            url.startsWith("weixin://dl/business") ||
                            url.startsWith("weixin://wap/pay?")) {//一系列的规则定义
                isMapUrl = true;
            }
        }

        if (isMapUrl) {//是跳转app，直接处理
            Context context = view.getContext();
            boolean isDownload = false;
            // Download-page prefixes match the list but still return false, so the WebView loads
            // them itself.
            if (url.startsWith("http://mapdownload.map.qq.com") || url.startsWith("https://mapdownload.map.qq.com")) {//腾讯地图下载页交由系统继续处理
                isDownload = false;
            } else { // 应用处理
                isDownload = true;
                // Every other listed URL goes to ACTION_VIEW; a failed start only shows a toast,
                // and the method still returns true, so the page does not navigate either way.
                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "无法打开该链接", Toast.LENGTH_SHORT).show();
                }
            }
            return isDownload;
        }

        //是需要跳转app，统一处理
        Context context = view.getContext();
        boolean forThis = false;
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            if (url.startsWith("belnovia")) {//towngas协议判断
                forThis = true;
                ActivityJumpProxy.startActivityByUrl(context, Uri.decode(url), "h5"); // 统一调用
            } else {
                // Only the _openWith query value matters here; when it is missing or empty,
                // forThis stays false and the WebView loads the link.
                HashMap<String, String> params = UrlUtil.parseUrl(url).params;
                String webToNative = null;
                if (params != null) {
                    webToNative = params.get("_openWith");
                }
                if (!TextUtils.isEmpty(webToNative)) {//如果配置了_openWith，就要按照标准协议来解析
                    forThis = true;
                    if ("browser".equals(webToNative)) {
                        if (context != null && !TextUtils.isEmpty(url)) {
                            String trim = url.trim();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(trim);
                            intent.setData(uri);
                            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to
                            // start an activity.
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                    } else if ("webView_Blank".equals(webToNative)) {
                        //开启空白H5
                        WebActivityJumpProxy.startWebActivity(context, url);
                    } else if ("webView_Keep".equals(webToNative)) {
                        // "webView_Keep" reloads the URL in this same view and returns true, which
                        // stops the original navigation so the load is not repeated.
                        view.loadUrl(url);
                    } else {
                        // Unknown _openWith values are not consumed and fall through to normal
                        // loading.
                        forThis = false;
                    }
                }
            }
        }
        return forThis;
    }

}
