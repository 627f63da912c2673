/*
 * One Runnable type that carries up to three captured objects and a kind, and on run() casts them
 * and makes the single call that kind selects, so it can be posted to any executor in place of
 * many small task classes. Kinds 0 through 28 each map to one call, and any other value, negatives
 * included, runs ThingSmartCameraP2P.f. Most cases pass first, second and third in order. Case 1
 * passes third before second, and the second constructor fills the slots for kind 1 to match.
 */
package androidx.camera.core.processing;

import android.content.Context;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelayProducer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.lib.flutter_blue_plus.FlutterBluePlusPlugin;
import com.luck.picture.lib.compress.InputStreamProvider;
import com.luck.picture.lib.compress.Luban;
import com.tencent.could.component.common.eventreport.utils.c_2;
import com.tencent.qcloud.track.service.BeaconTrackService;
import com.tencent.qcloud.track.service.ClsTrackService;
import com.calverex.sdk.bluetooth.bpbdqdp;
import com.calverex.sdk.bluetooth.dbqqppp;
import com.calverex.sdk.hardware.dpdqddb;
import com.calverex.sdk.hardware.dpdqppp$pppbppp;
import com.calverex.sdk.home.OooOOO$OooOOO;
import com.calverex.sdk.home.OooOOO$OooOOO0;
import com.calverex.sdk.home.OooOOO$Oooo000;
import com.calverex.sdk.home.Oooo0;
import com.calverex.sdk.home.bean.ThingListDataBean;
import com.calverex.sdk.home.bean.ThingLocalDeviceListDataBean;
import com.calverex.sdk.home.bean.ThingSecondaryListDataBean;
import com.calverex.sdk.home.o000O000;
import com.calverex.sdk.home.o00oO0o$OooO0o;
import com.calverex.sdk.matter.control.ThingMatterController$pppbppp;
import com.calverex.sensor.dataCenter.ble.ThingSensorDataCenterDeviceManager;
import com.calverex.sensor.dataCenter.callback.RequestDataCallback;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.fusion.FusionBusiness;
import com.calverex.smart.android.network.highway.HighwayBusiness;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.audiomanager.network.DownloadHelper;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P;
import com.calverex.smart.camera.middleware.qdddbpp;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Response;

public final class DispatchRunnable implements Runnable {

    // Selects which task run() performs.
    public final int kind;

    /**
     * Passed as the first argument in most kinds; for kinds 6 and 7 it is the event dispatcher
     * whose fields a and b lead the listener call.
     */
    public final Object first;

    public final Object second;

    /**
     * Holds a CallbackToFutureAdapter.Completer for kinds 0 and 1, and the payload or callback for
     * most other kinds.
     */
    public final Object third;

