package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.util.isOpenDiyHome
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.ActivatorExtraFeatureManager
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SearchDeviceListPresenter(val mContext: Context, val mSearchActiveViewModel: SearchActiveViewModel, val mView: ISearchDeviceListView, private var mGatewayId: String?) {

    private var mIThingBlueMeshDevice: IThingBlueMeshDevice? = null

    var isStartAllDevice: Boolean = false

    private var hasQueriedSsidList: Boolean = false

    var hasQueriedSsidListShow: Boolean = false

    var isShowedWifiInput: Boolean = false

    private var dismissHandler: Handler? = null
    private var mGatewayBean: DeviceBean? = null
    //当前设备归属的房间/空间
    private var mDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()
    //已绑定的房间，但是这个设备首次激活，请求接口将其好友到房间
    private var mPreDefaultDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()

    /**
     * Launches in this scope run on the main thread.
     */
    private val autoBindLogicScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private var firstSuccess = false
    var needWifiDevice: ThingDisplayActiveBean? = null

    /**
     * Evaluated once on first access, using the same check that init stores in isOpenDiyHome.
     */
    private val autoAddDevice2DiyHome: Boolean by lazy {
        isOpenDiyHome()
    }
    /**
     * 激活成功后，准备添加到首页卡片的设备 devId
     */
    var mDeviceIsAddHomeSet: MutableSet<String> = mutableSetOf()

    //已处理过的成功设备 devId
    private val handledSuccessList: ArrayList<String> = arrayListOf()

    private val _successDeviceMoreInfoGuideLiveData = MutableLiveData<SuccessDeviceMoreInfoBean>()
    val successDeviceMoreInfoGuideLiveData: MutableLiveData<SuccessDeviceMoreInfoBean> = _successDeviceMoreInfoGuideLiveData
    private var supportDevNameEditable = ActivatorExtraFeatureManager.enableDeviceNameEdit
    private var supportSubRelationEditable = ActivatorExtraFeatureManager.supportSubRelationEdit
    private var mMatterGwId: String? = null
    private var mMatterCancelDialogPair: Pair<String, ThingCommonDialog?>? = null
    private var isShowingMatterThreadGw = false

    private var bleWiredDevice: ThingDisplayActiveBean? = null

    private var isOpenDiyHome = false // 是否开启向diy组件添加设备开关
    init {
        mGatewayBean = ThingActivatorDeviceCoreKit.dataInstance.getDev(mGatewayId)
        // 判断是否开启向diy组件添加设备开关
        isOpenDiyHome = isOpenDiyHome()
    }

    /**
     * The activity finishes on both failure and success, so a failed auto-bind never leaves the
     * page open.
     */
    private fun autoBind(gwId: String, subDevIds: List<String>, isOpenPanel: Boolean) {
        logi("autoBind : gwId = $gwId,subDevIds = $subDevIds")
        ThingActivatorCoreKit.getCommonBizOpt().autoBindSubDevice2Gateway(gwId, subDevIds, object : Business.ResultListener<Boolean>() {
            override fun onFailure(bizResponse: BusinessResponse?, data: Boolean?, errorMsg: String?) {
                loge("autoBindSubDevice2Gateway fail !!")
                finishActivity(isOpenPanel)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, data: Boolean?, errorMsg: String?) {
                loge("autoBindSubDevice2Gateway onSuccess !!$data")
                finishActivity(isOpenPanel)
            }
        })

    }

    /**
     * There are three cases. A chosen relation is added remotely. An unchosen relation for a
     * device that already has one is deleted remotely. Otherwise the relation is only stored
     * locally, with no request.
     */
    fun editRoomRelation(relationInfo: RelationBean, devId: String, thingDisplayActiveBean: ThingDisplayActiveBean) {
        if (relationInfo.isChoose) {
            // 添加家居设备到子空间(房间)
            SDKOperateManager.addDevice2SubRelation(
                relationInfo.bean.id,
                devId,
                object : IResultCallback {
                    override fun onError(errorCode: String, errorMsg: String) {
                            ThingToast.show(
                                mContext,
                                mContext.getString(R.string.fail) + " " + errorMsg
                            )

                    }

                    override fun onSuccess() {
                        // The map is updated only after the server confirms the change, so it
                        // never records a relation that failed.
                        mDeviceRelationMap[devId] = relationInfo
                        ThingToast.show(
                            mContext,
                            mContext.getString(R.string.success)
                        )
                        thingDisplayActiveBean.deviceRoomName = relationInfo.bean.name
                        mView.itemInfoEdit(thingDisplayActiveBean)

                    }
                })
        } else if (mDeviceRelationMap[devId] != null) {
            // 解绑子关联关系
            SDKOperateManager.deleteDeviceSubRelation(
                relationInfo.bean.id,
               devId,
                object : IResultCallback {
                    override fun onError(errorCode: String, errorMsg: String) {
                            ThingToast.show(
                                mContext,
                                mContext.getString(R.string.fail) + " " + errorMsg
                            )
                    }

                    override fun onSuccess() {
                        // The entry is kept and marked unchosen instead of being removed. A
                        // non-null entry keeps the device out of the room batch in
                        // bindHomeDevInfo.
                        mDeviceRelationMap[devId]?.isChoose = false
                        ThingToast.show(
                            mContext,
                            mContext.getString(R.string.success)
                        )
                        thingDisplayActiveBean.deviceRoomName = ""
                        mView.itemInfoEdit(thingDisplayActiveBean)
                    }
                })
        } else {
            mDeviceRelationMap[devId] = relationInfo
        }
    }

    /**
     * Runs function only after both asynchronous branches finish. isNeedFinish tracks the
     * sub-space binding and ifComplete tracks adding cards to the DIY home. Each branch clears its
     * own flag before it starts. On completion it calls function only if the other flag is already
     * true. The last line covers the case where neither branch was started.
     */
    private fun bindHomeDevInfo(function: () -> Unit) {
        // 子空间绑定是否完成
        var isNeedFinish = true
        // 设备添加到diy
        var ifComplete = true
        // For the zigbeeInstallCode source, only the first successful device is bound, using its
        // pre-default relation.
        if (TextUtils.equals(mSearchActiveViewModel.sourceFrom, "zigbeeInstallCode")) {
            val successDevs = mView.successData
            if (successDevs.isNotEmpty()) {
                ProgressUtils.showLoadingViewFullPage(mContext)
                isNeedFinish = false
                bindDevIntoSubSpace(successDevs.first().successDevId!!) {
                    isNeedFinish = true
                    if (ifComplete) {
                        function()
                    }
                }
            }
        } else if (ActivatorContext.mCurrentRoomId > 0) {
            val successDevs: List<ThingDisplayActiveBean> =
                mView.successData.filter { it.successDevId != null && this.mDeviceRelationMap[it.successDevId] == null }
            // The empty-string fallback is never used, because the filter above already drops null
            // ids.
            val needsAddDevIds = successDevs.map { it.successDevId ?: "" }
            if (needsAddDevIds.isNotEmpty()) {
                isNeedFinish = false
                ProgressUtils.showLoadingViewFullPage(mContext)
                bindSuccessDevList2SubSpace(needsAddDevIds) {
                    isNeedFinish = true
                    if (ifComplete) {
                        function()
                    }
                }
            }
        }
            // Ids already in handledSuccessList are not added again. The set only grows here, so
            // ids queued earlier stay queued.
            if (isOpenDiyHome) {
                if (autoAddDevice2DiyHome) {
                    val successDevList =
                        mView.successData
                    val list = successDevList.mapNotNull { it.successDevId }
                    val noDistributedTag = list.filter { !handledSuccessList.contains(it) }

                    mDeviceIsAddHomeSet.addAll(noDistributedTag)
                }
                if (mDeviceIsAddHomeSet.isNotEmpty()) {
                    ifComplete = false
                    ProgressUtils.showLoadingViewFullPage(mContext)
                    addDevCardToHomePage {
                        ifComplete = true
                        if (isNeedFinish) {
                            function()
                        }
                    }
                }
            }

        if (isNeedFinish && ifComplete) function()
    }

    private fun bindDevIntoSubSpace(
        devId: String,
        callback: (() -> Unit)?
    ) {
        // The pre-default relation is applied only when no relation has been recorded for the
        // device. The callback runs on every path, errors included, so the waiting flow in
        // bindHomeDevInfo always continues.
        val preDefaultRelation = mPreDefaultDeviceRelationMap[devId]
        if (preDefaultRelation != null && mDeviceRelationMap[devId] == null) {
            SDKOperateManager.addDevice2SubRelation(
                preDefaultRelation.bean.id,
                devId,
                object : IResultCallback {
                    override fun onError(errorCode: String?, errorMsg: String?) {
                        callback?.invoke()
                    }
                    override fun onSuccess() {
                        callback?.invoke()
                    }
                })
        } else {
            callback?.invoke()
        }
    }

    private fun bindSuccessDevList2SubSpace(
        needsAddDevIds: List<String>,
        callback: (() -> Unit)?
    ) {
        SDKOperateManager.addDeviceListToSubRelation(
            ActivatorContext.mCurrentRoomId,
            needsAddDevIds,
            object : IResultCallback {
                // A failure shows a toast but still invokes the callback, so finishing is not
                // blocked.
                override fun onError(errorCode: String?, errorMsg: String?) {
                    ThingToast.show(mContext, mContext.getString(R.string.fail) + " " + errorMsg)
                    callback?.invoke()
                }

                override fun onSuccess() {
                    callback?.invoke()
                }
            })
    }

    /**
     * All four conditions must hold: at least one activating device supports MULT_MODE or
     * MULT_BLE, a BLE batch is running in MULT_BLE mode, no Wi-Fi info is present, and the user
     * has clicked skip.
     */
    private fun canMultBleBatchActive(): Boolean {
        val activingMultModeDeviceList = mView.allData.filter {
            it.isActiving && (it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(ThingDeviceActiveModeEnum.MULT_BLE))
        }

        logi("activingMultModeDeviceList = ${activingMultModeDeviceList.size}")

        val bleBatchActiving =
            mSearchActiveViewModel.isMutilBleBatchActiving && mSearchActiveViewModel.currentBlueActiveMode == ThingDeviceActiveModeEnum.MULT_BLE

        logi("bleBatchActiving = ${mSearchActiveViewModel.isMutilBleBatchActiving} , currentBlueActiveMode = ${mSearchActiveViewModel.currentBlueActiveMode}")

        logi("isaActivedBle = $bleBatchActiving , isClickSkip = ${mView.isClickSkip}")

        return activingMultModeDeviceList.isNotEmpty() && bleBatchActiving && !hasWifiInfo() && mView.isClickSkip
    }


    /**
     * Batch activation needs at least one activating MULT_MODE or BLE_WIFI device, with a
     * multi-mode batch running in BLE_WIFI_BATCH mode.
     */
    private fun canMultModeBatchActive(): Boolean {
        val activingMultModeDeviceList = mView.allData.filter {
            it.isActiving && (it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI))
        }
        val multModeBatchActiving =
            mSearchActiveViewModel.isMutilModeBatchActiving && mSearchActiveViewModel.currentBlueActiveMode == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
        logi("canMultModeBatchActive activingMultModeDeviceList size = ${activingMultModeDeviceList.size},batchEnable = $multModeBatchActiving")
        return activingMultModeDeviceList.isNotEmpty() && multModeBatchActiving
    }

    /**
     * Wi-Fi input is reset, then the cancel effect is applied to the activatable devices that need
     * Wi-Fi.
     */
    private fun clearWifiInfo() {
        isShowedWifiInput = false
        mView.resetWifiInfo()
        var dataList = mView.getAllAvailableData().filter {
            it.isActivatable && it.isNeedWifiDevice
        } as MutableList<ThingDisplayActiveBean>
        // After skip is clicked, MULT_MODE devices are left out of the cancel effect.
        if (mView.isClickSkip) {
            dataList = dataList.filter {
                !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
            } as MutableList<ThingDisplayActiveBean>
        }
        mView.itemCancelEffect(dataList)
    }

    /**
     * The dialog is dismissed only when it belongs to this item's uniqueId. The pair is cleared
     * only if a dialog was actually present.
     */
    fun dismissCancelMatterDeviceDialog(item: ThingDisplayActiveBean) {
        if (item.isMatterDevice && mMatterCancelDialogPair != null
            && TextUtils.equals(item.uniqueId, mMatterCancelDialogPair!!.first)
        ) {
            mMatterCancelDialogPair?.second?.let {
                it.dismiss()
                mMatterCancelDialogPair = null
            }
        }
    }

    val successUuidList = mutableListOf<String>()

}
