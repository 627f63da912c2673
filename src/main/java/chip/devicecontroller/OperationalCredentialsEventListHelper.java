/*
 * Static report entry for OperationalCredentialsCluster EventListAttributeCallback instances; the
 * callback and path stay unused.
 */
package chip.devicecontroller;

public final class OperationalCredentialsEventListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.OperationalCredentialsCluster.EventListAttributeCallback callback, long path) {}
}
