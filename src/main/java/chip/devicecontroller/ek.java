/*
 * Wraps thirty no-argument static ClusterReadMapping methods as Supplier objects, each fixed to
 * one index from 0 to 29 through the public constants b to E. get switches on the stored index and
 * returns whatever the chosen method returns, typed only as Object, so callers must cast the
 * result. Because get takes no input, repeated calls on one instance always reach the same method;
 * whether they yield the same object depends on that method.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ek implements Supplier<Object> {
  /**
   * Thirty constants, b through E, hold indices 0 to 29 in declaration order; e holds 3, so its
   * get returns ClusterReadMapping.le().
   */
  public static final ek b = new ek(0);

  public static final ek c = new ek(1);

  public static final ek d = new ek(2);

  public static final ek e = new ek(3);

  public static final ek f = new ek(4);

  public static final ek g = new ek(5);

  public static final ek h = new ek(6);

  public static final ek i = new ek(7);

  public static final ek j = new ek(8);

  public static final ek k = new ek(9);

  public static final ek l = new ek(10);

  public static final ek m = new ek(11);

  public static final ek n = new ek(12);

  public static final ek o = new ek(13);

  public static final ek p = new ek(14);

  public static final ek q = new ek(15);

  public static final ek r = new ek(16);

  public static final ek s = new ek(17);

  public static final ek t = new ek(18);

  public static final ek u = new ek(19);

  public static final ek v = new ek(20);

  public static final ek w = new ek(21);

  public static final ek x = new ek(22);

  public static final ek y = new ek(23);

  public static final ek z = new ek(24);

  public static final ek A = new ek(25);

  public static final ek B = new ek(26);

  public static final ek C = new ek(27);

  public static final ek D = new ek(28);

  public static final ek E = new ek(29);

  /**
   * Set once by the constructor and the only input that get depends on.
   */
  public final int a;

  /**
   * The constructor is public and unchecked, so an index outside 0 to 28 lands in the default
   * branch.
   */
  public ek(int idx) {
    a = idx;
  }

  @Override
  public Object get() {
    // Several indices share a target: 0, 1, 10, 13, 14, 16, 23, 26 and 27 all return uq(), and 9
    // and 22 both return S1(), so those constants give the same get result path.
    switch (a) {
      case 0:
        return ClusterReadMapping.uq();
      case 1:
        return ClusterReadMapping.uq();
      case 2:
        return ClusterReadMapping.R0();
      case 3:
        return ClusterReadMapping.le();
      case 4:
        return ClusterReadMapping.Qp();
      case 5:
        return ClusterReadMapping.ln();
      case 6:
        return ClusterReadMapping.vi();
      case 7:
        return ClusterReadMapping.d0();
      case 8:
        return ClusterReadMapping.Vf();
      case 9:
        return ClusterReadMapping.S1();
      case 10:
        return ClusterReadMapping.uq();
      case 11:
        return ClusterReadMapping.fh();
      case 12:
        return ClusterReadMapping.Xo();
      case 13:
        return ClusterReadMapping.uq();
      case 14:
        return ClusterReadMapping.uq();
      case 15:
        return ClusterReadMapping.tf();
      case 16:
        return ClusterReadMapping.uq();
      case 17:
        return ClusterReadMapping.tj();
      case 18:
        return ClusterReadMapping.xd();
      case 19:
        return ClusterReadMapping.xa();
      case 20:
        return ClusterReadMapping.ga();
      case 21:
        return ClusterReadMapping.Sc();
      case 22:
        return ClusterReadMapping.S1();
      case 23:
        return ClusterReadMapping.uq();
      case 24:
        return ClusterReadMapping.yf();
      case 25:
        return ClusterReadMapping.Gh();
      case 26:
        return ClusterReadMapping.uq();
      case 27:
        return ClusterReadMapping.uq();
      case 28:
        return ClusterReadMapping.Jn();
      // Reached by index 29, held by E, and by any index outside 0 to 28.
      default:
        return ClusterReadMapping.n1();
    }
  }
}
