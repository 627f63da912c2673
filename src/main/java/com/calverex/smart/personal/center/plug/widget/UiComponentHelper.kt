/*
 * Fetches a component's feature bean from the AbsUiBizCmpService registered in MicroContext, using
 * the application context, and calls defaultFunc when no service is registered or the lookup
 * yields null.
 */
package com.calverex.smart.personal.center.plug.widget

import com.calverex.smart.api.MicroContext
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService

object UiComponentHelper {

    fun <T : FeatureBaseBean> getFeature(componentName: String, featureClz: Class<T>, defaultFunc: () -> T): T {
        val iUiCmpSrv: AbsUiBizCmpService? =
            MicroContext.findServiceByInterface(AbsUiBizCmpService::class.java.name)
        return iUiCmpSrv?.run {
            getFeatureBean(MicroContext.getApplication(), componentName, featureClz)
        } ?: defaultFunc()
    }
}
