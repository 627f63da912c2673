/*
 * Static report entry for SoftwareDiagnosticsCluster AcceptedCommandListAttributeCallback
 * instances; the callback is never invoked.
 */
package chip.devicecontroller;

public final class SoftwareDiagnosticsAcceptedCommandListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.SoftwareDiagnosticsCluster.AcceptedCommandListAttributeCallback callback, long path) {}
}
