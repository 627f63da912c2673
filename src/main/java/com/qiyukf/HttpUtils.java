/*
 * Static helpers for building and running an HttpURLConnection request in order: open with a
 * method, configure headers and timeouts, choose the streaming mode, write the body and read the
 * response as text.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class HttpUtils {
    /**
     * URL.openConnection only creates the connection object; nothing goes over the network until a
     * stream is requested or connect is called.
     */
    public static HttpURLConnection openConnection2(String url, String method) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        httpURLConnection.setRequestMethod(method);
        return httpURLConnection;
    }

    /**
     * Must run after the request method is set, since POST detection reads getRequestMethod; for
     * POST, output is enabled so writeBody can obtain a stream.
     */
    public static void configure(HttpURLConnection httpURLConnection, String userAgent, int connectTimeout, int readTimeout, String host) {
        httpURLConnection.setRequestProperty("User-Agent", userAgent);
        if (!TextUtils.isEmpty(host)) {
            httpURLConnection.setRequestProperty("Host", host);
        }
        httpURLConnection.setReadTimeout(readTimeout);
        httpURLConnection.setConnectTimeout(connectTimeout);
        httpURLConnection.setUseCaches(false);
        if ("POST".equals(httpURLConnection.getRequestMethod())) {
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
        }
    }

    /**
     * Only has an effect on POST; a length of 0 or less selects chunked mode with the default
     * chunk size. Otherwise the exact byte count must be written, for example 120 for a 120-byte
     * body. When writeBody gzips the body, the written size differs from body.length, so 0 is the
     * choice that needs no count.
     */
    public static void setStreamingLength(HttpURLConnection httpURLConnection, int length) {
        if ("POST".equals(httpURLConnection.getRequestMethod())) {
            if (length <= 0) {
                httpURLConnection.setChunkedStreamingMode(0);
            } else {
                httpURLConnection.setFixedLengthStreamingMode(length);
            }
        }
    }

    /**
     * Each entry goes through addHeader, so null or empty names and values are skipped silently.
     */
    public static void addHeaders(HttpURLConnection httpURLConnection, Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                addHeader(httpURLConnection, key, map.get(key));
            }
        }
    }

    /**
     * addRequestProperty appends rather than replaces, so adding the same name twice sends both
     * values.
     */
    public static void addHeader(HttpURLConnection httpURLConnection, String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            httpURLConnection.addRequestProperty(name, value);
        }
    }

    /**
     * The gzip choice reads the Content-Encoding header set earlier, so headers must be added
     * before this call; closing the wrapper also finishes the gzip trailer and closes the
     * connection's output stream.
     */
    public static void writeBody(HttpURLConnection httpURLConnection, byte[] body) throws IOException {
        OutputStream outputStream = httpURLConnection.getOutputStream();
        OutputStream bodyStream = "gzip".equals(httpURLConnection.getRequestProperty("Content-Encoding")) ? new GZIPOutputStream(new BufferedOutputStream(outputStream)) : new DataOutputStream(outputStream);
        try {
            bodyStream.write(body);
            bodyStream.flush();
        } finally {
            closeOutput(bodyStream);
        }
    }

    /**
     * Reads to end of stream in 1024-byte chunks and decodes once at the end, so a UTF-8 character
     * split across two reads still decodes correctly; a null stream returns null, and the input is
     * closed in every case.
     */
    public static String readString(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return new String(byteArrayOutputStream.toByteArray(), "UTF-8");
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            closeStream(inputStream);
            closeOutput(byteArrayOutputStream);
        }
    }

    /**
     * Close failures are printed and swallowed so cleanup never masks the caller's result.
     */
    public static void closeStream(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike closeStream, this takes no null check, so it expects a non-null stream.
     */
    public static void closeOutput(OutputStream outputStream) {
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
