/*
 * Static report entry for UnitTestingCluster ListLongOctetStringAttributeCallback instances; both
 * arguments are ignored.
 */
package chip.devicecontroller;

public final class UnitTestingListLongOctetStringHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.UnitTestingCluster.ListLongOctetStringAttributeCallback callback, long path) {}
}
