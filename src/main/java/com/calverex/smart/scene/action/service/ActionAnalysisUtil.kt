/*
 * Reports analytics events for the scene reminder service, one when it is shown and one when it is
 * bought. Each call passes AnalysisUtil a single-entry map whose value depends on the push type.
 */
package com.calverex.smart.scene.action.service

import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.model.constant.PushType
import kotlin.collections.mapOf

object ActionAnalysisUtil {

    private const val SCENE_REMINDER_SERVICE_EXPOSE = "thing_lki9f4pkugx1g11wtvaktpmjczpj58pp"
    private const val SCENE_REMINDER_SERVICE_BUY = "thing_yymtmbv4xeh15ylz51pyrphp9wqcbmc9"

    fun buyReminderService(pushType: PushType) {
        AnalysisUtil.eventMap(
            SCENE_REMINDER_SERVICE_BUY, mapOf(
                "valueAddedService" to
                        if (pushType == PushType.PUSH_TYPE_MOBILE)
                            "phone_notify_serve"
                        else "sms_notification"
            )
        )
    }

    fun exposeReminderService(pushType: PushType) {
        AnalysisUtil.eventMap(
            SCENE_REMINDER_SERVICE_EXPOSE, mapOf(
                "valueAddedService" to
                        if (pushType == PushType.PUSH_TYPE_MOBILE)
                            "phone_notify_serve"
                        else "sms_notification"
            )
        )
    }
}
