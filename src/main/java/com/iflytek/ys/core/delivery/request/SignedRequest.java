/*
 * Request layer that adds HTTP headers produced by a HeaderSigner. The signer works from the
 * signed URL, the start time, the unencoded body and the handle.
 */
package com.iflytek.ys.core.delivery.request;

import java.util.Map;

import com.iflytek.ys.core.delivery.callback.RequestHandle;
import com.iflytek.ys.core.delivery.sign.HeaderSigner;

/** 需要设置签名的网络请求 */
public abstract class SignedRequest<Param, WrappedParam, Result> extends CacheAwareRequest<Param, WrappedParam, Result> {

	// HTTP header签名
	private HeaderSigner signer;

	@Override
	public Map<String, String> buildHeaders(String url, byte[] body, RequestHandle requestHandle) {
		// With no signer, null is returned, so BaseRequest adds no signed headers.
		return signer == null ? null : signer.sign(url, startTime, body, requestHandle);
	}
}
