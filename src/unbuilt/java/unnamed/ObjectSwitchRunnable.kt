/*
 * Runs one of a fixed set of callbacks on a single stored object, with caseId choosing the
 * callback, so one Runnable type can be posted for many different targets. Each branch casts
 * target to the type that branch expects, then calls a method on it or passes it to a static
 * helper. A cast throws if target is null or of another type, so caseId and target must be chosen
 * together. The object is held by reference, so each branch acts on its state at run time and not
 * at construction.
 */
package unnamed

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.core.util.Consumer
import androidx.room.InvalidationTracker
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.google.firebase.installations.FirebaseInstallations
import com.idlefish.flutterboost.FlutterBoostUtils
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.luck.picture.lib.PictureSelectorActivity
import com.qiyukf.uikit.session.module.input.BottomLayoutHelper
import com.qiyukf.unicorn.widget.FullPopupMenu
import com.tencent.cos.xml.CosTrackSonarService
import com.tencent.ocr.sdk.fragment.h_2
import com.tencent.qcloud.track.service.BeaconTrackService
import com.calverex.device.base.info.cell.DevEditPositionCell
import com.calverex.netdiagnosis.ui.NetDiagnosisUploadActivity
import com.calverex.sdk.ble.core.manager.NormalBleConnectManager
import com.calverex.sdk.bluetooth.bqbdqdd
import com.calverex.sdk.bluetooth.pppppqd.pdqppqb
import com.calverex.sdk.device.bqdpddb
import com.calverex.sdk.device.bqpqpqb
import com.calverex.smart.activator.core.kit.scan.ThingActivatorScanDeviceManager
import com.calverex.smart.activator.core.kit.utils.logd

import io.flutter.plugin.platform.PlatformPlugin

/**
 * target is declared nullable, but no branch accepts null, because each branch casts it to a
 * non-null type.
 */
class ObjectSwitchRunnable(
    val target: Any?,
    val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                // Case 0 ends a device scan in a set order: the scan key's callback is told the
                // scan finished, then the scan manager stops the scan for that same key. The log
                // line tags the stop as coming from the countdown handler.
                val target = target as DeviceScanController
                logd(" -----  stopScan by countDownHandler !", "ScanDeviceManager")
                target.scanKey.scanCallback.scanFinish()
                ThingActivatorScanDeviceManager.stopScan(target.scanKey)
    }
            1 -> {
                (target as Toolbar).invalidateMenu()
    }
            2 -> {
                (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
    }
            3 -> {
                DeferrableSurfaces.a(target as ListenableFuture<*>)
    }
            4 -> {
                (target as InvalidationTracker).onAutoCloseCallback()
    }
            5 -> {
                WindowAreaControllerImpl.b(target as WindowAreaSessionCallback)
    }
            6 -> {
                WindowAreaControllerImpl.a(target as WindowAreaPresentationSessionCallback)
    }
            7 -> {
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b(
                    target as WindowAreaControllerImpl.RearDisplaySessionConsumer
                )
    }
            8 -> {
                ExtensionWindowBackendApi0.a(target as Consumer<*>)
    }
            9 -> {
                ConstraintTrackingWorker.b(target as ConstraintTrackingWorker)
    }
            10 -> {
                var initializer = target as WorkInitializer
                // The initializer is not acted on here. It is wrapped in a CallbackDispatcher with
                // case 12 and handed to initializer.d.a, so the follow-up step travels as a new
                // runnable object.
                initializer.d.a(CallbackDispatcher( initializer,12))
    }
            11 -> {
                (target as AdsLoader).stop()
    }
            12 -> {
                var target = target as ForegroundNotifier
                var current = target.c
                // The flag c stays true only when it was true and d is false, and in every other
                // case it becomes false. For example, c=true with d=true gives false, c=false
                // gives false whatever d is, and c=true with d=false leaves c true.
                target.c = if (current && target.d || !current) false else true
    }
            13 -> {
                var installations = target as FirebaseInstallations
                FirebaseInstallations.m
                installations.a(false)
    }
            14 -> {
                FlutterBoostActivity.a(target as FlutterBoostActivity)
    }
            15 -> {
                var target = target as FlutterBoostFragment
                val i = FlutterBoostFragment.i
                if (FlutterBoostUtils.a) {
                    target.toString()
                }
                
                // The fragment's platform plugin e must already be set at this point. A null
                // plugin throws AssertionError instead of quietly skipping the call to d.
                val platformPlugin: PlatformPlugin? = target.e
                if (platformPlugin == null) {
                    throw java.lang.AssertionError()
                } else {
                    platformPlugin.d()
                }
    }
            16 -> {
                PictureSelectorActivity.AudioOnClick.a(target as PictureSelectorActivity.AudioOnClick)
    }
            17 -> {
                BottomLayoutHelper.a(target as BottomLayoutHelper)
    }
            18 -> {
                FullPopupMenu.a(target as FullPopupMenu)
    }
            19 -> {
                FullPopupMenu.DimHelper.a(target as FullPopupMenu.DimHelper)
    }
            20 -> {
                CosTrackSonarService.a(target as CosTrackSonarService)
    }
            21 -> {
                h_2.a(target as h_2)
    }
            22 -> {
                BeaconTrackService.b(target as BeaconTrackService)
    }
            23 -> {
                // This branch needs only a View, not a DevEditPositionCell, so any view can be
                // passed to the static helper.
                DevEditPositionCell.c(target as View)
    }
            24 -> {
                NetDiagnosisUploadActivity.G(target as BottomSheetDialog)
    }
            25 -> {
                NormalBleConnectManager.a(target as NormalBleConnectManager)
    }
            26 -> {
                bqbdqdd.a(target as bqbdqdd)
    }
            27 -> {
                pdqppqb.a(target as pdqppqb)
    }
            28 -> {
                bqdpddb.a(target as bqdpddb)
    }
            else -> {
                // Every caseId outside 0 to 28 reaches this branch, including negative values. An
                // unexpected caseId therefore shows up as a failed cast to bqpqpqb, unless target
                // happens to be one.
                bqpqpqb.a(target as bqpqpqb)
            }
        }
    }
    
}
