package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.BlueMeshBean
import com.calverex.smart.sdk.bean.SigMeshBean

/**
 * This drives device activation on the search result list and keeps the gateway ids and the
 * BLE-wired device waiting for the user's choice.
 */
class SearchDeviceListPresenter(
    private val mContext: Context,
    private val mSearchActiveViewModel: SearchActiveViewModel,
    private val mView: ISearchDeviceListView
) {

    private var bleWiredDevice: ThingDisplayActiveBean? = null
    private var mGatewayId: String? = null
    private var mMatterGwId: String? = null

    /**
     * This decides whether and how to start activating one device. It may return early, ask the
     * user first, or start a whole group that shares the device's mode.
     */
    private fun preActive(bean: ThingDisplayActiveBean) {
        logi("--- start - preActive --- ")
        if (isNeedShowGatewayDialog(bean)) {
            showMatterGatewayDialog(bean)
            return
        }

        // Mesh On-Demand Networking
        if (bean.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            // Put the device that is ready + the device that is not started into a list and pass it to the View layer
            val allTypeDevice = getAllTypeDevice(ThingDeviceActiveModeEnum.SIGMESH_SUB)
            val plugAddDeviceBeanList = allTypeDevice.filter { it.isActivatable() || it.isAddible() }
            mView.itemStartEffect(plugAddDeviceBeanList)

            // 开始激活
            if (isSigmeshSubActiving()) {
                realActiveDevice(bean, ThingDeviceActiveBuilder())
            }
        }

        // This guards against starting the same device twice, or restarting one that already
        // succeeded or failed.
        if (bean.isActiving() || bean.isActiveSuccess() || bean.deviceState == ThingDeviceStateEnum.DEVICE_FAIL_STATE) {
            i("${bean.deviceName} is activing,please dont start more!!")
            return
        }

        i("presenter --- startActiveDevice : $bean")

        // This must run before getFirstSuccess() below, so a first BLE+Wi-Fi success can already
        // switch this call to batch mode.
        recordFirstBleWifiSuccess()

        if (isUseBatch() && bean.isMultiModeDevice() && getFirstSuccess()) {

            if (hasDeviceActiveNowWithoutMulti()) {
                i("has syncDevice (without multi) activing !!!,${bean.deviceName}")
                return
            }

            val remainingBatchMultiDevice = getRemainingBatchMultiDevice()
            i("append scan batchMultiConfigList:${remainingBatchMultiDevice.joinToString(",")}")
            if (remainingBatchMultiDevice.isNotEmpty()) {
                // If a batch session is already running, the remaining devices are resumed into
                // it. Otherwise a new batch starts only when nothing is active. If neither holds,
                // control falls through to the single-device checks below.
                if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                    resumeActiveDevices(
                        ThingDeviceActiveModeEnum.BLE_WIFI_BATCH,
                        ThingResumeActiveBuilder(
                            remainingBatchMultiDevice.map { it.scanDeviceBean }
                        )
                    )
                    mView.itemProcessEffect(remainingBatchMultiDevice)
                    return
                } else if (!hasDeviceActiveNow()) {
                    val builder = ThingDeviceActiveBuilder().setActiveModel(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH)
                    // Only the first remaining device is passed, but the BLE_WIFI_BATCH branch
                    // collects the whole remaining list again.
                    realActiveDevice(remainingBatchMultiDevice[0], builder)
                    return
                }
            }
        } else if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && canMultBleBatchActive()) {
            logi("canMultBleBatchActive : name = ${bean.deviceName},uniqueId = ${bean.uniqueId}")
            val builder = ThingDeviceActiveBuilder().setActiveModel(ThingDeviceActiveModeEnum.MULT_BLE)
            realActiveDevice(bean, builder)
            return
        }

        // An async device waits while any activation or search is running.
        if (bean.isASyncDevice() && (hasDeviceActiveNow() || isDeviceSearchingNow())) {
            i("has syncDevice activing or searching now !!!,${bean.deviceName}")
            return
        }

        // 准备通过ble-wifi配网,用户若未选中方式，则主动询问
        if (bean.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED)) {
            // The user is asked only once. While bleWiredDevice holds the pending bean, later
            // BLE_WIRED beans with no chosen mode skip the prompt.
            if (bean.selectedActiveModeEnum == null && bleWiredDevice == null) {
                bleWiredDevice = bean
                mView.chooseBleWiredConnectType()
                return
            }
        }

        if (bean.isSupport(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
            && !bean.isSupport(ThingDeviceActiveModeEnum.SUB) && getGatewayIsSupportPlugPlay()
        ) {
            if (hasDeviceActiveNow()) {
                d("has syncDevice activing !!!,${bean.deviceName}")
                return
            }
        }

        // 有 WN 设备正在激活时不再启动
        if (bean.isSupport(ThingDeviceActiveModeEnum.WN)) {
            val allTypeDevice = getAllTypeDevice(ThingDeviceActiveModeEnum.WN)
            val isWnActiving = allTypeDevice.any { it.isActiving() }
            if (isWnActiving) return
        }

        // Mesh devices need the mesh network fetched or created first. The matching mesh client is
        // stopped before activation. If the network cannot be obtained, the item is shown as
        // failed.
        if (bean.isSigMeshSubOrMeshSubOrMeshGW()) {
            if (bean.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
                SDKOperateManager.queryAndCreateSigMeshNetwork(callback = object : IThingResultCallback<SigMeshBean> {
                    override fun onSuccess(result: SigMeshBean) {
                        ThingActivatorDeviceCoreKit.sigMeshClient.stopClient()
                        realActiveDevice(bean, ThingDeviceActiveBuilder().setSigmeshNetwork(result))
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        mView.itemFailureEffect(listOf(bean))
                    }

                })
            } else {
                SDKOperateManager.queryAndCreateMeshNetwork(callback = object : IThingResultCallback<BlueMeshBean> {
                    override fun onSuccess(result: BlueMeshBean?) {
                        ThingActivatorDeviceCoreKit.blueMeshClient.stopClient()
                        realActiveDevice(bean, ThingDeviceActiveBuilder().setCurrentMeshBean(result))
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        mView.itemFailureEffect(listOf(bean))
                    }
                })
            }
        } else {
            realActiveDevice(bean, ThingDeviceActiveBuilder())
        }
    }

    /**
     * This resolves the activation mode, fills the builder, and starts activation for the bean, or
     * for all devices that share its mode.
     */
    private fun realActiveDevice(bean: ThingDisplayActiveBean, builder: ThingDeviceActiveBuilder) {
        val scanDeviceBean = bean.scanDeviceBean
        val typeList = scanDeviceBean.supprotActivatorTypeList

        // 优先判断默认方式
        var defalutModel = when {
            // Mode priority: LIGHTNING, then SUB (so dual-mode sub-devices go through the
            // gateway), EZ, FREE_PASS. After that comes a caller-set BLE_WIFI_BATCH, then
            // BLE_WIRED turned into BLE_WIFI when the bean prefers it. Otherwise the first
            // supported type is used, which assumes supprotActivatorTypeList is non-empty, since
            // [0] on an empty list throws.
            typeList.contains(ThingDeviceActiveModeEnum.LIGHTNING) -> ThingDeviceActiveModeEnum.LIGHTNING

            // 双模子设备优先选sub方式
            typeList.contains(ThingDeviceActiveModeEnum.SUB) -> ThingDeviceActiveModeEnum.SUB

            typeList.contains(ThingDeviceActiveModeEnum.EZ) -> ThingDeviceActiveModeEnum.EZ

            typeList.contains(ThingDeviceActiveModeEnum.FREE_PASS) -> ThingDeviceActiveModeEnum.FREE_PASS

            else -> when {
                builder.activeModel == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH ->
                    builder.activeModel

                typeList.contains(ThingDeviceActiveModeEnum.BLE_WIRED) && bean.isBleWiredDeviceUseBleWifi() -> {
                    ThingDeviceActiveModeEnum.BLE_WIFI
                }

                else -> scanDeviceBean.supprotActivatorTypeList[0]
            }
        }
        i("realActiveDevice --- ,activeModel:${builder.activeModel} realActiveDevice, $bean ")

        // With no Wi-Fi name, MULT_MODE drops to MULT_BLE. Only when a name exists are the SSID
        // and password put on the builder.
        if (TextUtils.isEmpty(mView.wifiName())) {
            if (defalutModel == ThingDeviceActiveModeEnum.MULT_MODE) {
                defalutModel = ThingDeviceActiveModeEnum.MULT_BLE
            }
        } else {
            builder.setSsid(mView.wifiName()).setPassword(mView.wifiPassword())
        }
        // Without gateway plug-and-play, ZIGBEE_SUB devices run through the SUB branch. That
        // branch then also gathers the Zigbee-only devices.
        if (defalutModel == ThingDeviceActiveModeEnum.ZIGBEE_SUB && !getGatewayIsSupportPlugPlay()) {
            defalutModel = ThingDeviceActiveModeEnum.SUB
        }

        // Matter discovery goes through the Matter gateway id. Every other mode uses mGatewayId,
        // and either may be null.
        val gwId = when (defalutModel) {
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                mMatterGwId
            }

            else -> {
                mGatewayId
            }
        }
        // 连接参数配置
        builder.setGwId(gwId)
        // setActiveModel here overrides whatever mode the caller put on the builder with the
        // resolved defalutModel.
        builder.setContext(mContext)
            .setActivatorScanDeviceBean(scanDeviceBean)
            .setTimeOut(120L)
            .setActiveModel(defalutModel)
            .setRelationId(SDKOperateManager.getSpaceId())
        i("presenter --- realActiveDevice, $defalutModel")

        // 激活执行
        when (defalutModel) {
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                // 获取所有闪电配网设备
                val allTypeDevice = getAllTypeDevice(ThingDeviceActiveModeEnum.LIGHTNING)
                // All LIGHTNING devices are started in one call. If there are none, nothing starts
                // and the view is not updated.
                if (allTypeDevice.isEmpty()) return
                val lightningSearchList = allTypeDevice.map { it.scanDeviceBean }
                builder.setTimeOut(120L)
                builder.setLightningSearchBeans(lightningSearchList)
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(allTypeDevice)
            }

            ThingDeviceActiveModeEnum.SUB -> {
                val list = mutableListOf<ThingDisplayActiveBean>()

                // 收集上层需要处理的sub设备
                val subList = getAllTypeDevice(ThingDeviceActiveModeEnum.SUB)
                if (!getGatewayIsSupportPlugPlay()) {
                    // This picks up only ZIGBEE_SUB devices that cannot do SUB, so nothing is
                    // added twice when subList is appended.
                    getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
                        .filterNot { it.isSupport(ThingDeviceActiveModeEnum.SUB) }
                        .let { list.addAll(it) }
                }
                list.addAll(subList)

                // If no sub-device is left, this returns without any view update.
                if (list.isEmpty()) return
                mView.itemProcessEffect(list)

                // 调用激活接口
                builder.setSubSearchBeans(list.map { it.scanDeviceBean }.toList())
                mSearchActiveViewModel.startActive(builder)
            }

            ThingDeviceActiveModeEnum.SIGMESH_SUB -> {
                // SIGMESH_SUB takes addible devices as well as activatable ones. MESH_SUB and
                // ZIGBEE_SUB take only activatable ones.
                val deviceList = getAllTypeDevice(defalutModel).filter { it.isActivatable() || it.isAddible() }
                if (deviceList.isEmpty()) return
                val searchSourceList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()
                deviceList.forEach { searchSourceList.add(it.scanDeviceBean) }
                val timeOut = getSigmeshOrMeshTimeOut(deviceList)
                // The timeout is computed from the device list and passed to the view as whole
                // seconds in Int.
                mView.itemProcessEffect(deviceList, timeOut.toInt())
                builder.setMeshSearchBeans(searchSourceList)
                builder.setTimeOut(timeOut)
                mSearchActiveViewModel.startActive(builder)
            }

            ThingDeviceActiveModeEnum.MESH_SUB -> {
                val deviceList = getAllTypeDevice(defalutModel).filter { it.isActivatable() }
                if (deviceList.isEmpty()) return
                val searchSourceList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()
                deviceList.forEach { searchSourceList.add(it.scanDeviceBean) }
                builder.setMeshSearchBeans(searchSourceList)
                val timeOut = getSigmeshOrMeshTimeOut(deviceList)
                builder.setTimeOut(timeOut)
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(deviceList, timeOut.toInt())
            }

            ThingDeviceActiveModeEnum.ZIGBEE_SUB -> {
                val deviceList = getAllTypeDevice(defalutModel).filter { it.isActivatable() }
                if (deviceList.isEmpty()) return
                val searchSourceList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()
                deviceList.forEach { searchSourceList.add(it.scanDeviceBean) }
                // 每台设备 5 秒，至少 120 秒
                builder.setTimeOut(maxOf(searchSourceList.size * 5L, 120L))
                builder.setMeshSearchBeans(searchSourceList)
                mView.itemProcessEffect(deviceList, builder.timeOut.toInt())
                mSearchActiveViewModel.startActive(builder)
            }

            ThingDeviceActiveModeEnum.BLE_WIFI, ThingDeviceActiveModeEnum.MULT_MODE -> {
                // The chosen mode is recorded on the bean, so this device is no longer treated as
                // undecided.
                mSearchActiveViewModel.startActiveDoubleCheck(builder, bean)
                bean.selectedActiveModeEnum = defalutModel
                mView.itemProcessEffect(arrayListOf(bean))
            }

            ThingDeviceActiveModeEnum.BLE_WIFI_BATCH -> {
                val batchMultiConfigList = getRemainingBatchMultiDevice()
                if (batchMultiConfigList.isEmpty()) return
                val searchSourceList : MutableList<ThingActivatorScanDeviceBean> = mutableListOf()

                batchMultiConfigList.forEach {
                    // Every remaining batch device is tagged and sent together, not only the bean
                    // that triggered the call.
                    it.selectedActiveModeEnum = ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
                    searchSourceList.add(it.scanDeviceBean)
                }
                d("startActive BLE_WIFI_BATCH  scanDeviceList  ${searchSourceList.size}")
                builder.setMeshSearchBeans(searchSourceList)
                // A batch that is already running is resumed with the new devices rather than
                // started again.
                if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                    resumeActiveDevices(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH, ThingResumeActiveBuilder(searchSourceList))
                } else {
                    mSearchActiveViewModel.startActiveDoubleCheck(builder, bean)
                }
                mView.itemProcessEffect(batchMultiConfigList)
            }

            ThingDeviceActiveModeEnum.MULT_BLE -> {
                val batchMultiBleDevice = getRemainingBatchMultiBleDevice()
                if (batchMultiBleDevice.isEmpty()) return
                val searchSourceList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()
                batchMultiBleDevice.forEach {
                    it.selectedActiveModeEnum = ThingDeviceActiveModeEnum.MULT_BLE
                    searchSourceList.add(it.scanDeviceBean)
                }
                i("startActive MULT_BLE  scanDeviceList  ${searchSourceList.size}")
                builder.setMeshSearchBeans(searchSourceList)

                // An existing MULT_BLE batch gets the new devices through resume instead of a
                // second start.
                if (mSearchActiveViewModel.isMutilBleBatchActiving()) {
                    resumeActiveDevices(ThingDeviceActiveModeEnum.MULT_BLE, ThingResumeActiveBuilder(searchSourceList))
                } else {
                    mSearchActiveViewModel.startActive(builder)
                }
                mView.itemProcessEffect(batchMultiBleDevice)
            }

            else -> {
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(arrayListOf(bean))
            }
        }
    }

}
