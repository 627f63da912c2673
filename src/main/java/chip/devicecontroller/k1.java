/*
 * Its single static method discards both arguments, and invoking it changes nothing.
 */
package chip.devicecontroller;

public final class k1 {
  public static void a(
      ChipClusters.BindingCluster.GeneratedCommandListAttributeCallback callback, long value) {}
}
