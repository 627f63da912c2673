/*
 * OkHttp interceptor that stamps every outgoing request with the shared headers and can redirect
 * it to another server. The constructor serializes device details to JSON once. On each call,
 * intercept adds that JSON plus the stored token, the chosen language, a fixed API version and an
 * escaped User-Agent. A request that carries a url_name header has that header removed, and its
 * scheme, host and port are replaced with those of the base URL that the value selects from
 * Constants. Its path and query are kept.
 */
package com.quaretor.hk.member.sdk.interceptor;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.quaretor.hk.member.sdk.constants.Constants;
import com.quaretor.hk.member.sdk.util.AccountInfoUtil;

import it.sylera.com.commonlib.model.NetWorkHeaderJsonBean;
import it.sylera.com.commonlib.utils.DeviceUtil;
import it.sylera.com.commonlib.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * module name: 添加 公共 参数
 */

public class HeaderInterceptor implements Interceptor {
    /**
     * Device JSON built once in the constructor and sent unchanged with every request.
     */
    private String headerJsonStr;
    /**
     * Context kept for the per-request lookups of token, language and WebView user agent.
     */
    private Context mContext;

    public HeaderInterceptor(Context context) {
        mContext = context;
        NetWorkHeaderJsonBean deviceInfoBean = new NetWorkHeaderJsonBean();
        deviceInfoBean.setSourceType("android-sdk-member");
        deviceInfoBean.setOsType("Android");
        deviceInfoBean.setDeviceType(Build.CPU_ABI);
        deviceInfoBean.setDeviceModel(DeviceUtil.getPhoneModel());
        deviceInfoBean.setOsVersion(DeviceUtil.getBuildVersion());
        deviceInfoBean.setRequestVersion(DeviceUtil.getAppVersion(context));

        Gson gson = new Gson();
        headerJsonStr = gson.toJson(deviceInfoBean);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read on every request, so a changed token is used on the next call.
        // OkHttp's header() throws on a null value, so this lookup must not return null.
        String accessToken = AccountInfoUtil.getAccountToken(mContext);
        // When no language has been stored, requests are sent with zh_CN.
        String language=SPUtils.getInstance(mContext).getString("select_language", "zh_CN");

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("accessToken", accessToken);
        requestBuilder.header("api-version", "1.0");
        requestBuilder.header("language", language);
        // addHeader appends instead of replacing, so a deviceInfo value the caller already set
        // stays alongside this one.
        requestBuilder.addHeader("deviceInfo", headerJsonStr == null ? "" : headerJsonStr);
        // Removing the header first leaves exactly one User-Agent: the escaped one.
        requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", getUserAgent());

        String baseUrlInit = Constants.API_BASE_URL;

        HttpUrl oldHttpUrl = request.url();
        List<String> headers = request.headers("url_name");

        // Only requests that name a target through url_name are rebased. All others keep the URL
        // they were built with, even if it points elsewhere than API_BASE_URL.
        if (headers != null && headers.size() > 0) {
            // The marker header is only used for routing and is dropped before the request is
            // sent.
            requestBuilder.removeHeader("url_name");
            String headerValue = headers.get(0);

            // A value that matches none of the three branches falls back to API_BASE_URL.
            if ("trtc".equals(headerValue)) {
                baseUrlInit = Constants.BaseUrlTrtc;
            } else if(("weixin").equals(headerValue)) {
                baseUrlInit = Constants.BaseUrlWeixin;
            } else if (("upload").equals(headerValue)){
                baseUrlInit = Constants.BaseUploadUrl;
            }

            HttpUrl baseUrl = HttpUrl.parse(baseUrlInit);
            //生成新请求
            HttpUrl newHttpUrl = oldHttpUrl.newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();

            request = requestBuilder.url(newHttpUrl).build();
        } else {
            request = requestBuilder.build();
        }

        return chain.proceed(request);
    }

    /**
     * Builds the User-Agent from the WebView default, or from the http.agent system property when
     * that lookup throws. It then escapes characters that OkHttp refuses in a header value. It is
     * recomputed for every request.
     */
    private String getUserAgent() {

        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(mContext);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            // Control characters and anything from 0x7f upward become a backslash-u escape with
            // four hex digits. For example, é (0xe9) becomes backslash-u00e9, so the value stays
            // printable ASCII.
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
