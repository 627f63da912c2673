/*
 * Forwards each activation error from the flow to the presenter's failure display, unpacking it
 * field by field.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects activation errors and passes them to the presenter's failure display.
 */
class ActiveErrorCollector(
    private val presenter: SearchDeviceListPresenter
) : FlowCollector<ThingDeviceActiveErrorBean> {

    override suspend fun emit(value: ThingDeviceActiveErrorBean) {
        // Arguments are positional, so their order must match the failureDisplayLogic parameters:
        // code, mode, id, retry flag, message.
        presenter.failureDisplayLogic(
            value.errCode, value.mode, value.id, value.isCanRetry, value.errMsg
        )
        return
    }

}
