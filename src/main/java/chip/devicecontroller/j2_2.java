/*
 * Calling a with any callback and long value does nothing at all.
 */
package chip.devicecontroller;

public final class j2_2 {
  public static void a(
      ChipClusters.ColorControlCluster.ColorPointRIntensityAttributeCallback callback, long value) {}
}
