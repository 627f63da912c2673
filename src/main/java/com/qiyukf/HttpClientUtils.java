/*
 * Builds request URLs and sends GET and POST requests through HttpConnection, either to a host
 * base URL or, after a failure, to an IP address resolved by RequestManager. The query string is
 * built by adding each map entry whose key and value are both non-empty. The async methods make
 * the direct request on the calling thread and report the result through the callback before they
 * return. The static ipFallback flag is shared by all of them: once any request switches to the IP
 * path, later async calls skip the host URL. The base URL comes from the configured unicorn
 * address, or from built-in hosts chosen by environment when no address is set.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.UnicornConfigManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import queryutil.QueryHelper;
import app.text.LogUtils;

public class HttpClientUtils {

    /**
     * Nothing in this class sets this back to false, so once one request falls back, every later
     * postAsync, getAsync and postBodyAsync call goes straight to IP resolution.
     */
    private static boolean ipFallback = false;

    public static String getRequestUrl(String baseUrl, String url, Map params) {
        return buildRequestUrl(baseUrl, url, params);
    }

    /**
     * For base B, path P and params {a="1", b=""}, the result starts with B and P joined by
     * LogUtils.concat, then "?" and the encoded pair for a; b is skipped. The index counts only
     * kept entries, so a skipped first entry never produces a leading "&".
     */
    private static String buildRequestUrl(String baseUrl, String url, Map<String, String> params) {
        String request = LogUtils.concat(baseUrl, url);
        int index = 0;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                StringBuilder append = LogUtils.newBuilderFromString(request);
                StringBuilder builder = LogUtils.newBuilderFromString(append.append(index == 0 ? "?" : "&").toString());
                // The key and "=" are handed to QueryHelper.appendKeyAndGetValue together with the
                // entry, and the string it returns is URL-encoded with the platform default
                // charset before it is appended.
                request = builder
                        .append(
                                URLEncoder.encode((String) QueryHelper.appendKeyAndGetValue(builder, entry.getKey(), "=", entry)))
                        .toString();
                index++;
            }
        }
        // Logs the full URL, query values included.
        AbsUnicornLog.i("YSFHttpClient", "http request url= " + request);
        return request;
    }

    /**
     * Only IOException is wrapped, as HttpException2 with code 408; runtime exceptions reach the
     * caller unchanged.
     */
    public static String getSync(String url, String path, Map<String, String> params) throws HttpException2 {
        String requestUrl = buildRequestUrl(url, path, params);
        try {
            return HttpConnection.request(requestUrl, "GET", "Common");
        } catch (IOException e) {
            throw new HttpException2(408, "get request error", e);
        }
    }

    /**
     * Same as getSync, but the path is resolved against getBaseUrl().
     */
    public static String getSyncWithBase(String url, Map<String, String> params) throws HttpException2 {
        String base = getBaseUrl();
        String requestUrl = buildRequestUrl(base, url, params);
        try {
            return HttpConnection.request(requestUrl, "GET", "Common");
        } catch (IOException e) {
            throw new HttpException2(408, "get request error", e);
        }
    }


    /**
     * Params go into the query string even for POST, because the URL is built with buildRequestUrl
     * and no body is sent.
     */
    public static void postAsync(final String path, Map<String, String> params, final RequestCallback<String> callback) {
        if (ipFallback) {
            requestWithIp("POST", path, params, callback);
        } else {
            String request = buildRequestUrl(getBaseUrl(), path, params);
            try {
                callback.onSuccess(HttpConnection.request(request, "POST", "Common"));
            } catch (IOException e) {
                // An IO failure is retried over IP only when no address is configured; with a
                // configured address the error goes to the callback.
                if (shouldFallback()) {
                    requestWithIp("POST", path, params, callback);
                } else {
                    callback.onException(e);
                }
            } catch (Exception e2) {
                callback.onException(e2);
            }
        }
    }

    public static void getAsync(final String path, Map<String, String> params, final RequestCallback<String> callback) {
        if (ipFallback) {
            requestWithIp("GET", path, params, callback);
        } else {
            String request = buildRequestUrl(getBaseUrl(), path, params);
            try {
                callback.onSuccess(HttpConnection.request(request, "GET", "Common"));
            } catch (IOException e) {
                if (shouldFallback()) {
                    requestWithIp("GET", path, params, callback);
                } else {
                    callback.onException(e);
                }
            } catch (Exception e2) {
                callback.onException(e2);
            }
        }
    }

    /**
     * True when the options have no unicornAddress or its defaultUrl is null or empty.
     */
    public static boolean isAddressMissing() {
        return UnicornConfigManager.getOptions().unicornAddress == null ||
                TextUtils.isEmpty(UnicornConfigManager.getOptions().unicornAddress.defaultUrl);
    }

    /**
     * Unlike postAsync, the URL is the base plus the path with no query string, and the payload is
     * sent as the request body.
     */
    public static void postBodyAsync(final String path, String requestBody, final RequestCallback<String> callback) {
        if (ipFallback) {
            ipFallback = true;
            IpRequestCallback wrapper = new IpRequestCallback(path, "POST", requestBody, callback);
            RequestManager.getInstance().resolveIp(getBaseUrl(), wrapper);
        } else {
            String upRequestUrl = getBaseUrl() + path;
            AbsUnicornLog.i("YSFHttpClient", "http request url= " + upRequestUrl);
            try {
                String result = HttpConnection.requestWithBody(upRequestUrl, "POST", "Common",
                        true, requestBody);
                callback.onSuccess(result);
            } catch (IOException e) {
                if (shouldFallback()) {
                    ipFallback = true;
                    IpRequestCallback wrapper = new IpRequestCallback(path, "POST", requestBody, callback);
                    // The IP retry is carried by an IpRequestCallback that holds the path, the
                    // method and the body.
                    RequestManager.getInstance().resolveIp(getBaseUrl(), wrapper);
                } else {
                    callback.onException(e);
                }
            } catch (Exception e2) {
                callback.onException(e2);
            }
        }
    }

    /**
     * The fallback condition is the same as isAddressMissing, so only requests made to the
     * built-in hosts from getBaseUrl are retried over IP.
     */
    public static boolean shouldFallback() {
        return isAddressMissing();
    }

    // Resolves an IP for the base host and sends the request through it.
    private static void requestWithIp(final String method, final String path, final Map<String, String> params, final RequestCallback<String> callback) {
        // The flag is set before resolution finishes, so a failed resolution still leaves later
        // calls on the IP path.
        ipFallback = true;
        RequestCallback<String> wrapper = new RequestCallback<String>() {
            @Override
            public void onSuccess(String ip) {
                // Only IOException is caught here; any other exception from requestViaIp or the
                // callback propagates out of onSuccess.
                try {
                    AbsUnicornLog.e("YSFHttpClient", "http request use ip= " + ip);
                    // The URL is rebuilt from the same path and params, and the resolved IP is
                    // passed in separately to HttpConnection.requestViaIp.
                    String result = HttpConnection.requestViaIp(getRequestUrl(getBaseUrl(), path, params), ip, method, "Common",
                            false, null);
                    callback.onSuccess(result);
                } catch (IOException e) {
                    callback.onException(e);
                }
            }

            @Override
            public void onFailed(int code) {
                // Keeps the resolver's failure code; the path is appended to the message with no
                // separator.
                HttpException2 error = new HttpException2(code, "ip get is failed" + path);
                callback.onException(error);
            }

            @Override
            public void onException(Throwable exception) {
                AbsUnicornLog.e("YSFHttpClient", "http request use ip exception= " + exception.getMessage());
                // Any resolver exception becomes code 404, and its message is only logged.
                HttpException2 error = new HttpException2(404, "ip get is exception" + path);
                callback.onException(error);
            }
        };
        RequestManager.getInstance().resolveIp(getBaseUrl(), wrapper);
    }

    public static String getBaseUrl() {
        // EnvConfig.getEnvironment() values 1, 2 and 3 each select their own built-in host, and
        // any other value, such as 0, selects the fourth.
        if (isAddressMissing()) {
            int env = EnvConfig.getEnvironment();
            if (env == 1) {
                return "https://test.service.example";
            } else if (env == 2) {
                return "https://main.service.example";
            } else if (env == 3) {
                return "https://dev.service.example";
            } else {
                return "https://api.service.example";
            }
        } else {
            return UnicornConfigManager.getOptions().unicornAddress.defaultUrl;
        }
    }
}
