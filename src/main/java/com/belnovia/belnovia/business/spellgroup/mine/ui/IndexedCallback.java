/*
 * Supplies stateless callbacks that hold only an integer kind fixed at construction. INSTANCE_0
 * and INSTANCE_1 are the share-sheet item listeners installed by BoundCallback.onBitmapLoaded.
 * Four methods switch on kind: apply, onFailure2, onItemClick and onReceivedTitle. The rest behave
 * the same for every instance: a geofence result logger, a main-thread check, a focus visitor and
 * a no-op completion. Throwables raised in apply are rethrown unchanged through sneakyThrow.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import TVS.DNS;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.annimon.stream.function.Function;
import com.baidu.geofence.GeoFenceListener;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.jsbridge.BridgeWebChromeClient;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.tencent.tvs.common.iplist.data.IpListResponse;
import com.belnovia.belnovia.business.usercenter.collect.ui.CollectListActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.CashOutResultActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.IncomeCashOutActivity;
import com.belnovia.belnovia.business.usercenter.point.givepoint.ui.GivePointActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmInfoActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve.SmartCloseValveActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskCashFragment;
import com.belnovia.belnovia.business.usercenter.task.TaskH5SignFragment;
import com.belnovia.belnovia.business.usercenter.task.TaskProfitFragment;
import com.belnovia.belnovia.business.videosecondary.ui.VideoSecondaryActivity;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewayBindResultActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.service.LogFileUtils;

import io.flutter.util.ViewUtils;
import io.reactivex.functions.BooleanSupplier;

import java.util.List;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.output.NullOutputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;

import qrom.component.wup.base.RunEnvType;

public final class IndexedCallback implements ShareItemClickListener, BaseViewModel.IServerFailureObserver, BridgeWebChromeClient.onReceivedTitleListener, BaseViewModel.IServerCompleteObserver, GeoFenceListener, BooleanSupplier, ViewUtils.ViewVisitor, IOFunction, Function {
    /**
     * Shared instances exist for kinds 0 to 24 except 2, which has no constant here. They hold no
     * state besides kind, so any number of callers can share one.
     */
    public static final IndexedCallback INSTANCE_0 = new IndexedCallback(0);
    public static final IndexedCallback INSTANCE_1 = new IndexedCallback(1);
    public static final IndexedCallback INSTANCE_3 = new IndexedCallback(3);
    public static final IndexedCallback INSTANCE_4 = new IndexedCallback(4);
    public static final IndexedCallback INSTANCE_5 = new IndexedCallback(5);
    public static final IndexedCallback INSTANCE_6 = new IndexedCallback(6);
    public static final IndexedCallback INSTANCE_7 = new IndexedCallback(7);
    public static final IndexedCallback INSTANCE_8 = new IndexedCallback(8);
    public static final IndexedCallback INSTANCE_9 = new IndexedCallback(9);
    public static final IndexedCallback INSTANCE_10 = new IndexedCallback(10);
    public static final IndexedCallback INSTANCE_11 = new IndexedCallback(11);
    public static final IndexedCallback INSTANCE_12 = new IndexedCallback(12);
    public static final IndexedCallback INSTANCE_13 = new IndexedCallback(13);
    public static final IndexedCallback INSTANCE_14 = new IndexedCallback(14);
    public static final IndexedCallback INSTANCE_15 = new IndexedCallback(15);
    public static final IndexedCallback INSTANCE_16 = new IndexedCallback(16);
    public static final IndexedCallback INSTANCE_17 = new IndexedCallback(17);
    public static final IndexedCallback INSTANCE_18 = new IndexedCallback(18);
    public static final IndexedCallback INSTANCE_19 = new IndexedCallback(19);
    public static final IndexedCallback INSTANCE_20 = new IndexedCallback(20);
    public static final IndexedCallback INSTANCE_21 = new IndexedCallback(21);
    public static final IndexedCallback INSTANCE_22 = new IndexedCallback(22);
    public static final IndexedCallback INSTANCE_23 = new IndexedCallback(23);
    public static final IndexedCallback INSTANCE_24 = new IndexedCallback(24);
    /**
     * Selects the branch in the four switching methods. A kind without its own case falls to that
     * method's default branch.
     */
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        // The catch takes every Throwable, including the ClassCastException from a wrong argument
        // type, and rethrows that same object.
        try {
            // Kind 23 takes a ThresholdingOutputStream. Every other kind,
            // including unknown ones, casts the argument to a DNS record. Passing the wrong
            // argument type for a kind fails with ClassCastException.
            if (this.kind != 23) {
                DNS dns = (DNS) obj;
                // The port comes from wupPort, given a RunEnvType picked by exact match of
                // dns.domain against four fixed host names. Any other domain, including null,
                // passes null. Domain, ip and ispName are passed through as they are.
                return new IpListResponse.DNS(dns.domain, dns.ip, qrom.component.wup.iplist.IpListEnv.Ports.wupPort("147wup.dobby.qq.com".equals(dns.domain) ? RunEnvType.Gamma : "wup.dobby.qq.com".equals(dns.domain) ? RunEnvType.IDC : "dobbywupexp.html5.qq.com".equals(dns.domain) ? RunEnvType.EX : "dobbywup147.sparta.html5.qq.com".equals(dns.domain) ? RunEnvType.INNERDEV : null), dns.ispName);
            }
            // The stream argument is only cast, never used. This branch always returns the same
            // NullOutputStream.INSTANCE, whatever stream is passed in.
            ThresholdingOutputStream thresholdingOutputStream = (ThresholdingOutputStream) obj;
            return NullOutputStream.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onGeoFenceCreateFinished(List fences, int errorCode, String customId) {
        // Only code 7 is logged as success. Every other code, including 0 and negatives, is logged
        // as failure. The fence list and the custom id are ignored, and nothing is returned
        // to the caller.
        if (errorCode == 7) {
            // Both outcomes log under the same TAG with the raw code, so the log line alone shows
            // which code came back.
            LogFileUtils.writeLog("TAG", "errorCode：" + errorCode + "   定位围栏创建成功");
            return;
        }
        LogFileUtils.writeLog("TAG", "errorCode：" + errorCode + "   定位围栏创建失败");
    }

    /**
     * Public, so other kinds can be built directly. Kind 2, the only one in onItemClick without a
     * shared constant, is reachable only this way.
     */
    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    // No-op.
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        // Kinds 7 and 8 share a body, as do 13 and 14. Kinds 16, 17 and every unlisted kind, such
        // as 0 or 15, read the same field through the default branch.
        switch (this.kind) {
            case 5: {
                int defaultCode = GivePointActivity.DEFAULT_CODE;
                return;
            }
            case 6: {
                int defaultFlag = SmartBurglarAlarmInfoActivity.DEFAULT_FLAG;
                return;
            }
            case 7: {
                int countdownMinutes = SmartCloseValveActivity.countdownMinutes;
                return;
            }
            case 8: {
                int countdownMinutes = SmartCloseValveActivity.countdownMinutes;
                return;
            }
            case 13: {
                int defaultValue = SmartKitchenGatewayBindResultActivity.DEFAULT_VALUE28;
                return;
            }
            case 14: {
                int defaultValue = SmartKitchenGatewayBindResultActivity.DEFAULT_VALUE28;
                return;
            }
            case 16: {
                int userRole = SmartDeviceHomeActivity.userRole;
                return;
            }
            case 17: {
                int userRole = SmartDeviceHomeActivity.userRole;
                return;
            }
            default: {
                int userRole = SmartDeviceHomeActivity.userRole;
                return;
            }
        }
    }

    @Override
    public final void onItemClick(View view, int iconType) {
        // Kinds 0 to 4 each have a case, and every other kind uses the default. Kind 0 serves the
        // order activity's share sheet and kind 1 the fragment's, matching the constants that
        // BoundCallback installs.
        switch (this.kind) {
            case 0: {
                int defaultValue = CheckGroupOrderActivity.DEFAULT_VALUE14;
                return;
            }
            case 1: {
                int defaultIndex = MySpellGroupFragment.DEFAULT_INDEX;
                return;
            }
            case 2: {
                int defaultIndex = CollectListActivity.DEFAULT_INDEX;
                return;
            }
            case 3: {
                int defaultState = CashOutResultActivity.DEFAULT_STATE;
                return;
            }
            case 4: {
                int defaultFlag = IncomeCashOutActivity.DEFAULT_FLAG;
                return;
            }
            default: {
                int defaultPosition = VideoSecondaryActivity.DEFAULT_POSITION;
                return;
            }
        }
    }

    @Override
    public final boolean c(View view) {
        // As a view visitor, reports true when the view itself or any descendant holds focus, per
        // View.hasFocus.
        return view.hasFocus();
    }

    @Override
    public final boolean getAsBoolean() {
        // True only on the main thread. On a thread without a Looper, myLooper() returns null,
        // which never equals the main looper, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        // Kinds 9 and 10 each take their own branch. Every other kind takes the middle branch.
        if (this.kind == 9) {
            int defaultTab = TaskCashFragment.DEFAULT_TAB;
        } else if (this.kind != 10) {
            int initialTab = TaskProfitFragment.initialTab;
        } else {
            int initWebView = TaskH5SignFragment.initWebView;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates with its own
        // type. The RuntimeException return type lets callers write throw sneakyThrow(th), and no
        // RuntimeException is ever created.
        throw (T) thrown;
    }
}
