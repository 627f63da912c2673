/*
 * Static register method taking a MediaPlayback SeekRangeStart attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class MediaPlaybackSeekRangeStartAttributeHelper {
    public static void register(ChipClusters.MediaPlaybackCluster.SeekRangeStartAttributeCallback callback, long updateInterval) {
    }
}
