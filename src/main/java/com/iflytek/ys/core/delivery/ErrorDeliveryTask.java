/*
 * Wraps one error report (code, detail and request id) as a Runnable, so that ResultDelivery can
 * post it to a Handler. When run() executes, it calls the listener's onError on whichever thread
 * runs the task.
 */
package com.iflytek.ys.core.delivery;

import com.iflytek.ys.core.resultlistener.ResultListener2;

/**
 * 回调错误结果
 * 
 */
class ErrorDeliveryTask implements Runnable {
	public final ResultDelivery delivery;
	public final ResultListener2 listener;
	public final String errorCode;
	public final String errorDetail;
	public final long requestId;

	public ErrorDeliveryTask(ResultDelivery delivery,
			ResultListener2 listener, String errorCode, String errorDetail,
			long requestId) {
		this.delivery = delivery;
		this.listener = listener;
		this.errorCode = errorCode;
		this.errorDetail = errorDetail;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		// The listener is always non-null here, because ResultDelivery returns early on a null
		// listener before it builds this task.
		listener.onError(errorCode, errorDetail, requestId);
	}
}
