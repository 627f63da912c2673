/*
 * Routes the user from the device list into pairing for a chosen category, or makes them set up a
 * gateway first. gotoTipActivity decides the path from the category's first link mode type. Zigbee
 * and 433 sub-devices go straight to the guide when a gateway id is given. Otherwise a gateway
 * chooser opens if the current space already has such a gateway, or a dialog prompts the user to
 * set one up. Other modes open the config guide directly. Gateway prompts use the core kit's
 * cached gateway configure info, then a network request, then the default wifi and cable gateway
 * categories passed in. ActivatorContext.targetActivatorCategory is shared state: it is set before
 * routing and read later by the chooser callback. Every navigation ends in goConfigGuideView.
 */
package com.calverex.smart.activator.home.entrance.devicelist

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog
import com.calverex.smart.activator.ui.kit.dialog.ConfigGatewayDialog
import com.calverex.smart.activator.ui.kit.eventbus.sender.ThingConfigEventSender
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.utils.GatewayDataUtils
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * Holds no fields of its own; state lives in ActivatorContext and in the core kit's gateway
 * configure cache.
 */
object DeviceListQuitHelper {

    /**
     * Makes the gateway category the target and opens its guide with index -1, so
     * goConfigGuideView picks the category's first link mode type. A null category returns without
     * routing or finishing.
     */
    internal fun gotoConnectGatewayActivity(
        context: Context,
        connectDeviceInfo: CategoryLevelThirdBean?,
        isFinish: Boolean
    ) {
        if (connectDeviceInfo == null) {
            return
        }
        // This overwrites any sub-device target, so a later read of targetActivatorCategory sees
        // the gateway.
        ActivatorContext.targetActivatorCategory = connectDeviceInfo
        // 强制通过联网指引入网
        goConfigGuideView(context, connectDeviceInfo, null, -1)
        // context must be an Activity whenever isFinish is true.
        if (isFinish) {
            (context as Activity).finish()
        }
    }

    /**
     * Titles are built in the same order as datas, so dialog item i maps back to datas[i]. For
     * example, two categories give two titles, each formatted from the prefix string and that
     * category's name.
     */
    internal fun gotoGatewayConfigDialog(
        context: Context,
        datas: List<CategoryLevelThirdBean>,
        isFinish: Boolean
    ) {
        var guideTitleArr: MutableList<String> = ArrayList()
        for (i in datas.indices) {
            guideTitleArr.add(
                java.lang.String.format(
                    context.getString(R.string.gateway_guide_title_prefix),
                    datas[i].name
                )
            )
        }
        showGatewayConfigDialog(context, guideTitleArr, datas, isFinish)
    }

    /**
     * Scans the devices of the current space and stops at the first whose hasConfigSubpieces() is
     * true. An empty space gives false.
     */
    private fun isHasActivated433Gateway(): Boolean {
        var deviceList = SDKOperateManager.getDeviceList(SDKOperateManager.getSpaceId())
        for (deviceBean in deviceList) {
            if (deviceBean.hasConfigSubpieces()) {
                // 激活过 433 网关
                return true
            }
        }
        return false
    }

    /**
     * Same scan as the 433 check, but it tests hasConfigZigbee() instead.
     */
    private fun isHasActivedGateview(): Boolean {
        var deviceList = SDKOperateManager.getDeviceList(SDKOperateManager.getSpaceId())
        for (deviceBean in deviceList) {
            if (deviceBean.hasConfigZigbee()) {
                // 激活 zigbee 网关
                return true
            }
        }
        return false
    }

