/*
 * Static hook that takes an AdminVendorId attribute callback and a long attribute id; the body
 * does nothing.
 */
package chip.devicecontroller;

public final class AdminVendorIdRegistrar {
  public static void registerCallback(
      ChipClusters.AdministratorCommissioningCluster.AdminVendorIdAttributeCallback callback,
      long attributeId) {}
}
