/*
 * Exposes a selector-chosen ClusterReadMapping routine as a java.util.function.Supplier, for
 * callers that want to defer producing the value until get is called. The selector is fixed at
 * construction, and get switches on it, returning the routine's result as a raw Object with no
 * caching. Ten selectors (0, 2, 3, 4, 7, 8, 9, 10, 12 and 23) reach routines named for their
 * alternate case. Selectors 5, 11 and 14 reuse supplyReadCase3, which ClusterReadDefaultSupplier
 * also calls. All the rest, including the default branch, use supplyCommonRead.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ClusterReadAlternateSupplier implements Supplier {
  /**
   * Thirty prebuilt instances for selectors 0 through 29, named by selector.
   */
  public static final ClusterReadAlternateSupplier ALT_READ_0 = new ClusterReadAlternateSupplier(0);
  public static final ClusterReadAlternateSupplier ALT_READ_1 = new ClusterReadAlternateSupplier(1);
  public static final ClusterReadAlternateSupplier ALT_READ_2 = new ClusterReadAlternateSupplier(2);
  public static final ClusterReadAlternateSupplier ALT_READ_3 = new ClusterReadAlternateSupplier(3);
  public static final ClusterReadAlternateSupplier ALT_READ_4 = new ClusterReadAlternateSupplier(4);
  public static final ClusterReadAlternateSupplier ALT_READ_5 = new ClusterReadAlternateSupplier(5);
  public static final ClusterReadAlternateSupplier ALT_READ_6 = new ClusterReadAlternateSupplier(6);
  public static final ClusterReadAlternateSupplier ALT_READ_7 = new ClusterReadAlternateSupplier(7);
  public static final ClusterReadAlternateSupplier ALT_READ_8 = new ClusterReadAlternateSupplier(8);
  public static final ClusterReadAlternateSupplier ALT_READ_9 = new ClusterReadAlternateSupplier(9);
  public static final ClusterReadAlternateSupplier ALT_READ_10 = new ClusterReadAlternateSupplier(10);
  public static final ClusterReadAlternateSupplier ALT_READ_11 = new ClusterReadAlternateSupplier(11);
  public static final ClusterReadAlternateSupplier ALT_READ_12 = new ClusterReadAlternateSupplier(12);
  public static final ClusterReadAlternateSupplier ALT_READ_13 = new ClusterReadAlternateSupplier(13);
  public static final ClusterReadAlternateSupplier ALT_READ_14 = new ClusterReadAlternateSupplier(14);
  public static final ClusterReadAlternateSupplier ALT_READ_15 = new ClusterReadAlternateSupplier(15);
  public static final ClusterReadAlternateSupplier ALT_READ_16 = new ClusterReadAlternateSupplier(16);
  public static final ClusterReadAlternateSupplier ALT_READ_17 = new ClusterReadAlternateSupplier(17);
  public static final ClusterReadAlternateSupplier ALT_READ_18 = new ClusterReadAlternateSupplier(18);
  public static final ClusterReadAlternateSupplier ALT_READ_19 = new ClusterReadAlternateSupplier(19);
  public static final ClusterReadAlternateSupplier ALT_READ_20 = new ClusterReadAlternateSupplier(20);
  public static final ClusterReadAlternateSupplier ALT_READ_21 = new ClusterReadAlternateSupplier(21);
  public static final ClusterReadAlternateSupplier ALT_READ_22 = new ClusterReadAlternateSupplier(22);
  public static final ClusterReadAlternateSupplier ALT_READ_23 = new ClusterReadAlternateSupplier(23);
  public static final ClusterReadAlternateSupplier ALT_READ_24 = new ClusterReadAlternateSupplier(24);
  public static final ClusterReadAlternateSupplier ALT_READ_25 = new ClusterReadAlternateSupplier(25);
  public static final ClusterReadAlternateSupplier ALT_READ_26 = new ClusterReadAlternateSupplier(26);
  public static final ClusterReadAlternateSupplier ALT_READ_27 = new ClusterReadAlternateSupplier(27);
  public static final ClusterReadAlternateSupplier ALT_READ_28 = new ClusterReadAlternateSupplier(28);
  /**
   * Selector 29 reaches the default branch and so calls supplyCommonRead, the same routine as
   * selectors 1 and 15.
   */
  public static final ClusterReadAlternateSupplier ALT_READ_29 = new ClusterReadAlternateSupplier(29);

  // Index of the mapping entry this instance delegates to.
  public final int selector;

  /**
   * Accepts any int; there is no bounds check, and unmatched selectors share the default branch.
   */
  public ClusterReadAlternateSupplier(int selector) {
    this.selector = selector;
  }

  /**
   * Returns the chosen routine's value unchanged; callers must cast the raw Object to the type
   * that routine produces.
   */
  @Override
  public final Object get() {
    // Targets are not one-to-one with selectors: ALT_READ_5, for example, calls supplyReadCase3
    // rather than an alternate routine, and ALT_READ_16 calls supplyCommonRead. Retargeting a case
    // changes only that selector, but editing a shared routine changes every selector that calls
    // it.
    switch (selector) {
      case 0:
        return ClusterReadMapping.supplyAlternateReadCase0();
      case 1:
        return ClusterReadMapping.supplyCommonRead();
      case 2:
        return ClusterReadMapping.supplyAlternateReadCase2();
      case 3:
        return ClusterReadMapping.supplyAlternateReadCase3();
      case 4:
        return ClusterReadMapping.supplyAlternateReadCase4();
      case 5:
        // Borrows a routine from the default read family, so this alternate entry calls the same
        // routine as ClusterReadDefaultSupplier selector 3.
        return ClusterReadMapping.supplyReadCase3();
      case 6:
        return ClusterReadMapping.supplyCommonRead();
      case 7:
        return ClusterReadMapping.supplyAlternateReadCase7();
      case 8:
        return ClusterReadMapping.supplyAlternateReadCase8();
      case 9:
        return ClusterReadMapping.supplyAlternateReadCase9();
      case 10:
        return ClusterReadMapping.supplyAlternateReadCase10();
      case 11:
        return ClusterReadMapping.supplyReadCase3();
      case 12:
        return ClusterReadMapping.supplyAlternateReadCase12();
      case 13:
        return ClusterReadMapping.supplyCommonRead();
      case 14:
        return ClusterReadMapping.supplyReadCase3();
      case 15:
        return ClusterReadMapping.supplyCommonRead();
      case 16:
        return ClusterReadMapping.supplyCommonRead();
      case 17:
        return ClusterReadMapping.supplyCommonRead();
      case 18:
        return ClusterReadMapping.supplyCommonRead();
      case 19:
        return ClusterReadMapping.supplyCommonRead();
      case 20:
        return ClusterReadMapping.supplyCommonRead();
      case 21:
        return ClusterReadMapping.supplyCommonRead();
      case 22:
        return ClusterReadMapping.supplyCommonRead();
      case 23:
        return ClusterReadMapping.supplyAlternateReadCase23();
      case 24:
        return ClusterReadMapping.supplyCommonRead();
      case 25:
        return ClusterReadMapping.supplyCommonRead();
      case 26:
        return ClusterReadMapping.supplyCommonRead();
      case 27:
        return ClusterReadMapping.supplyCommonRead();
      case 28:
        return ClusterReadMapping.supplyCommonRead();
      // Covers 29, negative values and anything above 28, all mapped to supplyCommonRead like most
      // explicit cases from 15 upward.
      default:
        return ClusterReadMapping.supplyCommonRead();
    }
  }
}
