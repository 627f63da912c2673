/*
 * Supplies values by index: thirty constants each hold one number, and get() returns the result of
 * the no-argument ClusterReadMapping method chosen for it. nj stores nothing but the index, so
 * every get() call runs the chosen method again. Most indices have a distinct target, but uq
 * serves 3, 6, 12, 19 and 25, and S1 serves 2, 11, 18, 24 and 28. Index 29 and any unlisted value
 * fall to D1; the raw Supplier type means callers get Object and must cast.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nj implements Supplier {
  public static final nj VALUE_0 = new nj(0);

  public static final nj VALUE_1 = new nj(1);

  public static final nj VALUE_2 = new nj(2);

  public static final nj VALUE_3 = new nj(3);

  public static final nj VALUE_4 = new nj(4);

  public static final nj VALUE_5 = new nj(5);

  public static final nj VALUE_6 = new nj(6);

  public static final nj VALUE_7 = new nj(7);

  public static final nj VALUE_8 = new nj(8);

  public static final nj VALUE_9 = new nj(9);

  public static final nj VALUE_10 = new nj(10);

  public static final nj VALUE_11 = new nj(11);

  public static final nj VALUE_12 = new nj(12);

  public static final nj VALUE_13 = new nj(13);

  public static final nj VALUE_14 = new nj(14);

  public static final nj VALUE_15 = new nj(15);

  public static final nj VALUE_16 = new nj(16);

  public static final nj VALUE_17 = new nj(17);

  public static final nj VALUE_18 = new nj(18);

  public static final nj VALUE_19 = new nj(19);

  public static final nj VALUE_20 = new nj(20);

  public static final nj VALUE_21 = new nj(21);

  public static final nj VALUE_22 = new nj(22);

  public static final nj VALUE_23 = new nj(23);

  public static final nj VALUE_24 = new nj(24);

  public static final nj VALUE_25 = new nj(25);

  public static final nj VALUE_26 = new nj(26);

  public static final nj VALUE_27 = new nj(27);

  public static final nj VALUE_28 = new nj(28);

  public static final nj VALUE_29 = new nj(29);

  /**
   * Set in the constructor and read only by get(); it alone decides which method supplies the
   * value.
   */
  public final int valueIndex;

  /**
   * new nj(n) behaves like VALUE_n; out-of-range indices are accepted and go to the default
   * branch.
   */
  public nj(int id) {
    valueIndex = id;
  }

  @Override
  public final Object get() {
    // Example: VALUE_9 holds 9, so get() returns ClusterReadMapping.I1(), while VALUE_11 and
    // VALUE_24 both return S1().
    switch (valueIndex) {
      case 0:
        return ClusterReadMapping.Mg();
      case 1:
        return ClusterReadMapping.rt();
      case 2:
        return ClusterReadMapping.S1();
      case 3:
        return ClusterReadMapping.uq();
      case 4:
        return ClusterReadMapping.n7();
      case 5:
        return ClusterReadMapping.Ok();
      case 6:
        return ClusterReadMapping.uq();
      case 7:
        return ClusterReadMapping.ao();
      case 8:
        return ClusterReadMapping.hj();
      case 9:
        return ClusterReadMapping.I1();
      case 10:
        return ClusterReadMapping.ci();
      case 11:
        return ClusterReadMapping.S1();
      case 12:
        return ClusterReadMapping.uq();
      case 13:
        return ClusterReadMapping.Ud();
      case 14:
        return ClusterReadMapping.aq();
      case 15:
        return ClusterReadMapping.zt();
      case 16:
        return ClusterReadMapping.fl();
      case 17:
        return ClusterReadMapping.gd();
      case 18:
        return ClusterReadMapping.S1();
      case 19:
        return ClusterReadMapping.uq();
      case 20:
        return ClusterReadMapping.dm();
      case 21:
        return ClusterReadMapping.un();
      case 22:
        return ClusterReadMapping.bp();
      case 23:
        return ClusterReadMapping.b7();
      case 24:
        return ClusterReadMapping.S1();
      case 25:
        return ClusterReadMapping.uq();
      case 26:
        return ClusterReadMapping.vg();
      case 27:
        return ClusterReadMapping.ra();
      case 28:
        return ClusterReadMapping.S1();
      // Covers 29 and every other int, so get() never reaches the end of the switch without a
      // return.
      default:
        return ClusterReadMapping.D1();
    }
  }
}
