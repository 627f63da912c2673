/*
 * Static hook that takes an AdminFabricIndex attribute callback and a long attribute id; its body
 * is empty.
 */
package chip.devicecontroller;

public final class AdminFabricIndexRegistrar {
  public static void registerCallback(
      ChipClusters.AdministratorCommissioningCluster.AdminFabricIndexAttributeCallback callback,
      long attributeId) {}
}
