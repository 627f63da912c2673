/*
 * The static method a ignores its callback and long value, so calling it does nothing.
 */
package chip.devicecontroller;

public final class k {
  public static void a(
      ChipClusters.ActionsCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
