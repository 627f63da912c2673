/*
 * Static method a takes an Ethernet diagnostics command-list callback and an interval; its body is
 * empty.
 */
package chip.devicecontroller;

final public class b4_2 {

  public static void a(
    ChipClusters.EthernetNetworkDiagnosticsCluster.GeneratedCommandListAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
