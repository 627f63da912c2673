/*
 * Builds GET requests: build folds params into the url's query string and creates an HttpRequest2
 * with a null body, passing the builder's config, tag, headers, retry settings, listener, method
 * and protocol through.
 */
package com.iflytek.drip.http.request;

import android.net.Uri;

import com.iflytek.drip.http.HttpConfig;
import com.iflytek.drip.http.model.HttpMethod;
import com.iflytek.drip.http.model.HttpRequest2;

import java.util.Map;
import java.util.Set;

public class GetRequestBuilder extends RequestBuilder2<GetRequestBuilder> {

    public GetRequestBuilder(HttpConfig config, HttpMethod method) {
        super(config, method);
    }

    public HttpRequest2 build() {
        if (params != null) {
            // The url field keeps the expanded url after build returns.
            this.url = appendQueryParams(url, params);
        }
        return new HttpRequest2(config,
                url,
                tag,
                params,
                headers,
                null,
                false,
                retryPolicy,
                listenerRef,
                method,
                protocol,
                maxRetries);
    }

    public String appendQueryParams(String url, Map<String, String> params) {
        // A null url or null or empty params returns the url unchanged; otherwise Uri.Builder
        // appends and encodes each pair in the map's iteration order.
        if (url != null && params != null && !params.isEmpty()) {
            Uri parse = Uri.parse(url);
            Uri.Builder buildUpon = parse.buildUpon();
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                String value = params.get(key);
                buildUpon.appendQueryParameter(key, value);
            }
            url = buildUpon.build().toString();
        }
        return url;
    }
}
