/*
 * Static report entry for ContentLauncherCluster EventListAttributeCallback instances; the
 * callback never receives anything.
 */
package chip.devicecontroller;

public final class ContentLauncherEventListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ContentLauncherCluster.EventListAttributeCallback callback, long path) {}
}
