// Stand-in for iFlytek's SDK (not served): reads a request's answer off its connection, then hands on the
//   data or the failure.
package com.iflytek.drip.http.callback;

import com.iflytek.drip.http.error.HttpException2;
import com.iflytek.drip.http.model.HttpRequest2;
import com.iflytek.drip.http.response.HttpResponse2;

import java.net.HttpURLConnection;

public interface ResponseHandler<T> {
    HttpResponse2<T> parse(HttpURLConnection connection, HttpRequest2 request, HttpResponse2 response) throws HttpException2;

    void deliver(T data, HttpResponse2 response);

    void onFailure(HttpException2 error);
}
