/*
 * Static registerInvoke method that accepts a single InvokeCallback and has no interval parameter.
 */
package chip.devicecontroller;

public final class InvokeCallbackRegistrar {
    public static void registerInvoke(InvokeCallback callback) {
    }
}
