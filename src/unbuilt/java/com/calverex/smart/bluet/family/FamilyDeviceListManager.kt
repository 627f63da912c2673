/*
 * Keeps a device-list callback in step with the current home of the family service. start stores
 * the callback, sends the cached home if one exists, and registers for async home-detail updates,
 * home switches, and device add and remove events. stop undoes each registration and clears the
 * state so that start can run again. Each home update goes through homeDataChanged, while device
 * add and remove events are passed on by id only.
 */
package com.calverex.smart.bluet.family

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.bluet.api.IDeviceListChangeCallback
import com.calverex.smart.bluet.api.IDeviceListManager
import com.calverex.smart.bluet.service.ThingHomeStatusListener
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnAsyncFamilyDetailObserver
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailCloudObserver
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailExObserver
import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.sdk.ThingSdk

class FamilyDeviceListManager : IDeviceListManager {

    private var callback: IDeviceListChangeCallback? = null

    /**
     * Found by interface name on first use; later reads reuse that instance.
     */
    private val service: AbsFamilyService by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
    }

    /**
     * A single wrapper is reused for every update, so the callback receives the same data source
     * object each time with only its homeBean swapped.
     */
    private val dataSource: HomeBeanWrapper by lazy {
        HomeBeanWrapper(homeBean = null, service = service)
    }

    /**
     * A second start before stop returns at once, so observers are not registered twice and the
     * new callback is ignored.
     */
    private var started = false

    override fun start(callback: IDeviceListChangeCallback?) {
        if (started) return
        started = true
        thingHome = service.thingHome
        this.callback = callback
        // The cached home is delivered synchronously, before any observer is registered, so the
        // callback can fire while start is still running.
        if (service.currentHomeBean != null) {
            val homeBean = service.currentHomeBean
            homeDataChanged(homeBean)
            L.i(TAG, " home cache to notify")
        } else {
            L.i(TAG, "no home cache")
        }
        L.d(TAG, "start")
        service.registerAsyncFamilyDetailObserver(asyncRemoteObserver)
        service.registerFamilyShiftObserver(familyShiftObserver)
        thingHome?.registerHomeStatusListener(homeStatusListener)
    }

    override fun stop() {
        service.unregisterAsyncFamilyDetailObserver(asyncRemoteObserver)
        service.unRegisterFamilyShiftObserver(familyShiftObserver)
        thingHome?.unRegisterHomeStatusListener(homeStatusListener)
        thingHome = null
        callback = null
        started = false
    }

    private var thingHome: IThingHome? = null

    /**
     * Does nothing when no callback is set, so updates that arrive after stop leave the wrapper
     * unchanged.
     */
    private fun homeDataChanged(homeBean: HomeBean) {
        this.callback?.let {
            dataSource.homeBean = homeBean
            it.onDeviceListChanged(dataSource)
        }
    }

    // Moves the home status listener over to the newly selected home.
    private val familyShiftObserver: OnFamilyChangeObserver by lazy {
        OnFamilyChangeObserver { oldId, newId ->
            thingHome?.unRegisterHomeStatusListener(homeStatusListener)
            thingHome = service.thingHome
            thingHome?.registerHomeStatusListener(homeStatusListener)
        }
    }

    private val homeStatusListener: ThingHomeStatusListener by lazy {
        object : ThingHomeStatusListener() {
            override fun onDeviceAdded(devId: String?) {
                this@FamilyDeviceListManager.callback?.onDeviceAdd(devId)
            }

            override fun onDeviceRemoved(devId: String?) {
                this@FamilyDeviceListManager.callback?.onDeviceRemove(devId)
            }
        }
    }

    private val familyCacheObserver: OnFamilyDetailExObserver by lazy {
        object : OnFamilyDetailExObserver {
            override fun onGetCurrentFamilyDetailFromLocal(homeBean: HomeBean) {
                // A home read from the local cache is applied only while offline; the cloud-detail
                // method below does nothing.
                if (!NetworkUtil.networkAvailable(ThingSdk.getApplication())) {
                    homeDataChanged(homeBean)
                }
            }

            override fun onGetCurrentFamilyDetail(homeBean: HomeBean) {
            }
        }
    }

    // A flagged update is only forwarded while the network is unavailable.
    private val asyncRemoteObserver: OnAsyncFamilyDetailObserver by lazy {
        // hasChanged is compared with true, so a null value takes the else branch and is forwarded
        // like an unchanged update.
        OnAsyncFamilyDetailObserver { homeBean, hasChanged ->
            if (hasChanged == true) {
                if (!NetworkUtil.networkAvailable(ThingSdk.getApplication())) {
                    homeDataChanged(homeBean)
                }
            } else {
                homeDataChanged(homeBean)
            }
        }
    }

    private val familyRemoteObserver: OnFamilyDetailCloudObserver =
        OnFamilyDetailCloudObserver { homeBean -> homeDataChanged(homeBean) }

    companion object {
        private const val TAG = "FamilyDeviceListManager"
    }

}
