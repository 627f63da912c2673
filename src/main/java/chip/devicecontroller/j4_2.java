/*
 * Method a accepts a callback and a long but performs no work with either.
 */
package chip.devicecontroller;

public final class j4_2 {
  public static void a(
      ChipClusters.FixedLabelCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
