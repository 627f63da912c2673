/*
 * Holds one row of a device-search result list: either a title row or a device found by scanning,
 * a device loaded as already bound, or an entry built from an activation-limit record. Each
 * constructor fills the display fields and sets a starting state. Most query methods then read the
 * activation-mode list in scanDeviceBean, so that list decides whether the device counts as async,
 * Bluetooth, needing Wi-Fi, needing a token or Matter. deviceState moves the row through its
 * lifecycle, and a device that reaches the complete state keeps it for good.
 */
package com.calverex.smart.activator.search.result.bean

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum
import java.io.Serializable

class ThingDisplayActiveBean : Serializable {

    /**
     * The itemType numbers are the values each row kind carries. The two title kinds make
     * isTitleItem true, so several mode queries return false for those rows.
     */
    enum class DeviceItemType(val itemType: Int) {
        SUCCESS_TITLE_ITEM_TYPE(0),
        NORMAL_TITLE_ITEM_TYPE(1),
        NORMAL_ITEM_TYPE(3)
    }

    /**
     * A title row has an empty mode list, so it never supports any mode.
     */
    var deviceState: ThingDeviceStateEnum = ThingDeviceStateEnum.DEVICE_ADD_STATE
        set(value) {
            // Assigning any of these seven states resets process to 0. The reset runs before the
            // complete-state check, so it also happens when the assignment itself is ignored.
            // DEVICE_PROCESSING_STATE is not in the list, so entering it leaves process unchanged.
            if (value == ThingDeviceStateEnum.DEVICE_FAIL_STATE
                || value == ThingDeviceStateEnum.DEVICE_RETRY_STATE
                || value == ThingDeviceStateEnum.DEVICE_COMPLETE_STATE
                || value == ThingDeviceStateEnum.DEVICE_ADD_STATE
                || value == ThingDeviceStateEnum.DEVICE_PROCESS_STATE
                || value == ThingDeviceStateEnum.DEVICE_WIFI_RETRY_STATE
                || value == ThingDeviceStateEnum.DEVICE_FETCH_WIFI_STATE
            ) {
                process = 0f
            }
            // 已经配网成功的状态不再改变
            if (field == ThingDeviceStateEnum.DEVICE_COMPLETE_STATE) {
                return
            }
            // The DeviceBean constructor sets the complete state first and process = 100f after
            // it; reversing them would leave process at 0.
            field = value
        }

    /**
     * 配网进度,用户展示
     */
    var process: Float = 0f


    /**
     * Set to true by changeToMultBle.
     */
    var isLightningBefore: Boolean = false

    /**
     * 发现设备列表的设备名称
     */
    var deviceName: String? = null

    /**
     * 设备图标
     */
    var deviceIcon: String? = null

    /**
     * 设备列表中的位置信息
     */
    var positionInList: Int = -1

    /**
     * 用户configlist列表的id
     */
    var uniqueId: String

    /*
	* 扫描得到的设备数据
	*/
    var scanDeviceBean: ThingActivatorScanDeviceBean =
        ThingActivatorScanDeviceBean()

    var deviceItemType: DeviceItemType = DeviceItemType.NORMAL_ITEM_TYPE

    /**
     * Kept per row and only read back in toString here.
     */
    var timeOut: Int = 120


    /**
     * Replaces the whole mode list with the single entry MULT_BLE. Afterwards
     * isOnlySupport(MULT_BLE), isASyncDevice and isNeedToken all return true.
     */
    fun changeToMultBle() {
        isLightningBefore = true
        scanDeviceBean.supprotActivatorTypeList = mutableListOf(ThingDeviceActiveModeEnum.MULT_BLE)
    }

    /**
     * True only when errorCode is exactly "DEVICE_ALREADY_BIND". A null or empty code gives false.
     */
    fun isStrongBindError(): Boolean {
        return !TextUtils.isEmpty(errorCode) && errorCode == "DEVICE_ALREADY_BIND"
    }

    /*
* 配网成功设备的更多信息
*/
    var successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean? = null

