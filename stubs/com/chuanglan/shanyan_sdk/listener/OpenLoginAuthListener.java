// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). Listener told whether the one-key auth page opened (1000) or not.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void onOpenLoginAuthResult(int code);
}
