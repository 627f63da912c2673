/*
 * Adapts no-argument ClusterReadMapping methods to the raw Supplier interface, choosing the method
 * by a stored index. Thirty preset constants hold indices 0 through 29. Many indices share a
 * target: Ee serves 0 to 3, 8 and 9, and uq serves 4 to 7, 10, 16 to 20, 23 to 25, 28 and the
 * default. Because Supplier is used raw, get returns Object and callers must cast the result
 * themselves.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

// Each instance returns the value built by the ClusterReadMapping function selected by its index.
public final class jk implements Supplier {
  /**
   * Preset instances from b at 0 to E at 29. For example, e holds 3 and returns
   * ClusterReadMapping.Ee(), while f holds 4 and returns ClusterReadMapping.uq().
   */
  public static final jk b = new jk(0);
  public static final jk c = new jk(1);
  public static final jk d = new jk(2);
  public static final jk e = new jk(3);
  public static final jk f = new jk(4);
  public static final jk g = new jk(5);
  public static final jk h = new jk(6);
  public static final jk i = new jk(7);
  public static final jk j = new jk(8);
  public static final jk k = new jk(9);
  public static final jk l = new jk(10);
  public static final jk m = new jk(11);
  public static final jk n = new jk(12);
  public static final jk o = new jk(13);
  public static final jk p = new jk(14);
  public static final jk q = new jk(15);
  public static final jk r = new jk(16);
  public static final jk s = new jk(17);
  public static final jk t = new jk(18);
  public static final jk u = new jk(19);
  public static final jk v = new jk(20);
  public static final jk w = new jk(21);
  public static final jk x = new jk(22);
  public static final jk y = new jk(23);
  public static final jk z = new jk(24);
  public static final jk A = new jk(25);
  public static final jk B = new jk(26);
  public static final jk C = new jk(27);
  public static final jk D = new jk(28);
  public static final jk E = new jk(29);

  /**
   * Fixed at construction, this index decides which method get calls.
   */
  public final int a;

  /**
   * Accepts any int without checking, so out-of-range values end up at uq through the default
   * branch.
   */
  public jk(int index) {
    this.a = index;
  }

  /**
   * Computes nothing itself: each case returns the selected method's result directly, so there is
   * no fall-through between cases.
   */
  @Override
  public Object get() {
    switch (a) {
      case 0:
        return ClusterReadMapping.Ee();
      case 1:
        return ClusterReadMapping.Ee();
      case 2:
        return ClusterReadMapping.Ee();
      case 3:
        return ClusterReadMapping.Ee();
      case 4:
        return ClusterReadMapping.uq();
      case 5:
        return ClusterReadMapping.uq();
      case 6:
        return ClusterReadMapping.uq();
      case 7:
        return ClusterReadMapping.uq();
      case 8:
        return ClusterReadMapping.Ee();
      case 9:
        return ClusterReadMapping.Ee();
      case 10:
        return ClusterReadMapping.uq();
      case 11:
        return ClusterReadMapping.Y6();
      case 12:
        return ClusterReadMapping.eu();
      case 13:
        return ClusterReadMapping.co();
      case 14:
        return ClusterReadMapping.J7();
      case 15:
        return ClusterReadMapping.S1();
      case 16:
        return ClusterReadMapping.uq();
      case 17:
        return ClusterReadMapping.uq();
      case 18:
        return ClusterReadMapping.uq();
      case 19:
        return ClusterReadMapping.uq();
      case 20:
        return ClusterReadMapping.uq();
      case 21:
        return ClusterReadMapping.Af();
      case 22:
        return ClusterReadMapping.Rg();
      case 23:
        return ClusterReadMapping.uq();
      case 24:
        return ClusterReadMapping.uq();
      case 25:
        return ClusterReadMapping.uq();
      case 26:
        return ClusterReadMapping.wk();
      case 27:
        return ClusterReadMapping.di();
      case 28:
        return ClusterReadMapping.uq();
      // Covers index 29 (constant E) and any index outside 0..28, including negative ones, all of
      // which return uq().
      default:
        return ClusterReadMapping.uq();
    }
  }
}
