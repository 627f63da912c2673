/*
 * Wraps a service method's outcome with a consume flag that tells DefaultMethodProxyAdapter
 * whether the call was handled. The result-only constructor marks it consumed, and NULL is the
 * shared unconsumed response with no result.
 */
package com.calverex.smart.ipc.panel.api.base.mircoservice;

import androidx.annotation.NonNull;

public class Response<T> {

    private boolean consume;

    private T result;

    public static volatile Response NULL = new Response(false);

    public Response(boolean consume){
        this.consume = consume;
    }

    public Response(boolean consume, @NonNull T result){
        this.consume = consume;
        this.result = result;
    }

    public Response(@NonNull T result){
        this.consume = true;
        this.result = result;
    }


    public T getResult() {
        return result;
    }

    public boolean isConsume() {
        return consume;
    }


    @Override
    public String toString() {
        return "Response{" +
                "consume=" + consume +
                ", result=" + result +
                '}';
    }
}
