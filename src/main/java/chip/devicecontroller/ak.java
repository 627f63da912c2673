/*
 * Produces a value on demand by calling one of several no-argument static ClusterReadMapping
 * methods, chosen by the index fixed in the instance. Thirty shared instances, b through E, carry
 * indexes 0 through 29. Because the class implements the raw Supplier type, get returns a plain
 * Object, and callers must cast the result to the type they expect.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ak implements Supplier {

  @Override
  public Object get() {
    // Several indexes share one target: 0 through 6 and 17 all call S1, so eight of the thirty
    // instances yield the same kind of value, while each other listed index calls its own method,
    // for example 7 calls qe.
    switch (a) {
      case 0: return ClusterReadMapping.S1();
      case 1: return ClusterReadMapping.S1();
      case 2: return ClusterReadMapping.S1();
      case 3: return ClusterReadMapping.S1();
      case 4: return ClusterReadMapping.S1();
      case 5: return ClusterReadMapping.S1();
      case 6: return ClusterReadMapping.S1();
      case 7: return ClusterReadMapping.qe();
      case 8: return ClusterReadMapping.Qm();
      case 9: return ClusterReadMapping.so();
      case 10: return ClusterReadMapping.Sr();
      case 11: return ClusterReadMapping.zb();
      case 12: return ClusterReadMapping.o9();
      case 13: return ClusterReadMapping.B5();
      case 14: return ClusterReadMapping.x9();
      case 15: return ClusterReadMapping.Zl();
      case 16: return ClusterReadMapping.O0();
      case 17: return ClusterReadMapping.S1();
      case 18: return ClusterReadMapping.uq();
      case 19: return ClusterReadMapping.Al();
      case 20: return ClusterReadMapping.db();
      case 21: return ClusterReadMapping.ka();
      case 22: return ClusterReadMapping.qp();
      case 23: return ClusterReadMapping.Gk();
      case 24: return ClusterReadMapping.Lj();
      case 25: return ClusterReadMapping.Q();
      case 26: return ClusterReadMapping.me();
      case 27: return ClusterReadMapping.yq();
      case 28: return ClusterReadMapping.Bd();
      // Index 29 (instance E) and any value not listed above land here and call cc.
      default: return ClusterReadMapping.cc();
    }
  }

  public ak(int index) {
    a = index;
  }
  /**
   * The only field, final and set by the constructor, so get always picks the same method for a
   * given instance.
   */
  public final int a;

  /**
   * Named in index order: b through z hold 0 through 24, and A through E hold 25 through 29.
   */
  public static final ak b = new ak(0);
  public static final ak c = new ak(1);
  public static final ak d = new ak(2);
  public static final ak e = new ak(3);
  public static final ak f = new ak(4);
  public static final ak g = new ak(5);
  public static final ak h = new ak(6);
  public static final ak i = new ak(7);
  public static final ak j = new ak(8);
  public static final ak k = new ak(9);
  public static final ak l = new ak(10);
  public static final ak m = new ak(11);
  public static final ak n = new ak(12);
  public static final ak o = new ak(13);
  public static final ak p = new ak(14);
  public static final ak q = new ak(15);
  public static final ak r = new ak(16);
  public static final ak s = new ak(17);
  public static final ak t = new ak(18);
  public static final ak u = new ak(19);
  public static final ak v = new ak(20);
  public static final ak w = new ak(21);
  public static final ak x = new ak(22);
  public static final ak y = new ak(23);
  public static final ak z = new ak(24);
  public static final ak A = new ak(25);
  public static final ak B = new ak(26);
  public static final ak C = new ak(27);
  public static final ak D = new ak(28);
  public static final ak E = new ak(29);
}
