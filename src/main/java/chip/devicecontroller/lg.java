/*
 * Static method a takes a WakeOnLan accepted-command-list callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class lg {
  public static void a(ChipClusters.WakeOnLanCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
