/*
 * Static report entry for OperationalCredentialsCluster FabricsAttributeCallback instances; the
 * callback is never invoked.
 */
package chip.devicecontroller;

public final class OperationalCredentialsFabricsHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.OperationalCredentialsCluster.FabricsAttributeCallback callback, long path) {}
}
