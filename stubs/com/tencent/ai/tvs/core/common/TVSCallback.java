// Stand-in for the TVS (Tencent smart speaker) SDK (not served): result of a call without data.
package com.tencent.ai.tvs.core.common;

public interface TVSCallback {
    void onSuccess();

    void onError(int code);
}
