package com.iflytek.ys.core.delivery.callback;

/**
 * HTTP请求结果回调接口 Interface of response callback
 *
 *
 */
public interface ResponseCallback2 {

	/**
	 * 网络连接发生错误时的通知
	 */
	public void onError2(final String errCode, final String errDesc,
			RequestHandle requestHandle);

	/**
	 * 返回网络请求的结果
	 *
	 * @param result 请求结果数据
	 */
	public void onResult2(final byte[] result, RequestHandle requestHandle);

}
