package com.calverex.smart.android.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.business.BusinessResult;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the cloud calls. A call is posted to {api url}/api as a form (a = API name, v = version,
 * postData = JSON, gid, sid when the call needs the session, time and language); the answer is a
 * JSON envelope {success, result, errorCode, errorMsg, t}. The result is parsed into the asked
 * type and handed to the listener on the main thread; a failed call (cloud error, no answer,
 * unreadable answer) reaches onFailure with the reason in the BusinessResponse.
 */
public class Business {
    private static final String TAG = "Business";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Set<Call> mCalls = new HashSet<>();
    private volatile boolean mDestroyed;

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    /** Turns the result text of a successful answer into what the listener takes. */
    private interface Parser<T> {
        T parse(String result);
    }

    public <T> void asyncRequest(ThingApiParams params, final Class<T> clazz, ResultListener<T> listener) {
        request(params, result -> parseValue(result, clazz), listener);
    }

    /** Hands on the value under key in the result object. */
    public <T> void asyncRequest(ThingApiParams params, final Class<T> clazz, final String key, ResultListener<T> listener) {
        request(params, result -> {
            JSONObject object = JSON.parseObject(result);
            return object == null ? null : object.getObject(key, clazz);
        }, listener);
    }

    public void asyncRequest(ThingApiParams params, ResultListener<JSONObject> listener) {
        request(params, JSON::parseObject, listener);
    }

    /** Sends a call whose answer nobody waits for. */
    public void asyncRequest(ThingApiParams params) {
        request(params, result -> result, null);
    }

    public <T> void asyncArrayList(ThingApiParams params, final Class<T> clazz, ResultListener<ArrayList<T>> listener) {
        request(params, result -> {
            if (TextUtils.isEmpty(result) || "null".equals(result)) return new ArrayList<>();
            return new ArrayList<>(JSONArray.parseArray(result, clazz));
        }, listener);
    }

    /** The result object as a map whose values are read as clazz. */
    public <T> void asyncHashMap(ThingApiParams params, final Class<T> clazz, ResultListener<Map<String, T>> listener) {
        request(params, result -> {
            Map<String, T> map = new HashMap<>();
            JSONObject object = TextUtils.isEmpty(result) || "null".equals(result) ? null : JSON.parseObject(result);
            if (object != null) {
                for (String key : object.keySet()) map.put(key, object.getObject(key, clazz));
            }
            return map;
        }, listener);
    }

    public void asyncRequestBoolean(ThingApiParams params, ResultListener<Boolean> listener) {
        request(params, result -> Boolean.parseBoolean(String.valueOf(JSON.parse(result))), listener);
    }

    /** Cancels the calls still running; their listeners are not called. */
    public void cancelAll() {
        synchronized (mCalls) {
            for (Call call : mCalls) call.cancel();
            mCalls.clear();
        }
    }

    public void onDestroy() {
        mDestroyed = true;
        cancelAll();
    }

    @SuppressWarnings("unchecked")
    static <T> T parseValue(String result, Class<T> clazz) {
        if (result == null || "null".equals(result)) return null;
        if (clazz == String.class) {
            Object value = JSON.parse(result);
            return (T) (value instanceof String ? value : result);
        }
        return JSON.parseObject(result, clazz);
    }

    static String url() {
        String base = ThingSmartNetWork.getApiUrl();
        if (TextUtils.isEmpty(base)) throw new IllegalStateException("no cloud url set (thing_cloud_url)");
        return base + "/api";
    }

