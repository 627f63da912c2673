/*
 * Static report entry for UnitTestingCluster ListNullablesAndOptionalsStructAttributeCallback
 * instances; the callback receives nothing.
 */
package chip.devicecontroller;

public final class UnitTestingListNullablesStructHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.UnitTestingCluster.ListNullablesAndOptionalsStructAttributeCallback callback,
      long path) {}
}
