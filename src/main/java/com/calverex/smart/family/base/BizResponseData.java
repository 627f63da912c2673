package com.calverex.smart.family.base;

/**
 * A successful home call's answer as the use cases hand it on.
 */
public class BizResponseData<T> {
    public T data;

    public BizResponseData(T data) {
        this.data = data;
    }
}
