/*
 * Request layer that refuses to start without a network connection and can pass the request and
 * response bodies through a BodyCipher. The cipher gets the request's start time before the body
 * is built. It encrypts outgoing data in encodeBody and decrypts incoming data in decodeBody, and
 * only when both a cipher is present and cacheEnabled is true.
 */
package com.iflytek.ys.core.delivery.request;

import com.iflytek.ys.core.delivery.cipher.BodyCipher;
import com.iflytek.ys.core.util.log.Logger2;
import com.iflytek.ys.core.util.system.NetworkUtil2;

/** 发送前检查网络，并可对请求内容加解密的网络请求 */
public abstract class CacheAwareRequest<Param, WrappedParam, Result> extends WrappedRequest<Param, WrappedParam, Result> {

	// 请求内容加密
	private BodyCipher cipher;
	/**
	 * Gates both encryption and decryption. When it is false, bodies pass through unchanged even
	 * if a cipher is set.
	 */
	private boolean cacheEnabled;

	
	@Override
	public String preHandleRequest(int type, String url, Param param, boolean isGet) {
		
		if (!NetworkUtil2.isNetworkAvailable()) {
			Logger2.debug(getTag(), "preHandleStartRequest()| network not available");
			// BaseRequest delivers this code as the error and returns -1 without creating a
			// handle.
			return "801702";
		}
		
		if (cipher != null) {
			cipher.setRequestTime(startTime);
		}

		return "000000";
	}

	@Override
	public byte[] encodeBody(byte[] data) {
		if (cacheEnabled) {
			if (cipher != null) {
				data = cipher.encrypt(data);
			}
		}
		return data;
	}

	/** 对返回结果进行解密 */
	@Override
	public byte[] decodeBody(byte[] data) {
		if (cacheEnabled) {
			if (cipher != null) {
				data = cipher.decrypt(data);
			}
		}
		return data;
	}
}
