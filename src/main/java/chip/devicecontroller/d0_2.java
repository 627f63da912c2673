/*
 * Static hook taking a catalog-list callback and a long; both are ignored.
 */
package chip.devicecontroller;

public final class d0_2 {
  public static void a(ChipClusters.ApplicationLauncherCluster.CatalogListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
