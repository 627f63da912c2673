/*
 * Static method a takes a Thread diagnostics partition ID callback and an interval; its body is
 * empty.
 */
package chip.devicecontroller;

final public class be {

  public static void a(
    ChipClusters.ThreadNetworkDiagnosticsCluster.PartitionIdAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
