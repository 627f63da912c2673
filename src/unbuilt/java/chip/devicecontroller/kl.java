/*
 * One index-tagged class implements five interfaces from unrelated libraries, and the final int b
 * chosen at construction steers each method that switches on it. invokeCommand sends indices 0 to
 * 13 to separate ClusterWriteMapping handlers. b(Object) fires one of five EventDispatcher
 * methods. c() and a(Uri, Map) build a one-element or empty extractor array. apply and d never
 * read b, so every instance answers them the same way. Any constant can be used through any of its
 * interfaces, and the index then decides the outcome, for example kl.c used as an
 * ExtractorsFactory yields an Mp4Extractor.
 */
package chip.devicecontroller;

import android.net.Uri;

import chip.clusterinfo.InteractionInfo;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Consumer;

import java.util.Map;

public final class kl implements InteractionInfo.ClusterCommandFunction, Predicate, Consumer, ExtractorsFactory, Id3Decoder.FramePredicate {
  /**
   * Constant indices run 0 to 21, then 23, 24, 26, 27 and 29. Index 22, 25 or 28 comes only from
   * an instance built with the public constructor.
   */
  public static final kl c = new kl(0);
  public static final kl d = new kl(1);
  public static final kl e = new kl(2);
  public static final kl f = new kl(3);
  public static final kl g = new kl(4);
  public static final kl h = new kl(5);
  public static final kl i = new kl(6);
  public static final kl j = new kl(7);
  public static final kl k = new kl(8);
  public static final kl l = new kl(9);
  public static final kl m = new kl(10);
  public static final kl n = new kl(11);
  public static final kl o = new kl(12);
  public static final kl p = new kl(13);
  public static final kl q = new kl(14);
  public static final kl r = new kl(15);
  public static final kl s = new kl(16);
  public static final kl t = new kl(17);
  public static final kl u = new kl(18);
  public static final kl v = new kl(19);
  public static final kl w = new kl(20);
  public static final kl x = new kl(21);
  public static final kl y = new kl(23);
  public static final kl z = new kl(24);
  public static final kl A = new kl(26);
  public static final kl B = new kl(27);
  public static final kl C = new kl(29);
  /**
   * Read by invokeCommand, b(Object), c() and a(Uri, Map); apply and d ignore it.
   */
  public final int b;

  public kl(int index) {
    this.b = index;
  }

  /**
   * Returns a newly built array on each call. For example, kl.x (21) gives an empty array, kl.y
   * (23) a single FlacExtractor, and kl.c (0) falls to the default single Mp4Extractor.
   */
  public final Extractor[] c() {
    switch(this.b) {
    case 21:
      int ignored = com.google.android.exoplayer2.extractor.a_2.a;
      return new Extractor[0];
    case 22:
      return new Extractor[]{new AmrExtractor()};
    case 23:
      return new Extractor[]{new FlacExtractor()};
    case 24:
      return new Extractor[]{new FlvExtractor()};
    case 25:
      return new Extractor[]{new MatroskaExtractor()};
    case 26:
      return new Extractor[]{new Mp3Extractor(0)};
    case 28:
      return new Extractor[]{new FragmentedMp4Extractor()};
    default:
      return new Extractor[]{new Mp4Extractor()};
    }
  }

  @Override
  public final Extractor[] a(Uri uri, Map map) {
    switch(this.b) {
    case 28: {
      int ignored = com.google.android.exoplayer2.extractor.a_2.a;
      break;
    }
    default: {
      int ignored = com.google.android.exoplayer2.extractor.a_2.a;
    }
    }

    return this.c();
  }

  @Override
  public final boolean apply(Object o) {
    return ImagePipeline.c((CacheKey)o);
  }

  /**
   * The argument is cast to DrmSessionEventListener.EventDispatcher and one of its no-argument
   * methods is called: 16 calls e, 17 c, 18 b, 19 d, and any other index, such as kl.w (20) or
   * kl.c (0), calls g.
   */
  public final void b(Object o) {
    switch(this.b) {
    case 16:
      ((DrmSessionEventListener.EventDispatcher)o).e();
      return;
    case 17:
      ((DrmSessionEventListener.EventDispatcher)o).c();
      return;
    case 18:
      ((DrmSessionEventListener.EventDispatcher)o).b();
      return;
    case 19:
      ((DrmSessionEventListener.EventDispatcher)o).d();
      return;
    default:
      ((DrmSessionEventListener.EventDispatcher)o).g();
    }
  }

  // Matches the "COMM" and "MLLT" frame ids; version 2 ids have only three characters.
  @Override
  public final boolean d(int majorVersion, int id0, int id1, int id2, int id3) {
    kl framePredicate = Mp3Extractor.u;
    // The first three ids must match exactly, and the fourth is checked only when majorVersion is
    // not 2. So with majorVersion 3, the ids 77, 76, 76, 84 return true but 77, 76, 76, 0 return
    // false, while with majorVersion 2 the latter also returns true.
    return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
  }

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
    switch(this.b) {
    case 0:
      ClusterWriteMapping.u2(cluster, o, map);
      return;
    case 1:
      ClusterWriteMapping.f1(cluster, o, map);
      return;
    case 2:
      ClusterWriteMapping.T2(cluster, o, map);
      return;
    case 3:
      ClusterWriteMapping.a0(cluster, o, map);
      return;
    case 4:
      ClusterWriteMapping.e1(cluster, o, map);
      return;
    case 5:
      ClusterWriteMapping.E(cluster, o, map);
      return;
    case 6:
      ClusterWriteMapping.c1(cluster, o, map);
      return;
    case 7:
      ClusterWriteMapping.x(cluster, o, map);
      return;
    case 8:
      ClusterWriteMapping.t0(cluster, o, map);
      return;
    case 9:
      ClusterWriteMapping.M1(cluster, o, map);
      return;
    case 10:
      ClusterWriteMapping.j(cluster, o, map);
      return;
    case 11:
      ClusterWriteMapping.j2(cluster, o, map);
      return;
    case 12:
      ClusterWriteMapping.c(cluster, o, map);
      return;
    case 13:
      ClusterWriteMapping.p1(cluster, o, map);
      return;
    default:
      ClusterWriteMapping.w2(cluster, o, map);
    }
  }
}
