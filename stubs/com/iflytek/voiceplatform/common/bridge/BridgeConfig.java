// Stand-in for iFlytek's SDK (not served): the settings a JS bridge handler is set up with.
package com.iflytek.voiceplatform.common.bridge;

public class BridgeConfig {
}
