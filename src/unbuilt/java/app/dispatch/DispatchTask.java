/*
 * Bundles up to four untyped arguments with an integer kind and, when run, casts them to the types
 * one target expects and calls it. Each kind fixes both the target and the role of arg0 to arg3,
 * so whoever builds the task must supply arguments in the order and types that kind's branch casts
 * to; a mismatch shows up as ClassCastException only inside run(). Kind 0 is the only branch with
 * logic of its own, looking up a transport backend and reporting through a callback. Kinds 1 to 23
 * forward directly, and any other value takes the sweeper P2P branch.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.processing.k;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.tencent.ai.tvs.web.TVSWebController;
import com.tencent.iot.explorer.link.core.link.configNetwork.TIoTCoreUtil;
import com.tencent.iot.explorer.link.core.link.listener.WiredConfigListener;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.group_usecase_api.core.result.IGroupResult;
import com.calverex.sdk.hardware.dpqdqbb$pdqppqb;
import com.calverex.sdk.home.OooOOO$Oooo000;
import com.calverex.sdk.home.bean.ThingSecondaryListDataBean;
import com.calverex.sdk.home.o000O000;
import com.calverex.smart.album.utils.AlbumTools;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P;
import com.calverex.smart.camera.skt.api.msg.EventMsg;
import com.calverex.smart.camera.skt.api.msg.IPostMan;
import com.calverex.smart.camera.skt.impl.office.AsyncOffice;
import com.calverex.smart.camera.skt.impl.office.SyncOffice;
import com.calverex.smart.group.mvp.presenter.StandardSigMeshPresenter;
import com.calverex.smart.group.mvp.presenter.StandardSigMeshPresenter$operateGroup$1;
import com.calverex.smart.health.HealthDataManager;
import com.calverex.smart.health.atop.bean.LocalConfigBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean;
import com.calverex.smart.ipc.localphotovideo.utils.AlbumMigrateManager;
import com.calverex.smart.ipc.localphotovideo.utils.DeviceAlbumManager;
import com.calverex.smart.ipc.localphotovideo.utils.DeviceAlbumManager$startStitchingPanorama$1;
import com.calverex.smart.ipc.messagecenter.model.CameraMJEPGModel;
import com.calverex.smart.mlkit.qrcode.view.MlKitAnalyzer;
import com.calverex.smart.panel.react_native.ui.ThingPanelContainerFragment;
import com.calverex.smart.plugin.tuniaiassistantmanager.TUNIAIAssistantManager;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.DeleteReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.HistoryReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.InsertInfo;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SendReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.UpdateInfo;
import com.calverex.smart.reactnative.event.NativeException;
import com.calverex.smart.sdk.bean.DpsInfoBean;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.calverex.smart.sweepe.p2p.manager.SweeperP2P;
import com.calverex.smart.sweepe.p2p.manager.SweeperP2P$connectDeviceByP2P$1$1;

import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchTask implements Runnable {
    public final int kind;
    /**
     * The roles of arg0 to arg3 depend on kind: for kind 0 they are scheduler, transport context,
     * callback and event, while for kinds 19 to 23 arg0 is the manager and arg2 and arg3 are the
     * two channel callbacks.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * The last parameter becomes kind and selects the branch in run(); the four objects come
     * first, in the order that branch reads them.
     */
    public DispatchTask(Object arg0, Object arg1, Object arg2, Object arg3, int firstTask) {
        this.kind = firstTask;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DefaultScheduler scheduler = (DefaultScheduler) this.arg0;
                TransportContext transportContext = (TransportContext) this.arg1;
                TransportScheduleCallback callback = (TransportScheduleCallback) this.arg2;
                EventInternal event = (EventInternal) this.arg3;
                try {
                    // scheduler.c is queried with the context's b() value, the same value
                    // formatted into the warning below; a null result means nothing is registered
                    // under it.
                    TransportBackend backend = scheduler.c.get(transportContext.b());
                    // A missing backend is logged and the event is not queued, yet callback.a() is
                    // still called so the caller is not left waiting.
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                        DefaultScheduler.f.warning(message);
                        new IllegalArgumentException(message);
                        callback.a();
                    } else {
                        // The backend transforms the event first, so the work handed to
                        // scheduler.e carries the decorated event rather than the one in arg3.
                        EventInternal decorated = backend.a(event);
                        scheduler.e.a(new k(scheduler, transportContext, decorated, 1));
                        // Called as soon as the work is handed to scheduler.e.a; each of the three
                        // paths in this branch ends by calling callback.a().
                        callback.a();
                    }
                } catch (Exception exception) {
                    // Any exception from the lookup, the decoration or the hand-off is logged with
                    // its message and not rethrown, then the callback is still invoked.
                    DefaultScheduler.f.warning("Error scheduling event " + exception.getMessage());
                    callback.a();
                }
                return;
            }
            // Here arg1 is the listener being called and arg0 only supplies its field a as the
            // first argument, so the order differs from the other branches.
            case 1:
                ((MediaSourceEventListener) this.arg1).g(
                        ((MediaSourceEventListener.EventDispatcher) this.arg0).a, (MediaSource.MediaPeriodId) this.arg2, (MediaLoadData) this.arg3);
                return;
            case 2:
                TVSWebController.g((TVSWebController) this.arg0, (String) this.arg1, (String) this.arg2, (String) this.arg3);
                return;
            // Kinds 3 and 4 both call TIoTCoreUtil but lay out arguments differently: here the
            // util object is arg0, and in kind 4 it is arg2 with the String first.
            case 3:
                TIoTCoreUtil.a((TIoTCoreUtil) this.arg0, (MulticastSocket) this.arg1, (WiredConfigListener) this.arg2, (String) this.arg3);
                return;
            case 4:
                TIoTCoreUtil.c((String) this.arg0, (InetAddress) this.arg1, (TIoTCoreUtil) this.arg2, (MulticastSocket) this.arg3);
                return;
            case 5:
                dpqdqbb$pdqppqb.a((dpqdqbb$pdqppqb) this.arg0, (String) this.arg1, (String) this.arg2, (String) this.arg3);
                return;
            case 6:
                OooOOO$Oooo000.b((OooOOO$Oooo000) this.arg0, (o000O000) this.arg1, (HomeBean) this.arg2, (ThingSecondaryListDataBean) this.arg3);
                return;
            case 7:
                AlbumTools.a((List) this.arg0, (Context) this.arg1, (AlbumTools) this.arg2, (Function1) this.arg3);
                return;
            case 8:
                ThingSmartCameraP2P.a((ThingSmartCameraP2P) this.arg0, (String) this.arg1, (CameraInfoBean) this.arg2, (OperationDelegateCallBack) this.arg3);
                return;
            // Kinds 9 and 10 share one layout of post man, message, office and Runnable, differing
            // only in whether arg2 is an AsyncOffice or a SyncOffice.
            case 9:
                AsyncOffice.dispatchToPostMan((IPostMan) this.arg0, (EventMsg) this.arg1, (AsyncOffice) this.arg2, (Runnable) this.arg3);
                return;
            case 10:
                SyncOffice.dispatchToPostMan((IPostMan) this.arg0, (EventMsg) this.arg1, (SyncOffice) this.arg2, (Runnable) this.arg3);
                return;
            // Kinds 11 and 12 call b and a on the same class with different layouts; the Dialog is
            // arg0 here but arg2 in kind 12.
            case 11:
                StandardSigMeshPresenter$operateGroup$1.b((Dialog) this.arg0, (StandardSigMeshPresenter) this.arg1, (String) this.arg2, (String) this.arg3);
                return;
            case 12:
                StandardSigMeshPresenter$operateGroup$1.a((IGroupResult) this.arg0, (TextView) this.arg1, (Dialog) this.arg2, (StandardSigMeshPresenter) this.arg3);
                return;
            case 13:
                HealthDataManager.d((DpsInfoBean) this.arg0, (String) this.arg1, (String) this.arg2, (LocalConfigBean) this.arg3);
                return;
            case 14:
                AlbumMigrateManager.b((List) this.arg0, (Context) this.arg1, (Function1) this.arg2, (Function0) this.arg3);
                return;
            case 15:
                DeviceAlbumManager$startStitchingPanorama$1.a((DeviceAlbumManager) this.arg0, (LocalAlbumBean) this.arg1, (Function1) this.arg2, (Function2) this.arg3);
                return;
            case 16:
                CameraMJEPGModel.a((CameraMJEPGModel) this.arg0, (String) this.arg1, (String) this.arg2, (String) this.arg3);
                return;
            // Both arg1 and arg3 are Maps, so swapping them compiles and casts without error; only
            // their order tells them apart.
            case 17:
                MlKitAnalyzer.a((MlKitAnalyzer) this.arg0, (Map) this.arg1, (ImageProxy) this.arg2, (Map) this.arg3);
                return;
            case 18:
                ThingPanelContainerFragment.l((ThingPanelContainerFragment) this.arg0, (String) this.arg1, (String) this.arg2, (NativeException) this.arg3);
                return;
            // Kinds 19 to 23 call instance methods on arg0 rather than static ones; only the type
            // of the request in arg1 and the method differ, and arg2 and arg3 are always the two
            // ITUNIChannelCallback instances.
            case 19:
                ((TUNIAIAssistantManager) this.arg0).deleteAIAssistant((DeleteReq) this.arg1, (ITUNIChannelCallback) this.arg2, (ITUNIChannelCallback) this.arg3);
                return;
            case 20:
                ((TUNIAIAssistantManager) this.arg0).updateAIAssistantInfo((UpdateInfo) this.arg1, (ITUNIChannelCallback) this.arg2, (ITUNIChannelCallback) this.arg3);
                return;
            case 21:
                ((TUNIAIAssistantManager) this.arg0).getAIAssistantHistory((HistoryReq) this.arg1, (ITUNIChannelCallback) this.arg2, (ITUNIChannelCallback) this.arg3);
                return;
            case 22:
                ((TUNIAIAssistantManager) this.arg0).sendAIAssistant((SendReq) this.arg1, (ITUNIChannelCallback) this.arg2, (ITUNIChannelCallback) this.arg3);
                return;
            case 23:
                ((TUNIAIAssistantManager) this.arg0).insertAIAssistantInfo((InsertInfo) this.arg1, (ITUNIChannelCallback) this.arg2, (ITUNIChannelCallback) this.arg3);
                return;
            // Any kind not listed above, including negatives and values above 23, lands here, so
            // an unexpected kind does not stop at the switch and fails only if these four casts do
            // not fit.
            default:
                SweeperP2P$connectDeviceByP2P$1$1.a((String) this.arg0, (SweeperP2P) this.arg1, (String) this.arg2, (SweeperP2PCallback) this.arg3);
        }
    }
}
