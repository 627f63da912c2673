/*
 * A single raw Supplier type stands in for thirty factory calls on ClusterReadMapping, selecting
 * one by an int index fixed at construction. Shared constants b through E are built at class load.
 * When get is called, it switches on the index and returns whatever the selected static method
 * returns, typed as Object for the caller to cast. Several indices share one method, so different
 * constants can produce results from the same factory.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kj implements Supplier {
  /**
   * Constants b through E hold indices 0 to 29 in order; for example, kj.c is 1, kj.n is 12 and
   * kj.E is 29.
   */
  public static final kj b = new kj(0);
  public static final kj c = new kj(1);
  public static final kj d = new kj(2);
  public static final kj e = new kj(3);
  public static final kj f = new kj(4);
  public static final kj g = new kj(5);
  public static final kj h = new kj(6);
  public static final kj i = new kj(7);
  public static final kj j = new kj(8);
  public static final kj k = new kj(9);
  public static final kj l = new kj(10);
  public static final kj m = new kj(11);
  public static final kj n = new kj(12);
  public static final kj o = new kj(13);
  public static final kj p = new kj(14);
  public static final kj q = new kj(15);
  public static final kj r = new kj(16);
  public static final kj s = new kj(17);
  public static final kj t = new kj(18);
  public static final kj u = new kj(19);
  public static final kj v = new kj(20);
  public static final kj w = new kj(21);
  public static final kj x = new kj(22);
  public static final kj y = new kj(23);
  public static final kj z = new kj(24);
  public static final kj A = new kj(25);
  public static final kj B = new kj(26);
  public static final kj C = new kj(27);
  public static final kj D = new kj(28);
  public static final kj E = new kj(29);
  public final int a;

  /**
   * The constructor is public and does no range check, so any int is accepted and unknown values
   * later take the default branch.
   */
  public kj(int index) {
    this.a = index;
  }

  @Override
  public final Object get() {
    switch(this.a) {
    case 0:
      return ClusterReadMapping.S1();
    case 1:
      return ClusterReadMapping.uq();
    case 2:
      return ClusterReadMapping.d5();
    case 3:
      return ClusterReadMapping.Bk();
    case 4:
      return ClusterReadMapping.I();
    case 5:
      return ClusterReadMapping.uq();
    case 6:
      return ClusterReadMapping.uq();
    case 7:
      return ClusterReadMapping.uq();
    case 8:
      return ClusterReadMapping.uq();
    case 9:
      return ClusterReadMapping.uq();
    case 10:
      return ClusterReadMapping.Xs();
    case 11:
      return ClusterReadMapping.th();
    case 12:
      return ClusterReadMapping.Ee();
    case 13:
      return ClusterReadMapping.Ee();
    case 14:
      return ClusterReadMapping.W6();
    case 15:
      return ClusterReadMapping.Ee();
    case 16:
      return ClusterReadMapping.Ee();
    case 17:
      return ClusterReadMapping.up();
    case 18:
      return ClusterReadMapping.Jg();
    case 19:
      return ClusterReadMapping.Hp();
    case 20:
      return ClusterReadMapping.g6();
    case 21:
      return ClusterReadMapping.c9();
    case 22:
      return ClusterReadMapping.x3();
    case 23:
      return ClusterReadMapping.si();
    case 24:
      return ClusterReadMapping.dd();
    case 25:
      return ClusterReadMapping.C6();
    case 26:
      return ClusterReadMapping.mi();
    case 27:
      return ClusterReadMapping.Ei();
    case 28:
      return ClusterReadMapping.m();
    // Index 29 (constant E) and any value outside 0 to 28 call vm.
    default:
      return ClusterReadMapping.vm();
    }
  }
}
