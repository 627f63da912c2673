package com.calverex.smart.android.network.business;

import com.calverex.smart.android.network.http.BusinessResponse;

/** What a blocking cloud call answered: the envelope and, on success, the parsed result. */
public class BusinessResult<T> {
    private final BusinessResponse bizResponse;
    private final T bizResult;

    public BusinessResult(BusinessResponse bizResponse, T bizResult) {
        this.bizResponse = bizResponse;
        this.bizResult = bizResult;
    }

    public BusinessResponse getBizResponse() {
        return bizResponse;
    }

    public T getBizResult() {
        return bizResult;
    }
}
