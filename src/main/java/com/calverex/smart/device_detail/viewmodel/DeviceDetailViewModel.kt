/*
 * Holds the state behind a device or group detail screen, filled from the launching Intent and
 * kept current through SDK listeners. setIntentData must run first: it reads the extras, resolves
 * the room, loads the DeviceBean or GroupBean from the core cache, reports a page event, and then
 * obtains the IThingDevice or IThingGroup and registers update listeners on it. mIsGroup decides
 * whether the device path or the group path runs in each loader. The screen observes
 * currentRoomName, loadingState, exitState and exitBleState, and reads back a result Intent.
 * onCleared destroys the repositories and unregisters the listeners.
 */
package com.calverex.smart.device_detail.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.calverex.device.base.info.api.AbsDevBaseInfoService
import com.calverex.device.base.info.api.bean.RoomBean
import com.calverex.device.base.info.api.callback.IPositionChangedListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.device.remove.api.AbsDeviceRemoveService
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback
import com.calverex.smart.device_detail.model.DeviceDetailInfoModel
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_IS_GROUP
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_MINI_APP_ID
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_PANEL_DEV_ID
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_PANEL_GROUP_ID
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_PANEL_MORE_TYPE
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_PANEL_NAME
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_RESULT_CHANGE_TITLE
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_RESULT_NEED_EXIT
import com.calverex.smart.device_detail.utils.NO_OP_HANDLER
import com.calverex.smart.homepage.exposure.api.AbsPageCountService
import com.calverex.smart.panel.utils.RedDotVisibleHelper
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IGroupListener
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.statapi.StatService
import com.calverex.smart.thingsmart_device_detail.api.IPluginDeviceDetailCustomConfigService
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceSharedRepository
import java.lang.reflect.Proxy

class DeviceDetailViewModel : ViewModel() {
    val TAG = "DeviceDetailViewModel"
    /**
     * Stays -1 when neither an int extra nor a numeric string extra supplies the type.
     */
    var mType = -1
    var mDevId: String? = ""
    var mMiniAppId: String? = ""
    var mDevDeviceDetailName: String? = ""
    /**
     * Stays -1 when the Intent carries no group id, and group lookups are then made with -1.
     */
    var mGroupId: Long = -1
    var mIsGroup = false
    /**
     * Snapshot of the name at launch, compared with mPanelName when building the result Intent.
     */
    private var mOriginalPanelName: String? = null
    private var mPanelName: String? = null
    var mRoomBean: RoomBean? = null

    /**
     * Lazy, so it is computed once on first access, and later changes in the config or service are
     * not seen.
     */
    val isAdmin: Boolean by lazy { getIsAdmin() }
    val isAdminRestricted: Boolean by lazy { isAdminPermissionRestricted() }
    var currentRoomName = MutableLiveData<String>()

    var deviceBean: DeviceBean? = null
    var iThingDevice: IThingDevice? = null
    var iThingGroup: IThingGroup? = null
    var mGroupBean: GroupBean? = null
    /**
     * Each lazily created service may be null, and every call through them uses a safe call, so a
     * missing service gives a default value or nothing.
     */
    val absRelationService: AbsRelationService? by lazy { createAbsRelationService() }
    val absPageCountService: AbsPageCountService? by lazy { createAbsPageCountService() }
    val absDeviceRemoveService: AbsDeviceRemoveService? by lazy { createAbsDeviceRemoveService() }
    val iPluginCustomConfig: IPluginDeviceDetailCustomConfigService? by lazy {
        createIPluginCustomConfig()
    }
    val iDeviceSharedRepository: IDeviceSharedRepository by lazy { createIDeviceSharedRepository() }

    val iDeviceRepository: IDeviceRepository by lazy { createIDeviceRepository() }
    var loadingState = MutableLiveData<Boolean>()
    var exitState = MutableLiveData<Boolean>()
    var exitBleState = MutableLiveData<Boolean>()
    val statService: StatService? by lazy { createStatService() }
    val absDevBaseInfoService: AbsDevBaseInfoService? by lazy { createAbsDevBaseInfoService() }

