/*
 * Supplies values by index: each of thirty constants holds one number, and get() returns whatever
 * the no-argument ClusterReadMapping method chosen for that number produces. mk itself keeps no
 * cached value, so each get() call invokes the chosen method again. Several indices share a
 * target: uq backs most of them, C6 backs 4, 14, 15 and 26, and 29 plus any unlisted index fall to
 * Tb. Because Supplier is used as a raw type, callers receive Object and must cast.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class mk implements Supplier {
  public static final mk VALUE_0 = new mk(0);

  public static final mk VALUE_1 = new mk(1);

  public static final mk VALUE_2 = new mk(2);

  public static final mk VALUE_3 = new mk(3);

  public static final mk VALUE_4 = new mk(4);

  public static final mk VALUE_5 = new mk(5);

  public static final mk VALUE_6 = new mk(6);

  public static final mk VALUE_7 = new mk(7);

  public static final mk VALUE_8 = new mk(8);

  public static final mk VALUE_9 = new mk(9);

  public static final mk VALUE_10 = new mk(10);

  public static final mk VALUE_11 = new mk(11);

  public static final mk VALUE_12 = new mk(12);

  public static final mk VALUE_13 = new mk(13);

  public static final mk VALUE_14 = new mk(14);

  public static final mk VALUE_15 = new mk(15);

  public static final mk VALUE_16 = new mk(16);

  public static final mk VALUE_17 = new mk(17);

  public static final mk VALUE_18 = new mk(18);

  public static final mk VALUE_19 = new mk(19);

  public static final mk VALUE_20 = new mk(20);

  public static final mk VALUE_21 = new mk(21);

  public static final mk VALUE_22 = new mk(22);

  public static final mk VALUE_23 = new mk(23);

  public static final mk VALUE_24 = new mk(24);

  public static final mk VALUE_25 = new mk(25);

  public static final mk VALUE_26 = new mk(26);

  public static final mk VALUE_27 = new mk(27);

  public static final mk VALUE_28 = new mk(28);

  public static final mk VALUE_29 = new mk(29);

  /**
   * Fixed at construction and read only by get(); it is the sole input that selects the returned
   * value.
   */
  public final int valueIndex;

  /**
   * new mk(n) selects the same target as VALUE_n; indices outside 0 to 28 end up in the default
   * branch.
   */
  public mk(int id) {
    valueIndex = id;
  }

  @Override
  public final Object get() {
    // Example: VALUE_19 holds 19, so get() returns ClusterReadMapping.G(), while VALUE_18 and
    // VALUE_20 both reach uq.
    switch (valueIndex) {
      case 0:
        return ClusterReadMapping.uq();
      case 1:
        return ClusterReadMapping.Pj();
      case 2:
        return ClusterReadMapping.xj();
      case 3:
        return ClusterReadMapping.P8();
      case 4:
        return ClusterReadMapping.C6();
      case 5:
        return ClusterReadMapping.ep();
      case 6:
        return ClusterReadMapping.S1();
      case 7:
        return ClusterReadMapping.uq();
      case 8:
        return ClusterReadMapping.uq();
      case 9:
        return ClusterReadMapping.uq();
      case 10:
        return ClusterReadMapping.uq();
      case 11:
        return ClusterReadMapping.uq();
      case 12:
        return ClusterReadMapping.uq();
      case 13:
        return ClusterReadMapping.uq();
      case 14:
        return ClusterReadMapping.C6();
      case 15:
        return ClusterReadMapping.C6();
      case 16:
        return ClusterReadMapping.uq();
      case 17:
        return ClusterReadMapping.uq();
      case 18:
        return ClusterReadMapping.uq();
      case 19:
        return ClusterReadMapping.G();
      case 20:
        return ClusterReadMapping.uq();
      case 21:
        return ClusterReadMapping.uq();
      case 22:
        return ClusterReadMapping.Ua();
      case 23:
        return ClusterReadMapping.uq();
      case 24:
        return ClusterReadMapping.uq();
      case 25:
        return ClusterReadMapping.Fa();
      case 26:
        return ClusterReadMapping.C6();
      case 27:
        return ClusterReadMapping.uq();
      case 28:
        return ClusterReadMapping.uq();
      // Handles 29 and every other value, including negatives, so get() always returns from some
      // target rather than throwing.
      default:
        return ClusterReadMapping.Tb();
    }
  }
}
