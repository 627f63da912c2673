// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): told how a check of the
//   phone's own number ended.
package com.chuanglan.shanyan_sdk.listener;

public interface AuthenticationExecuteListener {
    void onAuthenticationResult(int code, String result);
}
