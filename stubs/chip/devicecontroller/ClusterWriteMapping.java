// Stand-in for the Matter controller (CHIPController, connectedhomeip; not published): the generated attribute writes that
// the cluster dispatchers name by number. No Matter device is reached here: each invocation reports that to
// its callback, and each supplier gives a callback with no device behind it (ClusterMappings).
package chip.devicecontroller;

import java.util.Map;

public final class ClusterWriteMapping {
  private ClusterWriteMapping() {
  }

  public static void D(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void H(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void I(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void K(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void L(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void M(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Q(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void R(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void V(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void W(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void X(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Y(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Z(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void a(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void b(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void d(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void g(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void h(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void i(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void l(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void m(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void n(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void p(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void s(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void t(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void u(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void w(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void y(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void A0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void A2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void B1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void B2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void C0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void C2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void E1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void E2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void F0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void F2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object G0() {
    return ClusterMappings.newCallback();
  }

  public static void G1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void G2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void H0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void H2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void J0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void J1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void J2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void K2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void L2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void M2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void N0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void N2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void O0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void O1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void P1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void P2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Q0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Q2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void R2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void S0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void S2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void W1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void X0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void X1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Y1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void a1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void a2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void b0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void b1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void b3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void c2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void c3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void d2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void e0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void e2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void f0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void f2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void g1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void h2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void i2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void k0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void k1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void k2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void l1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void m0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void n1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void o0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void p2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void q0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void q2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void s0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void t2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void v1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void v2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void w0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void w1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void x0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void x1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void x2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void y2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void z0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void z1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void z2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute10(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute11(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute12(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute13(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute14(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute15(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute16(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute17(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute18(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute19(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute20(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute21(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute22(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute23(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute24(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute25(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute26(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute27(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute28(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void writeAttribute29(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }
}
