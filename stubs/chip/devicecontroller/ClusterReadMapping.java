// Stand-in for the Matter controller (CHIPController, connectedhomeip; not published): the generated attribute reads that
// the cluster dispatchers name by number. No Matter device is reached here: each invocation reports that to
// its callback, and each supplier gives a callback with no device behind it (ClusterMappings).
package chip.devicecontroller;

import java.util.Map;

public final class ClusterReadMapping {
  private ClusterReadMapping() {
  }

  public static void B(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object G() {
    return ClusterMappings.newCallback();
  }

  public static Object I() {
    return ClusterMappings.newCallback();
  }

  public static void L(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void N(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Q() {
    return ClusterMappings.newCallback();
  }

  public static void R(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Y(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object b() {
    return ClusterMappings.newCallback();
  }

  public static void f(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object m() {
    return ClusterMappings.newCallback();
  }

  public static void p(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void t(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void A2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void A5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Aa(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Af() {
    return ClusterMappings.newCallback();
  }

  public static void Ah(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ak(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Al() {
    return ClusterMappings.newCallback();
  }

  public static void Ap(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void As(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void B3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object B5() {
    return ClusterMappings.newCallback();
  }

  public static void Bb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Bd() {
    return ClusterMappings.newCallback();
  }

  public static Object Bk() {
    return ClusterMappings.newCallback();
  }

  public static void Bn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Bq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object C6() {
    return ClusterMappings.newCallback();
  }

  public static void C7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ca(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Cn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object D1() {
    return ClusterMappings.newCallback();
  }

  public static void D2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void D8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Dd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void De(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Df(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Dj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Dk(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Do(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Dq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void E1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void E5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void E7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ed(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Ee() {
    return ClusterMappings.newCallback();
  }

  public static Object Ef() {
    return ClusterMappings.newCallback();
  }

  public static Object Ei() {
    return ClusterMappings.newCallback();
  }

  public static void F1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void F7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void F8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void F9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Fa() {
    return ClusterMappings.newCallback();
  }

  public static void Fc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Fe(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Fh(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Fi(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Fj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Gh() {
    return ClusterMappings.newCallback();
  }

  public static void Gj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Gk() {
    return ClusterMappings.newCallback();
  }

  public static void Gs(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void H0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void H1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void H8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void H9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void He(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Hg() {
    return ClusterMappings.newCallback();
  }

  public static Object Hp() {
    return ClusterMappings.newCallback();
  }

  public static Object I1() {
    return ClusterMappings.newCallback();
  }

  public static void Ia(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ib(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Ik() {
    return ClusterMappings.newCallback();
  }

  public static Object Il() {
    return ClusterMappings.newCallback();
  }

  public static void J1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void J3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object J6() {
    return ClusterMappings.newCallback();
  }

  public static Object J7() {
    return ClusterMappings.newCallback();
  }

  public static void J9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Jg() {
    return ClusterMappings.newCallback();
  }

  public static void Jl(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Jn() {
    return ClusterMappings.newCallback();
  }

  public static void Jo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Jt(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void K6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ka(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Kc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ke(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Kf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Kj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ko(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void L2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object L6() {
    return ClusterMappings.newCallback();
  }

  public static Object L8() {
    return ClusterMappings.newCallback();
  }

  public static void L9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ld(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Li(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Lj() {
    return ClusterMappings.newCallback();
  }

  public static void M0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Me(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Mg() {
    return ClusterMappings.newCallback();
  }

  public static void Mj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Mk(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Mn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Mo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ms(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Mt(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void N0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void N1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ni(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Nj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Nq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object O0() {
    return ClusterMappings.newCallback();
  }

  public static void Od(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Oe() {
    return ClusterMappings.newCallback();
  }

  public static Object Ok() {
    return ClusterMappings.newCallback();
  }

  public static void Oo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void P3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void P7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object P8() {
    return ClusterMappings.newCallback();
  }

  public static void Pa(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Pf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ph(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Pj() {
    return ClusterMappings.newCallback();
  }

  public static void Pp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ps(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Q3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Q7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Qe(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Qg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Qm() {
    return ClusterMappings.newCallback();
  }

  public static Object Qp() {
    return ClusterMappings.newCallback();
  }

  public static void Qs(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object R0() {
    return ClusterMappings.newCallback();
  }

  public static void R4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ra(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Rf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Rg() {
    return ClusterMappings.newCallback();
  }

  public static void Rm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Rp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object S1() {
    return ClusterMappings.newCallback();
  }

  public static void S3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Sa(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Sc() {
    return ClusterMappings.newCallback();
  }

  public static void Sd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Sk(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Sr() {
    return ClusterMappings.newCallback();
  }

  public static void T4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Tb() {
    return ClusterMappings.newCallback();
  }

  public static void Tc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Tf() {
    return ClusterMappings.newCallback();
  }

  public static void Tm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Tq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ts(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void U0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void U1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void U2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void U7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Ua() {
    return ClusterMappings.newCallback();
  }

  public static void Uc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Ud() {
    return ClusterMappings.newCallback();
  }

  public static void Uf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Uj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Uo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Uq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void V8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Vf() {
    return ClusterMappings.newCallback();
  }

  public static void Vg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Vj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Vm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object W6() {
    return ClusterMappings.newCallback();
  }

  public static void W8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Wb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Wf() {
    return ClusterMappings.newCallback();
  }

  public static void Wp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Wt(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void X3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void X6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void X9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Xd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Xh() {
    return ClusterMappings.newCallback();
  }

  public static Object Xo() {
    return ClusterMappings.newCallback();
  }

  public static void Xq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Xr(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Xs() {
    return ClusterMappings.newCallback();
  }

  public static void Y2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Y6() {
    return ClusterMappings.newCallback();
  }

  public static void Ya(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Yd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ye(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Yp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Ys(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Z4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Zh() {
    return ClusterMappings.newCallback();
  }

  public static void Zi(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Zj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object Zl() {
    return ClusterMappings.newCallback();
  }

  public static void Zn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Zo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void Zt(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ad(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ai(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object ao() {
    return ClusterMappings.newCallback();
  }

  public static Object aq() {
    return ClusterMappings.newCallback();
  }

  public static Object au() {
    return ClusterMappings.newCallback();
  }

  public static void b3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void b5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object b7() {
    return ClusterMappings.newCallback();
  }

  public static void bc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void bm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object bp() {
    return ClusterMappings.newCallback();
  }

  public static void bs(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void c2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void c4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void c5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void c7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void c8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object c9() {
    return ClusterMappings.newCallback();
  }

  public static Object cc() {
    return ClusterMappings.newCallback();
  }

  public static Object cd() {
    return ClusterMappings.newCallback();
  }

  public static Object ce() {
    return ClusterMappings.newCallback();
  }

  public static void cf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object ci() {
    return ClusterMappings.newCallback();
  }

  public static Object cm() {
    return ClusterMappings.newCallback();
  }

  public static Object co() {
    return ClusterMappings.newCallback();
  }

  public static Object d0() {
    return ClusterMappings.newCallback();
  }

  public static void d1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object d5() {
    return ClusterMappings.newCallback();
  }

  public static void da(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object db() {
    return ClusterMappings.newCallback();
  }

  public static Object dd() {
    return ClusterMappings.newCallback();
  }

  public static void dg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void dh(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object di() {
    return ClusterMappings.newCallback();
  }

  public static void dl(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object dm() {
    return ClusterMappings.newCallback();
  }

  public static void e3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void e6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void e8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ec(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ef(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void eg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void eh(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object ep() {
    return ClusterMappings.newCallback();
  }

  public static void er(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object eu() {
    return ClusterMappings.newCallback();
  }

  public static void f2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void f5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void f7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void fb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void fc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void fg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object fh() {
    return ClusterMappings.newCallback();
  }

  public static void fj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object fl() {
    return ClusterMappings.newCallback();
  }

  public static Object g6() {
    return ClusterMappings.newCallback();
  }

  public static void g8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void g9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object ga() {
    return ClusterMappings.newCallback();
  }

  public static void gc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object gd() {
    return ClusterMappings.newCallback();
  }

  public static void gf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void gp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void gq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void gr(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void hb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object hj() {
    return ClusterMappings.newCallback();
  }

  public static void hl(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void hu(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void i1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void i2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object i5() {
    return ClusterMappings.newCallback();
  }

  public static void i7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void i8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ih(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void it(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void jb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void jc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void je(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object jg() {
    return ClusterMappings.newCallback();
  }

  public static void jh(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void jk(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void k0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void k2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void k3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void k5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void k8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object ka() {
    return ClusterMappings.newCallback();
  }

  public static void km(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void l2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void l4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void l8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object le() {
    return ClusterMappings.newCallback();
  }

  public static Object ln() {
    return ClusterMappings.newCallback();
  }

  public static void lq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object ls() {
    return ClusterMappings.newCallback();
  }

  public static void lu(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object m0() {
    return ClusterMappings.newCallback();
  }

  public static void m2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void m3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void m4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void m7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object me() {
    return ClusterMappings.newCallback();
  }

  public static Object mh() {
    return ClusterMappings.newCallback();
  }

  public static Object mi() {
    return ClusterMappings.newCallback();
  }

  public static void mm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void mp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object n1() {
    return ClusterMappings.newCallback();
  }

  public static void n5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void n6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object n7() {
    return ClusterMappings.newCallback();
  }

  public static void n9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ne(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ni(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object o9() {
    return ClusterMappings.newCallback();
  }

  public static Object of() {
    return ClusterMappings.newCallback();
  }

  public static Object oh() {
    return ClusterMappings.newCallback();
  }

  public static void oo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void or(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void p1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void pb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void pk(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void pp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void pq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void q3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void qb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void qc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object qe() {
    return ClusterMappings.newCallback();
  }

  public static void qi(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void qn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object qp() {
    return ClusterMappings.newCallback();
  }

  public static void qq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void qu(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void r5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object ra() {
    return ClusterMappings.newCallback();
  }

  public static void rh(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void rm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void rq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object rt() {
    return ClusterMappings.newCallback();
  }

  public static void s0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void s6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object s9() {
    return ClusterMappings.newCallback();
  }

  public static void se(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object si() {
    return ClusterMappings.newCallback();
  }

  public static Object so() {
    return ClusterMappings.newCallback();
  }

  public static void sp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void t6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object tf() {
    return ClusterMappings.newCallback();
  }

  public static Object th() {
    return ClusterMappings.newCallback();
  }

  public static Object tj() {
    return ClusterMappings.newCallback();
  }

  public static void tm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object tp() {
    return ClusterMappings.newCallback();
  }

  public static void tr(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ts(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ui(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void uj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void uk(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void ul(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void um(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object un() {
    return ClusterMappings.newCallback();
  }

  public static void uo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object up() {
    return ClusterMappings.newCallback();
  }

  public static Object uq() {
    return ClusterMappings.newCallback();
  }

  public static void v0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void vd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object vg() {
    return ClusterMappings.newCallback();
  }

  public static Object vi() {
    return ClusterMappings.newCallback();
  }

  public static void vj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object vm() {
    return ClusterMappings.newCallback();
  }

  public static Object vu() {
    return ClusterMappings.newCallback();
  }

  public static void w1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void w2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void w3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void w5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void wi(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object wk() {
    return ClusterMappings.newCallback();
  }

  public static void wl(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void wo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void x0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object x3() {
    return ClusterMappings.newCallback();
  }

  public static Object x9() {
    return ClusterMappings.newCallback();
  }

  public static Object xa() {
    return ClusterMappings.newCallback();
  }

  public static void xb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object xd() {
    return ClusterMappings.newCallback();
  }

  public static void xg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object xj() {
    return ClusterMappings.newCallback();
  }

  public static void xk(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object y2() {
    return ClusterMappings.newCallback();
  }

  public static Object yf() {
    return ClusterMappings.newCallback();
  }

  public static void yn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object yq() {
    return ClusterMappings.newCallback();
  }

  public static void z0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void z3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void za(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object zb() {
    return ClusterMappings.newCallback();
  }

  public static void zh(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void zk(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void zl(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void zm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void zo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void zq(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object zt() {
    return ClusterMappings.newCallback();
  }

  public static void if__2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object supplyValue0() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue1() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue2() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue3() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue4() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue5() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue6() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue7() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue8() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue9() {
    return ClusterMappings.newCallback();
  }

  public static void readCommand10(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand11(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand12(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand13(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand14(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand15(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand16(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand17(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand18(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand19(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand20(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand21(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand22(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand23(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand24(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand25(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand26(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand27(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand28(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readCommand29(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object supplyValue10() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue11() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue12() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue13() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue14() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue15() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue16() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyValue17() {
    return ClusterMappings.newCallback();
  }

  public static void readAttribute0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute10(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute11(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute12(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute13(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute14(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute15(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute16(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute17(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute18(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute19(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute20(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute21(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute22(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute23(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute24(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute25(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute26(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute27(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute28(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute29(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute30(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute31(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute32(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute33(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute34(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute35(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute36(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute37(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute38(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute39(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute40(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute41(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute42(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute43(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute44(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute45(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute46(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute47(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute48(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute49(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute50(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute51(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute52(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute53(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute54(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute55(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute56(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute57(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute58(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute59(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute60(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute61(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute62(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute63(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute64(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute65(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute66(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute67(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute68(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute69(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute70(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute71(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute72(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute73(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute74(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute75(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute76(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute77(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute78(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute79(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute80(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute81(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute82(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute83(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute84(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute85(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute86(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute87(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute88(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void readAttribute89(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object supplyReadCase0() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase1() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase2() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase3() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase5() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase7() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase8() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase9() {
    return ClusterMappings.newCallback();
  }

  public static void invokeReadCase10(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase11(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase12(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase13(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase14(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase15(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase16(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase17(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase18(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase19(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase20(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase21(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase22(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase23(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase24(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase25(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase26(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase27(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCase28(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object supplyCommonRead() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase10() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase11() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase14() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase15() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase16() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase17() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase18() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyReadCase23() {
    return ClusterMappings.newCallback();
  }

  public static void invokeReadDefault(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object supplyReadDefault() {
    return ClusterMappings.newCallback();
  }

  public static void invokeReadCommand0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand10(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand11(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand12(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand13(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand14(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand15(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand16(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand17(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand18(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand19(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand20(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand21(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand22(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand23(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand24(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand25(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand26(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand27(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand28(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static void invokeReadCommand29(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> args) {
    ClusterMappings.unreached(callback);
  }

  public static Object createCommonCallback() {
    return ClusterMappings.newCallback();
  }

  public static Object createReadCallback26() {
    return ClusterMappings.newCallback();
  }

  public static Object createValueCallback0() {
    return ClusterMappings.newCallback();
  }

  public static Object createValueCallback6() {
    return ClusterMappings.newCallback();
  }

  public static Object createValueCallback17() {
    return ClusterMappings.newCallback();
  }

  public static Object createValueCallback28() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultCallback0() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultCallback1() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultCallback3() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultCallback4() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultCallback12() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultCallback13() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultCallback14() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultCallback15() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultCallback29() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback0() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback1() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback2() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback7() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback8() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback9() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase0() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase2() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase3() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase4() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase7() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase8() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase9() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback10() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback11() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback12() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback16() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback18() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback21() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback22() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback23() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback24() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback25() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback26() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback27() {
    return ClusterMappings.newCallback();
  }

  public static Object createAttributeCallback29() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase10() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase12() {
    return ClusterMappings.newCallback();
  }

  public static Object supplyAlternateReadCase23() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback1() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback2() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback3() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback4() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback7() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback11() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback12() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback13() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback14() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback15() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback18() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback20() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback21() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback22() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback23() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback24() {
    return ClusterMappings.newCallback();
  }

  public static Object createDefaultSupplierCallback29() {
    return ClusterMappings.newCallback();
  }
}
