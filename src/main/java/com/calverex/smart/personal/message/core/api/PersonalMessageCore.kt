package com.calverex.smart.personal.message.core.api

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.sdk.api.IThingDataCallback

/** Entry of the personal centre's message core: hands out its message helpers. */
object PersonalMessageCore {
    /** A new message helper; it asks the home SDK's message instance. */
    @JvmStatic
    fun newThingSmartMessageCore(): IThingSmartMessageCore = object : IThingSmartMessageCore {
        override fun requestMessageNew(callback: IThingDataCallback<MessageHasNew>?) {
            ThingHomeSdk.getMessageInstance().requestMessageNew(callback)
        }
    }
}
