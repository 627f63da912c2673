/*
 * Static register method taking a WiFiNetworkDiagnostics AcceptedCommandList attribute callback
 * and an update interval.
 */
package chip.devicecontroller;

public final class WiFiNetworkDiagnosticsAcceptedCommandListAttributeHelper {
    public static void register(ChipClusters.WiFiNetworkDiagnosticsCluster.AcceptedCommandListAttributeCallback callback, long updateInterval) {
    }
}
