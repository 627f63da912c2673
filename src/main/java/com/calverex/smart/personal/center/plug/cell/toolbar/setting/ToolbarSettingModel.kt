/*
 * Model that decides whether the current home has firmware updates, for the settings badge. It
 * looks up the family service and the OTA check service, loads the current home and asks the OTA
 * service only when the user is admin of that home. The outcome goes to the handler either as
 * WHAT_OTA_STATUS_SUCCESS with the upgrade status or as WHAT_OTA_STATUS_CANCEL with false. A
 * missing service, a non-admin user and an OTA error each take the cancel path.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar.setting

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus
import com.calverex.smart.panel.ota.service.AbsOTACheckService

class ToolbarSettingModel constructor(context: Context, handler: SafeHandler) :
    BaseModel(context, handler), ToolbarSettingContract.IModel {
    /**
     * Empty: the model holds no resources to release.
     */
    override fun onDestroy() {
    }

    override fun checkFirmwareUpdate() {
        val familyService: com.calverex.smart.commonbiz.api.family.AbsFamilyService? =
            MicroContext.findServiceByInterface<com.calverex.smart.commonbiz.api.family.AbsFamilyService?>(
                com.calverex.smart.commonbiz.api.family.AbsFamilyService::class.java.name)
        if (familyService == null) {
            // Without a family service there is no home to check, so the result is a cancel.
            resultSuccess(WHAT_OTA_STATUS_CANCEL, false)
            return
        }
        familyService.let {
            val currentHomeId = familyService.getCurrentHomeId()
            val homeBean = ThingHomeSdk.getDataInstance().getHomeBean(currentHomeId)
            val checkOTAService: AbsOTACheckService? = MicroContext.findServiceByInterface<AbsOTACheckService?>(AbsOTACheckService::class.java.name)
            // A null homeBean counts as non-admin here, so a home missing from the SDK cache also
            // ends in a cancel.
            if (homeBean?.isAdmin == true && checkOTAService != null) {
                // The OTA service takes the home id as a string.
                checkOTAService.checkHomeFirmwares(currentHomeId.toString(), object :
                    com.calverex.smart.sdk.api.IThingDataCallback<HomeUpgradeStatus?> {

                    override fun onSuccess(result: HomeUpgradeStatus?) {
                        // The result may be null, and it is passed through unchanged.
                        resultSuccess(WHAT_OTA_STATUS_SUCCESS, result)
                    }

                    // The error code and message are dropped; all errors become the same cancel
                    // result.
                    override fun onError(errorCode: String, errorMessage: String) {
                        resultSuccess(WHAT_OTA_STATUS_CANCEL, false)
                    }
                })
            } else {
                resultSuccess(WHAT_OTA_STATUS_CANCEL, false)
            }
        }
    }

    companion object {
        /**
         * Message codes the handler uses to tell a status result apart from a cancel.
         */
        const val WHAT_OTA_STATUS_SUCCESS = 0x12
        const val WHAT_OTA_STATUS_CANCEL = 0x13
    }
}