    /**
     * General constructor: nothing is checked here, so the objects must already match the casts of
     * the chosen kind.
     */
    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Casts happen inside each case, so a wrong object type throws ClassCastException only
        // when the task runs, on whatever thread executes it.
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) this.first, (ShaderProvider) this.second, (CallbackToFutureAdapter.Completer) this.third);
                return;
            case 1:
                // Slots are read out of order here: third (the completer) goes before second (the
                // request), which matches the typed constructor below.
                InternalImageProcessor.a((InternalImageProcessor) this.first, (CallbackToFutureAdapter.Completer) this.third, (ImageProcessor.Request) this.second);
                return;
            case 2:
                // Kinds 2 and 3 both call QueryInterceptorDatabase with a String, followed by an
                // Object[] for kind 2 and a List for kind 3.
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) this.first, (String) this.second, (Object[]) this.third);
                return;
            case 3:
                QueryInterceptorDatabase.l((QueryInterceptorDatabase) this.first, (String) this.second, (List) this.third);
                return;
            case 4:
                // Here first is the SettableFuture, not an instance of WorkerUpdater;
                // WorkManagerImpl and WorkRequest follow.
                WorkerUpdater.c((SettableFuture) this.first, (WorkManagerImpl) this.second, (WorkRequest) this.third);
                return;
            case 5:
                DelayProducer.a((DelayProducer) this.first, (Consumer) this.second, (ProducerContext) this.third);
                return;
            // Kinds 6 and 7 call the listener directly rather than a static helper, and pass the
            // dispatcher's fields a and b ahead of the payload.
            case 6:
                {
                    DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.first;
                    DrmSessionEventListener listener = (DrmSessionEventListener) this.second;
                    Exception error = (Exception) this.third;
                    listener.A(dispatcher.a, dispatcher.b, error);
                    return;
                }
            case 7:
                {
                    // Same pattern as kind 6, with a MediaLoadData payload and listener method o.
                    MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                    MediaSourceEventListener listener = (MediaSourceEventListener) this.second;
                    MediaLoadData loadData = (MediaLoadData) this.third;
                    listener.o(dispatcher.a, dispatcher.b, loadData);
                    return;
                }
            case 8:
                FlutterBluePlusPlugin.b((FlutterBluePlusPlugin) this.first, (String) this.second, (HashMap) this.third);
                return;
            case 9:
                Luban.a((Luban) this.first, (InputStreamProvider) this.second, (Context) this.third);
                return;
            case 10:
                // Called by its qualified name because the class is not imported; no owner object
                // is captured, so first is a String and second a Boolean[].
                com.qiyukf.nimlib.push.net.lbs.a_2.b((String) this.first, (Boolean[]) this.second,
                        (com.qiyukf.nimlib.push.net.lbs.a_2.a_3) this.third);
                return;
            case 11:
                // All three slots carry Strings for this kind.
                c_2.b((String) this.first, (String) this.second, (String) this.third);
                return;
            case 12:
                // Kinds 12 and 13 share the shape (service, String, Map) for the two track
                // services.
                BeaconTrackService.a((BeaconTrackService) this.first, (String) this.second, (Map) this.third);
                return;
            case 13:
                ClsTrackService.a((ClsTrackService) this.first, (String) this.second, (Map) this.third);
                return;
            case 14:
                dbqqppp.a((dbqqppp) this.first, (String) this.second, (bpbdqdp) this.third);
                return;
            case 15:
                dpdqddb.a((dpdqddb) this.first, (String) this.second, (String) this.third);
                return;
            case 16:
                dpdqppp$pppbppp.a((dpdqppp$pppbppp) this.first, (DeviceBean) this.second, (List) this.third);
                return;
            case 17:
                // Kinds 17 and 18 pass the same (o000O000, HomeBean) pair to helpers of two
                // different nested types.
                OooOOO$OooOOO.a((OooOOO$OooOOO) this.first, (o000O000) this.second, (HomeBean) this.third);
                return;
            case 18:
                OooOOO$OooOOO0.a((OooOOO$OooOOO0) this.first, (o000O000) this.second, (HomeBean) this.third);
                return;
            case 19:
                OooOOO$Oooo000.a((OooOOO$Oooo000) this.first, (o000O000) this.second, (ThingSecondaryListDataBean) this.third);
                return;
            case 20:
                Oooo0.a((Oooo0) this.first, (ThingSecondaryListDataBean) this.second, (ThingListDataBean) this.third);
                return;
            case 21:
                // No owner instance here: the static OooO00o takes a data bean, the
                // BusinessResponse and an o000O000.
                o00oO0o$OooO0o.OooO00o((ThingLocalDeviceListDataBean) this.first, (BusinessResponse) this.second, (o000O000) this.third);
                return;
            case 22:
                // Here first is the IResultCallback, passed with two Strings to the static
                // bdpdqbp.
                ThingMatterController$pppbppp.bdpdqbp((IResultCallback) this.first, (String) this.second, (String) this.third);
                return;
            case 23:
                ThingSensorDataCenterDeviceManager.a((ThingSensorDataCenterDeviceManager) this.first, (RequestDataCallback) this.second, (CountDownLatch) this.third);
                return;
            case 24:
                // Kind 24 passes two Strings, while kinds 25 to 27 pass an okhttp Response and
                // Call to the RequestTask of Business, FusionBusiness and HighwayBusiness.
                Business.RequestTask.d((Business.RequestTask) this.first, (String) this.second, (String) this.third);
                return;
            case 25:
                Business.RequestTask.b((Business.RequestTask) this.first, (Response) this.second, (Call) this.third);
                return;
            case 26:
                FusionBusiness.RequestTask.a((FusionBusiness.RequestTask) this.first, (Response) this.second, (Call) this.third);
                return;
            case 27:
                HighwayBusiness.RequestTask.a((HighwayBusiness.RequestTask) this.first, (Response) this.second, (Call) this.third);
                return;
            case 28:
                DownloadHelper.a((DownloadHelper) this.first, (String) this.second, (String) this.third);
                return;
            // Catch-all: any kind outside 0 to 28 casts its fields for ThingSmartCameraP2P.f.
            default:
                ThingSmartCameraP2P.f((ThingSmartCameraP2P) this.first, (qdddbpp) this.second, (OperationDelegateCallBack) this.third);
                return;
        }
    }

    /**
     * Typed shortcut for kind 1: the request goes into second and the completer into third, the
     * reverse of the parameter order, which is why case 1 passes third before second.
     */
    public DispatchRunnable(InternalImageProcessor processor, CallbackToFutureAdapter.Completer completer, ImageProcessor.Request request) {
        this.kind = 1;
        this.first = processor;
        this.third = completer;
        this.second = request;
    }
}
