// Stand-in for the TVS (Tencent smart speaker) SDK (not served): result of a call that gives data.
package com.tencent.ai.tvs.core.common;

public interface TVSCallback1<T> {
    void onSuccess(T data);

    void onError(int code);
}
