/*
 * Static method a takes a BallastConfiguration accepted-command-list callback and a long, and
 * ignores both.
 */
package chip.devicecontroller;

public final class l0 {
  public static void a(ChipClusters.BallastConfigurationCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
