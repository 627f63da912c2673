package com.calverex.smart.asynclib.rx.observers;

/** Receives the result of an Async chain when it is done. */
public abstract class Finish<T> {
    public abstract void finish(T result);
}
