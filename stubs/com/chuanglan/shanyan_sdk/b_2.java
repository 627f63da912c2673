// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). This piece holds the SDK's log switch, which the callers read
// around each step; the stand-in never logs.
package com.chuanglan.shanyan_sdk;

public class b_2 {
    /** Debug log flag; 0 keeps the SDK quiet. */
    public static int a = 0;
}
