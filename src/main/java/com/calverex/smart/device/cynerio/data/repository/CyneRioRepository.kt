/*
 * Implements the repository by passing the support-status, warning-status and status-upload
 * requests to a manager fetched from the shared device business data manager. The warning-text
 * request goes to the injected offline business object instead. Every method is callback based:
 * results arrive through the supplied ResultListener, not as a return value. When manager is null,
 * the three device calls do nothing, so their listener is never invoked.
 */
package com.calverex.smart.device.cynerio.data.repository

import android.annotation.SuppressLint
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.offline.IDeviceCyneRioManager
import com.calverex.smart.device.offline.bean.IsSupportOffLineBean
import com.calverex.smart.device.offline.bean.OffLineStatusBean
import com.calverex.smart.device.cynerio.data.OfflineBusiness
import com.calverex.smart.device.cynerio.usecase.api.mode.bean.OffLineWarnText
import com.calverex.smart.device.cynerio.usecase.api.repository.ICyneRioRepository
import javax.inject.Inject

@SuppressLint
class CyneRioRepository @Inject constructor(
    private val business: OfflineBusiness
) : ICyneRioRepository {

    /**
     * Fetched once when the repository is built; being a public var, assigning it later changes
     * where the three device calls go.
     */
    var manager: IDeviceCyneRioManager? = DeviceBusinessDataManager.getInstance()
        .getDeviceCyneRioManager()

    override fun getIsSupportOffLine(
        devId: String?,
        resultListener: Business.ResultListener<IsSupportOffLineBean>
    ) {
        manager?.getCyneRioSupportStatus(devId, resultListener)
    }

    override fun getOffLineWarnStatus(
        devId: String?,
        listener: Business.ResultListener<ArrayList<OffLineStatusBean>>
    ) {
        manager?.getCyneRioStatus(devId, listener)
    }

    override fun getOffLineWarnText(resultListener: Business.ResultListener<OffLineWarnText>) {
        // This is the only call that does not go through manager.
        business.getOffLineWarnText(resultListener)
    }

    override fun uploadOffLineWarnStatus(
        devId: String?,
        enabled: Boolean,
        listener: Business.ResultListener<Boolean>
    ) {
        manager?.updateCyneRioStatus(devId, enabled, listener)
    }
}
