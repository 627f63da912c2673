/*
 * Static hook taking a max-speed callback and a long; neither is used.
 */
package chip.devicecontroller;

public final class db {
  public static void a(ChipClusters.PumpConfigurationAndControlCluster.MaxSpeedAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
