/*
 * Method a has an empty body, so its callback and value are never used.
 */
package chip.devicecontroller;

public final class jg {
  public static void a(
      ChipClusters.UserLabelCluster.GeneratedCommandListAttributeCallback callback, long value) {}
}
