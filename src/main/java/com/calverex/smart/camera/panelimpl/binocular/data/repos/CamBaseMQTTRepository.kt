/*
 * Tracks one device by id. Construction builds an MQTT camera device manager with itself as
 * listener, registers it and loads the DeviceBean. If the bean is found it subscribes to the SDK
 * event bus, otherwise it closes the camera page. Device callbacks are logged and relayed to
 * mDeviceChangedListener, some with a refresh of the cached bean. Lifecycle callbacks record the
 * resumed owner for isFront() and tear down registrations on destroy, so both depend on this
 * instance observing a lifecycle.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager
import com.calverex.smart.camera.panelimpl.binocular.data.listener.DefaultOnDeviceChangedListener
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.event.CameraNotifyEvent
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel
import com.calverex.smart.ipc.panel.api.R
import com.calverex.smart.p2p.ThingP2PSdk
import com.calverex.smart.sdk.bean.DeviceBean

open class CamBaseMQTTRepository(
    val devId: String?
) : BaseRepository(), OnDeviceChangedListener, DefaultLifecycleObserver, CameraNotifyEvent {

    private var mLifecycleOwner: LifecycleOwner? = null
    var mMQTTCamera: IThingMqttCameraDeviceManager? = null
    var mDeviceChangedListener: DefaultOnDeviceChangedListener? = null
    var mDeviceBean: DeviceBean? = null

    init {
        mMQTTCamera = MqttIPCCameraDeviceManager(devId,this, 0,this)
        mMQTTCamera?.registorThingDeviceListener()
        if (!resetDeviceBean()) {
            // the device is gone, so the camera page is closed
            ActivityUtils.finishCamera()
            L.e(TAG, "can not find device:$devId")
        } else {
            ThingSmartSdk.getEventBus().register(this)
        }
    }

    /**
     * When the lookup returns null, mDeviceBean is left as it was, so a failed refresh keeps the
     * old bean rather than clearing it.
     */
    private fun resetDeviceBean(): Boolean {
        val devBean = ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(devId)
        return if (devBean != null) {
            mDeviceBean = devBean
            true
        } else {
            L.e(TAG, "resetDeviceBean fail")
            false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ThingSmartSdk.getEventBus().unregister(this)
        mMQTTCamera?.unRegistorThingDeviceListener()
        mMQTTCamera?.onDestroy()
    }

    /**
     * Subclasses overriding these callbacks must call super, or the logging and the relay to
     * mDeviceChangedListener stop.
     */
    @CallSuper
    override fun onDeviceDpUpdate(dpCode: String) {
        L.d(
            TAG, "onDeviceDpUpdate:$dpCode"
        )
        mDeviceChangedListener?.onDeviceDpUpdate(dpCode)
    }

    @CallSuper
    override fun onDeviceInfoUpdate() {
        L.d(TAG, "onDeviceInfoUpdate")
        // The bean is refreshed before the offer is resent, so the id comes from the latest bean.
        // If the refresh fails, the previous bean's id is used.
        resetDeviceBean()
        ThingP2PSdk.getP2P().resendOffer(mDeviceBean?.devId);
        mDeviceChangedListener?.onDeviceInfoUpdate()
    }

    @CallSuper
    override fun onDeviceNetworkStatusChanged(status: Boolean) {
        L.d(TAG, "onDeviceNetworkStatusChanged:$status")
        mDeviceChangedListener?.onDeviceNetworkStatusChanged(status)
    }

    @CallSuper
    override fun onDeviceRemoved() {

        // The listener is told first. The app is then routed to the home page with a dialog saying
        // the device was unbound.
        mDeviceChangedListener?.onDeviceRemoved()
        L.d(TAG, "onDeviceRemoved")
        UrlBuilder(AppUtils.getContext(), "home").apply {
            putString("event_type", "show_dialog")
            putString("dialog_id", "devRemove")
            putString("dialog_txt", AppUtils.getContext().getString(R.string.device_has_unbinded))
        }.let { UrlRouter.execute(it) }
    }

    @CallSuper
    override fun onDeviceStatusChanged(online: Boolean) {
        L.d(TAG, "onDeviceStatusChanged:$online")
        // Here the listener runs before the refresh, so it still sees the previous bean through
        // obtainDeviceBean().
        mDeviceChangedListener?.onDeviceStatusChanged(online)
        resetDeviceBean()
    }

    fun isFront(): Boolean {
        // Returns false until onResume has recorded an owner. After that it follows the owner's
        // current state and turns false once that owner leaves RESUMED.
        return mLifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED
    }

    fun obtainDeviceBean(): DeviceBean? = mDeviceBean

    companion object {
        private const val TAG = "BaseMQTTViewModel"
    }

    override fun onEventMainThread(event: CameraNotifyModel?) {
    }


}
