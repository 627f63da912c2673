/*
 * Method a does nothing with its inputs, so each call is a no-op.
 */
package chip.devicecontroller;

public final class k4 {
  public static void a(
      ChipClusters.FixedLabelCluster.AttributeListAttributeCallback callback, long value) {}
}
