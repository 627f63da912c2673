// Stand-in for the Tencent IM v2 SDK (com.tencent.imsdk.v2, not served): a callback with a result.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
