/*
 * Static hook taking an RSSI callback and a long, ignoring both arguments.
 */
package chip.devicecontroller;

public final class dh {
  public static void a(ChipClusters.WiFiNetworkDiagnosticsCluster.RssiAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
