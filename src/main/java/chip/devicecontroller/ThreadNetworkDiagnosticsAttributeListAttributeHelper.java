/*
 * Static register method taking a ThreadNetworkDiagnostics AttributeList attribute callback and an
 * update interval.
 */
package chip.devicecontroller;

public final class ThreadNetworkDiagnosticsAttributeListAttributeHelper {
    public static void register(ChipClusters.ThreadNetworkDiagnosticsCluster.AttributeListAttributeCallback callback, long updateInterval) {
    }
}
