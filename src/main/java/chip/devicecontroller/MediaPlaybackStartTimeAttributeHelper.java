/*
 * Static register method taking a MediaPlayback StartTime attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class MediaPlaybackStartTimeAttributeHelper {
    public static void register(ChipClusters.MediaPlaybackCluster.StartTimeAttributeCallback callback, long updateInterval) {
    }
}
