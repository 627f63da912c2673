/*
 * Wraps a single P2P camera handle for one device id: the handle is created and tagged in the
 * constructor, and the repository registers itself on the SDK event bus for network status
 * changes. connect and disConnect turn the handle's callbacks into async actions that run on the
 * io thread and deliver a Result of success flag and error code on the ui thread. The repository
 * must be added as a lifecycle observer: resume records the owner and attaches the P2P listener,
 * pause detaches it, and destroy unregisters from the bus and tears down the camera.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory
import com.calverex.smart.camera.panelimpl.binocular.data.listener.CamP2pCameraListener
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository

class CamCameraRepository(val devId: String?) :
    BaseRepository(), DefaultLifecycleObserver, NetWorkStatusEvent {

    var cameraListener: CamCameraListener? = null

    private var mThingSmartCamera: IThingSmartCameraP2P<Any>? = null

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Being lazy, the listener is built on first use (normally the first onResume) with the
     * cameraListener value at that moment, so cameraListener has to be assigned before then for
     * callbacks to reach it.
     */
    private val mP2pCameraListener by lazy {
        CamP2pCameraListener(devId,cameraListener)
    }

    init {
        mThingSmartCamera = UICameraFactory.createCameraP2P(devId)
        // The camera is tagged with this repository's hash code, so each repository instance gives
        // its handle a distinct tag.
        mThingSmartCamera?.setCameraTag(this@CamCameraRepository.hashCode())
        ThingSmartSdk.getEventBus().register(this)

    }

    fun connect() = Async.action<Result<Boolean, Int>>(object : Promise<Result<Boolean, Int>>() {
        override fun call(resolve: Promise.Resolve<Result<Boolean, Int>>) {
            // If the factory returned no camera, the promise still resolves, as a failure with
            // code 0, instead of staying pending.
            if (mThingSmartCamera == null) {
                resolve.resolve(Result(false, 0))
                return
            }
            mThingSmartCamera?.connect(devId, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    resolve.resolve(Result(true, 0))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    // Failures keep the SDK error code in the Result, while success always carries
                    // 0.
                    resolve.resolve(Result(false, errCode))
                }

            })
        }
    }).actionOn(ThreadEnv.io())
        .nextOn(ThreadEnv.ui())

    fun disConnect() = Async.action<Result<Boolean, Int>>(object : Promise<Result<Boolean, Int>>() {
        override fun call(resolve: Promise.Resolve<Result<Boolean, Int>>) {
            mThingSmartCamera?.disconnect(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    resolve.resolve(Result(true, 0))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    resolve.resolve(Result(false, errCode))
                }

            })
        }
    }).actionOn(ThreadEnv.io())
        .nextOn(ThreadEnv.ui())


    override fun onDestroy(owner: LifecycleOwner) {
        ThingSmartSdk.getEventBus().unregister(this)
        // Camera business is destroyed before the P2P layer.
        mThingSmartCamera?.destroyCameraBusiness()
        mThingSmartCamera?.destroyP2P()
        
    }

    override fun onEvent(eventModel: NetWorkStatusEventModel?) {
        eventModel?.run {
            // Only an available network is handled; any other event is ignored.
            if (isAvailable) {
                if (mThingSmartCamera?.isConnecting == true) {
                    // A connection still in progress is dropped directly, with no callback, when
                    // the phone's network returns.
                    mThingSmartCamera?.disconnectDirect(null);
                }
                // The UI listener is told only while the owner is resumed, so background screens
                // get no notice.
                if (isFront()) {
                    cameraListener?.onPhoneNetworkAvailable()
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        mThingSmartCamera?.registerP2PCameraListener(mP2pCameraListener)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Removing the listener on pause means P2P callbacks are not delivered while the screen is
        // paused.
        mThingSmartCamera?.removeOnP2PCameraListener(mP2pCameraListener)
    }

    private fun isFront(): Boolean {
        // Returns false until onResume has stored an owner.
        return mLifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED
    }

    fun generateMonitor(monitor: IRegistorIOTCListener?){
        mThingSmartCamera?.generateCameraView(monitor)
    }

    fun isConnecting(): Boolean {
        return mThingSmartCamera?.isConnecting == true
    }

    fun obtainCameraP2P() = mThingSmartCamera
}
