// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): told how the SDK's start
//   ended.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void onInitResult(int code, String result);
}
