/*
 * Fetches one URL on whatever thread runs it and passes the body and headers to a WebListenerEx
 * callback. When the network proxy reports SPDY support for the URL, it tries that first, and a
 * null response or any status other than 200/304 falls back to a plain HTTP request with the same
 * headers. Both paths put the URL into the header map, and add a response-code entry and the body
 * only for 200 or 304. An HTTP failure sets the shared LockObject's result to -1. Callbacks from
 * all instances run one at a time under a static lock.
 */
package com.calverex.stencil.component.webview.cache;

import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.config.GlobalConfig;
import com.calverex.stencil.component.webview.connect.HttpConnector;
import com.calverex.stencil.component.webview.connect.HttpRequest;
import com.calverex.stencil.component.webview.connect.HttpResponse;
import com.calverex.stencil.component.webview.connect.IResponse;
import com.calverex.stencil.component.webview.connect.NetWorkProxy;
import com.calverex.stencil.component.webview.connect.WebListenerEx;
import com.calverex.stencil.component.webview.thread.LockObject;

import java.net.HttpURLConnection;
import java.util.Map;

public class ResDownloader implements Runnable {

    private String url;
    private Map<String, String> httpHeaders;
    private WebListenerEx listener;
    private LockObject lock;
    private static String TAG = "ResDownloader";
    /**
     * Static, so it serializes listener callbacks across every ResDownloader, not just within one
     * instance.
     */
    private static Object slock = new Object();

    /**
     * Holds one download's outcome: data stays null and httpCode stays -1 unless a successful
     * response fills them, and isHttp turns false only after SPDY succeeds.
     */
    public class ResponseData {
        public byte[] data = null;
        public int httpCode = -1;
        public Map<String, String> header = null;
        public boolean isHttp = true;

        private ResponseData() {}
    }

    public ResDownloader(String url, Map<String, String> httpHeaders, WebListenerEx listener, LockObject lock, String resourceId) {
        this.listener = listener;
        this.url = url;
        this.httpHeaders = httpHeaders;
        this.lock = lock;
    }


    /**
     * Follows redirects. If syncConnect returns null, httpCode stays -1 and reaches the default
     * branch, so data stays null and lock.result becomes -1.
     */
    private ResponseData requestByHttp(String url) {
        ResponseData responseData = new ResponseData();
        HttpRequest req = new HttpRequest(url);
        req.setHeaders(httpHeaders);
        req.setRedirect(true);
        HttpConnector conn = new HttpConnector();
        HttpResponse response = conn.syncConnect(req);
        if (response != null) {
            responseData.header = response.getHeaders();
            Map<String, String> headMap = responseData.header;
            // Writes into the map returned by getHeaders, so the listener receives the request URL
            // alongside the real headers.
            headMap.put("url", url);
            responseData.httpCode = response.getHttpCode();
        }

        switch (responseData.httpCode) {
            // Only 200 and 304 count as success; any other code, e.g. 404, leaves data null.
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_NOT_MODIFIED:
                Map<String, String> headMap = responseData.header;
                headMap.put("response-code", String.valueOf(responseData.httpCode));
                responseData.data = response.getData();
                break;
            default:
                if (lock != null) {
                    lock.result = -1;
                }
                SmartLog.d(TAG, "http error url : " + url + "httpCode:" + responseData.httpCode + "\n" + " Header:" + responseData.header);
        }
        return responseData;
    }

    private ResponseData requestBySpdy(final String url) {
        ResponseData responseData = new ResponseData();

        IResponse response = NetWorkProxy.getInstance().getNetWorkProxy().getWebResourceResponse(GlobalConfig.context, url, httpHeaders, true, false, 1);
        if (response != null) {
            responseData.httpCode = response.getStatusCode();
            responseData.header = response.getHeadersMap();
            Map<String, String> headMap = responseData.header;
            headMap.put("url", url);

            // Unlike the HTTP path, a failure here does not touch lock.result; it retries once
            // over HTTP and returns that result instead.
            switch (responseData.httpCode) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_NOT_MODIFIED:
                    headMap = responseData.header;
                    headMap.put("response-code", String.valueOf(responseData.httpCode));
                    responseData.data = response.getData();
                    responseData.isHttp = false;
                    break;
                default:
                    return requestByHttp(url);
            }
        } else {
            return requestByHttp(url);
        }

        return responseData;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        ResponseData responseData = new ResponseData();
        // The proxy can be absent, so it is checked for null before SPDY support is asked.
        if(NetWorkProxy.getInstance().getNetWorkProxy() != null && NetWorkProxy.getInstance().getNetWorkProxy().isSupportSpdy(GlobalConfig.context, url)) {
            responseData = requestBySpdy(url);
        }else {
            responseData = requestByHttp(url);
        }

        long costTime = System.currentTimeMillis() - startTime;
        synchronized (slock) {
            if (listener != null) {
                // Called even on failure, with null data; the header map can then be null as well.
                listener.callback(responseData.data, responseData.header, 1, lock);
            }
        }
        // Cleared after the callback so that running this Runnable again does not notify the
        // listener a second time.
        listener = null;
        String type = (responseData.isHttp) ? "Http" : "Spdy";
        if (SmartLog.getLogStatus()) {
            SmartLog.d(TAG, "NetWorkType: " + type + "   url ："
                    + url + "   cost time: " + costTime);
        }
    }
}