    /**
     * 成功id
     */
    var successDevId: String? = null

    var errorMsg: String? = null

    /**
     * 错误的errorCode
     */
    var errorCode: String? = null

    var errorDesc: String? = null

    var isStartDoubleCheck = false

    /**
     * Set to the moment of construction. Outside code can refresh it only through updateFindTime,
     * because the setter is private.
     */
    var lastFindTime = System.currentTimeMillis()
        private set

    fun updateFindTime() {
        lastFindTime = System.currentTimeMillis()
    }

    /**
     * 只有需要选择配网方式的时候，选中的配网类型
     */
    var selectedActiveModeEnum: ThingDeviceActiveModeEnum? = ThingDeviceActiveModeEnum.BLE_WIRED

    /**
     * isASyncDevice matches only the first entry of the mode list against this list.
     */
    private val ASYNC_ACTIVE_MODE_LIST = arrayListOf(
        ThingDeviceActiveModeEnum.SINGLE_BLE,
        ThingDeviceActiveModeEnum.BLE_WIFI,
        ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST,
        ThingDeviceActiveModeEnum.BT_QRCODE,
        ThingDeviceActiveModeEnum.BLE_CAT1,
        ThingDeviceActiveModeEnum.MESH_GW,
        ThingDeviceActiveModeEnum.MESH_SUB,
        ThingDeviceActiveModeEnum.MULT_MODE,
        ThingDeviceActiveModeEnum.MULT_BLE,
        ThingDeviceActiveModeEnum.SIGMESH_SUB,
        ThingDeviceActiveModeEnum.ZIGBEE_SUB,
        ThingDeviceActiveModeEnum.BEACON,
        ThingDeviceActiveModeEnum.MATTER_DISCOVERY,
        ThingDeviceActiveModeEnum.BLE_WIRED
    )

    //已经激活成功的配网类型
    private val ALREAD_ACTIVE_SUCCESS_MODE_LIST = arrayListOf(
        ThingDeviceActiveModeEnum.EZ,
        ThingDeviceActiveModeEnum.EZ_NO_BIND,
        ThingDeviceActiveModeEnum.FREE_PASS,
        ThingDeviceActiveModeEnum.GW_ROUTER,
        ThingDeviceActiveModeEnum.SUB
    )

    //需要配置wifi的设备类型
    private val NEED_WIFI_DEIVCE_TYPE_LIST = arrayListOf(
        ThingDeviceActiveModeEnum.MESH_GW,
        ThingDeviceActiveModeEnum.BLE_WIFI,
        ThingDeviceActiveModeEnum.MULT_MODE
    )

    //需要token的设备类型
    private val NEED_CREATE_TOKEN_DEVICE_TYPE_LIST = arrayListOf(
        ThingDeviceActiveModeEnum.MULT_MODE,
        ThingDeviceActiveModeEnum.MULT_BLE,
        ThingDeviceActiveModeEnum.LIGHTNING,
        ThingDeviceActiveModeEnum.BLE_CAT1,
        ThingDeviceActiveModeEnum.BLE_WIFI,
        ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST,
        ThingDeviceActiveModeEnum.WN,
        ThingDeviceActiveModeEnum.MATTER_DISCOVERY
    )

