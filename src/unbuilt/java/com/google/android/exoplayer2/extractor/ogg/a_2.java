/*
 * Bundles many unrelated single-method callbacks into one final class: extractor factories, a
 * cache-key function, predicates, functions, version extractors, and UI or connection listeners.
 * The int field b is fixed at construction and picks the branch each method takes. The static
 * constants are preset instances for modes 1 to 21, 23 and 25 to 29. Modes 0, 22 and 24 are
 * reachable only through the public constructor. Methods that switch on b send any mode they do
 * not name to a default branch, while several methods ignore b and simply delegate to a static
 * method elsewhere. Nothing is mutated after construction.
 */
package com.google.android.exoplayer2.extractor.ogg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.function.Function;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.idlefish.flutterboost.Messages;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.tencent.tvs.common.iplist.HostPortProvider;
import com.tencent.tvs.common.iplist.data.DomainWithPreset;
import com.tencent.tvs.common.iplist.data.IpListEntry;
import com.calverex.sdk.bluetooth.bbppddp;
import com.calverex.sdk.mqtt.dqqbdqb;
import com.calverex.smart.activator.device.guide.ui.fragment.WifiInputFragment;
import com.calverex.smart.activator.home.entrance.activity.ActivatorHomeActivity;
import com.calverex.smart.activator.home.entrance.autoscan.fragment.AutoScanFragment;
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanCommonTabViewHolder;
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanTabBean;
import com.calverex.smart.android.blemesh.api.MeshConnectStatusListener;
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.sdk.api.ITemporaryCallBack;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

public final class a_2 implements ExtractorsFactory, Id3Decoder.FramePredicate, CacheKeyFactory, LibraryVersionComponent.VersionExtractor, OnSuccessListener, BiFunction, Predicate, Transformer, Messages.FlutterRouterApi.Reply, PictureMediaScannerConnection.ScanListener, com.annimon.stream.function.BiFunction, Function, MeshConnectStatusListener, ITemporaryCallBack, LimitTimeCallBack, BaseUIDelegate.HolderViewListener {
    /**
     * Each constant's mode is the argument shown. For example, c has mode 1, so c.f() builds an
     * Ac3Extractor. A has mode 27 and is the only preset that takes the WifiInputFragment branch
     * of ifHitTimeLimit.
     */
    public static final a_2 c = new a_2(1);
    public static final a_2 d = new a_2(2);
    public static final a_2 e = new a_2(3);
    public static final a_2 f = new a_2(4);
    public static final a_2 g = new a_2(5);
    public static final a_2 h = new a_2(6);
    public static final a_2 i = new a_2(7);
    public static final a_2 j = new a_2(8);
    public static final a_2 k = new a_2(9);
    public static final a_2 l = new a_2(10);
    public static final a_2 m = new a_2(11);
    public static final a_2 n = new a_2(12);
    public static final a_2 o = new a_2(13);
    public static final a_2 p = new a_2(14);
    public static final a_2 q = new a_2(15);
    public static final a_2 r = new a_2(16);
    public static final a_2 s = new a_2(17);
    public static final a_2 t = new a_2(18);
    public static final a_2 u = new a_2(19);
    public static final a_2 v = new a_2(20);
    public static final a_2 w = new a_2(21);
    /**
     * Modes 22 and 24 are skipped here, so the HostPortProvider.i branch of the two-argument apply
     * needs an instance built with new a_2(22).
     */
    public static final a_2 x = new a_2(23);
    public static final a_2 y = new a_2(25);
    public static final a_2 z = new a_2(26);
    public static final a_2 A = new a_2(27);
    public static final a_2 B = new a_2(28);
    public static final a_2 C = new a_2(29);
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    /**
     * Any int is accepted; a mode a method does not name simply takes that method's default
     * branch.
     */
    public a_2(int mode) {
        this.b = mode;
    }

    /**
     * Mode 14 (p) combines a String and an InstallationTokenResult through InstallationIdResult.a,
     * and mode 22 passes an IpListEntry to HostPortProvider.i. Every other mode treats the second
     * argument as a String for HostPortProvider.g, and an argument of the wrong type fails with
     * ClassCastException at the cast.
     */
    @Override
    public final Object apply(Object first, Object second) {
        switch (this.b) {
            case 14:
                return InstallationIdResult.a((String) first, (InstallationTokenResult) second);
            case 22:
                return HostPortProvider.i(first, (IpListEntry) second);
            default:
                return HostPortProvider.g(first, (String) second);
        }
    }

    /**
     * Ignores uri and map. Both switch branches only read a static field into a local, so the
     * returned array comes from f() and therefore from b alone.
     */
    @Override
    public final Extractor[] a(Uri uri, Map map) {
        switch (this.b) {
            case 5:
                int value = com.google.android.exoplayer2.extractor.a_2.a;
                break;
            default:
                int defaultValue = com.google.android.exoplayer2.extractor.a_2.a;
                break;
        }
        return f();
    }

