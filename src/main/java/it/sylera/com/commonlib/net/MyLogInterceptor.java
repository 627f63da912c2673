/*
 * OkHttp interceptor that builds one text block per call and writes it through LogUtil.i once the
 * call completes or fails. The block holds the URL, headers, request body, method, status code,
 * elapsed time and a pretty-printed response body. bodyToString renders the outgoing body and
 * toPrettyFormat formats the incoming one. A single shared instance is exposed through
 * getInstance.
 */
package it.sylera.com.commonlib.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbetra.logger.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLogInterceptor implements Interceptor {

    private static MyLogInterceptor myLogInterceptor = new MyLogInterceptor();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Indents a body by four spaces when it starts with { or [; other text, or text that fails to
     * parse, comes back unchanged, and null becomes an empty string.
     */
    private String bodyToJSON(String body) {
        try {
            if (body == null) {
                return "";
            }
            if (body.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(body);
                return jsonObject.toString(4);
            } else if (body.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(body);
                return jsonArray.toString(4);
            } else {
                return body;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Writes the request body into an in-memory buffer and reads it back as UTF-8; a missing body
     * prints as "[]" and a write failure prints a fixed message.
     */
    private static String bodyToString(RequestBody request) {
        try {
            final RequestBody copy = request;
            if (copy == null) {
                return "[]";
            }
            final Buffer buffer = new Buffer();
            copy.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Pretty-prints only JSON objects; arrays, plain text or malformed input end in the catch and
     * are logged raw after a format-error prefix.
     */
    private static String toPrettyFormat(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            return gson.toJson(object);
        } catch (Exception e) {
            return "格式错误    " + json;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        StringBuffer request = new StringBuffer();
        Response response;
        try {
            request.append("  " + "\n");
            request.append("--------------------begin--------------------" + "\n");
            Request request1 = chain.request();
            request.append("\n" + "url->");
            request.append(request1.url() + "");
            request.append("\n" + "request headers->" + "\n");
            request.append(request1.headers() + "");
            // URLs containing file/upload skip the request body, so file payloads are never read
            // into the log text.
            boolean containUploadImg = request1.url().toString().contains("file/upload");
            if (!containUploadImg) {
                request.append("\n" + "request body->");
                request.append(bodyToString(request1.body()));
            }
            // Elapsed time covers only chain.proceed and is converted from nanoseconds to
            // milliseconds, so 12,500,000 ns logs as 12.5.
            long t1 = System.nanoTime();
            response = chain.proceed(request1);
            double time = (System.nanoTime() - t1) / 1e6d;
            // Methods other than these four append nothing.
            request.append("GET".equals(request1.method()) ? "GET" : "POST".equals(request1.method()) ? "POST" : "PUT".equals(request1.method()) ? "PUT" : "DELETE".equals(request1.method()) ? "DELETE" : "");
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            request.append("\n" + "network code->");
            request.append(response.code() + "");
            request.append("\n" + "time->");
            request.append(time + "");
            request.append("\n" + "response body->");
            // Reading from a clone leaves the buffered bytes in place, so the caller can still
            // consume the response body after logging.
            request.append(toPrettyFormat(buffer.clone().readString(UTF8)));
        } catch (Exception e) {
            request.append(e.getMessage());
            // The exception is rethrown after its message is added, and the finally block still
            // logs the partial block.
            throw e;
        } finally {
            request.append("\n" + "--------------------end--------------------" + "\n" + "\n");
            LogUtil.i(request.toString());
        }
        return response;
    }

    public static MyLogInterceptor getInstance() {
        return myLogInterceptor;
    }
}
