/*
 * Asks the message core whether new alarm, family or notification messages exist. It stores each
 * answer under the preference keys that MessageCenterCell reads. It then reports their combined
 * value with code WHAT_REFRESH through BaseModel.resultSuccess.
 */
package com.calverex.smart.personal.center.plug.cell.message

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.personal.message.core.api.IThingSmartMessageCore
import com.calverex.smart.personal.message.core.api.PersonalMessageCore
import com.calverex.smart.sdk.api.IThingDataCallback

class MessageCenterModel(context: Context, handler: SafeHandler) :
    BaseModel(context, handler) , MessageCenterContract.IModel {

    /**
     * Each model gets its own message-core instance.
     */
    private val mThingSmartMessageCore: IThingSmartMessageCore = PersonalMessageCore.newThingSmartMessageCore()

    companion object {
        // Result code passed to resultSuccess; equals 17.
        const val WHAT_REFRESH = 0x11
    }

    override fun updateRedDot() {
        mThingSmartMessageCore.requestMessageNew(object : IThingDataCallback<MessageHasNew> {
            override fun onSuccess(messageHasNew: MessageHasNew?) {
                // A null response stores nothing and reports nothing.
                messageHasNew?.let {
                    // For example, alarm false, family true and notification false gives true.
                    var isNew = (messageHasNew.isAlarm
                            || messageHasNew.isFamily
                            || messageHasNew.isNotification)
                    // All three flags are stored, false ones included, so an old true is cleared.
                    ThingSecurityPreferenceGlobalUtil.set("message_alarm_has_new", messageHasNew.isAlarm)
                    ThingSecurityPreferenceGlobalUtil.set("message_family_has_new", messageHasNew.isFamily)
                    ThingSecurityPreferenceGlobalUtil.set("message_notification_has_new", messageHasNew.isNotification)
                    resultSuccess(WHAT_REFRESH, isNew)
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {

            }

        })
    }

    override fun onDestroy() {
    }
}
