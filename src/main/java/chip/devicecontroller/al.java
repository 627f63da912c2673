/*
 * Produces a value on demand through the raw Supplier interface, and the index fixed in each
 * instance chooses which static method get calls. Indexes 0 to 7 go to ClusterReadMapping methods,
 * while everything from 8 upward goes to ClusterWriteMapping.G0. Thirty shared instances, b
 * through E, hold indexes 0 through 29, and callers must cast the Object that get returns.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class al implements Supplier {

  @Override
  public Object get() {
    // Among the first eight indexes, 0, 1, 3, 5 and 6 call uq, 2 calls C6, 4 calls S1 and 7 calls
    // ce; for example, instance d holds 2 and yields whatever C6 returns.
    switch (a) {
      case 0: return ClusterReadMapping.uq();
      case 1: return ClusterReadMapping.uq();
      case 2: return ClusterReadMapping.C6();
      case 3: return ClusterReadMapping.uq();
      case 4: return ClusterReadMapping.S1();
      case 5: return ClusterReadMapping.uq();
      case 6: return ClusterReadMapping.uq();
      case 7: return ClusterReadMapping.ce();
      // Indexes 8 through 28 and the default branch all call G0, so twenty-two of the thirty
      // shared instances (j through E, holding 8 through 29) return the same kind of value, and so
      // does any negative index.
      case 8: return ClusterWriteMapping.G0();
      case 9: return ClusterWriteMapping.G0();
      case 10: return ClusterWriteMapping.G0();
      case 11: return ClusterWriteMapping.G0();
      case 12: return ClusterWriteMapping.G0();
      case 13: return ClusterWriteMapping.G0();
      case 14: return ClusterWriteMapping.G0();
      case 15: return ClusterWriteMapping.G0();
      case 16: return ClusterWriteMapping.G0();
      case 17: return ClusterWriteMapping.G0();
      case 18: return ClusterWriteMapping.G0();
      case 19: return ClusterWriteMapping.G0();
      case 20: return ClusterWriteMapping.G0();
      case 21: return ClusterWriteMapping.G0();
      case 22: return ClusterWriteMapping.G0();
      case 23: return ClusterWriteMapping.G0();
      case 24: return ClusterWriteMapping.G0();
      case 25: return ClusterWriteMapping.G0();
      case 26: return ClusterWriteMapping.G0();
      case 27: return ClusterWriteMapping.G0();
      case 28: return ClusterWriteMapping.G0();
      default: return ClusterWriteMapping.G0();
    }
  }

  public al(int index) {
    a = index;
  }
  /**
   * Final and set once by the constructor; it is the only thing that decides which method get
   * calls.
   */
  public final int a;

  /**
   * Named in index order: b through z hold 0 through 24, and A through E hold 25 through 29.
   */
  public static final al b = new al(0);
  public static final al c = new al(1);
  public static final al d = new al(2);
  public static final al e = new al(3);
  public static final al f = new al(4);
  public static final al g = new al(5);
  public static final al h = new al(6);
  public static final al i = new al(7);
  public static final al j = new al(8);
  public static final al k = new al(9);
  public static final al l = new al(10);
  public static final al m = new al(11);
  public static final al n = new al(12);
  public static final al o = new al(13);
  public static final al p = new al(14);
  public static final al q = new al(15);
  public static final al r = new al(16);
  public static final al s = new al(17);
  public static final al t = new al(18);
  public static final al u = new al(19);
  public static final al v = new al(20);
  public static final al w = new al(21);
  public static final al x = new al(22);
  public static final al y = new al(23);
  public static final al z = new al(24);
  public static final al A = new al(25);
  public static final al B = new al(26);
  public static final al C = new al(27);
  public static final al D = new al(28);
  public static final al E = new al(29);
}
