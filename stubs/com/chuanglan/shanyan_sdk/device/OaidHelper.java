// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): reads the phone's
//   advertising id (OAID); no OAID provider is here, so none is stored.
package com.chuanglan.shanyan_sdk.device;

import android.content.Context;

public class OaidHelper {
    public static OaidHelper instance;

    public void fetch(Context context) {
    }
}
