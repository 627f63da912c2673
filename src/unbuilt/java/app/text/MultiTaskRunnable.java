/*
 * Packs a target, an argument and a task number into one Runnable, so that many different static
 * calls can be posted through a single class. When run, the switch picks the static method for
 * taskType and passes it target and arg after casting each to the types that method expects. The
 * casts are checked only at run time, so a taskType paired with objects of other types throws
 * ClassCastException when the task executes, not when it is built. Null values pass every cast and
 * reach the chosen method as null.
 */
package app.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.bluetooth.pqppqpd;
import com.calverex.sdk.bluetooth.pqqdqdb;
import com.calverex.sdk.bluetooth.qpqddqp;
import com.calverex.sdk.hardware.dpdqddb;
import com.calverex.sdk.hardware.dpdqppp$pbbppqb;
import com.calverex.sdk.hardware.dpqdqbb$pdqppqb;
import com.calverex.sdk.hardware.dqdbbqp;
import com.calverex.sdk.hardware.pppbppp;
import com.calverex.sdk.home.OooOOO;
import com.calverex.sdk.home.OooOOO$OooOOO;
import com.calverex.sdk.home.OooOOO$OooOOO0;
import com.calverex.sdk.home.OooOo;
import com.calverex.sdk.home.Oooo0;
import com.calverex.sdk.home.Oooo000;
import com.calverex.sdk.home.o000O000;
import com.calverex.sdk.home.o000oOoO;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.nsd.INsdResolveService;
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean;
import com.calverex.smart.activator.search.result.ui.adapter.SearchDeviceListAdapter;
import com.calverex.smart.advertisement.api.AdRoute;
import com.calverex.smart.album.activity.AlbumContentActivity;
import com.calverex.smart.album.activity.AlbumContentActivity$initBirdService$1;
import com.calverex.smart.album.view.AlbumVideoView;
import com.calverex.smart.camera.audiomanager.network.UploadHelper$fileUpload$1;
import com.calverex.smart.camera.audiomanager.player.AudioPlayer;
import com.calverex.smart.camera.audiomanager.player.AudioPlayer$turnOnMonitoringProgress$mTimerTask$1;
import com.calverex.smart.camera.audiomanager.recorder.AudioRecorder;
import com.calverex.smart.camera.audiomanager.recorder.bean.AudioBlock;
import com.calverex.smart.camera.biz.impl.StatEventWrapper;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$dpdbqdp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pdqppqb;
import com.calverex.smart.camera.ipccamerasdk.virtual.ThingVirtualCamera;
import com.calverex.smart.camera.middleware.bddqqbb;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Usually this is the instance the chosen static method acts on, but in some cases it is a
     * context, callback, string or function instead.
     */
    public final Object target;
    /**
     * The second value for the chosen method; its expected type depends entirely on taskType.
     */
    public final Object arg;
    /**
     * Values from 0 to 28 select specific calls; every other value, negative ones included, takes
     * the default branch.
     */
    public final int taskType;

    public MultiTaskRunnable(Object target, Object arg, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Each case runs exactly one call and breaks, so no case falls through into the next.
        switch (taskType) {
            case 0:
                pqqdqdb.a((pqqdqdb) target, (pqppqpd) arg);
                break;
            case 1:
                qpqddqp.a((qpqddqp) target, (String) arg);
                break;
            case 2:
                // The List is cast raw, so its element types are not checked here.
                dpdqddb.b((dpdqddb) target, (List) arg);
                break;
            case 3:
                // Cases 3, 4 and 6 all take a DeviceBean but route it to different classes.
                dpdqppp$pbbppqb.a((dpdqppp$pbbppqb) target, (DeviceBean) arg);
                break;
            case 4:
                dpqdqbb$pdqppqb.c((dpqdqbb$pdqppqb) target, (DeviceBean) arg);
                break;
            case 5:
                // Cases 4 and 5 call different methods of the same dpqdqbb$pdqppqb class, told
                // apart by whether arg is a DeviceBean or a String.
                dpqdqbb$pdqppqb.b((dpqdqbb$pdqppqb) target, (String) arg);
                break;
            case 6:
                dqdbbqp.c((dqdbbqp) target, (DeviceBean) arg);
                break;
            case 7:
                dqdbbqp.a((dqdbbqp) target, (String) arg);
                break;
            case 8:
                pppbppp.b((pppbppp) target, (String) arg);
                break;
            case 9:
                // Cases 9 to 11 hand the same o000O000 argument type to the outer class OooOOO and
                // to its two nested classes.
                OooOOO.b((OooOOO) target, (o000O000) arg);
                break;
            case 10:
                OooOOO$OooOOO.b((OooOOO$OooOOO) target, (o000O000) arg);
                break;
            case 11:
                OooOOO$OooOOO0.b((OooOOO$OooOOO0) target, (o000O000) arg);
                break;
            case 12:
                OooOo.a((OooOo) target, (Oooo000.OooO0O0_2) arg);
                break;
            case 13:
                Oooo0.b((Oooo0) target, (o000oOoO.OooO0O0_2) arg);
                break;
            case 14:
                NsdResolver.a((NsdResolver) target, (INsdResolveService) arg);
                break;
            case 15:
                SearchDeviceListAdapter.b((SearchDeviceListAdapter) target, (ThingDisplayActiveBean) arg);
                break;
            case 16:
                // Here target is a Context rather than the object being acted on.
                AdRoute.b((Context) target, (String) arg);
                break;
            case 17:
                // The roles are reversed in this case: target must be a String and arg the
                // AlbumContentActivity.
                AlbumContentActivity$initBirdService$1.a((String) target, (AlbumContentActivity) arg);
                break;
            case 18:
                AlbumVideoView.d((AlbumVideoView) target, (Uri) arg);
                break;
            case 19:
                AlbumVideoView.a((AlbumVideoView) target, (Bitmap) arg);
                break;
            case 20:
                // The IOException is an ordinary argument here; it is passed to the method, not
                // thrown.
                UploadHelper$fileUpload$1.a((Function1) target, (IOException) arg);
                break;
            case 21:
                AudioPlayer$turnOnMonitoringProgress$mTimerTask$1.a((AudioPlayer) target, (MediaPlayer) arg);
                break;
            case 22:
                AudioRecorder.a((AudioRecorder) target, (AudioBlock) arg);
                break;
            case 23:
                StatEventWrapper.c((StatEventWrapper) target, (String) arg);
                break;
            case 24:
                // Cases 24 to 26 take an IThingResultCallback as target, each paired with a
                // different result type in arg.
                ThingCloudCamera$bdpdqbp.bdpdqbp((IThingResultCallback) target, (String) arg);
                break;
            case 25:
                ThingCloudCamera$dpdbqdp.bdpdqbp((IThingResultCallback) target, (AIDetectConfigBean) arg);
                break;
            case 26:
                ThingCloudCamera$pdqppqb.bdpdqbp((IThingResultCallback) target, (JSONObject) arg);
                break;
            case 27:
                ThingVirtualCamera.d((ThingVirtualCamera) target, (OperationDelegateCallBack) arg);
                break;
            case 28:
                // Case 28 and the default call the same method name, and the cast to RectF or
                // RelativeLayout.LayoutParams selects the overload at compile time.
                bddqqbb.bdpdqbp((bddqqbb) target, (RectF) arg);
                break;
            default:
                // Any taskType not matched above lands here, so arg must be a
                // RelativeLayout.LayoutParams and target a bddqqbb.
                bddqqbb.bdpdqbp((bddqqbb) target, (RelativeLayout.LayoutParams) arg);
                break;
        }
    }
}
