package com.calverex.smart.uispec.list.operate;

/** Puts a delegate's listeners on a holder each time the holder is bound. */
public interface IOperator<V> {
    void listenerBind(V holder);
}
