/*
 * Static method a takes a Wi-Fi diagnostics unicast-receive-count callback and an interval; its
 * body is empty.
 */
package chip.devicecontroller;

final public class bh {

  public static void a(
    ChipClusters.WiFiNetworkDiagnosticsCluster.PacketUnicastRxCountAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
