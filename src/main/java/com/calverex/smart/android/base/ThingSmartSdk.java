package com.calverex.smart.android.base;

import com.calverex.smart.sdk.ThingSdk;

/** The SDK entry under the android.base name; the same application, bus and key as ThingSdk. */
public class ThingSmartSdk extends ThingSdk {
}
