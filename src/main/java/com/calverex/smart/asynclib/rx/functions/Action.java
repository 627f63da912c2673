package com.calverex.smart.asynclib.rx.functions;

/** Work run for its effect alone: the Async built from it answers null once it has run. */
public interface Action<T> {
    void action();
}