    fun setIntentData(intent: Intent) {
        DeviceDetailInfoModel.intent = intent
        mType = intent.getIntExtra(EXTRA_PANEL_MORE_TYPE, -1)
        // A type sent as a string such as "3" becomes 3; a non-numeric string makes toInt throw
        // NumberFormatException.
        if (mType == -1) {
            val typeStr = intent.getStringExtra(EXTRA_PANEL_MORE_TYPE)
            typeStr?.let { mType = it.toInt() }
        }
        // The elvis fallback makes mDevId non-null, so the red-dot helper below also receives ""
        // when no device id was sent.
        mDevId = intent.getStringExtra(EXTRA_PANEL_DEV_ID) ?: ""
        mMiniAppId = intent.getStringExtra(EXTRA_MINI_APP_ID) ?: ""
        mDevDeviceDetailName = intent.getStringExtra(EXTRA_PANEL_NAME)
        mGroupId = intent.getLongExtra(EXTRA_PANEL_GROUP_ID, -1)
        mIsGroup = intent.getBooleanExtra(EXTRA_IS_GROUP, false)
        mPanelName = intent.getStringExtra(EXTRA_PANEL_NAME)
        mOriginalPanelName = mPanelName
        mRoomBean = getRoomBean()
        mRoomBean?.let {
            currentRoomName.postValue(it.name ?: "")
        }
        mDevId?.let {
            RedDotVisibleHelper.setDeviceId(it)
        }
        // Both beans are loaded before the page event so that getEventMap can read them.
        loadDeviceBean()

        getGroupBean()

        absPageCountService?.custom(
            "device_detail_page",
            "custom",
            getEventMap(deviceBean, mGroupBean)
        )

        // The handles must be set before the register calls; otherwise the null handle makes the
        // registration a silent no-op.
        registerPositionChangedListener()
        setIThingGroup()
        setIThingDevice()
        registerDeviceBeanChanged()
        registerGroupBeanChanged()
        DeviceDetailInfoModel.apply {
            devId = mDevId
            groupId = mGroupId
        }
    }

    /**
     * Builds the page event as a JSON string; for a device it writes pid, devId, category and
     * category_code, and for a group it writes groupId plus the cached first member's product
     * fields.
     */
    private fun getEventMap(deviceBean: DeviceBean?, groupBean: GroupBean?): String {
        val eventMap = HashMap<String, Any?>()

        deviceBean?.let {
            eventMap["pid"] = it.productId
            eventMap["devId"] = it.devId
            eventMap["category"] = it.category
            eventMap["category_code"] = it.categoryCode
        }

        groupBean?.let {
            val groupDeviceList: List<DeviceBean?>? = BusinessInjectManager.getInstance()
                .deviceCoreCache
                .getGroupDeviceList(it.id)
            eventMap["groupId"] = it.id
            // A group reports the product info of its first device
            if (!groupDeviceList.isNullOrEmpty()) {
                val deviceBean = groupDeviceList.first()
                // A null first entry leaves only groupId, or any fields already set from
                // deviceBean, in the map.
                deviceBean?.let {
                    eventMap["pid"] = it.productId
                    eventMap["category"] = it.category
                    eventMap["category_code"] = it.categoryCode
                }
            }
        }

        return JSON.toJSONString(eventMap)
    }

    private fun setIThingDevice() {
        if (!mIsGroup) {
            iThingDevice = BusinessInjectManager.getInstance().deviceCoreCache.getThingDevice(mDevId)
        }
    }

    /**
     * A bean from the plugin config takes precedence over the core cache; this is also called
     * again on every device info update.
     */
    fun loadDeviceBean() {
        if (!mIsGroup) {
            mDevId?.let {
                deviceBean =
                    iPluginCustomConfig?.getCustomDeviceBean(it)
                        ?: BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(it)
            }
            L.i(TAG, "123212" + deviceBean?.name)
        }
    }

    fun setIThingGroup() {
        if (mIsGroup) {
            iThingGroup =
                BusinessInjectManager.getInstance().deviceCoreCache.getThingGroup(mGroupId)
        }
    }

    fun getGroupBean() {
        if (mIsGroup) {
            mGroupBean = BusinessInjectManager.getInstance().deviceCoreCache.getGroupBean(mGroupId)
        }
    }

    /**
     * Builds a fresh result Intent on each read. Opened as "Lamp" and renamed "Desk Lamp", it
     * carries both extras; with the name unchanged it carries only the need-exit flag, which is
     * always true.
     */
    val intent: Intent
        get() {
            val data = Intent()
            if (mPanelName != mOriginalPanelName) {
                data.putExtra(EXTRA_RESULT_CHANGE_TITLE, mPanelName)
            }
            data.putExtra(EXTRA_RESULT_NEED_EXIT, true)
            return data
        }

    /**
     * The plugin config decides only when it reports isConfigAdmin; otherwise the base info
     * service decides, and false is returned if neither is available.
     */
    fun getIsAdmin(): Boolean {
        val config = iPluginCustomConfig
        return if (config?.isConfigAdmin() == true) {
            config.isAdmin() ?: false
        } else {
            absDevBaseInfoService?.getIsAdmin() ?: false
        }
    }

    private fun isAdminPermissionRestricted(): Boolean {
        return absDevBaseInfoService?.isAdminPermissionRestricted() ?: false
    }

    fun getPanelName(): String {
        // A null or empty stored name falls back to the device's name, then to ""; the non-null
        // assertion below holds because this check rules out null.
        if (mPanelName.isNullOrEmpty()) {
            return deviceBean?.name ?: ""
        }
        return mPanelName!!
    }

    fun setPanelName(name: String) {
        mPanelName = name
    }

