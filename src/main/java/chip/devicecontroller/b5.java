/*
 * Static method a takes an active hardware faults callback and an interval; its body is empty.
 */
package chip.devicecontroller;

final public class b5 {

  public static void a(
    ChipClusters.GeneralDiagnosticsCluster.ActiveHardwareFaultsAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