    /**
     * Uses a non-empty cached list first. A null or empty cache triggers a request. A non-empty
     * response shows the list dialog. A failure or an empty response falls back to the two default
     * gateway categories.
     */
    private fun newRemindToConfigGateway(
        context: Context,
        cableGatewayTypeBean: CategoryLevelThirdBean?,
        wifiGatewayTypeBean: CategoryLevelThirdBean?,
        isFinish: Boolean,
    ) {
        val datas: List<CategoryLevelThirdBean>? =
            ThingActivatorCoreKit.getCommonBizOpt().getCacheGatewayConfigureInfoData()
        if (null != datas && datas.isNotEmpty()) {
            gotoGatewayConfigDialog(context, datas, isFinish)
        } else {
            ThingActivatorCoreKit.getCommonBizOpt()
                .requestGatewayConfigureInfoData(object : Business.ResultListener<java.util.ArrayList<CategoryLevelThirdBean>> {
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        o: java.util.ArrayList<CategoryLevelThirdBean>?,
                        bizId: String?
                    ) {
                        // On failure, cable is passed as the outer gateway and wifi as the inner
                        // one.
                        remindToConfigGateway(
                            context, cableGatewayTypeBean, wifiGatewayTypeBean, isFinish
                        )
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        o: java.util.ArrayList<CategoryLevelThirdBean>?,
                        bizId: String?
                    ) {
                        if (null != o && o.isNotEmpty()) {
                            gotoGatewayConfigDialog(context, o, isFinish)
                        } else {
                            remindToConfigGateway(
                                context, cableGatewayTypeBean, wifiGatewayTypeBean, isFinish
                            )
                        }

                    }

                })
        }
    }

    /**
     * Single-gateway prompt. Confirming with a null wrapper does nothing and leaves the screen
     * open. Cancelling finishes only when isFinish is true. context must be an Activity.
     */
    private fun remindToConfigGateway(
        context: Context,
        wrapper: CategoryLevelThirdBean?,
        isFinish: Boolean
    ) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context as Activity,
            context.getString(R.string.no_activated_gateway),
            context.getString(R.string.no_activated_gateway_content),
            context.getString(R.string.thing_config),
            context.getString(R.string.thing_cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    if (wrapper == null) {
                        return
                    }
                    gotoConnectGatewayActivity(context, wrapper, isFinish)
                }

                override fun onCancelClick() {
                    if (isFinish) {
                        (context as Activity).finish()
                    }
                }
            }
        )
    }

    /**
     * Lists Zigbee or 433 gateways, and a null list becomes empty. Choosing one routes the stored
     * target category with the chosen deviceId as gateway id.
     */
    private fun showChooseGatewayDialog(context: Context, isZigbee: Boolean, isFromFailure: Boolean) {
        val chooseGatewayDialog = BottomChooseGatewayDialog(
            context,
            (if (isZigbee) GatewayDataUtils.getZigbeeGatewayList() else GatewayDataUtils.get433GatewayList()) ?: emptyList(),
            true
        )
        chooseGatewayDialog.setGatewayChooseListener(object : BottomChooseGatewayDialog.GatewayChooseListener {
            override fun onGatewayChoose(deviceId: String, deviceName: String) {
                // With no stored target, nothing is routed, but the dialog is still dismissed
                // below.
                if (ActivatorContext.targetActivatorCategory != null) {
                    goConfigGuideView(
                        context,
                        ActivatorContext.targetActivatorCategory,
                        deviceId,
                        -1
                    )
                }
                if (isFromFailure) {
                    (context as Activity).finish()
                }
                chooseGatewayDialog.dismiss()
            }

            // Cancel and skip leave the dialog and the screen as they are.
            override fun onCancel() {}

            override fun onSkip() {

            }
        })
        chooseGatewayDialog.show()
    }

    /**
     * Item i maps to list[i]. Titles and list come from the same loop or paired adds, so they have
     * equal length.
     */
    private fun showGatewayConfigDialog(
        context: Context,
        guideTitleArr: MutableList<String>,
        list: List<CategoryLevelThirdBean>,
        isFinish: Boolean
    ) {
        val configGatewayDialog = ConfigGatewayDialog(context,
            guideTitleArr, context.getString(R.string.no_activated_gateway),
            context.getString(R.string.no_activated_gateway_content),
            object : ConfigGatewayDialog.OnItemClickListener {
                override fun onCancel() {
                    if (isFinish) {
                        (context as Activity).finish()
                    }
                }

                override fun onItemClick(index: Int) {
                    // The bound check drops any index past the end of list instead of throwing.
                    if (index < list.size) {
                        gotoConnectGatewayActivity(context, list[index], isFinish)
                    }
                }
            }
        )
        // The dialog is shown only on a live Activity. Otherwise nothing appears, but the refresh
        // below still runs.
        if (context is Activity) {
            if (!(context as Activity).isFinishing &&
                !(context as Activity).isDestroyed
            ) {
                configGatewayDialog.show()
            }
        }
        // Fires on every call, even when the dialog was not shown.
        refreshCacheGatewayConfigureInfoData()
    }

    /**
     * Opens the device guide for configInfo. activateType keeps index when ConfigModeEnum knows it
     * and otherwise falls back to the category's first link mode type.
     */
    fun goConfigGuideView(
        context: Context?,
        configInfo: CategoryLevelThirdBean?,
        gatewayId: String?,
        index: Int
    ) {
        // A null context returns before the stop-scan event is sent.
        if (context == null) {
            return
        }
        // Sent before the checks below, so auto scan stops even when navigation is then abandoned.
        ThingConfigEventSender.sendStopAutoScanEvent("goConfigGuideView")
        var activateType = index

        if (configInfo != null) {
            // A non-empty sale field ends the call silently.
            if (!TextUtils.isEmpty(configInfo.sale)) {
                return
            }
            val linkModes = configInfo.linkModes
            if (linkModes == null || linkModes.isEmpty()) {
                return
            }
            val linkModeTypes = configInfo.linkModeTypes
            // Example: index -1 with linkModeTypes [A, B] routes with A. If linkModeTypes is null
            // or empty, -1 is passed on unchanged.
            if (index < 0 || ConfigModeEnum.getFromType(index) == null) {
                // 如果指定的入网类型无效，则采用默认的入网类型
                if (linkModeTypes != null && linkModeTypes.isNotEmpty()) {
                    activateType = linkModeTypes[0]
                }
            }
        }
        RouterOperator.goToDeviceGuide(
            context,
            activateType,
            configInfo!!,
            gatewayId,
            null,
            null,
        )
    }

    /**
     * Only the first entry of linkModeTypes decides the path. A null or empty list returns without
     * setting the target or finishing.
     */
    fun gotoTipActivity(
        context: Context,
        connectDeviceInfo: CategoryLevelThirdBean?,
        outGatewayInfo: CategoryLevelThirdBean?,
        innerGatewayInfo: CategoryLevelThirdBean?,
        targetId: String?,
        isFinish: Boolean
    ) {
        // 获取 dp类目信息中的所有入网方式
        val configModes = connectDeviceInfo?.linkModeTypes
        if (configModes == null || configModes.isEmpty()) {
            return
        }
        // Must precede showChooseGatewayDialog, whose callback reads this value.
        ActivatorContext.targetActivatorCategory = connectDeviceInfo
        val firstConfigModeType = configModes[0]
        // zigbee 子设备以及 433 子设备
        when (firstConfigModeType) {
            // The Zigbee and 433 sub-device branches return without finishing; only the dialog
            // callbacks may finish the screen.
            ConfigModeEnum.ZIGSUB.type, ConfigModeEnum.SUB433.type -> {

                if (firstConfigModeType == ConfigModeEnum.ZIGSUB.type) {
                    // A non-empty targetId is used directly as the gateway id, skipping any
                    // gateway lookup.
                    if (!TextUtils.isEmpty(targetId)) {
                        goConfigGuideView(context, connectDeviceInfo, targetId, -1)
                        return
                    }
                    if (isHasActivedGateview()) {
                        showChooseGatewayDialog(context, true, false)
                    } else {
                        // The Zigbee case can offer the server or cached gateway list.
                        newRemindToConfigGateway(
                            context, outGatewayInfo, innerGatewayInfo, isFinish
                        )
                    }
                    return
                } else if (firstConfigModeType == ConfigModeEnum.SUB433.type) {
                    if (!TextUtils.isEmpty(targetId)) {
                        goConfigGuideView(context, connectDeviceInfo, targetId, -1)
                        return
                    }
                    if (isHasActivated433Gateway()) {
                        showChooseGatewayDialog(context, false, false)
                    } else {
                        // The 433 case offers only innerGatewayInfo, through a single confirm
                        // dialog.
                        remindToConfigGateway(context, innerGatewayInfo, isFinish)
                    }
                    return
                }
            }

            else -> {
                // 其他配网方式直接进入配网指引
                goConfigGuideView(context, connectDeviceInfo, null, firstConfigModeType)
                if (isFinish) {
                    (context as Activity).finish()
                }
            }
        }
    }


    /**
     * Pairs titles and categories with wifi (inner) first and cable (outer) second. With both
     * present, item 1 opens the outer gateway. With both null, nothing is shown and the screen
     * stays open.
     */
    internal fun remindToConfigGateway(
        context: Context,
        outerGatewayInfo: CategoryLevelThirdBean?,
        innerGatewayInfo: CategoryLevelThirdBean?,
        isFinish: Boolean
    ) {
        var defaultCategories: MutableList<CategoryLevelThirdBean> = ArrayList()
        var guideTitleArr: MutableList<String> = ArrayList()
        if (innerGatewayInfo != null) {
            guideTitleArr.add(context.getString(R.string.thing_activator_config_wifi_gateway))
            defaultCategories.add(innerGatewayInfo)
        }

        if (outerGatewayInfo != null) {
            guideTitleArr.add(context.getString(R.string.thing_activator_config_cable_gateway))
            defaultCategories.add(outerGatewayInfo)
        }

        if (defaultCategories.isNotEmpty()) {
            // Seeds the cache only when it is null. An empty cached list stays, so
            // newRemindToConfigGateway would still request from the network.
            if (ThingActivatorCoreKit.getCommonBizOpt().getCacheGatewayConfigureInfoData() == null) {
                // 缓存为空时，先用默认数据填充
                ThingActivatorCoreKit.getCommonBizOpt()
                    .setCacheGatewayConfigureInfoData(defaultCategories)
            }
            showGatewayConfigDialog(context, guideTitleArr, defaultCategories, isFinish)
        }
    }


    /**
     * Both callbacks are empty. This call's only effect is whatever
     * requestGatewayConfigureInfoData does itself.
     */
    private fun refreshCacheGatewayConfigureInfoData() {
        ThingActivatorCoreKit.getCommonBizOpt()
            .requestGatewayConfigureInfoData(object :
                Business.ResultListener<java.util.ArrayList<CategoryLevelThirdBean>> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    o: java.util.ArrayList<CategoryLevelThirdBean>?,
                    bizId: String?
                ) {
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    o: java.util.ArrayList<CategoryLevelThirdBean>?,
                    bizId: String?
                ) {
                }
            })
    }
}
