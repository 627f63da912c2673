/*
 * Turns a small integer into a java.util.function.Supplier by switching on it to pick one of the
 * ClusterReadMapping.supplyValue methods. Thirty shared instances, SUPPLY_0 to SUPPLY_29, are
 * built once at class load. Each get call asks the mapping method again, since nothing is cached
 * in the instance. The index-to-method table is not one-to-one: several indexes share a method, so
 * the thirty instances reach eighteen distinct methods, supplyValue0 to supplyValue17.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Implements the raw Supplier type, so get hands back Object and a caller needs its own cast to
 * use a typed value.
 */
public final class DefaultValueSupplier implements Supplier {
  /**
   * Each constant's suffix equals the index it stores, for example SUPPLY_7 holds 7; the public
   * constructor can still create further instances with any int.
   */
  public static final DefaultValueSupplier SUPPLY_0 = new DefaultValueSupplier(0);
  public static final DefaultValueSupplier SUPPLY_1 = new DefaultValueSupplier(1);
  public static final DefaultValueSupplier SUPPLY_2 = new DefaultValueSupplier(2);
  public static final DefaultValueSupplier SUPPLY_3 = new DefaultValueSupplier(3);
  public static final DefaultValueSupplier SUPPLY_4 = new DefaultValueSupplier(4);
  public static final DefaultValueSupplier SUPPLY_5 = new DefaultValueSupplier(5);
  public static final DefaultValueSupplier SUPPLY_6 = new DefaultValueSupplier(6);
  public static final DefaultValueSupplier SUPPLY_7 = new DefaultValueSupplier(7);
  public static final DefaultValueSupplier SUPPLY_8 = new DefaultValueSupplier(8);
  public static final DefaultValueSupplier SUPPLY_9 = new DefaultValueSupplier(9);
  public static final DefaultValueSupplier SUPPLY_10 = new DefaultValueSupplier(10);
  public static final DefaultValueSupplier SUPPLY_11 = new DefaultValueSupplier(11);
  public static final DefaultValueSupplier SUPPLY_12 = new DefaultValueSupplier(12);
  public static final DefaultValueSupplier SUPPLY_13 = new DefaultValueSupplier(13);
  public static final DefaultValueSupplier SUPPLY_14 = new DefaultValueSupplier(14);
  public static final DefaultValueSupplier SUPPLY_15 = new DefaultValueSupplier(15);
  public static final DefaultValueSupplier SUPPLY_16 = new DefaultValueSupplier(16);
  public static final DefaultValueSupplier SUPPLY_17 = new DefaultValueSupplier(17);
  public static final DefaultValueSupplier SUPPLY_18 = new DefaultValueSupplier(18);
  public static final DefaultValueSupplier SUPPLY_19 = new DefaultValueSupplier(19);
  public static final DefaultValueSupplier SUPPLY_20 = new DefaultValueSupplier(20);
  public static final DefaultValueSupplier SUPPLY_21 = new DefaultValueSupplier(21);
  public static final DefaultValueSupplier SUPPLY_22 = new DefaultValueSupplier(22);
  public static final DefaultValueSupplier SUPPLY_23 = new DefaultValueSupplier(23);
  public static final DefaultValueSupplier SUPPLY_24 = new DefaultValueSupplier(24);
  public static final DefaultValueSupplier SUPPLY_25 = new DefaultValueSupplier(25);
  public static final DefaultValueSupplier SUPPLY_26 = new DefaultValueSupplier(26);
  public static final DefaultValueSupplier SUPPLY_27 = new DefaultValueSupplier(27);
  public static final DefaultValueSupplier SUPPLY_28 = new DefaultValueSupplier(28);
  public static final DefaultValueSupplier SUPPLY_29 = new DefaultValueSupplier(29);
  // Selects the mapping entry this instance supplies from.
  public final int index;

  /**
   * Stores the index as given without a range check; any value outside 0 to 28 later falls to the
   * default branch of get.
   */
  public DefaultValueSupplier(int index) {
    this.index = index;
  }

  /**
   * Resolves the value on every call by switching on index; for instance SUPPLY_23.get() takes
   * case 23 and returns whatever supplyValue9 yields, the same method that SUPPLY_9, SUPPLY_26 and
   * SUPPLY_28 reach.
   */
  @Override
  public final Object get() {
    switch (index) {
      case 0:
        {
          return ClusterReadMapping.supplyValue0();
        }
      case 1:
        {
          return ClusterReadMapping.supplyValue1();
        }
      case 2:
        {
          return ClusterReadMapping.supplyValue2();
        }
      case 3:
        {
          return ClusterReadMapping.supplyValue3();
        }
      case 4:
        {
          return ClusterReadMapping.supplyValue4();
        }
      case 5:
        {
          return ClusterReadMapping.supplyValue5();
        }
      case 6:
        {
          return ClusterReadMapping.supplyValue6();
        }
      case 7:
        {
          return ClusterReadMapping.supplyValue7();
        }
      case 8:
        {
          return ClusterReadMapping.supplyValue8();
        }
      case 9:
        {
          return ClusterReadMapping.supplyValue9();
        }
      case 10:
        {
          return ClusterReadMapping.supplyValue10();
        }
      case 11:
        {
          return ClusterReadMapping.supplyValue11();
        }
      case 12:
        {
          // Indexes 12 through 17, 19 and 25 all reuse supplyValue8, the source of index 8, so
          // nine instances counting SUPPLY_8 draw from one method.
          return ClusterReadMapping.supplyValue8();
        }
      case 13:
        {
          return ClusterReadMapping.supplyValue8();
        }
      case 14:
        {
          return ClusterReadMapping.supplyValue8();
        }
      case 15:
        {
          return ClusterReadMapping.supplyValue8();
        }
      case 16:
        {
          return ClusterReadMapping.supplyValue8();
        }
      case 17:
        {
          return ClusterReadMapping.supplyValue8();
        }
      case 18:
        {
          // Index 18 moves on to supplyValue12 after the run of repeats above; the remaining new
          // methods 13 to 17 appear at indexes 20, 21, 22, 24 and 27.
          return ClusterReadMapping.supplyValue12();
        }
      case 19:
        {
          return ClusterReadMapping.supplyValue8();
        }
      case 20:
        {
          return ClusterReadMapping.supplyValue13();
        }
      case 21:
        {
          return ClusterReadMapping.supplyValue14();
        }
      case 22:
        {
          return ClusterReadMapping.supplyValue15();
        }
      case 23:
        {
          // Indexes 23, 26 and 28 go back to supplyValue9, shared with index 9.
          return ClusterReadMapping.supplyValue9();
        }
      case 24:
        {
          return ClusterReadMapping.supplyValue16();
        }
      case 25:
        {
          return ClusterReadMapping.supplyValue8();
        }
      case 26:
        {
          return ClusterReadMapping.supplyValue9();
        }
      case 27:
        {
          return ClusterReadMapping.supplyValue17();
        }
      case 28:
        {
          return ClusterReadMapping.supplyValue9();
        }
      // Catches index 29 and any other int, negative or above 29, and returns supplyValue17. As a
      // result, SUPPLY_27 and SUPPLY_29 give results from the same method, and a stray index still
      // yields a value instead of throwing.
      default:
        {
          return ClusterReadMapping.supplyValue17();
        }
    }
  }
}
