// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). Listener told when the phone number prefetch ends.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void onPhoneInfoResult();
}
