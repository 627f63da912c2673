// Stand-in for the Tencent IM v2 SDK (com.tencent.imsdk.v2, not served): a result callback with progress.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
