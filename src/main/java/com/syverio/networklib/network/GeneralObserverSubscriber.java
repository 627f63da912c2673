/*
 * Base ResourceObserver that sends each item to handleServerSuccess and turns every error into one
 * handleServerFailure call with a code and hint. A ServerException supplies its own; otherwise
 * HTTP errors give their status code and all other failures -1. Unlike the Flowable subscriber,
 * non-server errors also arrive in handleServerFailure, so subclasses tell them apart by the cause
 * type.
 */
package com.syverio.networklib.network;

import androidx.annotation.Keep;

import com.google.gson.JsonParseException;
import com.syverio.networklib.TsNetApp;
import com.syverio.networklib.exception.ServerException;

import io.reactivex.observers.ResourceObserver;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

@Keep
public abstract class GeneralObserverSubscriber<T> extends ResourceObserver<T> {

    protected abstract void handleServerSuccess(T data);

    protected abstract void handleServerFailure(Throwable cause, int errorCode, String hint);

    @Override
    public void onNext(T data) {
        handleServerSuccess(data);
    }

    @Override
    public void onError(Throwable throwable) {

        // 沿 cause 链向下查找，停在最后一个仍有 cause 的异常
        Throwable cause = throwable;
        // Same walk as the Flowable subscriber: for A caused by B caused by C, cause ends as B.
        while (throwable.getCause() != null) {
            cause = throwable;
            throwable = throwable.getCause();
        }

        if (cause instanceof ServerException) {
            ServerException temp = (ServerException) (cause);
            handleServerFailure(cause, temp.getErrorCode(), temp.getDisplayMessage());

        } else {
            // 开启详细错误时直接返回原始信息
            if (TsNetApp.showDetailedErrors) {
                // With TsNetApp.showDetailedErrors set, the hint is the throwable's own message,
                // which may be null.
                handleServerFailure(cause, cause instanceof HttpException ? ((HttpException) cause).code() : -1, cause.getMessage());
                return;
            }

            if (cause instanceof HttpException) {
                handleServerFailure(cause, ((HttpException) cause).code(), "网络错误");

            } else if (
                    cause instanceof JsonParseException
                            || cause instanceof JSONException
                            || cause instanceof ParseException
            ) {
                handleServerFailure(cause, -1, "解析错误");

            } else if (cause instanceof ConnectException) {
                handleServerFailure(cause, -1, "连接失败");

            } else {
                handleServerFailure(cause, -1, "加载失败");
            }
        }
    }

    @Override
    public void onComplete() {

    }

}
