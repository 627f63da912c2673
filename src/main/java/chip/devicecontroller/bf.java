/*
 * Static method a takes a unit testing nullable bitmap callback and an interval; its body is
 * empty.
 */
package chip.devicecontroller;

final public class bf {

  public static void a(
    ChipClusters.UnitTestingCluster.NullableBitmap32AttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
