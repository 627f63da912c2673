package com.calverex.smart.asynclib.rx.functions;

/** Work that returns its result directly. */
public abstract class Call<T> {
    public abstract T call();
}
