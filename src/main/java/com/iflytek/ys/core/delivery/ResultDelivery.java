/*
 * Sends a success or failure back to a ResultListener2, either at once or through an Android
 * Handler. setRunOnMainThread2 picks the handler. After that call, deliverResult and deliverError
 * wrap each outcome in a SuccessDeliveryTask or ErrorDeliveryTask and post it. Until it is called,
 * the handler is null and the listener runs on the caller's thread. Both delivery methods drop a
 * null listener after logging it, so a caller can pass a missing listener safely.
 */
package com.iflytek.ys.core.delivery;

import android.os.Handler;

import com.iflytek.ys.core.resultlistener.ResultListener2;
import com.iflytek.ys.core.thread.HandlerProvider;
import com.iflytek.ys.core.util.log.Logger2;

/**
 * 结果回调类
 * 
 * @param <Result> 结果类型
 */
public class ResultDelivery<Result> {
	/**
	 * The null value means synchronous delivery. This class never sets it back to null once
	 * setRunOnMainThread2 has been called.
	 */
	private Handler handler = null;

	/**
	 * 回调成功结果
	 */
	public void deliverResult(final ResultListener2<Result> listener,
			final Result result, long requestId) {

		if (listener == null) {
			Logger2.debug("ResultDelivery", "deliveryResult()| listener is null, result= " + result
					+ "requestId= " + requestId);
			return;
		}

		// 如果没有调用setRunOnMainThread直接返回结果
		if (handler == null) {
			Logger2.debug("ResultDelivery", "deliveryResult()| setRunOnMainThread() not called");
			// The listener runs on the calling thread before deliverResult returns.
			listener.onResult(result, requestId);
		} else {
			// 通过Handler处理回调结果
			SuccessDeliveryTask task = new SuccessDeliveryTask(
					ResultDelivery.this, listener, result, requestId);
			// post only queues the task, so deliverResult returns before the listener runs later
			// on the handler's thread.
			handler.post(task);
		}
	}

	/**
	 * 回调错误结果
	 */
	public void deliverError(ResultListener2<Result> listener, String errCode,
			String errDesc, long requestId) {

		if (listener == null) {
			Logger2.debug("ResultDelivery", "deliveryError()| listener is null, errorCode= " + errCode
					+ "requestId= " + requestId);
			return;
		}

		// 如果没有调用setRunOnMainThread直接返回结果
		if (handler == null) {
			Logger2.debug("ResultDelivery", "deliveryError()| setRunOnMainThread() not called");
			listener.onError(errCode, errDesc, requestId);
		} else {
			ErrorDeliveryTask task = new ErrorDeliveryTask(
					ResultDelivery.this, listener, errCode, errDesc, requestId);
			handler.post(task);
		}
	}

	/**
	 * 设置是否在主线程中回调结果
	 * 
	 * @param value true 在主线程中回调
	 */
	public void setRunOnMainThread2(boolean value) {
		// Passing false still routes callbacks through a Handler, the background one, rather than
		// back to direct synchronous calls.
		handler = value ? HandlerProvider.getMainHandler()
				: HandlerProvider.getBackgroundHandler();
	}
}
