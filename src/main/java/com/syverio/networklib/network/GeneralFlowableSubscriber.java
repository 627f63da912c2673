/*
 * Base ResourceSubscriber for Flowable results: each item goes to handleServerSuccess. Each error
 * is reduced to one throwable of its cause chain, then either unpacked as a ServerException or
 * mapped to a short Chinese hint for handleDefaultFailure.
 */
package com.syverio.networklib.network;

import androidx.annotation.Keep;

import com.google.gson.JsonParseException;
import com.syverio.networklib.exception.ServerException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

@Keep
public abstract class GeneralFlowableSubscriber<T> extends ResourceSubscriber<T> {

    public abstract void handleServerSuccess(T data);

    public void handleServerFailure(Throwable cause, int errorCode, String hint) {
        handleDefaultFailure(cause, hint);
    }

    public void handleDefaultFailure(Throwable cause, String hint) {

    }

    @Override
    public void onNext(T data) {
        handleServerSuccess(data);
    }

    @Override
    public void onError(Throwable throwable) {

        // Walk the cause chain, stopping at the last throwable that still has a cause
        Throwable cause = throwable;
        // With A caused by B caused by C, cause ends as B, so the deepest throwable is examined
        // only when it is the sole one.
        while (throwable.getCause() != null) {
            Throwable temp = throwable;
            throwable = throwable.getCause();
            cause = temp;
        }

        if (cause instanceof ServerException) {
            ServerException temp = (ServerException) (cause);
            handleServerFailure(cause, temp.getErrorCode(), temp.getDisplayMessage());

        } else {
            String hint = "网络不给力";
            // HTTP and connection failures keep the same hint as the default. Parse failures from
            // Gson, org.json or java.text get a server-error hint, and anything else gets an
            // unknown-error hint.
            if (cause instanceof HttpException) {
                hint = "网络不给力";

            } else if (cause instanceof JsonParseException
                    || cause instanceof JSONException
                    || cause instanceof ParseException) {
                hint = "服务器异常";
            } else if (cause instanceof ConnectException) {
                hint = "网络不给力";
            } else {
                hint = "未知错误";
            }
            handleDefaultFailure(cause, hint);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStart() {
        // ResourceSubscriber's onStart requests Long.MAX_VALUE items; an override that drops this
        // call must request items itself, or none arrive.
        super.onStart();
    }
}
