// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). Listener given the result of a one-key login (1000 with the token JSON).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void onOneKeyLoginResult(int code, String result);
}
