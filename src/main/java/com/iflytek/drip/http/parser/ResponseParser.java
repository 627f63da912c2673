/*
 * Reads a configured HttpURLConnection into an HttpResponse2 and sorts the outcome by status. It
 * records status, headers, length, encoding and type, then for 2xx decompresses gzip or deflate
 * bodies, buffers the bytes and runs them through parseBytes and postProcess to set the data. A
 * 3xx stores the Location as the request url and throws REDIRECT, and other statuses throw with
 * their code. Timeouts become TIMEOUT, other IO failures SERVER, and a bad redirect location
 * MANUAL.
 */
package com.iflytek.drip.http.parser;

import com.iflytek.drip.http.callback.ResponseHandler;
import com.iflytek.drip.http.error.ErrorType;
import com.iflytek.drip.http.error.HttpException2;
import com.iflytek.drip.http.header.HttpHeader;
import com.iflytek.drip.http.log.HttpLogger;
import com.iflytek.drip.http.model.HttpRequest2;
import com.iflytek.drip.http.response.HttpResponse2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public abstract class ResponseParser<T> implements ResponseHandler<T> {

    /**
     * Volatile so a cancel set from another thread is seen by the thread reading the body.
     */
    private volatile boolean cancelled;

    @Override
    public HttpResponse2<T> parse(HttpURLConnection connection, HttpRequest2 request, HttpResponse2 response) throws HttpException2 {
        try {
            checkCancelled();
            request.getMaxRetries();
            int responseCode = connection.getResponseCode();
            response.setStatusCode(responseCode);
            ArrayList<HttpHeader> headers = new ArrayList<>();
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            Set<Map.Entry<String, List<String>>> entries = headerFields.entrySet();
            for (Map.Entry<String, List<String>> next : entries) {
                String k = next.getKey();
                // HttpURLConnection reports the status line under a null key, so it is skipped;
                // each value of a repeated header becomes its own HttpHeader.
                if (k != null) {
                    List<String> v = next.getValue();
                    if (v != null) {
                        for (String key : v) {
                            headers.add(new HttpHeader(next.getKey(), key));
                        }
                    }
                }
            }
            response.setHeaders(headers);
            response.setContentLength((long) connection.getContentLength());
            String contentEncoding1 = connection.getContentEncoding();
            response.setContentEncoding(contentEncoding1);
            String contentType = connection.getContentType();
            response.setContentType(contentType);
            if (responseCode >= 200 && responseCode <= 299) {
                InputStream in;
                String contentEncoding = connection.getContentEncoding();
                // The body is decompressed to match Content-Encoding, compared without case; any
                // other encoding is read as is.
                if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)) {
                    in = new GZIPInputStream(connection.getInputStream());
                } else if (contentEncoding != null && "deflate".equalsIgnoreCase(contentEncoding)) {
                    in = new InflaterInputStream(connection.getInputStream());
                } else {
                    in = connection.getInputStream();
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Cancellation is checked after each chunk of up to 2048 bytes, dropping the
                    // partial body.
                    checkCancelled();
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                in.close();
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
                byte[] bytes = byteArrayOutputStream.toByteArray();
                T t = parseBytes(bytes);
                T data = postProcess(t);
                response.setData(data);
                return response;
            } else if (responseCode >= 300 && responseCode <= 399) {
                String responseMessage = connection.getHeaderField("Location");
                if (responseMessage != null && responseMessage.length() > 0) {
                    // a relative location is resolved against the scheme and host of the current url
                    if (!responseMessage.toLowerCase().startsWith("http")) {
                        URI u = new URI(request.getUrl());
                        int q = responseMessage.indexOf('?');
                        String path = q < 0 ? responseMessage : responseMessage.substring(0, q);
                        String query = q < 0 ? null : responseMessage.substring(q + 1);
                        URI uri = new URI(u.getScheme(), null, u.getHost(), u.getPort(), path, query, null);
                        String toString = uri.toString();
                        responseMessage = toString;
                    }
                    // RequestTask opens this url when it follows the redirect; with no Location
                    // the url stays and the same url is fetched again.
                    request.setUrl(responseMessage);
                }
                HttpLogger.logWarning(HttpLogger.TAG, "Redirect");
                // The same response object travels with the error, keeping its redirect count for
                // the next attempt.
                throw new HttpException2(ErrorType.REDIRECT, "try to redirect!", response);
            } else {
                // Other statuses, including 4xx and 5xx, use the status-code constructor, so
                // errorType stays SERVER.
                throw new HttpException2(responseCode, connection.getResponseMessage(), response);
            }
        } catch (InterruptedIOException e) {
            HttpLogger.logWarning(HttpLogger.TAG, "Timed out");
            throw new HttpException2(ErrorType.TIMEOUT, e.getMessage());
        } catch (IOException e) {
            HttpLogger.logWarning(HttpLogger.TAG, "Server error");
            throw new HttpException2(ErrorType.SERVER, e.getMessage());
        } catch (URISyntaxException use) {
            // A Location that cannot form a valid URI becomes a MANUAL error, which RequestTask
            // returns without retrying.
            HttpLogger.logWarning(HttpLogger.TAG, "URI syntax error");
            throw new HttpException2(ErrorType.MANUAL, use.getMessage());
        }
    }

    public T postProcess(T data) {
        return data;
    }


    public abstract T parseBytes(byte[] bytes);

    public void checkCancelled() throws HttpException2 {
        if (this.cancelled) {
            throw new HttpException2(ErrorType.CANCEL, "the request has been cancelled");
        }
    }
}
