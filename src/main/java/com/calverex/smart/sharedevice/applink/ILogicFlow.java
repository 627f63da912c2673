package com.calverex.smart.sharedevice.applink;

/** One step that may take what a page was opened with: it says whether it takes it, then handles it. */
public interface ILogicFlow<T> {

    boolean isConsume();

    void handle(T data);
}
