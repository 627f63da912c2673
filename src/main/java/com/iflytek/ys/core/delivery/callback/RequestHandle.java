package com.iflytek.ys.core.delivery.callback;

import java.util.Map;

/**
 * HTTP请求接口 Interface of http request
 *
 * 
 */
public interface RequestHandle {
	/**
	 * Set before sending; the response arrives through onResult2 or onError2 with this handle.
	 */
	public void setCallback(ResponseCallback2 callback);

	/**
	 * send http post request
	 */
	public void sendPost(String url, byte[] body);

	/**
	 * send http get request
	 */
	public void sendGet(String url);

	/**
	 * Set request headers.
	 */
	public void setHeaders(Map<String, String> headers);

	/**
	 * 返回请求id
	 */
	public long getRequestId();
}
