/*
 * Loads the devices in one home that have newer firmware, keeps them as a list of UI beans, and
 * reports changes to that list through the BaseModel result calls. After fetchDevListTobeUpgraded
 * fills mOriginDataList and mUpgradeDevUIList, each device gets an OTA logic plugin from the
 * shared use case, stored per devId, with mOtaListener attached. Status callbacks reach
 * onStatusChanged, are turned into DevOtaStatusUIBean values and go through dealWithDevOtaStatus.
 * That method reports a copied, updated list and drops devices whose firmwares are all done.
 * Status handling does nothing until the fetch has produced a non-empty list, and destroy tears
 * the plugins down.
 */
package com.calverex.smart.ota.ui.kit.model

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.device.ota.bean.UpgradeDevListBean
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.IUpgradeChecker
import com.calverex.smart.ota.ui.kit.bean.MyUpgradeClickChecker
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean
import com.calverex.smart.ota.ui.kit.stat.OtaDataStatistProxyCallback
import com.calverex.smart.ota.ui.kit.util.DeviceUtils
import com.calverex.smart.ota.ui.kit.util.OtaDataWrapper
import com.calverex.smart.ota.ui.kit.util.toBriefBean
import com.calverex.smart.ota.ui.kit.util.toStatusUIBean
import com.calverex.smart.panel.ota.OtaUseCaseManager
import com.calverex.smart.panel.ota.api.IOtaLogicPlugin
import com.calverex.smart.panel.ota.api.IOtaUseCase
import com.calverex.smart.panel.ota.listener.IOtaStatusListener
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.stencil.app.ApiConfig
import com.calverex.stencil.app.Wgine
import java.util.concurrent.ConcurrentHashMap