    /**
     * 是否支持该配网模式
     */
    fun isSupport(enum: ThingDeviceActiveModeEnum): Boolean {
        // LIGHTNING overrides every other mode. For example, with [LIGHTNING, BLE_WIFI],
        // isSupport(BLE_WIFI) is false and only isSupport(LIGHTNING) is true.
        if (isTitleItem()) return false
        if (scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING)) {
            return enum == ThingDeviceActiveModeEnum.LIGHTNING
        }
        return scanDeviceBean.supprotActivatorTypeList.contains(enum)
    }

    /**
     * 是否是只支持该配网模式
     */
    fun isOnlySupport(enum: ThingDeviceActiveModeEnum): Boolean {
        if (isTitleItem()) return false
        // Needs exactly one entry, so [MULT_BLE] matches MULT_BLE, while [MULT_BLE, BLE_WIFI]
        // matches neither mode.
        return scanDeviceBean.supprotActivatorTypeList.size == 1 && scanDeviceBean.supprotActivatorTypeList.contains(
            enum
        )
    }

    fun isActiving(): Boolean {
        return ThingDeviceStateEnum.DEVICE_PROCESSING_STATE == deviceState
    }

    fun isFailure(): Boolean {
        return deviceState == ThingDeviceStateEnum.DEVICE_FAIL_STATE
    }

    fun isSearchWifi(): Boolean {
        return ThingDeviceStateEnum.DEVICE_FETCH_WIFI_STATE == deviceState
    }

    /**
     * 是否是多模设备
     */
    fun isMultiModeDevice(): Boolean {
        // Goes through isSupport, so a title row or a list that contains LIGHTNING is never
        // multi-mode.
        return isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || isSupport(ThingDeviceActiveModeEnum.BLE_WIFI)
    }

    fun isActiveSuccess(): Boolean {
        return deviceState == ThingDeviceStateEnum.DEVICE_COMPLETE_STATE
    }

    fun isActivatable(): Boolean {
        return ThingDeviceStateEnum.DEVICE_PROCESS_STATE == deviceState
    }

    fun isAddible(): Boolean {
        // A row built from a scan result starts in the add state, so it is addible until its state
        // changes.
        return deviceState == ThingDeviceStateEnum.DEVICE_ADD_STATE || deviceState == ThingDeviceStateEnum.DEVICE_RETRY_STATE
    }

    /**
     * 判断该设备类型是否是异步添加
     */
    fun isASyncDevice(): Boolean {
        // Only the first mode counts. [BLE_WIFI, EZ] is async, but [EZ, BLE_WIFI] is not, because
        // EZ is not in the async list. An empty list, LIGHTNING anywhere or SUB anywhere gives
        // false.
        if (isTitleItem()) return false

        return scanDeviceBean.supprotActivatorTypeList?.let {
            if (it.isNullOrEmpty()
                || scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING)
                || scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.SUB)
            ) {
                return false
            } else {
                return ASYNC_ACTIVE_MODE_LIST.contains(scanDeviceBean.supprotActivatorTypeList[0])
            }
        } ?: false
    }


    /**
     * 判断该设备类型是否是蓝牙设备
     */
    fun isBlueToothTypeDevice(): Boolean {
        // Unlike isASyncDevice, any overlap with the Bluetooth modes is enough here, and title
        // rows are not excluded. A row from the DeviceBean constructor holds SUB, so it is never
        // Bluetooth.
        return scanDeviceBean.supprotActivatorTypeList.let {
            if (it.contains(ThingDeviceActiveModeEnum.LIGHTNING)
                || it.contains(ThingDeviceActiveModeEnum.SUB)
            ) {
                false
            } else {
                arrayListOf(
                    ThingDeviceActiveModeEnum.SINGLE_BLE,
                    ThingDeviceActiveModeEnum.BLE_CAT1,
                    ThingDeviceActiveModeEnum.BLE_WIFI,
                    ThingDeviceActiveModeEnum.MULT_MODE,
                    ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST,
                    ThingDeviceActiveModeEnum.MULT_BLE,
                    ThingDeviceActiveModeEnum.SIGMESH_SUB,
                    ThingDeviceActiveModeEnum.MESH_SUB,
                    ThingDeviceActiveModeEnum.MESH_GW,
                    ThingDeviceActiveModeEnum.ZIGBEE_SUB,
                    ThingDeviceActiveModeEnum.BEACON
                ).intersect(it).isNotEmpty()
            }
        }
    }

    private fun isTitleItem(): Boolean {
        return deviceItemType == DeviceItemType.SUCCESS_TITLE_ITEM_TYPE || this.deviceItemType == DeviceItemType.NORMAL_TITLE_ITEM_TYPE
    }

    fun isNeedWifiDevice(): Boolean {
        // Checks the first mode against the Wi-Fi list, or accepts a Matter device whose extra
        // info says Wi-Fi. For example, [BLE_WIFI] is true, while [SINGLE_BLE, BLE_WIFI] is false
        // unless the Matter Wi-Fi check passes.
        return !scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING)
                && !scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.SUB)
                && scanDeviceBean.supprotActivatorTypeList?.let {
            it.isNotEmpty() && (NEED_WIFI_DEIVCE_TYPE_LIST.contains(scanDeviceBean.supprotActivatorTypeList[0])
                    || (isMatterWifiDevice()))
        } ?: false
    }

    /*
    * matter + 本身是一个wifi设备
    */
    fun isMatterWifiDevice(): Boolean {
        // The Matter test looks at the whole list, not just the first entry. A null
        // matterInfoExtra gives false.
        return isMatterDevice() && scanDeviceBean.matterInfoExtra?.deviceType == MatterDeviceTypeEnum.WIFI
    }

    //如果是matter是ThreadSub的设备
    fun isMatterThreadSub(): Boolean {
        // The null check duplicates the equality test, because a null type never equals THREAD.
        return isMatterDevice() && scanDeviceBean.matterInfoExtra?.deviceType != null && scanDeviceBean.matterInfoExtra?.deviceType == MatterDeviceTypeEnum.THREAD
    }

    //如果是matter是ON_NETWORK的设备
    fun isThreadGwMatterDevice(): Boolean {
        return isMatterDevice() && scanDeviceBean.matterInfoExtra?.deviceType != null && scanDeviceBean.matterInfoExtra?.deviceType == MatterDeviceTypeEnum.ON_NETWORK
    }

    /**
     * 是否是plugplay的设备
     */
    fun isPlugPlay(): Boolean {
        // Checks for MULT_MODE directly instead of through isSupport, so a list that also holds
        // LIGHTNING still reports plug-and-play.
        return if (isTitleItem()) false else scanDeviceBean.supprotActivatorTypeList
            .contains(ThingDeviceActiveModeEnum.MULT_MODE)
    }

    fun isSigMeshSubOrMeshSubOrMeshGW(): Boolean {
        // True if any of the three mesh modes appears anywhere in the list.
        return arrayListOf(ThingDeviceActiveModeEnum.SIGMESH_SUB,
            ThingDeviceActiveModeEnum.MESH_SUB,
            ThingDeviceActiveModeEnum.MESH_GW).intersect(scanDeviceBean.supprotActivatorTypeList)
            .isNotEmpty()
    }

    fun isBleWiredDeviceUseBleWifi(): Boolean {
        // Reads only the mode chosen by the user, not the scanned list. It is true only when that
        // choice is BLE_WIFI, and the default BLE_WIRED gives false.
        return selectedActiveModeEnum == ThingDeviceActiveModeEnum.BLE_WIFI
    }

    fun isMatterDevice(): Boolean {
        return scanDeviceBean.supprotActivatorTypeList
            .contains(ThingDeviceActiveModeEnum.MATTER_DISCOVERY)
    }

    fun isNeedToken(): Boolean {
        // Any overlap is enough. LIGHTNING is in the token list, so unlike in isSupport it adds to
        // the result here.
        return scanDeviceBean.supprotActivatorTypeList.intersect(NEED_CREATE_TOKEN_DEVICE_TYPE_LIST).isNotEmpty()
    }

    fun isAlreadyActiveSuccess(): Boolean {
        if (isTitleItem()) return false
        // True for rows whose list holds one of the modes listed as already active. Every row from
        // the DeviceBean constructor has SUB, so it matches.
        return ALREAD_ACTIVE_SUCCESS_MODE_LIST.intersect(scanDeviceBean.supprotActivatorTypeList).isNotEmpty()
    }


    fun isRetryState(): Boolean {
        return deviceState == ThingDeviceStateEnum.DEVICE_RETRY_STATE
    }


    /**
     * Builds a row for a device that is already bound. Its synthetic scan data carries only SUB,
     * so the async, Bluetooth and Wi-Fi checks return false for it.
     */
    constructor(deviceBean: DeviceBean) {
        uniqueId = deviceBean.devId
        deviceName = deviceBean.getName()
        deviceIcon = deviceBean.getIconUrl()
        errorMsg = ""
        deviceState = ThingDeviceStateEnum.DEVICE_COMPLETE_STATE
        scanDeviceBean = ThingActivatorScanDeviceBean(
            deviceBean.devId,
            deviceName,
            deviceIcon,
            arrayListOf(
                ThingActivatorScanType.SUB
            ), arrayListOf(
                ThingDeviceActiveModeEnum.SUB
            )
        )
        successDevId = deviceBean.devId
        // Set after deviceState because the setter had just reset process to 0.
        process = 100f
    }

    /**
     * Builds a failed row from an activation-limit record. scanDeviceBean keeps its empty default,
     * so every mode query sees no modes.
     */
    constructor(limitBean: ThingDeviceActiveLimitBean) {
        successDevId = limitBean.id
        uniqueId = limitBean.uniqueId.orEmpty()
        deviceName = limitBean.name
        deviceIcon = limitBean.iconUrl
        errorCode = limitBean.getErrorCode()
        deviceState = ThingDeviceStateEnum.DEVICE_FAIL_STATE
        deviceItemType = deviceItemType
        // errorDesc is filled only when isRelyCloud is true; null or false leaves it null.
        if (limitBean.isRelyCloud != null && limitBean.isRelyCloud == true) {
            errorDesc = limitBean.errorMsg
        }
    }

    /**
     * Keeps the caller's scan object itself, so later changes such as changeToMultBle act on that
     * shared instance. The state stays at its add default.
     */
    constructor(scanDeviceBean: ThingActivatorScanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean
        uniqueId = scanDeviceBean.uniqueId
        deviceName = scanDeviceBean.name
        deviceIcon = scanDeviceBean.icon
        errorMsg = ""
    }

    /**
     * Runs the bound-device constructor first, so the row is already complete with process at 100
     * before the extra info is attached.
     */
    constructor(deviceBean: DeviceBean, successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean?) : this(
        deviceBean
    ) {
        this.successDeviceMoreInfoBean = successDeviceMoreInfoBean
    }

    /**
     * A title row has no device data. Its state is set to failure and its uniqueId is the fixed
     * text "title".
     */
    constructor(itemType: DeviceItemType) {
        deviceItemType = itemType
        uniqueId = "title"
        this.deviceState = ThingDeviceStateEnum.DEVICE_FAIL_STATE
    }


    override fun toString(): String {
        return "ThingDisplayActiveBean(deviceState=$deviceState, process=$process, deviceName=$deviceName, deviceRoomName=$deviceRoomName, deviceIcon=$deviceIcon, positionInList=$positionInList, uniqueId='$uniqueId', isLightningBefore=$isLightningBefore, scanDeviceBean=$scanDeviceBean, deviceItemType=$deviceItemType, timeOut=$timeOut, successDevId=$successDevId, errorMsg=$errorMsg, errorCode=$errorCode, errorDesc=$errorDesc, isStartDoubleCheck=$isStartDoubleCheck, lastFindTime=$lastFindTime, successDeviceMoreInfoBean=$successDeviceMoreInfoBean)"
    }

    /**
     * Declared after toString but still printed by it, since property initializers run at
     * construction.
     */
    var deviceRoomName: String? = null

    companion object {


        /**
         * Wraps each bound device as a completed row, keeping the input order. An empty input
         * gives an empty list.
         */
        fun parseDeviceBean(deviceBeans: List<DeviceBean>): List<ThingDisplayActiveBean> {
            val newList = ArrayList<ThingDisplayActiveBean>()
            deviceBeans.forEach {
                newList.add(ThingDisplayActiveBean(it))
            }
            return newList
        }
    }
}
