// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the SDK's HTTP requests: the body of
//   the answer as text (an answer other than 2xx fails).
package com.qiyukf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpConnection {
    private HttpConnection() {
    }

    public static String request(String url, String method, String tag) throws IOException {
        return requestWithBody(url, method, tag, false, null);
    }

    public static String requestWithBody(String url, String method, String tag, boolean json, String body)
            throws IOException {
        return send((HttpURLConnection) new URL(url).openConnection(), method, json, body);
    }

    /** The request sent to ip instead of the address's host (the host goes in the Host header). */
    public static String requestViaIp(String url, String ip, String method, String tag, boolean json, String body)
            throws IOException {
        URL target = new URL(url);
        URL byIp = new URL(target.getProtocol(), ip, target.getPort(), target.getFile());
        HttpURLConnection connection = (HttpURLConnection) byIp.openConnection();
        connection.setRequestProperty("Host", target.getHost());
        return send(connection, method, json, body);
    }

    private static String send(HttpURLConnection connection, String method, boolean json, String body)
            throws IOException {
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        connection.setRequestMethod(method);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", json ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
