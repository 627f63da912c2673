/*
 * Adapts static ClusterReadMapping methods to the InteractionInfo.ClusterCommandFunction
 * interface, with one shared instance per target. Thirty preset constants hold indices 0 through
 * 29, and invokeCommand switches on that index. The cluster, callback and argument map are handed
 * unchanged to the chosen method. The index is final and is the only state, so an instance always
 * reaches the same read method.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

// Each instance forwards to the ClusterReadMapping function selected by its index.
public final class ji implements InteractionInfo.ClusterCommandFunction {
  /**
   * Preset instances numbered consecutively, from c at 0 to F at 29. For example, f holds 3, so
   * f.invokeCommand calls ClusterReadMapping.E7. These can be shared freely, because an instance
   * carries nothing but its index.
   */
  public static final ji c = new ji(0);
  public static final ji d = new ji(1);
  public static final ji e = new ji(2);
  public static final ji f = new ji(3);
  public static final ji g = new ji(4);
  public static final ji h = new ji(5);
  public static final ji i = new ji(6);
  public static final ji j = new ji(7);
  public static final ji k = new ji(8);
  public static final ji l = new ji(9);
  public static final ji m = new ji(10);
  public static final ji n = new ji(11);
  public static final ji o = new ji(12);
  public static final ji p = new ji(13);
  public static final ji q = new ji(14);
  public static final ji r = new ji(15);
  public static final ji s = new ji(16);
  public static final ji t = new ji(17);
  public static final ji u = new ji(18);
  public static final ji v = new ji(19);
  public static final ji w = new ji(20);
  public static final ji x = new ji(21);
  public static final ji y = new ji(22);
  public static final ji z = new ji(23);
  public static final ji A = new ji(24);
  public static final ji B = new ji(25);
  public static final ji C = new ji(26);
  public static final ji D = new ji(27);
  public static final ji E = new ji(28);
  public static final ji F = new ji(29);

  /**
   * Chooses the read method to call. Being final, it fixes that choice for the instance's whole
   * lifetime.
   */
  public final int b;

  /**
   * Performs no range check, so a caller may pass any int, and values outside 0..28 fall to the
   * default branch.
   */
  public ji(int index) {
    this.b = index;
  }

  /**
   * Produces no result of its own. Any outcome reaches the caller through the callback handed to
   * the selected method, and any exception it throws propagates because nothing here catches it.
   */
  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    // Every case makes one call and returns immediately, so no case can fall through into the next
    // target.
    switch (b) {
      case 0:
        ClusterReadMapping.dh(cluster, callback, commandArguments);
        return;
      case 1:
        ClusterReadMapping.cf(cluster, callback, commandArguments);
        return;
      case 2:
        ClusterReadMapping.gp(cluster, callback, commandArguments);
        return;
      case 3:
        ClusterReadMapping.E7(cluster, callback, commandArguments);
        return;
      case 4:
        ClusterReadMapping.i7(cluster, callback, commandArguments);
        return;
      case 5:
        ClusterReadMapping.zq(cluster, callback, commandArguments);
        return;
      case 6:
        ClusterReadMapping.E5(cluster, callback, commandArguments);
        return;
      case 7:
        ClusterReadMapping.Dk(cluster, callback, commandArguments);
        return;
      case 8:
        ClusterReadMapping.s0(cluster, callback, commandArguments);
        return;
      case 9:
        ClusterReadMapping.gc(cluster, callback, commandArguments);
        return;
      case 10:
        ClusterReadMapping.Ib(cluster, callback, commandArguments);
        return;
      case 11:
        ClusterReadMapping.l2(cluster, callback, commandArguments);
        return;
      case 12:
        ClusterReadMapping.Rm(cluster, callback, commandArguments);
        return;
      case 13:
        ClusterReadMapping.ef(cluster, callback, commandArguments);
        return;
      case 14:
        ClusterReadMapping.rh(cluster, callback, commandArguments);
        return;
      case 15:
        ClusterReadMapping.As(cluster, callback, commandArguments);
        return;
      case 16:
        ClusterReadMapping.N1(cluster, callback, commandArguments);
        return;
      case 17:
        ClusterReadMapping.Ak(cluster, callback, commandArguments);
        return;
      case 18:
        ClusterReadMapping.C7(cluster, callback, commandArguments);
        return;
      case 19:
        ClusterReadMapping.U7(cluster, callback, commandArguments);
        return;
      case 20:
        ClusterReadMapping.Gj(cluster, callback, commandArguments);
        return;
      case 21:
        ClusterReadMapping.H1(cluster, callback, commandArguments);
        return;
      case 22:
        ClusterReadMapping.r4(cluster, callback, commandArguments);
        return;
      case 23:
        ClusterReadMapping.Rp(cluster, callback, commandArguments);
        return;
      case 24:
        ClusterReadMapping.Kc(cluster, callback, commandArguments);
        return;
      case 25:
        ClusterReadMapping.B(cluster, callback, commandArguments);
        return;
      case 26:
        ClusterReadMapping.qu(cluster, callback, commandArguments);
        return;
      case 27:
        ClusterReadMapping.x0(cluster, callback, commandArguments);
        return;
      case 28:
        ClusterReadMapping.Ya(cluster, callback, commandArguments);
        return;
      // Handles index 29 (constant F) as well as any negative index or index above 29. So new
      // ji(-5) and new ji(100) both call U2, exactly as F does.
      default:
        ClusterReadMapping.U2(cluster, callback, commandArguments);
        return;
    }
  }
}
