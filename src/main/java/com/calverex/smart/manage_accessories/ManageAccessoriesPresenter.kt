package com.calverex.smart.manage_accessories

import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.accessories.bean.AccessoryBean
import com.calverex.smart.network.error.api.NetworkErrorHandler

/**
 * Loads the accessories fitted to the device from the cloud and takes one off. The page shows the
 * list after each load and after each removal; a failure shows the cloud's error.
 */
class ManageAccessoriesPresenter(
    private val context: Context,
    private val devId: String?,
    private val view: IAccessoryUpdateView
) {
    private val manager = DeviceBusinessDataManager.getInstance().deviceAccessoriesManager
    private val accessories = ArrayList<AccessoryBean>()

    fun getDeviceFittingList() {
        val id = devId ?: run {
            view.showEmptyView(true)
            return
        }
        manager.queryDeviceFittingList(id, object : Business.ResultListener<ArrayList<AccessoryBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<AccessoryBean>?, apiName: String?) {
                NetworkErrorHandler.showErrorTip(context, bizResponse?.errorCode, bizResponse?.errorMsg)
                view.update(accessories)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<AccessoryBean>?, apiName: String?) {
                accessories.clear()
                bizResult?.let { accessories.addAll(it) }
                view.update(ArrayList(accessories))
            }
        })
    }

    /** Takes off the accessory shown at position. */
    fun deleteDeviceFitting(position: Int) {
        val id = devId ?: return
        val accessory = accessories.getOrNull(position) ?: return
        manager.deleteDeviceFitting(id, accessory.key, accessory.bizType, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                NetworkErrorHandler.showErrorTip(context, bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                accessories.remove(accessory)
                view.update(ArrayList(accessories))
            }
        })
    }

    fun onDestroy() {
        manager.onDestroy()
    }
}
