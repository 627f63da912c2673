/*
 * Static report entry for ApplicationBasicCluster AllowedVendorListAttributeCallback instances;
 * the callback is never invoked.
 */
package chip.devicecontroller;

public final class ApplicationAllowedVendorListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ApplicationBasicCluster.AllowedVendorListAttributeCallback callback, long path) {}
}
