// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): the SDK's running state:
//   which steps run or wait, when login started, log level.
package com.chuanglan.shanyan_sdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SdkFlags {
    public static final AtomicBoolean authExecuting = new AtomicBoolean();
    public static final AtomicBoolean authPageFailed = new AtomicBoolean();
    public static final AtomicBoolean authenticationRunning = new AtomicBoolean();
    public static final AtomicBoolean getPhoneInfoRunning = new AtomicBoolean();
    public static final AtomicBoolean initRunning = new AtomicBoolean();
    public static final AtomicBoolean initStarted = new AtomicBoolean();
    public static final AtomicInteger initStatus = new AtomicInteger();
    public static final AtomicBoolean pendingAuthentication = new AtomicBoolean();
    public static final AtomicBoolean pendingOpenLoginAuth = new AtomicBoolean();
    public static final AtomicBoolean pendingRequest = new AtomicBoolean();
    public static final AtomicBoolean phoneInfoRunning = new AtomicBoolean();
    /** 0 before the phone number's pre-fetch, 2 once it is fetched. */
    public static final AtomicInteger phoneInfoStage = new AtomicInteger();
    public static volatile int initState;
    public static volatile int logFlag;
    public static volatile int logLevel;
    public static volatile boolean oaidEnabled;
    public static volatile boolean oneKeyLoginStarted;
    public static volatile boolean reportEnabled;
    public static volatile boolean lifecycleReportEnabled;
    public static volatile long loginStageUptime;
    public static volatile long loginStartTimestamp;
    public static volatile long loginStartUptime;
    public static volatile long startTime;

    private SdkFlags() {
    }
}
