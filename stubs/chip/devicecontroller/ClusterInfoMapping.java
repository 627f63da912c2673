// Stand-in for the Matter controller (CHIPController, connectedhomeip; not published): the generated cluster command invocations that
// the cluster dispatchers name by number. No Matter device is reached here: each invocation reports that to
// its callback, and each supplier gives a callback with no device behind it (ClusterMappings).
package chip.devicecontroller;

import java.util.Map;

public final class ClusterInfoMapping {
  private ClusterInfoMapping() {
  }

  public static void B(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void F(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void G(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void I(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void J(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void K(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void M(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void U(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void V(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void X(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Y(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void j(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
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

  public static void q(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void t(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void u(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void v(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void w(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void y(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void z(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void A0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void A2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void B0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void B1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void B3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void B4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void C1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void C2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void C3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void E3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void F3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void G2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void G3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void H0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void I0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void I2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void J0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void K3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void L0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void L2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void M2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void M3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void N2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void P2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Q0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Q1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Q3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void R0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void R3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void S1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void T1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void U1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void W1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void W3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void X1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Y0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Y2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Z1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Z3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void a1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void a3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void b0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void b4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void c0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void c3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void d1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void d2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void e0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void e1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void e2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void e3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void f3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void g1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void g3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void h0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void h4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void i0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void i2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void i3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void j0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void k4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void l0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void l3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void l4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void m1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void m4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void n1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void n2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void o0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void o1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void o2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void p0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void p1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void p3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void q0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void q4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void s2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void s3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void t1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void t2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void t4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void u4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void v2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void w1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void w2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void x4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void y0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void z0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void z2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void z4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object supplyInfoCase0() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyInfoCase2() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyInfoCase4() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyInfoCase10() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyInfoCase14() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyInfoCase15() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyInfoCase16() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyInfoCase17() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyInfoCase24() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyInfoCase26() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyDefaultInfo() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateInfoCase1() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateInfoCase6() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateInfoCase17() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateInfoCase24() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateInfoCase27() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateInfoCase28() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateInfoDefault() {
    return ClusterMappings.newCallback();
  }
}
