// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): the SDK's check of the
//   app's licence with the carrier service.
package com.chuanglan.shanyan_sdk.tool;

public interface AuthCheck {
}
