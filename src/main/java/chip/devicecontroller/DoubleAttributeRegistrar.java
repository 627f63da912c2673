/*
 * Static hook that takes a DoubleAttributeCallback and a long attribute id; its body is empty.
 */
package chip.devicecontroller;

public final class DoubleAttributeRegistrar {
  public static void registerCallback(
      ChipClusters.DoubleAttributeCallback callback,
      long attributeId) {}
}
