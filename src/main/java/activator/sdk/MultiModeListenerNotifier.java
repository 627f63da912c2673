/*
 * Static hook that takes a parallel-mode listener and three status strings and leaves all of them
 * untouched.
 */
package activator.sdk;

import com.calverex.smart.sdk.api.IMultiModeParallelExtListener;

public final class MultiModeListenerNotifier {
    // Default implementation: does nothing
    public static void notifyParallelExt(IMultiModeParallelExtListener listener, String success, String failure, String processing) {
    }
}
