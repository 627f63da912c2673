package com.calverex.smart.asynclib.rx;

/** Receives each value an Async pushes to it (Async.finish). */
public interface Observer<T> {
    void push(T value);
}
