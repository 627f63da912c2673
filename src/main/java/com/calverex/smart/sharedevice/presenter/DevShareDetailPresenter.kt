/*
 * Shows and edits one user's share of one device, using the shared user, device id and resource
 * type read from the launching intent. The view can change the share's expiry, remove the user, or
 * ask whether to show a permission setting. An expiry change goes through a runtime-found use-case
 * service; on success the in-memory bean is updated and a SharedUpdateEvent is posted on the SDK
 * event bus. Removal disables the share, rewrites the Matter ACL, posts a SharedRemoveEvent and
 * closes the view. The permission check loads the device's product config and also needs admin
 * status.
 */
package com.calverex.smart.sharedevice.presenter

import android.app.Activity

import com.alibaba.fastjson.JSON
import com.calverex.device.base.info.api.AbsDevBaseInfoService
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare
import com.calverex.smart.home.sdk.bean.ProductRefBean
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingDeviceSharePlugin
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sharedevice.R
import com.calverex.smart.sharedevice.api.AbsDeviceShareUseCaseService
import com.calverex.smart.sharedevice.message.SharedRemoveEvent
import com.calverex.smart.sharedevice.message.SharedUpdateEvent
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper
import com.calverex.smart.sharedevice.utils.TimeUtil
import com.calverex.smart.sharedevice.view.IDevShareDetailView
import com.calverex.smart.thingsmart_device_detail.api.IPluginDeviceDetailCustomConfigService

