/*
 * Decides which WebView requests may be served from the URL cache and builds the responses for
 * them. Rules come from a JSON document fetched from a config URL and saved in ConfigStorage under
 * keys prefixed with the runtime class name. The document is parsed lazily into a map on first
 * use, and a later successful fetch replaces that map. isCacheEnabled checks a URL against the
 * map, and getCache turns a wrapped cached entry into a WebResourceResponse.
 */
package com.calverex.stencil.component.webview.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.ThingWebViewSDK;
import com.calverex.stencil.component.webview.config.ConfigUtils;
import com.calverex.stencil.component.webview.config.ServerConfig;
import com.calverex.stencil.component.webview.connect.ApiUrlManager;
import com.calverex.stencil.component.webview.connect.ConnectManager;
import com.calverex.stencil.component.webview.connect.HttpConnectListener;
import com.calverex.stencil.component.webview.connect.HttpResponse;
import com.calverex.stencil.component.webview.connect.api.ApiResponse;
import com.calverex.stencil.component.webview.util.CommonUtils;
import com.calverex.stencil.component.webview.util.ConfigStorage;
import com.calverex.stencil.component.webview.util.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class URLCacheDefault implements URLCacheInterface {


    private String TAG = "URLCacheDefault";
    /**
     * Starts true but is overwritten in the constructor; while true, images are never cached.
     */
    private boolean isLowendPhone = true;
    public boolean isUpdating = false;
    private String CacheRuleUrl = ApiUrlManager.getConfigUrl("cacheRule.json", "2");
    /**
     * Null until getCacheRule first parses the stored JSON, or until a fetched rule set replaces
     * it.
     */
    private Map<String, URLCaCheRuleData> mCacheruleMap;
    private String SPNAME = "URLCacheDefault";

    /**
     * Also sets up the URL cache through ThingWebViewSDK with the given directory and maximum
     * size.
     */
    public URLCacheDefault(Context context, String dirpath, int maxsize) {
        isLowendPhone = CommonUtils.isLowendPhone();
        ThingWebViewSDK.initURLCache(context, dirpath, maxsize);

    }

    @SuppressLint({})
    @Override
    public WebResourceResponse getCache(WebView webView, String url, String referer) {
        WrapFileInfo wrapFileInfo = WrapFileInfo.wrapperResponse(webView, url, referer);;
        if (wrapFileInfo != null) {
            SmartLog.d(TAG, "debuginfo WebResourceResponse url ： " + url + " mimetype: " + wrapFileInfo.mimeType + "  info.encoding:" + wrapFileInfo.encoding);
            // The response reads directly from the wrapped entry's stream; whenever
            // wrapperResponse yields null, null is returned instead.
            return new WebResourceResponse(wrapFileInfo.mimeType, wrapFileInfo.encoding, wrapFileInfo.inputStream);
        } else {
            return null;
        }
    }

    @Override
    public Map<String, URLCaCheRuleData> getCacheRule() {
        // Parsed only while the map is null, so if the parse yields null, the next call reads and
        // parses the stored JSON again.
        if (mCacheruleMap == null) {
            String configStr = readConfigFile();
            mCacheruleMap = CacheRuleHelper.updateCacheRule(configStr);
        }
        return mCacheruleMap;
    }

    @Override
    public boolean isCacheEnabled(String url) {
        boolean enbaled = false;
        if (getCacheRule() != null) {
            URLCaCheRuleData data = CacheRuleHelper.isMatched(url, getCacheRule());
            // Low-end phones never cache images, even when a rule matches; otherwise any matching
            // rule enables caching. For example, a non-image URL with a match returns true, and
            // one without a match returns false.
            if (isLowendPhone && UrlUtil.isImg(url)) {
                enbaled = false;
            } else if (data != null) {
                enbaled = true;
            }
        }

        return enbaled;
    }

    @Override
    public void updateCacheRule() {
        if (TextUtils.isEmpty(CacheRuleUrl)) {
            return;
        }
        // Returns early while a download started by this object is still pending; every path
        // through the callback clears the flag again.
        if (!isUpdating) {
            isUpdating = true;
        } else {
            return;
        }

        ConnectManager.getInstance().connect(CacheRuleUrl, new HttpConnectListener<HttpResponse>() {
            @Override
            public void onFinish(HttpResponse response, int error) {
                if (response != null && response.getData() != null) {
                    try {
                        String jsonConfig = new String(response.getData(), "utf-8");
                        // getClass() here is the anonymous listener's class, not URLCacheDefault.
                        SmartLog.d(TAG, "callback: Download config successfully.\nclass = "
                                + getClass().getName() + "\ncontent=" + jsonConfig);


                        // decode config list.
                        if (new ApiResponse().parseJsonResult(jsonConfig).success) {
                            Map<String, URLCaCheRuleData> mapRule = CacheRuleHelper.updateCacheRule(jsonConfig);
                            if (mapRule != null && !mapRule.isEmpty()) {
                                ConfigStorage.putLongVal(SPNAME, getStorageKeyPrefix() + "wv-time", System.currentTimeMillis());
                                ConfigStorage.putStringVal(SPNAME, getStorageKeyPrefix() + "wv-data", jsonConfig);
                                mCacheruleMap = mapRule;
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        SmartLog.e(TAG, "config encoding error. " + e.getMessage());
                    } finally {
                        isUpdating = false;
                    }
                } else {
                    isUpdating = false;
                }
            }
        });
    }

    /**
     * Uses the runtime class name, so a subclass reads and writes separate keys in the same store.
     */
    private String getStorageKeyPrefix() {
        return this.getClass().getName();
    }


    @Override
    public boolean isNeedupdateCacheRule(boolean forceUpdate) {
        // Uses the same store name and prefix as the wv-time key written after a successful fetch.
        return ConfigUtils.isNeedUpdate(forceUpdate, SPNAME, getStorageKeyPrefix());
    }

    @Override
    public boolean isOpenURLCache() {
        return ServerConfig.CACHE;
    }


    public String readConfigFile() {
        return ConfigStorage.getStringVal(SPNAME, getStorageKeyPrefix() + "wv-data");
    }
}
