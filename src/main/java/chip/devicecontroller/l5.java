/*
 * Static method a takes a GroupKeyManagement generated-command-list callback and a long, and
 * ignores both.
 */
package chip.devicecontroller;

public final class l5 {
  public static void a(ChipClusters.GroupKeyManagementCluster.GeneratedCommandListAttributeCallback callback, long value) {}
}
