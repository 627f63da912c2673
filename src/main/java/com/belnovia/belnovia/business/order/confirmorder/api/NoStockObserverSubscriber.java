/*
 * RxJava observer for order calls that sends results to handleServerSuccess and turns every error
 * into a single handleFailure call. onError picks one exception out of the cause chain. It then
 * branches on its type: NoStockException passes its missing-goods bean, ServerException passes the
 * server's code and message, and other errors get either their raw details or a fixed message by
 * kind. Only NoStockException yields a non-null missingList. It pairs with NoStockFunc, which
 * throws the two custom types upstream.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.google.gson.JsonParseException;
import com.syverio.networklib.TsNetApp;
import com.syverio.networklib.exception.ServerException;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;

import io.reactivex.observers.ResourceObserver;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class NoStockObserverSubscriber<T> extends ResourceObserver<T> {

    /**
     * 成功回调
     */
    public abstract void handleServerSuccess(T data);

    /**
     * 下单发生失败回调，包含错误认证回调
     */
    public abstract void handleFailure(Throwable throwable, int errorCode, String errorMessage, OrderCreatBean missingList);

    /**
     * Each emitted item goes straight to the subclass, with no unwrapping here.
     */
    @Override
    public void onNext(T resultResponse) {
        handleServerSuccess(resultResponse);
    }

    /**
     * Branch order matters. NoStockException extends RuntimeException directly, so it is never
     * caught by the ServerException branch, and the debug flag is checked before the fixed user
     * messages.
     */
    @Override
    public void onError(Throwable e) {
        // 获取异常链中最后一个带有 cause 的异常
        Throwable actual = e;
        Throwable current = e;
        // This stops one step short of the root cause. For a chain A caused by B caused by C,
        // actual ends as B, not C. An exception with no cause leaves actual as e. So a type is
        // matched only when it is e itself with no cause, or when it has a cause of its own.
        while (current.getCause() != null) {
            actual = current;
            current = current.getCause();
        }

        if ((actual instanceof NoStockException)) {
            // NoStockException 已特殊处理
            NoStockException ex = (NoStockException) actual;
            handleFailure(actual, ex.getErrorCode(), ex.getDisplayMessage(), ex.getObject());
        } else if (actual instanceof ServerException) {
            // 服务器返回了异常
            ServerException ex = (ServerException) actual;
            // A server error has no missing-goods data, so null is passed.
            handleFailure(actual, ex.getErrorCode(), ex.getDisplayMessage(), null);
        } else if (TsNetApp.showDetailedErrors) {
            // 调试用详细错误信息
            handleFailure(actual,
                    actual instanceof HttpException ? ((HttpException) actual).code() : -1,
                    actual.getMessage(), null);
        } else {
            // When TsNetApp.showDetailedErrors is off, the raw message is replaced by a fixed
            // string per error kind. Only HttpException keeps a real code, its HTTP status; every
            // other kind reports -1.
            if ((actual instanceof HttpException)) {
                // Http错误
                handleFailure(actual, ((HttpException) actual).code(), "网络错误", null);
            } else if ((actual instanceof JsonParseException)
                    || (actual instanceof JSONException)
                    || (actual instanceof ParseException)) {
                // 解析失败
                handleFailure(actual, -1, "解析错误", null);
            } else if ((actual instanceof ConnectException)) {
                // 连接异常
                handleFailure(actual, -1, "连接失败", null);
            } else {
                // 其他未知异常
                handleFailure(actual, -1, "加载失败", null);
            }
        }
    }

    /**
     * Nothing is done on completion; results and failures arrive only through onNext and onError.
     */
    @Override
    public void onComplete() {

    }
}
