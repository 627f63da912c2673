package com.syverio.networklib.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络日志拦截器：把一次请求与响应的行、头和响应体逐行交给 Logger。同一次交换的各行使用同一个
 * tag，最后一行以 "<-- END HTTP" 开头。
 */
public class HttpLogInterceptor implements Interceptor {

    private static final long MAX_BODY_LOG = 1024 * 1024;
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public interface Logger {
        void log(@NonNull String tag, @NonNull String message);
    }

    private final Logger logger;

    public HttpLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String tag = "http-" + SEQUENCE.incrementAndGet();
        logger.log(tag, "--> " + request.method() + " " + request.url());
        logHeaders(tag, request.headers());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(tag, "<-- HTTP FAILED: " + e);
            logger.log(tag, "<-- END HTTP");
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log(tag, "<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        logHeaders(tag, response.headers());
        ResponseBody body = response.peekBody(MAX_BODY_LOG);
        logger.log(tag, body.string());
        logger.log(tag, "<-- END HTTP");
        return response;
    }

    private void logHeaders(String tag, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(tag, headers.name(i) + ": " + headers.value(i));
        }
    }
}