class DevShareDetailPresenter(
    val mActivity: Activity,
    val mView: IDevShareDetailView
) : BasePresenter() {

    /**
     * Read once at construction; the cast throws if the "user_info" extra is absent or of another
     * type, so the launching intent must supply it.
     */
    var shareUserInfoBean: SharedUserInfoExtBean =
        mActivity.getIntent().getSerializableExtra("user_info") as SharedUserInfoExtBean

    /**
     * The "dev_id" extra must likewise be present, or the cast fails when the presenter is built.
     */
    var devId: String = mActivity.getIntent().getStringExtra("dev_id") as String
    /**
     * Defaults to 1 when the extra is missing and is passed unchanged to updateSharedUserInfo.
     */
    var resType: Int = mActivity.getIntent().getIntExtra("res_type", 1)
    /**
     * Resolved on first use by getIsAdmin and may be null when no such service is registered.
     */
    private val iPluginCustomConfig: IPluginDeviceDetailCustomConfigService? by lazy {
        MicroContext.findServiceByInterface(IPluginDeviceDetailCustomConfigService::class.java.name)
    }

    /**
     * A forever share is sent as mode 0 with end time 0, and a dated share as mode 1 with the
     * TimeUtil number for the chosen day. A dated end earlier than the current time number shows
     * an error toast and sends no request.
     */
    fun editShareDate(isForever: Boolean, year: Int, month: Int, day: Int) {
        val shareMode: Int
        var shareEndTime: Long
        if (isForever) {
            shareMode = 0
            shareEndTime = 0
        } else {
            shareMode = 1
            shareEndTime = TimeUtil.dateToNumber(year, month, day)
            val currentTimeNumber = TimeUtil.getCurrentTimeNumber()
            if (shareEndTime < currentTimeNumber) {
                mView.showErrorToast(mActivity.getString(R.string.thing_sharedevice_valid_date_error))
                return
            }
        }
        MicroContext.findServiceByInterface<AbsDeviceShareUseCaseService?>(
            AbsDeviceShareUseCaseService::class.java.getName()
        )
            .let {
                // With no use-case service registered the edit is silently dropped, with no toast.
                if (it == null)
                    return
                it.obtainDeviceShareUseCase().updateSharedUserInfo(
                    shareUserInfoBean.id, devId, resType, shareMode, shareEndTime,
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            mView.showErrorToast(error)
                        }

                        // The bean is changed only after the server accepts, so validTime and
                        // isShareForever keep showing the old share if the request fails.
                        override fun onSuccess() {
                            shareUserInfoBean.shareMode = shareMode
                            shareUserInfoBean.endTime = shareEndTime
                            mView.showSuccessToast()
                            ThingSdk.getEventBus()
                                .post(
                                    SharedUpdateEvent(
                                        shareUserInfoBean.id,
                                        shareMode,
                                        shareEndTime
                                    )
                                )
                        }
                    })
            }

    }

    /*
    *device_share_permission present that the device support this function or not.
    * */
    fun isShowPermissionSetting() {
        devId?.let {
            // If the plugin, its cache or the device is missing, productId is null and the method
            // returns without calling the view at all.
            var devBean = PluginManager.service<IThingDevicePlugin?>(IThingDevicePlugin::class.java)
                ?.getDevListCacheManager()?.getDev(it)
            var productId = devBean?.productId
            if(productId==null)
                return
            var commonManager = DeviceBusinessDataManager.getInstance().commonManager
            var productIdList = ArrayList<String>()
            productIdList.add(productId)
            // Sends the single product id as a JSON array string, scoped by the share's gid.
            commonManager.getProductConfig(
                JSON.toJSONString(productIdList),
                shareUserInfoBean.gid,
                object : Business.ResultListener<ArrayList<ProductRefBean>?> {
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        bizResult: ArrayList<ProductRefBean>?,
                        apiName: String?
                    ) {
                        L.e(
                            "DevShareDetail",
                            "get product Info fail: " + bizResponse?.errorMsg
                        )
                        mView.isShowPermissionSetting(false)
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        bizResult: ArrayList<ProductRefBean>?,
                        apiName: String?
                    ) {
                        // Hidden first, then shown only when the first product's config has
                        // "device_share_permission" equal to "1" and getIsAdmin is true. An empty
                        // result, a null map or a missing key leaves it hidden; for example, "1"
                        // with a non-admin user also stays hidden.
                        mView.isShowPermissionSetting(false)
                        if(bizResult.isNullOrEmpty())
                            return
                        var configMap = bizResult[0].configMetas
                        if(configMap==null)
                            return
                        if(configMap.containsKey("device_share_permission")){
                            // as? turns a non-string value into null, and Kotlin's nullable equals
                            // makes null compare unequal to "1".
                            var result = configMap.get("device_share_permission") as? String
                            mView.isShowPermissionSetting(result.equals("1")&&getIsAdmin())
                        }

                    }

                })
        }
    }


    /**
     * Does nothing when the share plugin or its instance is unavailable.
     */
    fun removeUser() {
        thingHomeDeviceShare?.disableDevShare(
            devId,
            shareUserInfoBean.id,
            object : IResultCallback {
                override fun onSuccess() {
                    // The ACL is rewritten before the removal event is posted and the screen
                    // closes.
                    DeviceShareDataHelper.writeMatterAcl(devId)
                    ThingSdk.getEventBus().post(SharedRemoveEvent(1, shareUserInfoBean.id))
                    mView.finish()
                }

                override fun onError(code: String?, error: String?) {
                    mView.showErrorToast(error)
                }
            })
    }

    /**
     * When the custom config service reports isConfigAdmin, its isAdmin answer wins. Otherwise the
     * base info service decides, and a missing service gives false.
     */
    fun getIsAdmin(): Boolean {
        if (iPluginCustomConfig?.isConfigAdmin()==true){
            return iPluginCustomConfig?.isAdmin() ?: false
        }else{
            return absDevBaseInfoService?.getIsAdmin() ?: false
        }
    }

    private val absDevBaseInfoService: AbsDevBaseInfoService?  by lazy {
        MicroContext.findServiceByInterface(AbsDevBaseInfoService::class.java.name)
    }

    val head: String
        get() = shareUserInfoBean.headPic

    val userName: String
        get() = shareUserInfoBean.memberName ?: shareUserInfoBean.username

    val validTime: String
        get() {
            val shareUserInfoBean = shareUserInfoBean
            // Converts the stored end time with TimeUtil and turns every "-" into "." for display.
            return TimeUtil.numberToDate((shareUserInfoBean.endTime).toLong())
                .replace("-", ".")
        }

    fun isShareForever(): Boolean {
        val mode = shareUserInfoBean.shareMode
        // A null mode counts as not forever; only 0 means forever, matching the mode editShareDate
        // sends.
        return mode != null && mode == 0
    }

    private val thingHomeDeviceShare: IThingHomeDeviceShare?
        private get() {
            val plugin =
                PluginManager.service<IThingDeviceSharePlugin>(IThingDeviceSharePlugin::class.java)
            var thingHomeDeviceShare: IThingHomeDeviceShare? = null
            if (plugin != null) {
                thingHomeDeviceShare = plugin.getShareInstance()
            }
            return thingHomeDeviceShare
        }

}
