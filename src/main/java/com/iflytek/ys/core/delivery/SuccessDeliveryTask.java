/*
 * Runnable that holds one successful result and its request id. ResultDelivery posts it to a
 * Handler so that onResult runs on that handler's thread.
 */
package com.iflytek.ys.core.delivery;

import com.iflytek.ys.core.resultlistener.ResultListener2;

/**
 * 回调成功结果
 * 
 */
class SuccessDeliveryTask implements Runnable {
	public final ResultDelivery delivery;
	public final ResultListener2 listener;
	public final Object result;
	public final long requestId;

	public SuccessDeliveryTask(ResultDelivery delivery,
			ResultListener2 listener, Object result, long requestId) {
		this.delivery = delivery;
		this.listener = listener;
		this.result = result;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		// The listener is raw-typed and result is an Object, so the result's type is not checked
		// here.
		listener.onResult(result, requestId);
	}
}
