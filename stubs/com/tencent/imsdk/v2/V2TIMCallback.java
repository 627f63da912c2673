// Stand-in for the Tencent IM v2 SDK (com.tencent.imsdk.v2, not served): a callback without a result.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