    private <T> void request(final ThingApiParams params, final Parser<T> parser, final ResultListener<T> listener) {
        final String apiName = params.getApiName();
        FormBody.Builder form = new FormBody.Builder()
                .add("a", apiName)
                .add("v", params.getApiVersion())
                .add("postData", params.getPostDataString())
                .add("time", String.valueOf(System.currentTimeMillis() / 1000))
                .add("lang", Locale.getDefault().getLanguage());
        if (params.getGid() >= 0) form.add("gid", String.valueOf(params.getGid()));
        String sid = ThingSmartNetWork.getSessionId();
        if (params.isSessionRequire() && sid != null) form.add("sid", sid);
        Request request;
        try {
            request = new Request.Builder().url(url()).post(form.build()).build();
        } catch (RuntimeException e) {
            deliverFailure(apiName, BusinessResponse.RESULT_EXCEPTION, e.getMessage(), listener);
            return;
        }
        final Call call = ThingSmartNetWork.getOkHttpClient().newCall(request);
        synchronized (mCalls) {
            mCalls.add(call);
        }
        L.d(TAG, "request " + apiName + " " + params.getApiVersion());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!forget(c)) return;
                deliverFailure(apiName, BusinessResponse.RESULT_EXCEPTION, e.getMessage(), listener);
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!forget(c)) return;
                BusinessResponse bizResponse;
                T value = null;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        deliverFailure(apiName, String.valueOf(response.code()), response.message(), listener);
                        return;
                    }
                    bizResponse = parseEnvelope(body.string(), apiName);
                    if (bizResponse.isSuccess()) value = parser.parse(bizResponse.getResult());
                } catch (Exception e) {
                    deliverFailure(apiName, BusinessResponse.RESULT_EXCEPTION, e.getMessage(), listener);
                    return;
                }
                final BusinessResponse finalResponse = bizResponse;
                final T finalValue = value;
                MAIN.post(() -> {
                    if (mDestroyed || listener == null) return;
                    if (finalResponse.isSuccess()) {
                        listener.onSuccess(finalResponse, finalValue, apiName);
                    } else {
                        listener.onFailure(finalResponse, null, apiName);
                    }
                });
            }
        });
    }

    /** Removes a finished call; false when it was cancelled meanwhile. */
    private boolean forget(Call call) {
        synchronized (mCalls) {
            return mCalls.remove(call) && !mDestroyed;
        }
    }

    static BusinessResponse parseEnvelope(String text, String apiName) {
        JSONObject envelope = JSON.parseObject(text);
        BusinessResponse response = new BusinessResponse();
        response.setApiName(apiName);
        response.setSuccess(envelope.getBooleanValue("success"));
        response.setT(envelope.getLongValue("t"));
        Object result = envelope.get("result");
        response.setResult(result == null ? null : JSON.toJSONString(result));
        response.setErrorCode(envelope.getString("errorCode"));
        response.setErrorMsg(envelope.getString("errorMsg"));
        return response;
    }

    private <T> void deliverFailure(String apiName, String code, String msg, ResultListener<T> listener) {
        L.w(TAG, "request " + apiName + " failed: " + code + " " + msg);
        final BusinessResponse response = new BusinessResponse();
        response.setApiName(apiName);
        response.setSuccess(false);
        response.setErrorCode(code);
        response.setErrorMsg(msg);
        MAIN.post(() -> {
            if (!mDestroyed && listener != null) listener.onFailure(response, null, apiName);
        });
    }

    /**
     * Sends the call on the calling thread (never the main one) and answers its envelope and
     * parsed result; a call that got no answer or an unreadable one answers a failed envelope.
     */
    public <T> BusinessResult<T> syncRequest(ThingApiParams params, Class<T> clazz) {
        final String apiName = params.getApiName();
        BusinessResponse response;
        T value = null;
        try {
            FormBody.Builder form = new FormBody.Builder()
                    .add("a", apiName)
                    .add("v", params.getApiVersion())
                    .add("postData", params.getPostDataString())
                    .add("time", String.valueOf(System.currentTimeMillis() / 1000))
                    .add("lang", Locale.getDefault().getLanguage());
            if (params.getGid() >= 0) form.add("gid", String.valueOf(params.getGid()));
            String sid = ThingSmartNetWork.getSessionId();
            if (params.isSessionRequire() && sid != null) form.add("sid", sid);
            Request request = new Request.Builder().url(url()).post(form.build()).build();
            try (Response answer = ThingSmartNetWork.getOkHttpClient().newCall(request).execute();
                 ResponseBody body = answer.body()) {
                if (!answer.isSuccessful() || body == null) {
                    response = failed(apiName, String.valueOf(answer.code()), answer.message());
                } else {
                    response = parseEnvelope(body.string(), apiName);
                    if (response.isSuccess()) value = parseValue(response.getResult(), clazz);
                }
            }
        } catch (Exception e) {
            response = failed(apiName, BusinessResponse.RESULT_EXCEPTION, e.getMessage());
        }
        return new BusinessResult<>(response, value);
    }

    private static BusinessResponse failed(String apiName, String code, String msg) {
        L.w(TAG, "request " + apiName + " failed: " + code + " " + msg);
        BusinessResponse response = new BusinessResponse();
        response.setApiName(apiName);
        response.setSuccess(false);
        response.setErrorCode(code);
        response.setErrorMsg(msg);
        return response;
    }
}
