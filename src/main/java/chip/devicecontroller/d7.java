/*
 * Static hook taking an accepted-command-list callback and a long; ignores both.
 */
package chip.devicecontroller;

public final class d7 {
  public static void a(ChipClusters.MediaInputCluster.AcceptedCommandListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
