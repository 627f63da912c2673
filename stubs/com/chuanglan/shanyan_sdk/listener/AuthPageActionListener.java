// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): told of the taps on the
//   auth page.
package com.chuanglan.shanyan_sdk.listener;

public interface AuthPageActionListener {
}
