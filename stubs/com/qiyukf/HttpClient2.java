// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): HTTP DNS requests: GET, or POST of a
//   body.
package com.qiyukf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class HttpClient2 {
    private HttpClient2() {
    }

    public static HttpResponse request(String host, String url, Map<String, String> headers, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5_000);
            connection.setReadTimeout(5_000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = code / 100 == 2 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            return new HttpResponse(code, connection.getHeaderFields(), text.toString("UTF-8"), null);
        } catch (IOException e) {
            return new HttpResponse(0, null, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
