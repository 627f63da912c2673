/*
 * Turns an HttpRequest2 into a configured HttpURLConnection for the response parser to read.
 * openConnection rejects urls that are not http or https, then picks a path by method: body
 * methods enable output, set a Content-Type and write the body, while the others only configure
 * the connection. Both paths build the connection through createConnection, which applies the
 * request's HttpConfig timeouts, optional SSL settings and headers. Both check the request's
 * cancel state between steps and turn timeouts into TIMEOUT and other IO failures into SERVER
 * errors.
 */
package com.iflytek.drip.http.executor;

import android.webkit.URLUtil;

import com.iflytek.drip.http.HttpConfig;
import com.iflytek.drip.http.error.ErrorType;
import com.iflytek.drip.http.error.HttpException2;
import com.iflytek.drip.http.log.HttpLogger;
import com.iflytek.drip.http.model.HttpMethod;
import com.iflytek.drip.http.model.HttpRequest2;
import com.iflytek.drip.http.model.Protocol2;
import com.iflytek.drip.http.model.body.RequestBody2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpConnector2 {

    public HttpConnector2() {
    }

    public static HttpURLConnection openConnection(HttpRequest2 request) throws HttpException2 {
        String url = request.getUrl();
        // Only http and https urls pass URLUtil.isNetworkUrl; anything else fails as a MANUAL
        // error before a connection object exists.
        boolean networkUrl = URLUtil.isNetworkUrl(url);
        if (!networkUrl) {
            String message = "the url :" + request.getUrl() + " is not valid";
            throw new HttpException2(ErrorType.MANUAL, message);
        }
        HttpMethod method = request.getMethod();
        HttpURLConnection connection = null;
        // A method in neither group leaves connection null, and that null is returned.
        switch (method) {
            case POST:
            case PUT:
            case PATCH:
                connection = openWithBody(request);
                break;
            case GET:
            case DELETE:
            case HEAD:
                connection = openSimpleConnection(request);
                break;
        }
        return connection;
    }

    private static void addHeaders(HttpURLConnection connection, Map<String, String> headers) {
        // A null or empty map adds nothing; addRequestProperty adds to any existing value for the
        // same name instead of replacing it.
        if (headers != null && headers.size() != 0) {
            Set<Map.Entry<String, String>> set = headers.entrySet();
            for (Map.Entry<String, String> entry : set) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Only configures the connection: the network exchange starts later, when the parser first
     * asks for the response code.
     */
    private static HttpURLConnection openSimpleConnection(HttpRequest2 request) throws HttpException2 {
        HttpURLConnection httpURLConnection = null;
        try {
            request.throwIfCancelled();
            httpURLConnection = createConnection(request);
            request.throwIfCancelled();
            return httpURLConnection;
        } catch (InterruptedIOException io) {
            // InterruptedIOException, which includes SocketTimeoutException, is caught before
            // IOException so timeouts become TIMEOUT, the type RequestTask hands to its retry
            // policy.
            HttpLogger.logWarning(HttpLogger.TAG, "connect timed out");
            throw new HttpException2(ErrorType.TIMEOUT, io.getMessage());
        } catch (IOException e) {
            HttpLogger.logWarning(HttpLogger.TAG, "Can not connect to the server");
            throw new HttpException2(ErrorType.SERVER, e.getMessage());
        }
    }

    private static HttpURLConnection openWithBody(HttpRequest2 request) throws HttpException2 {
        HttpURLConnection httpURLConnection = null;
        // Stays false until the body is sent and the last cancel check passes, so the finally
        // block disconnects on every earlier exit, including exceptions not caught here.
        boolean opened = false;
        try {
            request.throwIfCancelled();
            httpURLConnection = createConnection(request);
            // Must be set before getOutputStream, which HttpURLConnection refuses on a connection
            // without output enabled.
            httpURLConnection.setDoOutput(true);
            request.throwIfCancelled();
            RequestBody2 body = request.getBody();
            // With no body, nothing is written and no Content-Type is set, though output stays
            // enabled.
            if (body != null) {
                String contentType = body.getContentType();
                httpURLConnection.setRequestProperty("Content-Type", contentType);
                // Getting the output stream opens the connection, so connect timeouts and failures
                // arise here and the body is sent before the response is read.
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                    body.writeTo(outputStream);
                } finally {
                    outputStream.close();
                }
            }
            request.throwIfCancelled();
            opened = true;
            return httpURLConnection;
        } catch (InterruptedIOException io) {
            HttpLogger.logWarning(HttpLogger.TAG, "connect timed out");
            throw new HttpException2(ErrorType.TIMEOUT, io.getMessage());
        } catch (IOException e) {
            HttpLogger.logWarning(HttpLogger.TAG, "Can not connect to the server");
            throw new HttpException2(ErrorType.SERVER, e.getMessage());
        } finally {
            if (!opened && httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    private static HttpURLConnection createConnection(HttpRequest2 request) throws IOException {
        HttpURLConnection connection;
        HttpConfig config = request.getConfig();
        SSLSocketFactory sslSocketFactory = config.getSslSocketFactory();
        HostnameVerifier hostnameVerifier = config.getHostnameVerifier();
        int connectTimeout = config.getConnectTimeout();
        int readTimeout = config.getReadTimeout();
        URL url = new URL(request.getUrl());
        // HTTPS handling follows the request's protocol field, not the scheme in the url.
        if (request.getProtocol() == Protocol2.HTTPS) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection();
            // without a configured factory or verifier the platform's default checks apply
            if (sslSocketFactory != null) {
                httpsConnection.setSSLSocketFactory(sslSocketFactory);
            }
            if (hostnameVerifier != null) {
                httpsConnection.setHostnameVerifier(hostnameVerifier);
            }
            connection = httpsConnection;
        } else {
            connection = (HttpURLConnection) url.openConnection();
        }
        // The enum constant's name is sent as the verb, for example POST.
        connection.setRequestMethod(request.getMethod().name());
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        Map<String, String> headers = request.getHeaders();
        addHeaders(connection, headers);
        return connection;
    }


}
