/*
 * Static method a takes a UserLabelCluster label-list callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class kg {
  public static void a(ChipClusters.UserLabelCluster.LabelListAttributeCallback callback, long value) {}
}
