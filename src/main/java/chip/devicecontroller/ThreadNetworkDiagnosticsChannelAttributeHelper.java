/*
 * Static register method taking a ThreadNetworkDiagnostics Channel attribute callback and an
 * update interval.
 */
package chip.devicecontroller;

public final class ThreadNetworkDiagnosticsChannelAttributeHelper {
    public static void register(ChipClusters.ThreadNetworkDiagnosticsCluster.ChannelAttributeCallback callback, long updateInterval) {
    }
}
