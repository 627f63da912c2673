/*
 * Covers the third block of ClusterReadMapping read methods, readAttribute60 through
 * readAttribute89, through the InteractionInfo.ClusterCommandFunction interface. Each instance
 * keeps a local index from 0 to 29, and invokeCommand maps it through a switch to
 * readAttribute(index + 60). The cluster, callback and argument map are handed on unchanged.
 * Together with ReadCommandInvoker and SecondReadCommandInvoker, this gives ninety numbered reads
 * split into three classes of thirty.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * A separate class from the other two read invokers, so READ3_0, READ2_0 and READ_0 all hold 0 yet
 * reach readAttribute60, readAttribute30 and readAttribute0 respectively.
 */
public final class ThirdReadCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  /**
   * The suffix is the local index: READ3_0 reaches readAttribute60 and READ3_29 reaches
   * readAttribute89.
   */
  public static final ThirdReadCommandInvoker READ3_0 = new ThirdReadCommandInvoker(0);
  public static final ThirdReadCommandInvoker READ3_1 = new ThirdReadCommandInvoker(1);
  public static final ThirdReadCommandInvoker READ3_2 = new ThirdReadCommandInvoker(2);
  public static final ThirdReadCommandInvoker READ3_3 = new ThirdReadCommandInvoker(3);
  public static final ThirdReadCommandInvoker READ3_4 = new ThirdReadCommandInvoker(4);
  public static final ThirdReadCommandInvoker READ3_5 = new ThirdReadCommandInvoker(5);
  public static final ThirdReadCommandInvoker READ3_6 = new ThirdReadCommandInvoker(6);
  public static final ThirdReadCommandInvoker READ3_7 = new ThirdReadCommandInvoker(7);
  public static final ThirdReadCommandInvoker READ3_8 = new ThirdReadCommandInvoker(8);
  public static final ThirdReadCommandInvoker READ3_9 = new ThirdReadCommandInvoker(9);
  public static final ThirdReadCommandInvoker READ3_10 = new ThirdReadCommandInvoker(10);
  public static final ThirdReadCommandInvoker READ3_11 = new ThirdReadCommandInvoker(11);
  public static final ThirdReadCommandInvoker READ3_12 = new ThirdReadCommandInvoker(12);
  public static final ThirdReadCommandInvoker READ3_13 = new ThirdReadCommandInvoker(13);
  public static final ThirdReadCommandInvoker READ3_14 = new ThirdReadCommandInvoker(14);
  public static final ThirdReadCommandInvoker READ3_15 = new ThirdReadCommandInvoker(15);
  public static final ThirdReadCommandInvoker READ3_16 = new ThirdReadCommandInvoker(16);
  public static final ThirdReadCommandInvoker READ3_17 = new ThirdReadCommandInvoker(17);
  public static final ThirdReadCommandInvoker READ3_18 = new ThirdReadCommandInvoker(18);
  public static final ThirdReadCommandInvoker READ3_19 = new ThirdReadCommandInvoker(19);
  public static final ThirdReadCommandInvoker READ3_20 = new ThirdReadCommandInvoker(20);
  public static final ThirdReadCommandInvoker READ3_21 = new ThirdReadCommandInvoker(21);
  public static final ThirdReadCommandInvoker READ3_22 = new ThirdReadCommandInvoker(22);
  public static final ThirdReadCommandInvoker READ3_23 = new ThirdReadCommandInvoker(23);
  public static final ThirdReadCommandInvoker READ3_24 = new ThirdReadCommandInvoker(24);
  public static final ThirdReadCommandInvoker READ3_25 = new ThirdReadCommandInvoker(25);
  public static final ThirdReadCommandInvoker READ3_26 = new ThirdReadCommandInvoker(26);
  public static final ThirdReadCommandInvoker READ3_27 = new ThirdReadCommandInvoker(27);
  public static final ThirdReadCommandInvoker READ3_28 = new ThirdReadCommandInvoker(28);
  public static final ThirdReadCommandInvoker READ3_29 = new ThirdReadCommandInvoker(29);
  // Selects the mapping entry this instance forwards to.
  public final int index;

  /**
   * Stores the index without a range check; any value outside 0 to 28, including 30 or a negative
   * number, reaches readAttribute89 through the default.
   */
  public ThirdReadCommandInvoker(int index) {
    this.index = index;
  }

  /**
   * Returns nothing and forwards its arguments as given; validation of the cluster, callback or
   * map, if any, happens inside the chosen mapping method.
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    // Each case adds 60 to its index: index 9 selects readAttribute69 and index 25 selects
    // readAttribute85.
    switch (index) {
      case 0:
        {
          ClusterReadMapping.readAttribute60(cluster, callback, commandArguments);
          // Each break stops after a single read; without it, control would fall into the next
          // case and also run the read numbered one higher.
          break;
        }
      case 1:
        {
          ClusterReadMapping.readAttribute61(cluster, callback, commandArguments);
          break;
        }
      case 2:
        {
          ClusterReadMapping.readAttribute62(cluster, callback, commandArguments);
          break;
        }
      case 3:
        {
          ClusterReadMapping.readAttribute63(cluster, callback, commandArguments);
          break;
        }
      case 4:
        {
          ClusterReadMapping.readAttribute64(cluster, callback, commandArguments);
          break;
        }
      case 5:
        {
          ClusterReadMapping.readAttribute65(cluster, callback, commandArguments);
          break;
        }
      case 6:
        {
          ClusterReadMapping.readAttribute66(cluster, callback, commandArguments);
          break;
        }
      case 7:
        {
          ClusterReadMapping.readAttribute67(cluster, callback, commandArguments);
          break;
        }
      case 8:
        {
          ClusterReadMapping.readAttribute68(cluster, callback, commandArguments);
          break;
        }
      case 9:
        {
          ClusterReadMapping.readAttribute69(cluster, callback, commandArguments);
          break;
        }
      case 10:
        {
          ClusterReadMapping.readAttribute70(cluster, callback, commandArguments);
          break;
        }
      case 11:
        {
          ClusterReadMapping.readAttribute71(cluster, callback, commandArguments);
          break;
        }
      case 12:
        {
          ClusterReadMapping.readAttribute72(cluster, callback, commandArguments);
          break;
        }
      case 13:
        {
          ClusterReadMapping.readAttribute73(cluster, callback, commandArguments);
          break;
        }
      case 14:
        {
          ClusterReadMapping.readAttribute74(cluster, callback, commandArguments);
          break;
        }
      case 15:
        {
          ClusterReadMapping.readAttribute75(cluster, callback, commandArguments);
          break;
        }
      case 16:
        {
          ClusterReadMapping.readAttribute76(cluster, callback, commandArguments);
          break;
        }
      case 17:
        {
          ClusterReadMapping.readAttribute77(cluster, callback, commandArguments);
          break;
        }
      case 18:
        {
          // Index 18 to readAttribute78, the same rule of adding 60 applied in every explicit case
          // of this switch.
          ClusterReadMapping.readAttribute78(cluster, callback, commandArguments);
          break;
        }
      case 19:
        {
          ClusterReadMapping.readAttribute79(cluster, callback, commandArguments);
          break;
        }
      case 20:
        {
          ClusterReadMapping.readAttribute80(cluster, callback, commandArguments);
          break;
        }
      case 21:
        {
          ClusterReadMapping.readAttribute81(cluster, callback, commandArguments);
          break;
        }
      case 22:
        {
          ClusterReadMapping.readAttribute82(cluster, callback, commandArguments);
          break;
        }
      case 23:
        {
          ClusterReadMapping.readAttribute83(cluster, callback, commandArguments);
          break;
        }
      case 24:
        {
          ClusterReadMapping.readAttribute84(cluster, callback, commandArguments);
          break;
        }
      case 25:
        {
          ClusterReadMapping.readAttribute85(cluster, callback, commandArguments);
          break;
        }
      case 26:
        {
          ClusterReadMapping.readAttribute86(cluster, callback, commandArguments);
          break;
        }
      case 27:
        {
          ClusterReadMapping.readAttribute87(cluster, callback, commandArguments);
          break;
        }
      case 28:
        {
          // Last explicit case, index 28 to readAttribute88; index 29 has no case and is handled
          // by the default.
          ClusterReadMapping.readAttribute88(cluster, callback, commandArguments);
          break;
        }
      // Serves READ3_29 and every out-of-range index, sending them all to readAttribute89, the
      // highest read method in the three blocks.
      default:
        {
          ClusterReadMapping.readAttribute89(cluster, callback, commandArguments);
          break;
        }
    }
  }
}
