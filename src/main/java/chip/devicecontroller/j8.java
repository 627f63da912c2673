/*
 * The static method a discards both arguments, so a null callback is harmless.
 */
package chip.devicecontroller;

public final class j8 {
  public static void a(
      ChipClusters.OccupancySensingCluster.GeneratedCommandListAttributeCallback callback,
      long value) {}
}
