package com.zenlanex.smart.gzlminiapp.open.callback;

/** The result the mini-app container hands back, null when it has none. */
public interface IMiniAppResultCallback<T> {

    void result(T res);
}
