/*
 * Base for HTTP requests: it drives one request through overridable hooks and reports the outcome
 * to a ResultListener2 through a ResultDelivery. startRequest2 runs, in order: preHandleRequest,
 * buildBody, signUrl, buildHeaders, encodeBody and buildFinalUrl. It then sends through a fresh
 * HttpRequestHandle that uses this object as its callback. The handle's response arrives in
 * onResult2, which parses it with parseResult, or in onError2. Failures are reported as string
 * codes, and "000000" means success throughout.
 */
package com.iflytek.ys.core.delivery.request;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import com.iflytek.ys.core.delivery.ResultDelivery;
import com.iflytek.ys.core.delivery.callback.RequestHandle;
import com.iflytek.ys.core.delivery.callback.ResponseCallback2;
import com.iflytek.ys.core.delivery.callback.impl.HttpRequestHandle;
import com.iflytek.ys.core.resultlistener.ResultListener2;
import com.iflytek.ys.core.util.log.Logger2;

public abstract class BaseRequest<PARAM, RESULT> implements ResponseCallback2 {

	private ResultListener2<RESULT> resultListener;
	private RequestHandle handle = null;

	private boolean enabled = false;

	/**
	 * This map is shared by every start on this instance. Content-Type and signed headers
	 * accumulate in it, and later entries overwrite earlier ones under the same key.
	 */
	private Map<String, String> headers = new HashMap<String, String>();
	/**
	 * Set once, when the object is created, not per request. Subclasses pass it to the cipher and
	 * the signer.
	 */
	public long startTime = System.currentTimeMillis();

	public abstract RESULT parseResult(byte[] result, RequestHandle requestHandle)
			throws UnsupportedEncodingException, JSONException;

	public abstract byte[] buildBody(PARAM param, RequestHandle handle);
	
	/**
	 * Returning anything other than "000000" aborts the request, and the returned string is
	 * delivered as the error code.
	 */
	public String preHandleRequest(int type, String url, PARAM param, boolean isGet) {
		return "000000";
	}

	public String buildFinalUrl(String signedUrl, String url, byte[] data, RequestHandle handle) {
		return signedUrl;
	}

	public byte[] encodeBody(byte[] data) {
		return data;
	}

	public String signUrl(String url, byte[] body, RequestHandle handle) {
		return url;
	}

	/**
	 * A null return adds no headers, which the caller checks for.
	 */
	public Map<String, String> buildHeaders(String url, byte[] body, RequestHandle requestHandle) {
		return null;
	}

	final
	private ResultDelivery<RESULT> delivery = new ResultDelivery<RESULT>();

	public void setResultListener(ResultListener2<RESULT> listener) {
		resultListener = listener;
	}

	/**
	 * 设置是否在主线程中回调结果
	 *
	 * @param value true 在主线程中回调
	 * */
	public void setRunOnMainThread(boolean value) {
		delivery.setRunOnMainThread2(value);
	}

	/**
	 * Returns the handle's request id on success, -1 when preHandleRequest rejects the request, or
	 * -10000 when building or sending throws.
	 */
	public long startRequest2(int type, String url, PARAM param, boolean isGet) {

		String preHandleRes = preHandleRequest(type, url, param, isGet);
		if (!"000000".equals(preHandleRes)) {
			if (Logger2.isDebugEnabled()) {
				Logger2.debug(getTag(), "startRequest()| check failed, not begin request");
			}
			// The error is reported with request id -1 because no handle exists yet.
			delivery.deliverError(resultListener, preHandleRes, "", -1);
			return -1;
		}

		if (Logger2.isDebugEnabled()) {
			Logger2.debug(getTag(), "type= " + type + " url = '" + url + "' custom customParam = "
					+ param + " isGet= " + isGet);
		}

		// Each call replaces the handle field. The handle id is available from this point, so the
		// catch block can report it.
		handle = new HttpRequestHandle();
		handle.setCallback(this);
		try {
			byte[] body = buildBody(param, handle);
			String signedUrl = signUrl(url, body, handle);
			// 设置HTTP头
			Map<String, String> signedHeaders = buildHeaders(signedUrl, body, handle);
			if (signedHeaders != null) {
				headers.putAll(signedHeaders);
			}
			body = encodeBody(body);
			String finalUrl = buildFinalUrl(signedUrl, url, body, handle);
			handle.setHeaders(headers);

			long requestId = handle.getRequestId();
			if (Logger2.isDebugEnabled()) {
				Logger2.debug(getTag(), "startRequest()" + "| url = " + finalUrl + " request id= "
						+ requestId + " data.len= " + (body == null ? 0 : body.length)
						+ "headers= " + headers);
			}

			if (isGet) {
				handle.sendGet(finalUrl);
			}else {
				handle.sendPost(finalUrl, body);
			}

			return requestId;
		} catch (Exception e) {
			if (Logger2.isDebugEnabled()) {
				Logger2.debug(getTag(), "startRequest()| error happened", e);
			}
			// Any exception from a hook or from sending becomes code "801701".
			delivery.deliverError(resultListener, "801701", "", handle.getRequestId());
			return -10000;
		}
	}
	
	/**
	 * 使用POST方式发送请求
	 * */
	public long startRequest3(int type, String url, PARAM customParam) {
		return startRequest2(type, url, customParam, false);
	}

	@Override
   	public void onResult2(byte[] result, RequestHandle requestHandle) {
		// Without a listener, the response is not parsed at all.
		if (resultListener == null) {
			if (Logger2.isDebugEnabled()) {
				Logger2.debug(getTag(), "onResult()| mListener is null");
			}
			return;
		}

		// A null or zero-length response is reported as "801706" without calling parseResult.
		if (result == null || result.length == 0) {
			delivery.deliverError(resultListener, "801706", "", requestHandle.getRequestId());
			return;
		}

		try {
			RESULT realResult = parseResult(result, requestHandle);
			// A parser that returns null is treated the same as an empty response.
			if (realResult == null) {
				delivery.deliverError(resultListener, "801706", "", requestHandle.getRequestId());			
			} else {
				delivery.deliverResult(resultListener, realResult, requestHandle.getRequestId());
			}
		} catch (Exception e) {
			if (Logger2.isDebugEnabled()) {
				Logger2.debug(getTag(), "onResult() error happened", e);
			}
			// Parse failures, including checked encoding and JSON exceptions, become "801710".
			delivery.deliverError(resultListener, "801710", "", requestHandle.getRequestId());
		}
	}

	@Override
	public void onError2(String errCode, String errDesc, RequestHandle requestHandle) {
		if (Logger2.isDebugEnabled()) {
			Logger2.debug(getTag(), "onError()| errorCode = " + errCode + ", errorDetail = " + errDesc +", requestId = "+requestHandle.getRequestId());
		}
		// A success code or a null code arriving on the error path is replaced with "-1", so the
		// listener never gets "000000" as an error.
		if ("000000".equals(errCode) || errCode == null) {
			errCode = "-1";
		}
		delivery.deliverError(resultListener, errCode, errDesc, requestHandle.getRequestId());
	}
	
	public abstract String getTag();

	/** 设置Content-Type */
	public void setContentType(String value) {
		if (value != null) {
			headers.put("Content-Type", value);
		}
	}
	
}