    /**
     * For a Bluetooth, mesh or beacon device whose product has Wi-Fi, a mesh Wi-Fi device reports
     * cloud online status and any other reports isOnline; non-Bluetooth devices use isOnline
     * directly.
     */
    fun isOnline(data: DeviceBean): Boolean {
        return if (data.isBluetooth || data.isBleMesh || data.isBeacon) {
            if (data.productBean.hasWifi()) {
                if (data.isBlueMeshWifi) {
                    data.isCloudOnline
                } else {
                    data.isOnline
                }
            } else {
                // Bluetooth devices without Wi-Fi are always treated as online
                true
            }
        } else {
            data.isOnline
        }
    }

    /**
     * Each call creates a new listener that posts the room name, or "" when it is null.
     */
    private fun positionChangeListener(): IPositionChangedListener {
        return IPositionChangedListener {
            currentRoomName.postValue(it.roomName ?: "")
            L.e(TAG, "onRomeChange")
        }
    }

    /**
     * Turns remove results into exit signals: 1019 posts exitBleState and 1013 posts exitState,
     * and any other code is ignored.
     */
    private val removeHandlerMessageCallback: RemoveHandlerMessageCallback =
        RemoveHandlerMessageCallback { what ->
            when (what) {
                1019 -> {
                    exitBleState.postValue(true)
                }
                1013 -> {
                    exitState.postValue(true)
                }
            }
        }

    /**
     * Returns 0 when no relation service is available.
     */
    fun getCurrentHomeId(): Long {
        return absRelationService?.getCurrentGid() ?: 0L
    }

    /**
     * Looks up the room by the group flag, group id and device id, so it is only meaningful after
     * setIntentData has set those fields.
     */
    fun getRoomBean(): RoomBean? {
        return absDevBaseInfoService?.getRoomName(mIsGroup, mGroupId, mDevId)
    }

    fun registerPositionChangedListener() {
        absDevBaseInfoService?.registerPositionChangedListener(positionChangeListener())
    }

    /**
     * Kotlin delegation requires an implementation for every interface member; the dynamic proxy
     * supplies it, and only onDevInfoUpdate is overridden.
     */
    private fun registerDeviceBeanChanged() {
        // Callbacks other than onDevInfoUpdate go to a no-op proxy
        iThingDevice?.registerDevListener(object : IDevListener by (Proxy.newProxyInstance(
            IDevListener::class.java.classLoader,
            arrayOf(IDevListener::class.java),
            NO_OP_HANDLER
        ) as IDevListener) {
            // Reloads the bean and the room; taking the device's new name as mPanelName makes the
            // result Intent report a title change whenever it differs from the launch name.
            override fun onDevInfoUpdate(devId: String?) {
                loadDeviceBean()
                mRoomBean = getRoomBean()
                deviceBean?.name?.let {
                    mPanelName = it
                }
                currentRoomName.postValue(mRoomBean?.name ?: "")
                L.e(TAG, "onDeviceBeanChange")
            }

        })
    }

    /**
     * Reading the lazy repositories here creates them if they were never used, only to destroy
     * them.
     */
    public override fun onCleared() {
        super.onCleared()
        iDeviceRepository.onDestroy()
        iDeviceSharedRepository.onDestroy()
        iThingDevice?.unRegisterDevListener()
        iThingGroup?.unRegisterGroupListener()
    }

    /**
     * remove Device
     */
    fun removeDevice(mContext: Context) {
        // Progress arrives through removeLoadingState and the outcome through
        // removeHandlerMessageCallback, both as LiveData posts the screen observes.
        absDeviceRemoveService?.removeDevice(
            mContext, mDevId, removeLoadingState,
            removeHandlerMessageCallback
        )
    }

    /**
     * postValue lets these callbacks run off the main thread, while observers still receive the
     * values on it.
     */
    val removeLoadingState = object : RemoveLoadingStatusCallback {
        override fun showLoading() {
            loadingState.postValue(true)
        }

        override fun hideLoading() {
            loadingState.postValue(false)
        }

    }

    /**
     * No loading callback is passed, so removing a group never updates loadingState.
     */
    fun removeGroup(mContext: Context) {
        absDeviceRemoveService?.removeGroup(mContext, mGroupId, removeHandlerMessageCallback)

    }

    private fun registerGroupBeanChanged() {
        // Callbacks other than onGroupInfoUpdate go to a no-op proxy
        iThingGroup?.registerGroupListener(object : IGroupListener by (Proxy.newProxyInstance(
            IGroupListener::class.java.classLoader,
            arrayOf(IGroupListener::class.java),
            NO_OP_HANDLER
        ) as IGroupListener) {
            // Unlike the device path, a group update refreshes the bean and room but leaves
            // mPanelName unchanged.
            override fun onGroupInfoUpdate(groupId: Long) {
                getGroupBean()
                mRoomBean = getRoomBean()
                currentRoomName.postValue(mRoomBean?.name ?: "")
                L.d("TAG", "onGroupBeanChange")
            }
        })
    }
}
