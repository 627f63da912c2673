/*
 * Static method a takes a PowerSource accepted-command-list callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class l9 {
  public static void a(ChipClusters.PowerSourceCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
