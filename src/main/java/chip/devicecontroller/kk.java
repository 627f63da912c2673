/*
 * A raw Supplier selects one of several ClusterReadMapping factory methods by an int index set at
 * construction. It mirrors the layout of the other index-switched suppliers, with thirty shared
 * constants made at class load. When get is called, it returns the selected method's result as
 * Object. Here most indices lead to uq and three lead to S1, so many constants are interchangeable
 * in what they return.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kk implements Supplier {
  /**
   * Constants b through E hold indices 0 to 29 in order; kk.d is 2, kk.j is 8 and kk.E is 29.
   */
  public static final kk b = new kk(0);
  public static final kk c = new kk(1);
  public static final kk d = new kk(2);
  public static final kk e = new kk(3);
  public static final kk f = new kk(4);
  public static final kk g = new kk(5);
  public static final kk h = new kk(6);
  public static final kk i = new kk(7);
  public static final kk j = new kk(8);
  public static final kk k = new kk(9);
  public static final kk l = new kk(10);
  public static final kk m = new kk(11);
  public static final kk n = new kk(12);
  public static final kk o = new kk(13);
  public static final kk p = new kk(14);
  public static final kk q = new kk(15);
  public static final kk r = new kk(16);
  public static final kk s = new kk(17);
  public static final kk t = new kk(18);
  public static final kk u = new kk(19);
  public static final kk v = new kk(20);
  public static final kk w = new kk(21);
  public static final kk x = new kk(22);
  public static final kk y = new kk(23);
  public static final kk z = new kk(24);
  public static final kk A = new kk(25);
  public static final kk B = new kk(26);
  public static final kk C = new kk(27);
  public static final kk D = new kk(28);
  public static final kk E = new kk(29);
  public final int a;

  /**
   * The constructor is public with no range check; an unknown index is served by the default
   * branch rather than rejected.
   */
  public kk(int index) {
    this.a = index;
  }

  @Override
  public final Object get() {
    switch(this.a) {
    case 0:
      return ClusterReadMapping.J6();
    case 1:
      return ClusterReadMapping.Tf();
    case 2:
      return ClusterReadMapping.uq();
    case 3:
      return ClusterReadMapping.Zh();
    case 4:
      return ClusterReadMapping.y2();
    case 5:
      return ClusterReadMapping.mh();
    case 6:
      return ClusterReadMapping.jg();
    case 7:
      return ClusterReadMapping.S1();
    case 8:
      return ClusterReadMapping.uq();
    case 9:
      return ClusterReadMapping.uq();
    case 10:
      return ClusterReadMapping.uq();
    case 11:
      return ClusterReadMapping.i5();
    case 12:
      return ClusterReadMapping.S1();
    case 13:
      return ClusterReadMapping.uq();
    case 14:
      return ClusterReadMapping.uq();
    case 15:
      return ClusterReadMapping.vu();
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
      return ClusterReadMapping.L8();
    case 22:
      return ClusterReadMapping.Hg();
    case 23:
      return ClusterReadMapping.uq();
    case 24:
      return ClusterReadMapping.oh();
    case 25:
      return ClusterReadMapping.Ef();
    case 26:
      return ClusterReadMapping.S1();
    case 27:
      return ClusterReadMapping.uq();
    case 28:
      return ClusterReadMapping.uq();
    // Reached by index 29 (constant E) and by any value outside 0 to 28, which also call uq, so an
    // unknown index behaves like index 2.
    default:
      return ClusterReadMapping.uq();
    }
  }
}
