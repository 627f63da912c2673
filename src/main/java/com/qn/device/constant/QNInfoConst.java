package com.qn.device.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Fixed facts of the scale SDK. a holds the Bluetooth names under which the SDK's own scales
 * advertise; ScaleScanFilter accepts a device by name when its name is one of them.
 */
public final class QNInfoConst {
    public static final List<String> a = Collections.unmodifiableList(Arrays.asList("QN-Scale", "QN-Scale1", "QN-HS"));

    private QNInfoConst() {
    }
}
