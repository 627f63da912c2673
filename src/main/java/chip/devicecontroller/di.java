/*
 * Holds thirty reusable command functions, each tied to one index from 0 to 29 and exposed as a
 * public static final field. A call to invokeCommand uses that index to pick one
 * ClusterInfoMapping static method and hands it the cluster, callback and argument map as
 * received. Because the index is final and is the class's only state, every call on a given
 * instance reaches the same method. Nothing is returned, so results can only reach the caller
 * through the callback object passed along.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class di implements InteractionInfo.ClusterCommandFunction {
  /**
   * Any int is accepted here; no range check runs, and indices outside 0 to 29 fall through to the
   * default branch when invokeCommand is called.
   */
  public di(int index) {
    this.b = index;
  }

  /**
   * Preset letters run c to F over indices 0 to 29, so c holds 0, m holds 10 and F holds 29;
   * changing a number reroutes every user of that name.
   */
  public static final di c =
      new di(0);

  public static final di d =
      new di(1);

  public static final di e =
      new di(2);

  public static final di f =
      new di(3);

  public static final di g =
      new di(4);

  public static final di h =
      new di(5);

  public static final di i =
      new di(6);

  public static final di j =
      new di(7);

  public static final di k =
      new di(8);

  public static final di l =
      new di(9);

  public static final di m =
      new di(10);

  public static final di n =
      new di(11);

  public static final di o =
      new di(12);

  public static final di p =
      new di(13);

  public static final di q =
      new di(14);

  public static final di r =
      new di(15);

  public static final di s =
      new di(16);

  public static final di t =
      new di(17);

  public static final di u =
      new di(18);

  public static final di v =
      new di(19);

  public static final di w =
      new di(20);

  public static final di x =
      new di(21);

  public static final di y =
      new di(22);

  public static final di z =
      new di(23);

  public static final di A =
      new di(24);

  public static final di B =
      new di(25);

  public static final di C =
      new di(26);

  public static final di D =
      new di(27);

  public static final di E =
      new di(28);

  public static final di F =
      new di(29);


  /**
   * Index consulted on every dispatch; its final modifier keeps each instance bound to one target.
   */
  public final int b;

  // Dispatches to the mapping entry selected by the index.
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    // One case runs per call and passes the arguments straight through; an instance holding 6, for
    // example, reaches w, and exceptions from the target are not caught here.
    switch (b) {
      case 0:
        ClusterInfoMapping.e0(cluster, callback, arguments);
        break;
      case 1:
        ClusterInfoMapping.X1(cluster, callback, arguments);
        break;
      case 2:
        ClusterInfoMapping.c3(cluster, callback, arguments);
        break;
      case 3:
        ClusterInfoMapping.t4(cluster, callback, arguments);
        break;
      case 4:
        ClusterInfoMapping.H0(cluster, callback, arguments);
        break;
      case 5:
        ClusterInfoMapping.s3(cluster, callback, arguments);
        break;
      case 6:
        ClusterInfoMapping.w(cluster, callback, arguments);
        break;
      case 7:
        ClusterInfoMapping.J0(cluster, callback, arguments);
        break;
      case 8:
        ClusterInfoMapping.f3(cluster, callback, arguments);
        break;
      case 9:
        ClusterInfoMapping.i3(cluster, callback, arguments);
        break;
      case 10:
        ClusterInfoMapping.r1(cluster, callback, arguments);
        break;
      case 11:
        ClusterInfoMapping.W1(cluster, callback, arguments);
        break;
      case 12:
        ClusterInfoMapping.a1(cluster, callback, arguments);
        break;
      case 13:
        ClusterInfoMapping.m4(cluster, callback, arguments);
        break;
      case 14:
        ClusterInfoMapping.S1(cluster, callback, arguments);
        break;
      case 15:
        ClusterInfoMapping.q0(cluster, callback, arguments);
        break;
      case 16:
        ClusterInfoMapping.Q1(cluster, callback, arguments);
        break;
      case 17:
        ClusterInfoMapping.t(cluster, callback, arguments);
        break;
      case 18:
        ClusterInfoMapping.p3(cluster, callback, arguments);
        break;
      case 19:
        ClusterInfoMapping.C2(cluster, callback, arguments);
        break;
      case 20:
        ClusterInfoMapping.o0(cluster, callback, arguments);
        break;
      case 21:
        ClusterInfoMapping.I(cluster, callback, arguments);
        break;
      case 22:
        ClusterInfoMapping.l0(cluster, callback, arguments);
        break;
      case 23:
        ClusterInfoMapping.W3(cluster, callback, arguments);
        break;
      case 24:
        ClusterInfoMapping.u4(cluster, callback, arguments);
        break;
      case 25:
        ClusterInfoMapping.z2(cluster, callback, arguments);
        break;
      case 26:
        ClusterInfoMapping.I0(cluster, callback, arguments);
        break;
      case 27:
        ClusterInfoMapping.e3(cluster, callback, arguments);
        break;
      case 28:
        ClusterInfoMapping.K3(cluster, callback, arguments);
        break;
      case 29:
        ClusterInfoMapping.y0(cluster, callback, arguments);
        break;
      // Unknown indices such as 30 or -5 reach y0, the same method as case 29, making them
      // indistinguishable from preset F.
      default:
        ClusterInfoMapping.y0(cluster, callback, arguments);
        break;
    }
  }
}
