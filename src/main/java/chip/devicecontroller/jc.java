/*
 * The static method a ignores the callback and value it receives, and a call changes nothing.
 */
package chip.devicecontroller;

public final class jc {
  public static void a(
      ChipClusters.TargetNavigatorCluster.GeneratedCommandListAttributeCallback callback,
      long value) {}
}
