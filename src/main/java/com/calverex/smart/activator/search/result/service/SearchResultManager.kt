/*
 * Ends a device activation flow and restarts a failed one. finishActiveLogic can open one device's
 * panel, reports the successful device ids, sends a close-all event, leaves the current activity
 * and resets the room id. retryActive picks the scan route or the device guide according to the
 * link mode.
 */
package com.calverex.smart.activator.search.result.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorImpl
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.eventbus.sender.ThingConfigEventSender
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.api.router.UrlRouter
import com.calverex.stencil.utils.BaseActivityUtils

object SearchResultManager {

    /**
     * 完成激活逻辑
     */
    fun finishActiveLogic(context: Context, devList: List<ThingDisplayActiveBean>?, needOpenDevicePanel: Boolean) {
        // A finishing activity returns at once, so in that case nothing is reported and the room
        // id is not reset.
        if (context is Activity && context.isFinishing) return

        logd("success device is : $devList")

        // 直接打开设备面板
        if (devList != null && devList.size == 1 && needOpenDevicePanel) {
            ThingDeviceActivatorImpl.openDevicePanel(devList[0].successDevId)
        }
        logi("active device success , device num is ${devList?.size}")

        // 通知向导上一层配网页面（包含success页面）finish
        ThingDeviceActivatorImpl.activeDeviceSuccess(devList?.map { it.successDevId })
        ThingConfigEventSender.sentCloseAllPageEvent("close_all")

        (context as? Activity)?.let { BaseActivityUtils.back(it) }
        ActivatorContext.mCurrentRoomId = 0
    }

    /**
     * 跳转网关配网界面
     */
    fun retryActive(context: Context?, linkMode: Int, source: String?, gwDevId: String?) {
        context ?: return
        //轻点二维码配网返回
        if (linkMode == ConfigModeEnum.MATTER.type || linkMode == ConfigModeEnum.ZIGSUB.type && TextUtils.equals(source, "zigbeeInstallCode")) {
            val bundle = Bundle().apply {
                putString("source", source)
                putString("gwId", gwDevId)
            }
            UrlRouter.execute(UrlRouter.makeBuilder(context, "scan").putExtras(bundle))
            return
        }

        RouterOperator.goToDeviceGuide(context, linkMode)
    }
}
