/*
 * Static method a takes a software diagnostics thread-metrics callback and an interval; its body
 * is empty.
 */
package chip.devicecontroller;

final public class bc {

  public static void a(
    ChipClusters.SoftwareDiagnosticsCluster.ThreadMetricsAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
