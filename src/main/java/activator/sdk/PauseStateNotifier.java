/*
 * Static hook that accepts an activator listener and pause-state data, so that listener is never
 * notified.
 */
package activator.sdk;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.PauseStateData;

public final class PauseStateNotifier {
    // Default implementation: does nothing
    public static void notifyPauseState(IThingSmartActivatorListener listener, PauseStateData pauseStateData) {
    }
}