class DevUpgradeListModel(
    private val homeId: String,
    private val context: Context,
    handler: SafeHandler? = null
) : BaseModel(context, handler), IUpgradeDevListModel, IOtaStatusListener {

    companion object {
        const val TAG = "firmware_ota_DevUpgradeListModel"
        /**
         * Result codes for resultSuccess and resultError: 16 carries mUpgradeDevUIList, 17 carries
         * the callback's errorCode and message, 18 carries a Pair of the status bean and the new
         * list, and 19 carries null.
         */
        const val WHAT_REQUEST_DEV_LIST_SUCCESS = 16
        const val WHAT_REQUEST_DEV_LIST_FAILED = 17
        const val WHAT_GET_OTA_STATUS = 18
        const val WHAT_ALL_FINISHED = 19
        const val WHAT_FETCH_FIRMWARES_FAILED = 20
    }

    /**
     * Plugins are given this wrapper built around the model, never the model itself, as their
     * status listener.
     */
    private val mOtaListener: IOtaStatusListener = OtaDataStatistProxyCallback(this)
    private var mOriginDataList: List<UpgradeDevListBean.UpgradeDeviceBean> = emptyList()
    private var mUpgradeDevUIList: MutableList<UpgradeDevUIBean> = mutableListOf()
    /**
     * Holds one plugin per devId. Both registration paths skip null plugins, so every stored value
     * is non-null.
     */
    private val mOtaPluginCollection = ConcurrentHashMap<String, IOtaLogicPlugin?>()
    private var upgradeClickChecker: IUpgradeChecker? = null
    /**
     * Last status handled per devId. It is used to drop repeated statuses and is read by
     * getCurrentDevStatus.
     */
    private val mOtaStatusMap = ConcurrentHashMap<String, Int>()
    private var mOtaUseCase: IOtaUseCase? = null

    init {
        mOtaUseCase = OtaUseCaseManager.getInstance().getOtaUseCase()
    }

    private fun convertUpgradeDevUIList(
        context: Context,
        list: List<UpgradeDevListBean.UpgradeDeviceBean>
    ) {
        // 过滤掉不需要展示的设备
        val realList = list.filter {
            // A device is dropped only when the app runs in the ONLINE env and the device is not
            // under the online env. In any other env every device is kept.
            !(!DeviceUtils.isDevUnderOnlineEnv(it.devId) &&
                    Wgine.getEnv() == ApiConfig.EnvConfig.ONLINE)
        }
        mUpgradeDevUIList = realList.map { it.toBriefBean(context) }.toMutableList()
    }

    private fun dealWithDevOtaStatus(statusUIBean: DevOtaStatusUIBean) {
        val devId = statusUIBean.devId
        val status = statusUIBean.status
        // A status equal to the last recorded one for the device is dropped. It is recorded only
        // after the empty-list check below, so statuses that arrive before the fetch are never
        // stored.
        if (mOtaStatusMap.containsKey(devId) && mOtaStatusMap[devId] == status) {
            return  // ignore repeat status
        }
        if (mUpgradeDevUIList.isEmpty()) {
            return
        }
        mOtaStatusMap[devId] = status  // record ota status

        // 1 拿出当前设备
        val currDevUIBean = mUpgradeDevUIList.find { TextUtils.equals(devId, it.devId) }

        // 2 更新设备列表
        val newList = updateDevList(statusUIBean)
        // The name comes from the bean found before updateDevList. For status 101 that method
        // removes the device, but the name is still available.
        statusUIBean.devName = currDevUIBean?.devName

        // 3 通知刷新列表
        resultSuccess(WHAT_GET_OTA_STATUS, statusUIBean to newList)
        // The list is replaced only after the new copy has been reported, so later updates start
        // from the reported state.
        mUpgradeDevUIList = newList.toMutableList()

        // 4 如果都升级完成, 通知全部完成
        if (checkIfAllLatest()) {
            L.i(TAG, "All devices already latest version.")
            // Finished means no device is left in the list. The stored home flag is then cleared
            // before 19 is sent.
            PreferencesUtil.set("home_dev_has_new_version", false)
            resultSuccess(WHAT_ALL_FINISHED, null)
        }
    }

    // 错误码为5013时不满足升级条件
    private fun meetDpCondition(errorCode: String?): Boolean {
        // A null error code counts as meeting the condition, because it never equals "5013".
        return !TextUtils.equals(errorCode, "5013")
    }

    private fun isFirmwareListChanged(
        oldList: List<UpgradeInfoBean>?, newList: List<UpgradeInfoBean>?
    ): Boolean {
        if (oldList.isNullOrEmpty() || newList.isNullOrEmpty() || oldList.size != newList.size) {
            return true
        }
        for (i in oldList.indices) {
            val old = oldList[i]
            val new = newList[i]
            if (old.upgradeStatus == new.upgradeStatus &&
                TextUtils.equals(old.version, new.version) &&
                old.type == new.type &&
                TextUtils.equals(old.currentVersion, new.currentVersion)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 判断是否全部升级完成
     */
    private fun checkIfAllLatest(): Boolean {
        // This is true once every device has been removed by status 101 handling. It is also true
        // if the fetch returned nothing.
        return mUpgradeDevUIList.isEmpty()
    }

    /**
     * 判断这个设备的所有固件是否都已是最新版本, 是则说明没有新版本可升级;
     * 否则还是有新的版本可升级
     */
    private fun isDevFirmwaresAllUpgraded(devId: String): Boolean {
        // 还没获取数据时直接返回false
        if (mOriginDataList.isEmpty()) {
            // Returns false before any fetch and for an unknown devId. Otherwise it depends on the
            // device's upgradeList, which onStatusChanged prunes as firmwares finish.
            return false
        }
        val bean = mOriginDataList.find { TextUtils.equals(it.devId, devId) }
        bean?.let {
            // 有一个需要升级则有新版本需要升级
            return !OtaDataWrapper.hasNewVersion(it.upgradeList)
        }
        return false
    }

    /**
     * @param devId 已升级完成的设备
     */
    private fun splitUpgradedDevice(devId: String) {
        if (mUpgradeDevUIList.isEmpty()) {
            return
        }
        // Only the first bean with this devId is removed. The device's plugin is then destroyed
        // and taken out of the map, so later statuses for it find no plugin.
        val mutableIterator = mUpgradeDevUIList.iterator()
        while (mutableIterator.hasNext()) {
            val item = mutableIterator.next()
            if (TextUtils.equals(devId, item.devId)) {
                mutableIterator.remove()
                break
            }
        }
        // 找到对应的OtaClient, 调用他的onDestroy释放资源
        if (mOtaPluginCollection.containsKey(devId)) {
            val removedClient = mOtaPluginCollection.remove(devId)
            removedClient?.onDestroy()
        }
    }

    private fun deepCopyOfOldList(sourceList: List<UpgradeDevUIBean>): List<UpgradeDevUIBean> {
        val newList = mutableListOf<UpgradeDevUIBean>()
        for (k in sourceList) {
            // Each element is replaced by its copy(), so updateDev changes the copies and not the
            // beans in a list that was already reported.
            newList.add(k.copy())
        }
        return newList
    }

    private fun destroyOtaClientList() {
        // Plugins are destroyed but left in the map. destroy calls
        // unregisterDevListStatusListeners afterwards to clear it.
        for (key in mOtaPluginCollection.keys) {
            val client = mOtaPluginCollection[key]
            client?.onDestroy()
        }
    }

    private fun newOtaPlugin(devId: String): IOtaLogicPlugin? {
        return mOtaUseCase?.obtainOtaLogicPlugin(devId)
    }

    private fun registerDevListOtaStatusListeners() {
        // Builds one plugin per listed device. Devices for which the use case gives no plugin are
        // filtered out before the putAll.
        mOtaPluginCollection.putAll(mUpgradeDevUIList.associate {
            val devId = it.devId
            val client = newOtaPlugin(devId)
            client?.setOtaStatusListener(mOtaListener)
            devId to client
        }.filterValues { it != null })
        L.i(TAG, "registerDevListOtaStatusListeners, all plugins: $mOtaPluginCollection")
    }

    private fun removeFirmwareIf(
        list: MutableList<UpgradeInfoBean>,
        filter: (UpgradeInfoBean) -> Boolean
    ): Boolean {
        val iterator = list.iterator()
        var removed = false
        while (iterator.hasNext()) {
            // Every matching firmware is removed, not just the first. The result tells whether
            // anything was removed.
            if (filter(iterator.next())) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }

    private fun unregisterDevListStatusListeners() {
        if (mOtaPluginCollection.isEmpty()) {
            return
        }
        // Only empties the map and does not destroy the plugins, which is why destroy calls
        // destroyOtaClientList first.
        mOtaPluginCollection.clear()
    }

    /**
     * 更新单个设备的升级状态, 从列表找出待更新设备, 处理完再更新回去,
     * 然后返回新列表
     */
    private fun updateDevList(statusBean: DevOtaStatusUIBean): List<UpgradeDevUIBean> {
        // 101 is the internal "all firmwares done" status, set by removeLatestVersionFirmware and
        // onStatusChanged. The device is removed and a copy of the shortened list is returned.
        if (statusBean.status == 101) {
            L.i(TAG, "Device all firmwares upgraded.")
            splitUpgradedDevice(statusBean.devId)
            return deepCopyOfOldList(mUpgradeDevUIList)
        }
        val newList = deepCopyOfOldList(mUpgradeDevUIList)
        // If the device is not in the list, the copy is returned unchanged.
        val k = newList.find { TextUtils.equals(statusBean.devId, it.devId)}
        if (null != k) {
            updateDev(k, statusBean)
        }
        return newList
    }

    private fun updateDev(dev: UpgradeDevUIBean, statusBean: DevOtaStatusUIBean) {
        val status = statusBean.status
        // Mapping: 2, 3 and 5 become 2; 13 and 100 stay as they are; 4 and 7 become 4 with a
        // warning, or 1 with upgrading disabled when the error code is "5013"; anything else
        // becomes 1. For example, status 7 with a null code and empty cloud text becomes 4 with
        // the timeout text.
        dev.otaStatus = when (status) {
            2, 3 -> 2
            4 -> {
                // A non-empty cloud status text takes priority over the locally built warning.
                dev.warningRemind = if (TextUtils.isEmpty(statusBean.cloudStatusText)) {
                    getWarningText(status, statusBean)
                } else {
                    statusBean.cloudStatusText ?: ""
                }
                if (meetDpCondition(statusBean.errorCode)) 4
                // 不满足条件时禁止升级
                else {
                    dev.canUpgrade = false
                    1
                }
            }
            7 -> {
                dev.warningRemind = if (TextUtils.isEmpty(statusBean.cloudStatusText)) {
                    getWarningText(status, statusBean)
                } else {
                    statusBean.cloudStatusText ?: ""
                }
                if (meetDpCondition(statusBean.errorCode)) 4
                // 不满足条件时禁止升级
                else {
                    dev.canUpgrade = false
                    1
                }
            }
            5 -> 2
            13 -> 13
            100 -> 100
            else -> {
                1
            }
        }
        // The firmware type is overwritten whatever the status.
        dev.firmwareType = statusBean.firmwareType
    }

    private fun getWarningText(status: Int, statusBean: DevOtaStatusUIBean): String {
        // Status 7 always shows the timeout string. Other statuses get a tip from OtaDataWrapper
        // based on the error code and message.
        val txt: String = if (status == 7) {
            context.getString(R.string.ota_upgrade_timeout)
        } else {
            OtaDataWrapper.getErrorTipByCode(
                context, statusBean.devId,
                statusBean.errorCode, statusBean.errorMsg
            )
        }
        return txt
    }

    override fun startOta(devId: String) {
        val otaClient: IOtaLogicPlugin?
        if (mOtaPluginCollection.containsKey(devId)) {
            otaClient = mOtaPluginCollection[devId]
        } else {
            otaClient = newOtaPlugin(devId)
            otaClient?.setOtaStatusListener(mOtaListener)
            if (otaClient != null) {
                mOtaPluginCollection[devId] = otaClient
            }
        }
        if (otaClient == null) {
            return
        }

        // 开始拉取firmware列表
        ProgressUtils.showLoadViewInPage(context)
        otaClient.getFirmwareList(object : IThingDataCallback<List<UpgradeInfoBean>> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                // The callback's own errorCode and errorMessage are not passed on. A fixed bean is
                // fed through dealWithDevOtaStatus, so the failure shows up as a status update for
                // the device, and it is dropped if that device's last status was the same.
                val statusUIBean = DevOtaStatusUIBean(4, devId, "", -1, "5015", "")
                dealWithDevOtaStatus(statusUIBean)
                ProgressUtils.hideLoadingViewInPage()
            }

            override fun onSuccess(result: List<UpgradeInfoBean>?) {
                // The loading view is hidden on both paths. startUpgrade receives the result as
                // given, which may be null.
                ProgressUtils.hideLoadingViewInPage()
                // 开始升级
                otaClient.startUpgrade(result)
            }
        })
    }

    override fun fetchDevListTobeUpgraded() {
        mOtaUseCase?.getDevListWithNewVersion(homeId, object : IThingDataCallback<UpgradeDevListBean?> {
            override fun onSuccess(result: UpgradeDevListBean?) {
                // A null result is treated as an empty list. Listeners are registered only after
                // the UI list is built, because registration walks that list.
                mOriginDataList = result?.list ?: emptyList()
                convertUpgradeDevUIList(context, mOriginDataList)
                resultSuccess(WHAT_REQUEST_DEV_LIST_SUCCESS, mUpgradeDevUIList)
                L.i(TAG, "fetchDevListTobeUpgraded success, list: $mUpgradeDevUIList")
                registerDevListOtaStatusListeners()
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                // On failure both lists keep their previous contents.
                resultError(WHAT_REQUEST_DEV_LIST_FAILED, errorCode, errorMessage)
            }
        })
    }

    override fun removeLatestVersionFirmware(statusBean: DevOtaStatusUIBean) {
        // The caller's bean is changed in place, so status 101 removes the device from the list.
        statusBean.status = 101
        statusBean.errorCode = "5000"
        dealWithDevOtaStatus(statusBean)
    }

    /**
     * Returns -1 for a device that has no recorded status.
     */
    override fun getCurrentDevStatus(devId: String): Int = mOtaStatusMap[devId] ?: -1

    override fun getUpgradeClickChecker(devId: String): IUpgradeChecker? {
        val devUpgradeList = mOriginDataList.find {
            devId == it.devId
        }?.upgradeList

        // With no fetched data, an unknown device or no firmwares, no checker is returned.
        if (devUpgradeList.isNullOrEmpty()) {
            return null
        }
        // A single checker is shared by all devices. It is created on the first call, and later
        // calls only refresh it with the new devId and firmware list.
        return if (upgradeClickChecker == null) {
            val upgradeClickChecker = MyUpgradeClickChecker(
                context, devId, devUpgradeList,
                1
            )
            this.upgradeClickChecker = upgradeClickChecker
            upgradeClickChecker
        } else {
            upgradeClickChecker?.refreshData(devId, devUpgradeList)
            upgradeClickChecker
        }
    }

    /**
     * Synchronized on this model, so concurrent status callbacks handle the shared maps and lists
     * one at a time.
     */
    @Synchronized
    override fun onStatusChanged(
        otaStatus: Int,
        firmwareType: Int,
        devId: String,
        data: Any?
    ) {
        L.i(
            TAG, "onStatusChanged, devId: $devId, otaStatus: $otaStatus, firmwareType: $firmwareType" +
                    ", left devices: $mUpgradeDevUIList."
        )
        // A firmware type of -1 is only logged. Processing still continues.
        if (firmwareType == -1) {
            L.w(TAG, "invalid firmware type, ignore it.")
        }

        // Payloads of any other type are dropped, and no status is recorded.
        if (data !is ThingDevUpgradeStatusBean) {
            return
        }

        val statusUIBean = data.toStatusUIBean()
        // Status 3 means one firmware finished. Firmwares of that type are removed from the
        // device's data, and if none with a new version remain, the status becomes 101. For
        // example, with types 0 and 1 pending, finishing type 0 leaves type 1, so the status stays
        // 3 and is shown as 2.
        if (otaStatus == 3) {
            // remove firmware from originList
            // after ota of this firmware done
            for (it in mOriginDataList) {
                if (TextUtils.equals(data.devId, it.devId)) {
                    val firmwareList = it.upgradeList
                    val removed = removeFirmwareIf(firmwareList) { k -> data.firmwareType == k.type }
                    L.i(TAG, "remove firmware success from original data: $removed" +
                            ", originData: $mOriginDataList")
                }
            }

            // if all the firmwares of this device has been updated
            if (isDevFirmwaresAllUpgraded(devId)) {
                L.i(TAG, "Dev is already no new versions, change it status to #ALL_FINISHED.")
                statusUIBean.status = 101
            }
        }
        dealWithDevOtaStatus(statusUIBean)
    }

    override fun batchOta(devList: List<String>) {

    }

    override fun onDestroy() {

    }

    override fun destroy() {
        // The use case is destroyed and the list is cleared first. After that,
        // dealWithDevOtaStatus stops at its empty-list check, and then the plugins are destroyed
        // and the map emptied.
        mOtaUseCase?.onDestroy()
        mUpgradeDevUIList.clear()
        destroyOtaClientList()
        unregisterDevListStatusListeners()
    }

    override fun destroyOtaClient(devId: String) {
        if (mOtaPluginCollection.isEmpty()) {
            return
        }
        // Removes and destroys only this device's plugin. An unknown devId does nothing.
        if (mOtaPluginCollection.containsKey(devId)) {
            mOtaPluginCollection.remove(devId)?.onDestroy()
        }
    }

    override fun continueUpdate(devId: String, keepContinue: Boolean) {
        // Does nothing when no plugin is stored for the device.
        mOtaPluginCollection[devId]?.continueUpgrade(keepContinue)
    }
}
