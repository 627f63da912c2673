/*
 * Static method a takes a pump max-flow callback and an interval; its body is empty.
 */
package chip.devicecontroller;

final public class bb {

  public static void a(
    ChipClusters.PumpConfigurationAndControlCluster.MaxFlowAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