    /**
     * Uses the DataSpec's h field as the key when it is non-null and otherwise falls back to the
     * string form of its a field. Only null triggers the fallback, so an empty h is returned as
     * is.
     */
    @Override
    public final String b(DataSpec dataSpec) {
        int value = com.google.android.exoplayer2.upstream.cache.a_2.a;
        String key = dataSpec.h;
        return key == null ? dataSpec.a.toString() : key;
    }

    @Override
    public final void c() {
    }

    /**
     * Returns false for every mode and every combination of the five arguments; reading
     * Id3Decoder.b does not affect the result.
     */
    @Override
    public final boolean d(int first, int second, int third, int fourth, int fifth) {
        a_2 predicate = Id3Decoder.b;
        return false;
    }

    /**
     * Mode 15 and any unnamed mode return the negation of a Boolean input, and a null input fails
     * on unboxing. Mode 16 accepts an InstallationIdResult only when both b() and c().a() are
     * non-empty, so a null or empty value in either gives false.
     */
    @Override
    public final boolean test(Object input) {
        switch (this.b) {
            case 15:
                return !((Boolean) input).booleanValue();
            case 16:
                InstallationIdResult installationIdResult = (InstallationIdResult) input;
                return (TextUtils.isEmpty(installationIdResult.b()) || TextUtils.isEmpty(installationIdResult.c().a())) ? false : true;
            default:
                return !((Boolean) input).booleanValue();
        }
    }

    /**
     * Mode 18 (t) passes the input through as a byte array and throws ClassCastException for
     * anything else; all other modes map a DomainWithPreset through HostPortProvider.f.
     */
    @Override
    public final Object apply(Object input) {
        switch (this.b) {
            case 18:
                return (byte[]) input;
            default:
                return HostPortProvider.f((DomainWithPreset) input);
        }
    }

    /**
     * Mode 9 (k) returns targetSdkVersion as text, or an empty string when the Context has no
     * ApplicationInfo. Mode 10 delegates to FirebaseCommonRegistrar.a, mode 11 classifies the
     * device form factor, and any other mode reports the installer package.
     */
    @Override
    public final String e(Object input) {
        switch (this.b) {
            case 9:
                ApplicationInfo applicationInfo = ((Context) input).getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 10:
                return FirebaseCommonRegistrar.a((Context) input);
            case 11:
                Context context = (Context) input;
                int sdkInt = Build.VERSION.SDK_INT;
                // The checks run in order and the first match wins, so a device declaring both the
                // television and watch features yields "tv".
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                // The embedded feature counts only on API 26 or later. On API 25 an embedded
                // device gives an empty string, as does any device matching none of the four
                // features.
                return (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
            default:
                Context packageContext = (Context) input;
                // getInstallerPackageName returns null when no installer is recorded, which maps
                // to an empty string instead of a call into FirebaseCommonRegistrar.b.
                String installerPackageName = packageContext.getPackageManager().getInstallerPackageName(packageContext.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
        }
    }

    /**
     * Builds a new single-element array with a fresh extractor on every call. Modes 0 to 5 pick
     * Ogg, AC-3, AC-4, ADTS, PS and TS in that order, and every other mode, for example 6 for h,
     * falls through to WAV.
     */
    public final Extractor[] f() {
        switch (this.b) {
            case 0:
                return new Extractor[]{new OggExtractor()};
            case 1:
                return new Extractor[]{new Ac3Extractor()};
            case 2:
                return new Extractor[]{new Ac4Extractor()};
            case 3:
                return new Extractor[]{new AdtsExtractor()};
            case 4:
                return new Extractor[]{new PsExtractor()};
            case 5:
                return new Extractor[]{new TsExtractor()};
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }

    /**
     * Ignores b and forwards all three arguments unchanged to dqqbdqb.bdpdqbp, returning whatever
     * list it gives back.
     */
    @Override
    public final List onHandler(String first, String second, List items) {
        return dqqbdqb.bdpdqbp(first, second, items);
    }

    /**
     * Like onScanFinish and onGetHolder below, this ignores b; it forwards id and status to
     * bbppddp.bdpdqbp.
     */
    @Override
    public final void onConnectStatusChanged(String id, int status) {
        bbppddp.bdpdqbp(id, status);
    }

    @Override
    public final void onScanFinish() {
        PictureExternalPreviewActivity.F();
    }

    /**
     * Only mode 27 (the A constant) routes the flag to WifiInputFragment.n; every other mode sends
     * it to ActivatorHomeActivity.C.
     */
    @Override
    public final void ifHitTimeLimit(boolean hit) {
        switch (this.b) {
            case 27:
                WifiInputFragment.n(hit);
                return;
            default:
                ActivatorHomeActivity.C(hit);
                return;
        }
    }

    @Override
    public final void onSuccess(Object input) {
        String result = (String) input;
    }

    /**
     * Casts both arguments to the auto-scan tab types before delegating, so a holder or item of
     * any other type throws ClassCastException.
     */
    @Override
    public final void onGetHolder(RecyclerView.ViewHolder viewHolder, IUIItemBean iUIItemBean) {
        AutoScanFragment.j((AutoScanCommonTabViewHolder) viewHolder, (AutoScanTabBean) iUIItemBean);
    }
}
