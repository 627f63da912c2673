/*
 * Runs one of a fixed set of two-object callbacks, with caseId choosing the callback. Each branch
 * casts target and argument to the types it needs, then calls a method or a static helper with
 * both. Most branches are a single delegating call, but case 0 runs a timeout countdown that
 * reports to the main thread, and case 17 swaps the rendering surface of a spherical video view.
 * The casts throw on a null or wrongly typed object, so callers must keep caseId, target and
 * argument consistent with one another.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Surface

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.facebook.imagepipeline.core.PriorityThreadFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.abt.AbtException
import com.google.firebase.abt.AbtExperimentInfo
import com.google.firebase.inappmessaging.ExperimentPayloadProto
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.qiyukf.module.zip4j.tasks.AsyncZipTask
import com.qiyukf.nimlib.net.trace.TraceRoute
import com.tencent.iot.explorer.link.core.link.configNetwork.TIoTCoreUtil
import com.tencent.iot.explorer.link.core.link.listener.WiredConfigListener
import com.calverex.sdk.bluetooth.bpdppdp
import com.calverex.sdk.bluetooth.ddpbpdd
import com.calverex.sdk.bluetooth.ppdddqb
import com.calverex.sdk.bluetooth.qqpqqbd
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.android.ble.api.BleControllerBean
import com.calverex.smart.sdk.api.IResultCallback

import java.util.Date
import java.util.concurrent.CountDownLatch

/**
 * Both objects are kept by reference, and their roles differ from case to case. Most helpers take
 * the owning object as target, but cases 7 and 11 pass a runnable or a list as target and the
 * owning object as argument.
 */
