/*
 * Binds one ClusterReadMapping routine to a Supplier instance through a selector fixed at
 * construction, so the routine can be called later through get. get switches on the selector and
 * returns the routine's result as a raw Object, calling the routine again on every invocation.
 * Most selectors in 0..28 have their own supplyReadCase routine. The exceptions are 12, 19 and 21,
 * which reuse supplyReadCase3; 25 and 28, which reuse supplyReadCase23; and eight cases that use
 * supplyCommonRead. Only the default branch calls supplyReadDefault.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ClusterReadDefaultSupplier implements Supplier {
  /**
   * Shared instances for selectors 0 through 29; the number in each name is its selector.
   */
  public static final ClusterReadDefaultSupplier READ_0 = new ClusterReadDefaultSupplier(0);
  public static final ClusterReadDefaultSupplier READ_1 = new ClusterReadDefaultSupplier(1);
  public static final ClusterReadDefaultSupplier READ_2 = new ClusterReadDefaultSupplier(2);
  public static final ClusterReadDefaultSupplier READ_3 = new ClusterReadDefaultSupplier(3);
  public static final ClusterReadDefaultSupplier READ_4 = new ClusterReadDefaultSupplier(4);
  public static final ClusterReadDefaultSupplier READ_5 = new ClusterReadDefaultSupplier(5);
  public static final ClusterReadDefaultSupplier READ_6 = new ClusterReadDefaultSupplier(6);
  public static final ClusterReadDefaultSupplier READ_7 = new ClusterReadDefaultSupplier(7);
  public static final ClusterReadDefaultSupplier READ_8 = new ClusterReadDefaultSupplier(8);
  public static final ClusterReadDefaultSupplier READ_9 = new ClusterReadDefaultSupplier(9);
  public static final ClusterReadDefaultSupplier READ_10 = new ClusterReadDefaultSupplier(10);
  public static final ClusterReadDefaultSupplier READ_11 = new ClusterReadDefaultSupplier(11);
  public static final ClusterReadDefaultSupplier READ_12 = new ClusterReadDefaultSupplier(12);
  public static final ClusterReadDefaultSupplier READ_13 = new ClusterReadDefaultSupplier(13);
  public static final ClusterReadDefaultSupplier READ_14 = new ClusterReadDefaultSupplier(14);
  public static final ClusterReadDefaultSupplier READ_15 = new ClusterReadDefaultSupplier(15);
  public static final ClusterReadDefaultSupplier READ_16 = new ClusterReadDefaultSupplier(16);
  public static final ClusterReadDefaultSupplier READ_17 = new ClusterReadDefaultSupplier(17);
  public static final ClusterReadDefaultSupplier READ_18 = new ClusterReadDefaultSupplier(18);
  public static final ClusterReadDefaultSupplier READ_19 = new ClusterReadDefaultSupplier(19);
  public static final ClusterReadDefaultSupplier READ_20 = new ClusterReadDefaultSupplier(20);
  public static final ClusterReadDefaultSupplier READ_21 = new ClusterReadDefaultSupplier(21);
  public static final ClusterReadDefaultSupplier READ_22 = new ClusterReadDefaultSupplier(22);
  public static final ClusterReadDefaultSupplier READ_23 = new ClusterReadDefaultSupplier(23);
  public static final ClusterReadDefaultSupplier READ_24 = new ClusterReadDefaultSupplier(24);
  public static final ClusterReadDefaultSupplier READ_25 = new ClusterReadDefaultSupplier(25);
  public static final ClusterReadDefaultSupplier READ_26 = new ClusterReadDefaultSupplier(26);
  public static final ClusterReadDefaultSupplier READ_27 = new ClusterReadDefaultSupplier(27);
  public static final ClusterReadDefaultSupplier READ_28 = new ClusterReadDefaultSupplier(28);
  /**
   * Selector 29 has no case, so READ_29 is the only prebuilt instance that calls
   * supplyReadDefault.
   */
  public static final ClusterReadDefaultSupplier READ_29 = new ClusterReadDefaultSupplier(29);

  // Index of the mapping entry this instance delegates to.
  public final int selector;

  /**
   * No range check; any out-of-range selector also ends in supplyReadDefault.
   */
  public ClusterReadDefaultSupplier(int selector) {
    this.selector = selector;
  }

  /**
   * Returns the routine's value unchanged; the caller must know which type each selector produces
   * and cast accordingly.
   */
  @Override
  public final Object get() {
    // For example, READ_21 calls supplyReadCase3 and READ_22 calls supplyCommonRead, so adjacent
    // selectors need not share a family. supplyReadCase3 and supplyCommonRead are also targets of
    // ClusterReadAlternateSupplier, so changes to them reach both suppliers.
    switch (selector) {
      case 0:
        return ClusterReadMapping.supplyReadCase0();
      case 1:
        return ClusterReadMapping.supplyReadCase1();
      case 2:
        return ClusterReadMapping.supplyReadCase2();
      case 3:
        return ClusterReadMapping.supplyReadCase3();
      case 4:
        return ClusterReadMapping.supplyCommonRead();
      case 5:
        return ClusterReadMapping.supplyReadCase5();
      case 6:
        return ClusterReadMapping.supplyCommonRead();
      case 7:
        return ClusterReadMapping.supplyReadCase7();
      case 8:
        return ClusterReadMapping.supplyReadCase8();
      case 9:
        return ClusterReadMapping.supplyReadCase9();
      case 10:
        return ClusterReadMapping.supplyReadCase10();
      case 11:
        return ClusterReadMapping.supplyReadCase11();
      case 12:
        return ClusterReadMapping.supplyReadCase3();
      case 13:
        return ClusterReadMapping.supplyCommonRead();
      case 14:
        return ClusterReadMapping.supplyReadCase14();
      case 15:
        return ClusterReadMapping.supplyReadCase15();
      case 16:
        return ClusterReadMapping.supplyReadCase16();
      case 17:
        return ClusterReadMapping.supplyReadCase17();
      case 18:
        return ClusterReadMapping.supplyReadCase18();
      case 19:
        return ClusterReadMapping.supplyReadCase3();
      case 20:
        return ClusterReadMapping.supplyCommonRead();
      case 21:
        return ClusterReadMapping.supplyReadCase3();
      case 22:
        return ClusterReadMapping.supplyCommonRead();
      case 23:
        return ClusterReadMapping.supplyReadCase23();
      case 24:
        return ClusterReadMapping.supplyCommonRead();
      case 25:
        return ClusterReadMapping.supplyReadCase23();
      case 26:
        return ClusterReadMapping.supplyCommonRead();
      case 27:
        return ClusterReadMapping.supplyCommonRead();
      case 28:
        return ClusterReadMapping.supplyReadCase23();
      // Unlike the alternate read supplier, the fallback here is a separate routine rather than
      // supplyCommonRead.
      default:
        return ClusterReadMapping.supplyReadDefault();
    }
  }
}
