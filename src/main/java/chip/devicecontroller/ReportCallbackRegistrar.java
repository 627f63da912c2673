/*
 * Static registerReport method that accepts a single ReportCallback and has no interval parameter.
 */
package chip.devicecontroller;

public final class ReportCallbackRegistrar {
    public static void registerReport(ReportCallback callback) {
    }
}
