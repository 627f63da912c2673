/*
 * The static method a has an empty body, so every call is a no-op.
 */
package chip.devicecontroller;

public final class j5 {
  public static void a(
      ChipClusters.GroupKeyManagementCluster.AttributeListAttributeCallback callback, long value) {}
}
