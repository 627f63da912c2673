/*
 * Its static method discards both inputs, so invoking it does nothing.
 */
package chip.devicecontroller;

public final class jf {
  public static void a(
      ChipClusters.UnitTestingCluster.NullableFloatDoubleAttributeCallback callback,
      long value) {}
}
