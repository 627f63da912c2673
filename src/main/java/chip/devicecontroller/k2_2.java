/*
 * Calling a with any callback and value performs no work at all.
 */
package chip.devicecontroller;

public final class k2_2 {
  public static void a(
      ChipClusters.ColorControlCluster.EventListAttributeCallback callback, long value) {}
}
