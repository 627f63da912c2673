/*
 * Static method a takes an OnOffCluster accepted-command-list callback and a long, and ignores
 * both.
 */
package chip.devicecontroller;

public final class l8 {
  public static void a(ChipClusters.OnOffCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
