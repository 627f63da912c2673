/*
 * Static hook taking an accepted-command-list callback and a long; ignores both.
 */
package chip.devicecontroller;

public final class d4_2 {
  public static void a(ChipClusters.FanControlCluster.AcceptedCommandListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
