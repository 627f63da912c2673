package com.calverex.smart.personal.message.core.api

import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.sdk.api.IThingDataCallback

/** The personal centre's message helper: which message kinds have new messages. */
interface IThingSmartMessageCore {
    fun requestMessageNew(callback: IThingDataCallback<MessageHasNew>?)
}