class SwitchRunnable(
    val target: Any?,
    val argument: Any?,
    val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val target = target as ActivatorTimeoutCounter
                val argument = argument as IThingDeviceActiveListener
                // Count down once per run; when the count has run out, stop the executor and notify on the main thread
                val remaining = target.timeOutSeconds
                target.timeOutSeconds = remaining + -1L
        
                // The test uses the value read before the decrement, so a counter starting at 2
                // fires on the third run. The runs go 2 to 1, then 1 to 0, then 0 to -1, and the
                // last run triggers the timeout.
                if (remaining <= 0L) {
                    // The scheduler is shut down first, before the listener is reached, so the
                    // timeout path has already stopped the executor even if the notification later
                    // throws.
                    target.scheduler.shutdown()
                    val function: () -> Unit = ActivatorTimeoutCounter.TimeoutNotifier(argument, target)
                    // The notifier runs inline when already on the main looper. From any other
                    // thread it is posted to a main-looper Handler, wrapped in a FunctionRunnable
                    // with case 0, which just invokes it.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        function.invoke()
                    } else {
                        Handler(Looper.getMainLooper()).post(
                            FunctionRunnable(function, caseId = 0)
                        )
                    }
                }
    }
            1 -> {
                val target = target as ResourcesCompat.FontCallback
                val argument = argument as Typeface
                ResourcesCompat.FontCallback.b(target, argument)
    }
            2 -> {
                val target = target as FragmentStrictMode.Policy
                val argument = argument as Violation
                FragmentStrictMode.b(target, argument)
    }
            3 -> {
                val target = target as String
                val argument = argument as Violation
                FragmentStrictMode.a(target, argument)
    }
            4 -> {
                DispatchQueue.a(target as DispatchQueue, argument as Runnable)
    }
            5 -> {
                ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context)
    }
            6 -> {
                val target = target as MultiInstanceInvalidationClient
                val argument = argument as Array<String>
                `MultiInstanceInvalidationClient$callback$1`.i(target, argument)
    }
            7 -> {
                TransactionExecutor.a(target as Runnable, argument as TransactionExecutor)
    }
            8 -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    argument as List<SplitInfo>
                )
    }
            9 -> {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                    target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                    argument as WindowLayoutInfo
                )
    }
            10 -> {
                WorkerWrapper.a(target as WorkerWrapper, argument as ListenableFuture<ListenableWorker.Result>)
    }
            11 -> {
                ConstraintTracker.a(target as List<*>, argument as ConstraintTracker<*>)
    }
            12 -> {
                WorkForegroundRunnable.a(target as WorkForegroundRunnable, argument as SettableFuture<Void>)
    }
            13 -> {
                val target = target as ConstraintTrackingWorker
                val argument = argument as ListenableFuture<*>
                ConstraintTrackingWorker.a(target, argument)
    }
            14 -> {
                PriorityThreadFactory.a(target as PriorityThreadFactory, argument as Runnable)
    }
            15 -> {
                val target = target as JobInfoSchedulerService
                val argument = argument as JobParameters
                JobInfoSchedulerService.b
                // jobFinished is called with false as the reschedule flag, which tells the system
                // the job is complete and should not be run again.
                target.jobFinished(argument, false)
    }
            16 -> {
                val target = target as AudioRendererEventListener.EventDispatcher
                val argument = argument as Format
                // The listener b is read from the dispatcher and handed the format through its C
                // method. Cases 18 and 19 follow the same pattern, using v and q.
                val listener = target.b
                Util.a
                listener.C(argument)
    }
            17 -> {
                val target = target as SphericalGLSurfaceView
                val surfaceTexture = argument as SurfaceTexture
                // The old texture h and surface i are saved before the fields are replaced, so
                // they can still be released once the new surface is in place.
                var surfaceTexture2 = target.h
                var surface2 = target.i
                target.h = surfaceTexture
                var surface: Surface = Surface(surfaceTexture)
                target.i = surface
                var player: Player.VideoComponent? = target.j
                if (player != null) {
                    // When a player is attached, it is switched to the new Surface before the old
                    // texture and surface are released, so it never points at a released surface.
                    // With no player, the new surface is only stored.
                    player.a(surface)
                }
                
                // Each old object is released only if one was stored.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release()
                }
                
                if (surface2 != null) {
                    surface2.release()
                }
    }
            18 -> {
                val target = target as VideoRendererEventListener.EventDispatcher
                val argument = argument as Format
                val listener = target.b
                Util.a
                listener.v(argument)
    }
            19 -> {
                val target = target as VideoRendererEventListener.EventDispatcher
                val argument = argument as Surface
                val listener = target.b
                Util.a
                listener.q(argument)
    }
            20 -> {
                val target = target as AbtIntegrationHelper
                var argument = argument as ExperimentPayloadProto.ExperimentPayload
                try {
                    argument.toString()
                    // The payload's fields are copied into an AbtExperimentInfo, with d() passed
                    // to Date as milliseconds since the epoch, and the result is handed to
                    // target.a.a.
                    target.a.a(
                        AbtExperimentInfo(
                            argument.c(), argument.h(), argument.f(),
                            Date(argument.d()), argument.g(), argument.e()
                        )
                    )
                } catch (e: AbtException) {
                    // An AbtException from building or submitting the experiment is caught here
                    // and not rethrown, so the run ends normally and the caller is not told.
                    e.message
                }
    }
            21 -> {
                FlutterBoostFragment.j(target as FlutterBoostFragment, argument as Runnable)
    }
            23 -> {
                val target = target as AsyncZipTask
                val argument = argument
                // argument is passed through without a cast, so any value, null included, reaches
                // AsyncZipTask.a.
                AsyncZipTask.a(target, argument)
    }
            24 -> {
                TraceRoute.a(target as TraceRoute, argument as Array<String>)
    }
            25 -> {
                TIoTCoreUtil.b(target as TIoTCoreUtil, argument as WiredConfigListener)
    }
            26 -> {
                com.tencent.tvs.common.iplist.b.LatchedTask.runAndCountDown(target as Runnable, argument as CountDownLatch)
    }
            27 -> {
                bpdppdp.b(target as bpdppdp, argument as BleControllerBean)
    }
            28 -> {
                ddpbpdd.a(target as ddpbpdd, argument as qqpqqbd)
    }
            else -> {
                // caseId 22 has no branch of its own, so it lands here along with negative values
                // and every value above 28. Each of these requires target to be a ppdddqb and
                // argument to be an IResultCallback.
                ppdddqb.b(target as ppdddqb, argument as IResultCallback)
            }
        }
    }
    
}
