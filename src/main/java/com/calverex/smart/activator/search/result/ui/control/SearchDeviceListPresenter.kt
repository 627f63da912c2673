/*
 * Drives the pairing of the devices shown on a search-result list. It picks which listed device to
 * activate next and in which mode. When a device needs Wi-Fi credentials it asks the view for
 * input or for a device-side Wi-Fi scan. It starts, resumes or cancels activation through
 * SearchActiveViewModel and maps success, failure, timeout and pause events back onto list items
 * through ISearchDeviceListView. Events only arrive after startObserver has subscribed, and most
 * handlers end in goNextDeviceActivate, which keeps the queue moving; fields such as
 * needWifiDevice, isShowedWifiInput, firstSuccess, bleWiredDevice and the two room-relation maps
 * carry state between these calls. Leaving the page runs closePage: rooms and home cards are bound
 * first, then handleExitLogic resets activation state and may bind sub-devices to a gateway before
 * finishing, while onDestroy cancels the auto-bind scope and all activations.
 */
package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.GatewayPropertyBean
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.BEACON
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.BLE_WIFI
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.BLE_WIRED
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.LIGHTNING
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.MATTER_DISCOVERY
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.MESH_SUB
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.MULT_BLE
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.MULT_MODE
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.SIGMESH_SUB
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.SUB
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.ZIGBEE_SUB
import com.calverex.smart.activator.core.kit.utils.isSameMatterDiscoverDevice
import com.calverex.smart.activator.core.kit.utils.isSupportObtainWifiListBeforeActive
import com.calverex.smart.activator.core.kit.utils.lowAndRemoveColon
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorImpl
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.databinding.ActivatorEditDeviceInfoDialogViewBinding
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.service.SearchResultManager
import com.calverex.smart.activator.search.result.ui.adapter.BindRoomItemAdapter
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.util.addDevListCardToHomePage
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.util.getRoomList
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.search.result.util.isMultModeFirstActivateSuccess
import com.calverex.smart.activator.search.result.util.isOpenDiyHome
import com.calverex.smart.activator.search.result.util.logDebug
import com.calverex.smart.activator.search.result.util.w
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.ActivatorExtraFeatureManager
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.getPackageName
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.activator.ui.kit.utils.showThreadGatewayList
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.BlueMeshBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.SigMeshBean
import com.calverex.smart.sdk.bean.WiFiScanResult
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * mGatewayId is the gateway that realActiveDevice passes to setGwId for every mode except
 * MATTER_DISCOVERY, which uses mMatterGwId instead. It may be null; init then finds no gateway
 * bean and getGatewayIsSupportPlugPlay returns false. mContext must also be a LifecycleOwner,
 * because startObserver casts it to one for every subscription.
 */
class SearchDeviceListPresenter(val mContext: Context, val mSearchActiveViewModel: SearchActiveViewModel, val mView: ISearchDeviceListView, private var mGatewayId: String?) {
    private var mIThingBlueMeshDevice: IThingBlueMeshDevice? = null

    /**
     * Set by startAllDevice and cleared only by startAllDeviceToast once nothing is waiting or
     * activating. While true, goNextDeviceActivate lets a running SIGMESH_SUB session take the
     * next sig mesh device, startFetchDeviceSsid marks every addable item as started, and
     * restartActiveNeedWifiDevice proceeds even with no pending needWifiDevice.
     */
    var isStartAllDevice: Boolean = false

    /**
     * Makes the device-side SSID query one-shot: needQueryDeviceSsidList sets it when it returns
     * true, and only the CANCEL outcome in restartActiveAfterChooseWifi clears it, so the query
     * can be offered again after the user backs out of the chooser.
     */
    private var hasQueriedSsidList: Boolean = false

    /**
     * Set as soon as restartActiveAfterChooseWifi handles any chooser outcome; while it is still
     * false in start-all mode, startFetchDeviceSsid also moves every addable item into the started
     * state.
     */
    var hasQueriedSsidListShow: Boolean = false

    /**
     * True once Wi-Fi input has been opened in this session (openWifiInput, startFetchDeviceSsid,
     * restartActiveNeedWifiDevice). startActiveDevice uses it so a second device needing Wi-Fi is
     * cancelled instead of reopening the input; clearWifiInfo resets it so the input can open
     * again after a password error.
     */
    var isShowedWifiInput: Boolean = false

    private var dismissHandler: Handler? = null

    /**
     * Loaded once in init from mGatewayId. Its name fills the sub-device limit message in
     * failureDisplayLogic, and its zigBeeBleSubEnableStatus drives getGatewayIsSupportPlugPlay,
     * which changes zigbee handling in preActive, realActiveDevice and cancelActiveDevice.
     */
    private var mGatewayBean: DeviceBean? = null

    //当前设备归属的房间/空间
    private var mDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()

    //已绑定的房间，但是这个设备首次激活，请求接口将其好友到房间
    private var mPreDefaultDeviceRelationMap: MutableMap<String, RelationBean> = mutableMapOf()

    /**
     * Main-dispatcher scope used only for the gateway auto-bind coroutine in handleExitLogic. It
     * is not tied to the page lifecycle, so onDestroy cancels it explicitly; without that, a
     * pending server call could resume after the page is gone.
     */
    private val autoBindLogicScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Gate for batched multi-mode pairing: preActive only takes the BLE_WIFI_BATCH path once this
     * is true. It becomes true in recordFirstBleWifiSuccess when a password is saved for the
     * entered SSID, or in successLogic after a multi-mode device succeeds while batching is
     * enabled and wifiEnableState is not 1.
     */
    private var firstSuccess = false

    /**
     * The device the Wi-Fi input or chooser is currently collecting credentials for.
     * restartActiveAfterChooseWifi, restartActiveNeedWifiDevice and fetchDeviceSsidListByRefresh
     * act on it; the paused-device path of restartActiveNeedWifiDevice replaces it with the item
     * whose uniqueId matches the pause state, and startAllDevice clears it before asking for
     * Wi-Fi.
     */
    var needWifiDevice: ThingDisplayActiveBean? = null

    /**
     * Evaluated on first use from the same isOpenDiyHome() call as the eager field below. When
     * true, bindHomeDevInfo and editDeviceInfo queue successful device ids for home-page cards
     * without the user choosing them.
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

    /**
     * refreshMoreGuideInfo posts here only when a success report carries a moreConfigGuide;
     * postValue makes that legal from callbacks not running on the main thread.
     */
    private val _successDeviceMoreInfoGuideLiveData = MutableLiveData<SuccessDeviceMoreInfoBean>()

    val successDeviceMoreInfoGuideLiveData: MutableLiveData<SuccessDeviceMoreInfoBean> = _successDeviceMoreInfoGuideLiveData

    /**
     * Both switches are read once when the presenter is built: the first lets the edit dialog's
     * name field accept input, the second allows the room list to appear in that dialog.
     */
    private var supportDevNameEditable = ActivatorExtraFeatureManager.enableDeviceNameEdit

    private var supportSubRelationEditable = ActivatorExtraFeatureManager.supportSubRelationEdit

    /**
     * Thread gateway picked in showMatterGatewayDialog. Once set, isNeedShowGatewayDialog stops
     * asking for later Matter thread devices in this presenter, and realActiveDevice uses it as
     * gwId for MATTER_DISCOVERY.
     */
    private var mMatterGwId: String? = null

    /**
     * Holds the uniqueId of a Matter device together with its cancel-confirm dialog, so a success
     * or failure for that same device can close the dialog through dismissCancelMatterDeviceDialog
     * while the user is still deciding.
     */
    private var mMatterCancelDialogPair: Pair<String, ThingCommonDialog?>? = null

    /**
     * Stops a second gateway list from opening while one is visible; each of the three callbacks
     * in showMatterGatewayDialog resets it.
     */
    private var isShowingMatterThreadGw = false

    /**
     * The BLE_WIRED device waiting for the user to choose wired or Wi-Fi. While it is non-null,
     * preActive does not ask again, so another wired device with no chosen mode falls through to
     * realActiveDevice. restartActiveBleWiredDevice and resetBlueWiredDeviceStatus act on it, and
     * failures, timeouts and cancels of wired devices clear it.
     */
    private var bleWiredDevice: ThingDisplayActiveBean? = null

    private var isOpenDiyHome = false // 是否开启向diy组件添加设备开关

    init {
        // When no device is found, mGatewayBean stays null: getGatewayIsSupportPlugPlay then
        // returns false and the limit message is formatted with null.
        mGatewayBean = ThingActivatorDeviceCoreKit.dataInstance.getDev(mGatewayId)
        // 判断是否开启向diy组件添加设备开关
        isOpenDiyHome = isOpenDiyHome()
    }

    /**
     * Asks the server to bind subDevIds to gwId. Both outcomes call finishActivity, so a failed
     * bind is only logged and never keeps the user on the page.
     */
    private fun autoBind(gwId: String, subDevIds: List<String>, isOpenPanel: Boolean) {
        logi("autoBind : gwId = $gwId,subDevIds = $subDevIds")
        ThingActivatorCoreKit.getCommonBizOpt().autoBindSubDevice2Gateway(gwId, subDevIds, object : Business.ResultListener<Boolean> {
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
     * Applies a room choice from the edit dialog; mDeviceRelationMap holds, per devId, the room
     * the user has decided on in this session. A chosen relation is added on the server and
     * recorded only on success. An unchosen one is removed on the server only if the device
     * already has a record. With neither, the unchosen relation is just stored, which still counts
     * as decided: bindHomeDevInfo and bindDevIntoSubSpace skip any device with a record.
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
                        // Recorded only after the server accepts the change, so a failed add
                        // leaves the previous relation and the displayed room name as they were.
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
                        // The entry is kept with isChoose false instead of being removed. The
                        // device still counts as decided, so exit does not bind it to the current
                        // room, and roomListFilterChooseItem no longer preselects any room for it.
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
            // No server call here: the entry only marks that the user chose no room, so the
            // automatic room binding on exit leaves this device alone.
            mDeviceRelationMap[devId] = relationInfo
        }
    }

    /**
     * Runs up to two asynchronous tasks before calling function: binding successful devices to a
     * room, and adding queued devices to home-page cards. Each flag starts true, is cleared when
     * its task starts and set again in that task's callback. A callback calls function only if the
     * other flag is already true, so the task that finishes last triggers it. When neither task
     * starts, the final line calls function directly.
     */
    private fun bindHomeDevInfo(function: () -> Unit) {
        // 子空间绑定是否完成
        var isNeedFinish = true
        // 设备添加到diy
        var ifComplete = true
        // Install-code pairing binds only the first successful device, to the room
        // preBindSubDevIntoGwSpace recorded for it. Otherwise, when a current room is set (id >
        // 0), every successful device without a recorded relation is bound to that room in one
        // request. Example: three successes, one of them edited in the dialog, sends two ids.
        if (TextUtils.equals(mSearchActiveViewModel.sourceFrom, "zigbeeInstallCode")) {
            val successDevs = mView.getSuccessData()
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
                mView.getSuccessData().filter { it.successDevId != null && this.mDeviceRelationMap[it.successDevId] == null }
            // The filter above already drops null ids, so the empty-string fallback never reaches
            // the request.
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
            // mDeviceIsAddHomeSet holds the ids that get home-page cards on exit; as a set, an id
            // queued by more than one path is sent once. With auto-add on, every successful id
            // editDeviceInfo has not handled yet joins it. Any queued ids then go out in one
            // addDevListCardToHomePage call, and the loader stays up until its callback.
            if (isOpenDiyHome) {
                if (autoAddDevice2DiyHome) {
                    val successDevList =
                        mView.getSuccessData()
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

        // Reached with both flags true only when no task started, for example with no successes,
        // no current room and diy home off.
        if (isNeedFinish && ifComplete) function()
    }

    /**
     * mPreDefaultDeviceRelationMap holds the gateway's own room per sub-device id, filled by
     * preBindSubDevIntoGwSpace. The device is bound to that room only when the user has not
     * recorded a relation in the edit dialog. The callback runs on error as well as success, so a
     * failed bind never blocks closing the page.
     */
    private fun bindDevIntoSubSpace(
        devId: String,
        callback: (() -> Unit)?
    ) {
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

    /**
     * One request binds all ids to ActivatorContext.mCurrentRoomId. On failure a toast shows the
     * error text, and the callback runs in both cases so exit continues.
     */
    private fun bindSuccessDevList2SubSpace(
        needsAddDevIds: List<String>,
        callback: (() -> Unit)?
    ) {
        SDKOperateManager.addDeviceListToSubRelation(
            ActivatorContext.mCurrentRoomId,
            needsAddDevIds,
            object : IResultCallback {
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
     * True only when all four hold: some listed MULT_MODE or MULT_BLE item is activating, a
     * MULT_BLE batch is running in the view model, no SSID has been entered, and the user skipped
     * Wi-Fi input. preActive and getNextActiveDevice use it to add more devices to that BLE-only
     * batch instead of starting them separately.
     */
    private fun canMultBleBatchActive(): Boolean {
        val activingMultModeDeviceList = mView.getAllData().filter {
            it.isActiving() && (it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(ThingDeviceActiveModeEnum.MULT_BLE))
        }

        logi("activingMultModeDeviceList = ${activingMultModeDeviceList.size}")

        val bleBatchActiving =
            mSearchActiveViewModel.isMutilBleBatchActiving() && mSearchActiveViewModel.getCurrentBlueActiveMode() == ThingDeviceActiveModeEnum.MULT_BLE

        logi("bleBatchActiving = ${mSearchActiveViewModel.isMutilBleBatchActiving()} , currentBlueActiveMode = ${mSearchActiveViewModel.getCurrentBlueActiveMode()}")

        logi("isaActivedBle = $bleBatchActiving , isClickSkip = ${mView.isClickSkip()}")

        return activingMultModeDeviceList.isNotEmpty() && bleBatchActiving && !hasWifiInfo() && mView.isClickSkip()
    }

    /**
     * True when some MULT_MODE or BLE_WIFI item is activating and the view model reports a
     * BLE_WIFI_BATCH batch in progress; getNextActiveDevice then prefers such devices so they join
     * the batch.
     */
    private fun canMultModeBatchActive(): Boolean {
        val activingMultModeDeviceList = mView.getAllData().filter {
            it.isActiving() && (it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) || it.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI))
        }
        val multModeBatchActiving =
            mSearchActiveViewModel.isMutilModeBatchActiving() && mSearchActiveViewModel.getCurrentBlueActiveMode() == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
        logi("canMultModeBatchActive activingMultModeDeviceList size = ${activingMultModeDeviceList.size},batchEnable = $multModeBatchActiving")
        return activingMultModeDeviceList.isNotEmpty() && multModeBatchActiving
    }

    /**
     * Forgets the entered Wi-Fi so the input may open again, and cancels every still-activatable
     * item that needs Wi-Fi. After a skip, MULT_MODE items are left running, because
     * realActiveDevice turns MULT_MODE into MULT_BLE when no SSID is set.
     */
    private fun clearWifiInfo() {
        isShowedWifiInput = false
        mView.resetWifiInfo()
        var dataList = mView.getAllAvailableData().filter {
            it.isActivatable() && it.isNeedWifiDevice()
        } as MutableList<ThingDisplayActiveBean>
        if (mView.isClickSkip()) {
            dataList = dataList.filter {
                !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
            } as MutableList<ThingDisplayActiveBean>
        }
        mView.itemCancelEffect(dataList)
    }

    /**
     * Closes the cached dialog only when it belongs to this item's uniqueId; the pair is cleared
     * only when it holds a dialog. successLogic, the MATTER_DISCOVERY failure path and the
     * dialog's own negative button call it, so a result arriving mid-decision removes the stale
     * question.
     */
    fun dismissCancelMatterDeviceDialog(item: ThingDisplayActiveBean) {
        if (item.isMatterDevice() && mMatterCancelDialogPair != null
            && TextUtils.equals(item.uniqueId, mMatterCancelDialogPair!!.first)
        ) {
            mMatterCancelDialogPair?.second?.let {
                it.dismiss()
                mMatterCancelDialogPair = null
            }
        }
    }

    /**
     * uuids of devices whose success report came with a null mode in successLogic; in the code
     * shown this list is only appended to.
     */
    val successUuidList = mutableListOf<String>()

    /**
     * Builds the body of the failure dialog from itemData.errorCode. Known codes get fixed
     * troubleshooting bullets and WIFI_PASSWORD_ERROR gets none. Any other code uses errorDesc
     * when present, else a generic three-bullet checklist. It only appends, so failureJump passes
     * an empty builder.
     */
    private fun errorContentAssembly(itemData: ThingDisplayActiveBean, builder: StringBuilder) {
        when (itemData.errorCode) {
            // The literal "207026" is handled like SUB_DEV_OVER_LIMIT here; failureDisplayLogic
            // likewise formats the zigbee limit text with the gateway name for it.
            ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode, "207026" -> {
                builder.append(getString(R.string.thing_activator_pair_zigbee_limit_message))
            }
            // Empty branch: the dialog then shows only its title, which failureDisplayLogic set to
            // the password-error text through errorMsg.
            ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode -> {

            }
            ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode -> {
                builder.append(mContext.getString(R.string.thing_activator_add_after_troubleshotting))
                    .append(":\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_wifi_name_correct))
                    .append("\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_wifi_signal_strength))
            }
            ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode -> {
                builder.append(mContext.getString(R.string.thing_activator_add_after_troubleshotting))
                    .append(":\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_connect_external_network))
                    .append("\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_wifi_unobstructed))
            }
            "GUEST_NOT_SUPPORT_STRONG_BIND" -> {
                builder.append(mContext.getString(R.string.thing_activator_pair_complete_account_message))
            }
            "device_double_scan_check_failure" -> {
                builder.append(mContext.getString(R.string.thing_activator_add_after_troubleshotting))
                    .append(":\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_device_powered_on))
                    .append("\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_device_nearby))
            }
            else ->
                if (!TextUtils.isEmpty(itemData.errorDesc)) {
                    builder.append(itemData.errorDesc)
                } else {
                    builder.append(mContext.getString(R.string.thing_activator_add_after_troubleshotting))
                        .append(":\n")
                        .append("·")
                        .append(mContext.getString(R.string.thing_activator_pair_timeout_check_network))
                        .append("\n")
                        .append("·")
                        .append(mContext.getString(R.string.thing_activator_check_device_nearby))
                        .append("\n")
                        .append("·")
                        .append(mContext.getString(R.string.thing_activator_check_device_powered_on))

                }
        }
    }

    /**
     * Maps one failure event onto list items. LIGHTNING fails the whole lightning group but
     * restarts plug-and-play items over MULT_BLE; MATTER_DISCOVERY and the final branch match the
     * item by uniqueId, and SUB fails every SUB item with one shared message. After that, the
     * queue advances if the failed item is no longer addable or supports BLE_WIRED. EZ scanning
     * restarts unless the code was one of the router or Wi-Fi codes.
     */
    fun failureDisplayLogic(
        code: String?,
        activeMode: ThingDeviceActiveModeEnum,
        uniqueId: String?,
        isSupportRetry: Boolean,
        errorMsg: String?,
        errorMessage: String? = null,
        failureDevice: ThingDeviceActiveLimitBean? = null,
    ) {
        e("failureDisplayLogic ----- , errorcode = $code,activeMode = $activeMode  uuid: $uniqueId")
        // Set for all four router and Wi-Fi codes below, not only for DHCP_DISPATCH_FAIL; when
        // true, the EZ scan restart at the end is skipped.
        var isDhcpDispatchFail = false
        var message = getString(R.string.thing_activator_add_device_timeout)
        when (activeMode) {
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                for (item in getAllTypeDevice(activeMode)) {
                    // Plug-and-play items are not failed: their supported modes are replaced by
                    // MULT_BLE alone and activation starts again through startActiveDevice, so
                    // realActiveDevice sees MULT_BLE as the only listed mode.
                    if (item.isPlugPlay()) {
                        item.errorCode = code
                        item.errorMsg =
                            getString(R.string.thing_activator_pairing_device_pending)
                        item.scanDeviceBean.supprotActivatorTypeList =
                            mutableListOf(ThingDeviceActiveModeEnum.MULT_BLE)
                        mView.itemStartEffect(listOf(item))
                        startActiveDevice(item)
                    } else {
                        item.errorMsg = message
                        item.errorCode = code
                        mView.itemFailureEffect(arrayListOf(item))
                    }
                }
            }
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                // 根据 UUID 更新当前失败设备信息
                for (item in getAllTypeDevice(activeMode)) {
                    if (TextUtils.equals(item.uniqueId, uniqueId)) {
                        dismissCancelMatterDeviceDialog(item)
                        item.errorCode = code
                        // Matter failures take their title from ErrorCodeMappingController instead
                        // of the local message, the same mapping failureJump uses to build the
                        // dialog.
                        item.errorMsg = ErrorCodeMappingController.getErrorInfoByCode(code).errorTitle
                        mView.itemFailureEffect(arrayListOf(item))
                    }
                }
            }

            ThingDeviceActiveModeEnum.SUB -> {
                val sameWifi = getAllTypeDevice(activeMode)
                // Example: SUB_DEV_OVER_LIMIT with a gateway named "Hub" formats
                // thing_activator_zigbeesub_limit_tip with "Hub"; any other code keeps the timeout
                // text. Every SUB item gets the same message and code, whatever its uniqueId.
                message = if (TextUtils.equals(
                        code,
                        ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode
                    )
                ) {
                    val limitTip =
                        getString(R.string.thing_activator_zigbeesub_limit_tip)
                            .format(mGatewayBean?.name)

                    limitTip
                } else {
                    message
                }
                for (item in sameWifi) {
                    item.errorMsg = message
                    item.errorCode = code
                }
                mView.itemFailureEffect(sameWifi)
            }
            else -> {
                // Codes are checked in order and the first match sets the message; an unmatched
                // code keeps the timeout text. "custom_failure_error_code" uses errorMsg only when
                // errorMsg is non-null.
                if (code == ThingDeviceActiveErrorCode.DHCP_DISPATCH_FAIL.errorCode) {
                    isDhcpDispatchFail = true
                    message = getString(R.string.thing_activator_add_device_timeout)
                } else if (code == ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode) {
                    isDhcpDispatchFail = true
                    message = getString(R.string.thing_activator_wifi_password_error)
                    // A wrong password also discards the entered credentials and cancels the other
                    // items that needed them, so the next attempt asks for Wi-Fi again.
                    clearWifiInfo()
                } else if (code == ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode) {
                    isDhcpDispatchFail = true
                    message = getString(R.string.thing_activator_not_find_wifi)
                } else if (code == ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode) {
                    isDhcpDispatchFail = true
                    message = getString(R.string.config_ble_wifi_connot_connect_router)
                } else if (code == "GUEST_NOT_SUPPORT_STRONG_BIND") {
                    message = getString(R.string.thing_activator_pair_not_complete_account)
                } else if (code == "DEVICE_ALREADY_BIND") {
                    message = getString(R.string.thing_activator_pair_bind_other)
                } else if (code == "207026") {
                    message =
                        getString(R.string.thing_activator_zigbeesub_limit_tip)
                            .format(mGatewayBean?.name)
                } else if (code == "APP_PRODUCT_UNSUPPORT") {
                    message = getString(R.string.not_support_this_device_in_current_app_title)
                } else if (code == "device_double_scan_check_failure") {
                    message = getString(R.string.thing_activator_pair_weak_signal)
                } else if (code == "custom_failure_error_code" && errorMsg != null) {
                    message = errorMsg
                }
                val dataList = mView.getAllData()
                val item = dataList.filter { TextUtils.equals(uniqueId, it.uniqueId) }.toList()
                for (itemData in item) {
                    itemData.errorMsg = message
                    itemData.errorCode = code
                    itemData.errorDesc = errorMessage
                    // Id and name from the failure report fill only fields that are still empty,
                    // so values already set on the item are kept.
                    failureDevice?.apply {
                        if (TextUtils.isEmpty(itemData.successDevId) && !TextUtils.isEmpty(id)) {
                            itemData.successDevId = id
                        }
                        if (TextUtils.isEmpty(itemData.deviceName) && !TextUtils.isEmpty(name)) {
                            itemData.deviceName = name
                        }
                    }
                }

                // The caller decides whether retry is offered, except that SIGMESH_SUB always
                // falls to the else branch and, not being wired, gets plain failure UI.
                if (isSupportRetry && activeMode != ThingDeviceActiveModeEnum.SIGMESH_SUB) {
                    mView.itemRetryEffect(item)
                } else {
                    // For wired items the pending choice is cleared. With a failure report the
                    // item fails; without one its selected mode is reset, and because preActive
                    // asks when selectedActiveModeEnum is null, a retry asks wired-or-Wi-Fi again.
                    if (realIsBleWired(activeMode, item)) {
                        bleWiredDevice = null
                        if (failureDevice != null) {
                            // 对ble_wired 配网失败的设备展示失败ui
                            mView.itemFailureEffect(item)
                        } else {
                            // 重置已选配网模式并展示重试ui
                            item.forEach {
                                if (activeMode == ThingDeviceActiveModeEnum.BLE_WIRED) {
                                    it.errorMsg =
                                        getString(R.string.activator_ble_wired_active_failure)
                                }
                                it.selectedActiveModeEnum = null
                            }
                            mView.itemRetryEffect(item)
                        }
                    } else {
                        mView.itemFailureEffect(item)
                    }
                }
            }

        }

        // 继续ble_wired 设备配网
        val currentFailureDevice = mView.getAllData().firstOrNull {
            TextUtils.equals(it.uniqueId, uniqueId)
        }
        logi("current failureDevice = $currentFailureDevice")
        // The item is looked up again after the effects above, so its state reflects this failure.
        // Example: a BLE_WIRED item that just got retry UI still supports BLE_WIRED, so the queue
        // advances even if it is still addable.
        if (currentFailureDevice != null && (!currentFailureDevice.isAddible() || currentFailureDevice.isSupport(
                ThingDeviceActiveModeEnum.BLE_WIRED
            ))
        ) {
            goNextDeviceActivate()
        } else {
            logi("current device is Addible!")
        }

        // EZ scanning restarts only for failures unrelated to the router or Wi-Fi password, and
        // only when the view model wants it; startEZScan checks that condition once more.
        if (!isDhcpDispatchFail && mSearchActiveViewModel.isNeedStartEzScan()) {
            logi("no Wifi ErrorCode and isNeedStartEzScan")
            startEZScan()
        }
    }

    /**
     * Common exit point for every leave path: hides the full-page loader that bindHomeDevInfo or
     * handleExitLogic may have shown, hands the success list to SearchResultManager, and refreshes
     * room data when any room relation was recorded in this session.
     */
    fun finishActivity(isRoomRefresh: Boolean) {
        ProgressUtils.hideLoadingViewFullPage()
        SearchResultManager.finishActiveLogic(mContext, mView.getSuccessData(), isRoomRefresh)
        if (mDeviceRelationMap.isNotEmpty()) {
            ThingDeviceActivatorImpl.refreshRoomData()
        }
    }

    /**
     * Snapshot of every listed item, in any state, that supports type; callers apply their own
     * state filters.
     */
    private fun getAllTypeDevice(type: ThingDeviceActiveModeEnum): List<ThingDisplayActiveBean> {
        val currentDataList = mutableListOf<ThingDisplayActiveBean>()
        for (item in mView.getAllData()) {
            if (item.isSupport(type)) {
                currentDataList.add(item)
            }
        }
        return currentDataList.toList()
    }

    /**
     * Finds the list item a success report belongs to. Matter matches by uuid. SUB matches by
     * uuid, devId or lowAndRemoveColon(mac), then falls back to ZIGBEE_SUB items by nodeId.
     * ZIGBEE_SUB takes the first activating zigbee item, whatever its identity, and SIGMESH_SUB
     * matches by uuid or devId. For a null or other mode the device type chooses the key. Null
     * means no match, and successLogic then builds a new item.
     */
    private fun getCurrentDataInList(
        deviceBean: DeviceBean,
        currentActiveMode: ThingDeviceActiveModeEnum?
    ): ThingDisplayActiveBean? {
        when (currentActiveMode) {
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                val matterMode = getAllTypeDevice(ThingDeviceActiveModeEnum.MATTER_DISCOVERY)
                for (item in matterMode) {
                    if (TextUtils.equals(deviceBean.uuid,item.uniqueId)) {
                        return item
                    }
                }
            }

            ThingDeviceActiveModeEnum.SUB -> {
                for (item in getAllTypeDevice(ThingDeviceActiveModeEnum.SUB)) {
                    d("SUB , deviceNodeId = ${deviceBean.uuid},itemData uniqueId = ${item.uniqueId}")
                    if (TextUtils.equals(deviceBean.uuid, item.uniqueId)
                        || TextUtils.equals(deviceBean.devId, item.uniqueId)
                        || TextUtils.equals(
                            lowAndRemoveColon(deviceBean.mac),
                            item.uniqueId
                        )
                    ) {
                        return item
                    }
                }
                for (item in getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB)) {
                    d("ZIGBEE_SUB , deviceNodeId = ${deviceBean.nodeId},itemData uniqueId = ${item.uniqueId}")
                    if (TextUtils.equals(deviceBean.nodeId, item.uniqueId)) {
                        return item
                    }
                }
            }

            ThingDeviceActiveModeEnum.ZIGBEE_SUB -> {
                val zigbeeMode = getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
                for (item in zigbeeMode) {
                    if (item.isActiving()) {
                        return item
                    }
                }
            }

            ThingDeviceActiveModeEnum.SIGMESH_SUB -> {
                val sigmeshMode = getAllTypeDevice(ThingDeviceActiveModeEnum.SIGMESH_SUB)
                for (item in sigmeshMode) {
                    if (TextUtils.equals(deviceBean.uuid, item.uniqueId) || TextUtils.equals(deviceBean.devId, item.uniqueId)) {
                        return item
                    }
                }
            }
            else -> {

                val currentList = mView.getAllData()
                // Non-Wi-Fi Bluetooth mesh and sig mesh devices are matched by the raw mac against
                // scanDeviceBean.uniqueId, without the lowAndRemoveColon step the other branches
                // use.
                if ((deviceBean.isBlueMesh && !deviceBean.isBlueMeshWifi) || (deviceBean.isSigMesh && !deviceBean.isSigMeshWifi)) {
                    for (item in currentList) {
                        if (TextUtils.equals(item.scanDeviceBean.uniqueId, deviceBean.mac)) {
                            d("isSigmeshSub , uniqueId = " + item.scanDeviceBean.uniqueId)
                            return item
                        } else {
                            d("isSigmeshSub, not find in current list data !!!")
                        }
                    }
                    return null
                } else if (deviceBean.isZigBeeSubDev) {
                    for (item in currentList) {
                        d("isZigBeeSubDev , deviceNodeId = ${deviceBean.nodeId},itemData uniqueId = ${item.uniqueId}")
                        if (TextUtils.equals(deviceBean.nodeId, item.uniqueId)) {
                            return item
                        }
                    }
                    return null
                } else {
                    for (item in currentList) {
                        logi("current uniqueId = ${item.uniqueId},${item.deviceName}" + "信息：uuid = ${deviceBean.uuid},devId = ${deviceBean.devId},mac = ${deviceBean.mac}")
                        if (TextUtils.equals(deviceBean.uuid, item.uniqueId)
                            || TextUtils.equals(
                                lowAndRemoveColon(deviceBean.mac),
                                item.uniqueId
                            )
                            || TextUtils.equals(deviceBean.devId, item.uniqueId)
                            || deviceBean.isSameMatterDiscoverDevice(item.uniqueId)
                        ) {
                            return item
                        }
                    }
                    return null
                }
            }
        }
        return null
    }

    /**
     * Both exceptions are resumed into the suspend helpers below and leave the launch block in
     * handleExitLogic, where the HandleExitLogicExceptionHandler passed to launch receives them.
     */
    class MiniProgramPathException(msg: String = "") : Exception()

    class SupportAutoBindGatewayList(msg: String = "") : Exception()

    /**
     * Suspends until the manual-bind path arrives. A failure or an empty path resumes with
     * MiniProgramPathException, so the caller never receives an empty route.
     */
    private suspend fun getMiniProgramPath() = suspendCoroutine<String> {
        ThingActivatorCoreKit.getCommonBizOpt().getManualBindMiniProgramPath(object :
            Business.ResultListener<String> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, s1: String?) {
                logw("getManualBindMiniProgramPath fail,bizResult is $bizResult")
                //返回异常
                it.resumeWithException(MiniProgramPathException())
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: String?,
                s1: String?
            ) {
                logi("getManualBindMiniProgramPath = $bizResult")
                if (TextUtils.isEmpty(bizResult)) {
                    logw("bizResult is null !!!")
                    it.resumeWithException(MiniProgramPathException())
                } else {
                    it.resume(bizResult!!)
                }
            }

        })

    }

    /**
     * Picks the next async device: the first by default, replaced by the first MULT_MODE or
     * BLE_WIFI device when a BLE_WIFI_BATCH batch can take it and Wi-Fi is known. That choice is
     * in turn replaced by the first of those that also supports MULT_MODE or MULT_BLE when a
     * MULT_BLE batch can take it. The list must not be empty; goNextDeviceActivate checks that
     * before calling.
     */
    private fun getNextActiveDevice(availableDeviceList: List<ThingDisplayActiveBean>): ThingDisplayActiveBean {
        var needDeviceBean: ThingDisplayActiveBean = availableDeviceList[0]
        logi("getNextActiveDevice list size = ${availableDeviceList.size}, first = $needDeviceBean")
        // 1、支持多协议或蓝牙+Wi-Fi 的设备可批量激活且有 Wi-Fi 信息时，优先选择
        val multModeList = availableDeviceList.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                    || it.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI)
        }
        logi("bleWifiList size = ${multModeList.size},canMultModeBatchActive = ${canMultModeBatchActive()}")
        if (multModeList.isNotEmpty() && canMultModeBatchActive() && hasWifiInfo()) {
            needDeviceBean = multModeList[0]
        }
        // 2、其中支持多协议或 mult-ble 的设备可批量激活时，再优先选择
        val multBleList = multModeList.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                    || it.isSupport(ThingDeviceActiveModeEnum.MULT_BLE)
        }
        logi("multBleList size = ${multModeList.size},canMultBleBatchActive = ${canMultBleBatchActive()}}")
        if (multBleList.isNotEmpty() && canMultBleBatchActive()) {
            needDeviceBean = multBleList[0]
        }

        logi("getNextActiveDevice result = $needDeviceBean")

        return needDeviceBean
    }

    /**
     * The timeout grows with group size, judged by the first item's type: SIGMESH_SUB adds 30 per
     * device beyond 3, others add 15 per device beyond 5, capped at 600. Examples: 7 sig mesh
     * devices give 120 + 30 × 4 = 240; 10 mesh devices give 120 + 15 × 5 = 195; 20 sig mesh
     * devices would give 630 and are capped at 600. The list must not be empty.
     */
    private fun getSigmeshOrMeshTimeOut(availableDeviceList: List<ThingDisplayActiveBean>): Long {
        //默认超时时间
        var timeOut: Long = 120
        if (availableDeviceList[0].isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            if (availableDeviceList.size > 3) {
                timeOut += (30 * (availableDeviceList.size - 3)).toLong()
            }
        } else {
            if (availableDeviceList.size > 5) {
                timeOut += (15 * (availableDeviceList.size - 5)).toLong()
            }
        }

        if (timeOut > 600) {
            timeOut = 600
        }
        return timeOut
    }

    /**
     * Resumes with null when the user has no cloud-online device with sig mesh or beacon
     * configured, or when the server returns no properties. Otherwise it resumes with the gateways
     * that allow auto relation and accept more than zero blu sub-devices; that list may be empty.
     * A server failure resumes with SupportAutoBindGatewayList.
     */
    private suspend fun getSupportAutoBindGatewayList() =
        suspendCoroutine<List<GatewayPropertyBean>?> {
            val deviceList = SDKOperateManager.getDeviceList()
            val meshCondition: (DeviceBean) -> Boolean =
                { meshDevice -> (meshDevice.hasConfigSigMesh() || meshDevice.hasConfigBeacon()) && meshDevice.isCloudOnline }
            val gatewayList = deviceList.filter { meshCondition(it) }.map { it.devId }
            if (gatewayList.isNullOrEmpty()) {
                logw("gatewayList is null")
                it.resume(null)
                return@suspendCoroutine
            }

            logi("gatewayList is $gatewayList")

            val businessResultListener = object : Business.ResultListener<List<GatewayPropertyBean>> {

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    gatewayPropertyBeanList: List<GatewayPropertyBean>?,
                    errorMsg: String?
                ) {
                    loge("$errorMsg is failure  !!!")
                    it.resumeWithException(SupportAutoBindGatewayList())
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    gatewayPropertyBeanList: List<GatewayPropertyBean>?,
                    errorMsg: String?
                ) {
                    //返回的为null 或者网关列表为空
                    if (gatewayPropertyBeanList.isNullOrEmpty()) {
                        loge("List<GatewayPropertyBean> is null !!!")
                        it.resume(null)
                        return
                    }


                    val supportGwConditions: (GatewayPropertyBean) -> Boolean =
                        { gatewayPropertyBean ->
                            gatewayPropertyBean.isGwAutoRelation && gatewayPropertyBean.subMaximum != null
                                    && gatewayPropertyBean.subMaximum.blu > 0
                        }
                    val supportGwList = gatewayPropertyBeanList.filter { gw ->
                        supportGwConditions(
                            gw
                        )
                    }
                    logi("support auto relation gateway list is : $supportGwList")
                    it.resume(supportGwList)
                }

            }

            ThingActivatorCoreKit.getCommonBizOpt().getGatewayProperty(gatewayList, businessResultListener)

        }

    //获取同步设备列表设备，并开启激活
    fun goNextDeviceActivate() {
        // Queue pump called after almost every event. Every activatable non-async item starts at
        // once, while async items start only when no Wi-Fi search is running, and then only one
        // candidate per call. preActive refuses an async item while another async item is
        // activating, so repeated calls do not normally start a second one.
        val availableDeviceList = mView.getAllAvailableData()
            .filter { it.isActivatable() }
        //非异步设备直接开始激活
        val syncDeviceList = availableDeviceList.filter { !it.isASyncDevice() }
        syncDeviceList.forEach {
            logDebug("start syncDeviceList device list : $it")
            startActiveDevice(it)
        }

        if (isDeviceSearchingNow()) {
            loge("goNextDeviceActivate isDeviceSearchingNow ----- ")
            return
        }


        val aysncDeviceList = availableDeviceList.filter { it.isASyncDevice() }
        logi("goNextDeviceActivate aysncDeviceList size = ${aysncDeviceList.size}")
        if (aysncDeviceList.isNotEmpty()) {
            val sigmeshList = mView.getAllAvailableData()
                .filter { it.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB) }
            // While a SIGMESH_SUB session runs in start-all mode, the first sig mesh item is
            // passed instead of a new candidate, so preActive adds the waiting sig mesh devices to
            // that session.
            if (sigmeshList.isNotEmpty() && isSigmeshSubActiving() && isStartAllDevice) {
                startActiveDevice(sigmeshList[0])
            } else {
                startActiveDevice(getNextActiveDevice(aysncDeviceList))
            }
        }

    }

    /**
     * 处理界面退出的逻辑：
     */
    private fun handleExitLogic(isOpenPanel: Boolean) {
        // 遍历已添加成功的设备进行重置
        val successBeans = mView.getAllAvailableData().filter {
            it.isAddible()
        }.filter {
            it.isAlreadyActiveSuccess()
        }

        //子设备从列表中删除
        successBeans.filter {
            it.isSupport(ThingDeviceActiveModeEnum.SUB)
        }.forEach {
            logDebug("sub device reset ：${it.scanDeviceBean.name}")
            ThingActivatorCoreKit.getActiveManager()
                .removeSubDevice(it.scanDeviceBean)
        }

        //非子设备从激活设备状态列表中删除
        val nonSubIds = successBeans.filter {
            !it.isSupport(ThingDeviceActiveModeEnum.SUB)
        }.map {
            it.scanDeviceBean.uniqueId
        }.toList()

        // handleExitLogic resets this session's successes in the active manager: SUB items are
        // removed one by one and the rest by uniqueId under the current token, and without a token
        // that second reset is skipped. Guests with bind-related errors are then sent to complete
        // their account. Otherwise the page finishes, or the method tries to bind unparented sig
        // mesh, beacon and single-BLE sub-devices to a gateway, directly or through the mini
        // program.
        if (!TextUtils.isEmpty(mView.getToken())) {
            ThingActivatorCoreKit.getActiveManager()
                .resetDeviceList(listOf(mView.getToken()!!), nonSubIds)
        }

        // 游客模式停留的逻辑
        // 只要是有提示完善账号信息的设备，跳转到完善账号页面
        // 其它跳转逻辑按正常逻辑走
        if (SDKOperateManager.isTourist()) {
            val userInformationFlag =
                mView.getAllData().filter { it.errorCode == "GUEST_NOT_SUPPORT_STRONG_BIND" || it.errorCode == "DEVICE_ALREADY_BIND" }
                    .isNotEmpty()
            if (userInformationFlag) {
                UrlRouter.execute(UrlRouter.makeBuilder(mContext, "complete_user_information"))
                finishActivity(false)
                return
            }
        }

        // 不需要将子设备自动绑定到网关，直接结束
        if (!isAutoBindSubDevice2Gateway()) {
            // isAutoBindSubDevice2Gateway also requires at least one success in this session, so a
            // page that paired nothing finishes here without the loader.
            finishActivity(isOpenPanel)
            return
        }

        ProgressUtils.showLoadingViewFullPage(mContext)
        // From here the user's whole device list is counted, not only this session's successes:
        // any unparented sig mesh or beacon device with protocolAttribute ≤ 0 joins the bind list.
        val allDevices = SDKOperateManager.getDeviceList()
        // 当前所有网关子设备列表
        val allSubDevListIds = allDevices
            .filter { it.isSigMesh() || it.isBeacon() }
            .filter { TextUtils.isEmpty(it.parentDevId) && it.protocolAttribute <= 0 }
            .map { it.devId }.toList()
        logi("all sub device list = ${allSubDevListIds}")
        // 当前所有单蓝牙子设备
        val allSingleBleDevs = allDevices
            .filter { isSubBleDevice(it) }
            .map { it.devId }.toList()
        logi("single ble sub device list = $allSingleBleDevs")

        // 当前没有子设备需要绑定
        if (allSubDevListIds.isEmpty() && allSingleBleDevs.isEmpty()) {
            finishActivity(isOpenPanel)
            return
        }

        autoBindLogicScope.launch(HandleExitLogicExceptionHandler(this, isOpenPanel)) {
            // Decision order: no eligible gateway finishes; any single-BLE device or more than one
            // gateway opens the mini program; otherwise the single gateway binds directly if its
            // blu limit covers all sub-devices. Example: one gateway, no single-BLE devices and
            // four mesh sub-devices binds directly when blu ≥ 4, and opens the mini program when
            // blu is 3.
            val gwList = getSupportAutoBindGatewayList()
            // 当前没有支持自动绑定的网关
            if (gwList.isNullOrEmpty()) {
                finishActivity(isOpenPanel)
                return@launch
            }

            // 有单蓝牙子设备，则跳转到小程序手动绑定页面
            // 支持自动绑定的网关有多个，则跳转到小程序手动绑定页面
            // 其他：满足条件，调用原生接口自动绑定
            //  判断是能够将全部子设备绑定给网关：满足则自动绑定，否则跳转手动绑定页
            if (allSingleBleDevs.isNotEmpty() || gwList.size > 1) {
                val miniProgramRouterUrl = getMiniProgramPath()
                UrlRouter.execute(
                    mContext,
                    miniProgramRouterUrl
                )
                finishActivity(false)
                return@launch
            }

            // 网关可绑定数量 >= 子设备数量，则自动绑定
            val gateway = gwList[0]
            // The mini-program paths call finishActivity(false) and the direct bind finishes with
            // isOpenPanel. A missing path throws MiniProgramPathException out of this block
            // instead of routing.
            if (gateway.subMaximum.blu >= allSubDevListIds.size) {
                val currentGatewayId = gateway.gwId
                autoBind(currentGatewayId, allSubDevListIds, isOpenPanel)
            } else {
                val miniProgramRouterUrl = getMiniProgramPath()
                UrlRouter.execute(
                    mContext,
                    miniProgramRouterUrl
                )
                finishActivity(false)
            }
        }
    }

    /**
     * 设备是否正在配网
     */
    private fun hasDeviceActiveNow(): Boolean {
        // True if any non-failed async item is activating; preActive uses it to keep async
        // activations one at a time.
        return mView.getAllData().filter { !it.isFailure() }.any {
            val retr = (it.isASyncDevice() && it.isActiving())
            if (retr) {
                logi("hasDeviceActiveNow --- ${it.deviceName}")
            }
            retr
        }
    }

    /**
     * 是否有设备正在激活，不包括 正在激活的多模设备
     */
    private fun hasDeviceActiveNowWithoutMulti(): Boolean {
        // Multi-mode items are left out so batched multi-mode pairing can still proceed while
        // other multi-mode devices run, but not while a different async device is activating.
        val activeBeans = mView.getAllData().filter {
            // 正在激活的设备
            it.isASyncDevice() && it.isActiving()
        }.filter {
            // 不是多模设备
            !it.isMultiModeDevice()
        }
        return activeBeans.isNotEmpty()
    }

    /**
     * Decides whether exit tries gateway auto-binding. The PackConfig switch, defaulting to the
     * bool resource, must be on, this session must have at least one success, and the view model's
     * success map must contain a qualifying sub-device or a device with sig mesh or beacon
     * configured. handleExitLogic then checks the user's full device list.
     */
    private fun isAutoBindSubDevice2Gateway(): Boolean {
        val isOpen = PackConfig.getBoolean(
            "is_gateway_binding_after_activate",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_gateway_binding_after_activate)
        )
        // 动态开关控制绑定的逻辑
        if (!isOpen) {
            logi("dynmic switch is_gateway_binding_after_activate is false!!!")
            return false
        }

        val successIds = mView.getSuccessData().map { it.successDevId }.toList()
        // 配网列表为空
        if (successIds.isEmpty()) {
            logw("autoBindSubDevice2Gateway --- successIds is null")
            return false
        }

        // 所有子设备的id
        // 配网成功列表中的sigmesh、beacon子设备及单蓝牙子设备
        val currentSubDeviceList = mSearchActiveViewModel
            .successDeviceBeanMap
            .filter {
                // sigmesh、beacon子设备
                val isSigmeshOrBeacon =
                    (it.value.isSigMesh() || it.value.isBeacon()) && TextUtils.isEmpty(it.value.parentDevId) && it.value.protocolAttribute <= 0
                // 单蓝牙
                val isSubBleDev = isSubBleDevice(it.value)
                isSigmeshOrBeacon || isSubBleDev

            }.keys.toList()
        logi("currentSubDeviceList = ${currentSubDeviceList}")


        // 配网列表中的网关
        val currentGatewayList = mSearchActiveViewModel
            .successDeviceBeanMap
            .filter {
                it.value.hasConfigSigMesh() || it.value.hasConfigBeacon()
            }.keys.toList()
        logi("currentGatewayList = ${currentGatewayList}")

        if (currentGatewayList.isNotEmpty() || currentSubDeviceList.isNotEmpty()) {
            return true
        } else {
            return false
        }
    }

    /**
     * True while a non-failed item that needs Wi-Fi is in its Wi-Fi search stage.
     * goNextDeviceActivate and preActive hold async devices back during that time, and
     * startActiveByDevice marks a new item started instead of opening Wi-Fi input.
     */
    internal fun isDeviceSearchingNow(): Boolean {
        return mView.getAllData().filter { !it.isFailure() }.any {
            if (it.isNeedWifiDevice() && it.isSearchWifi()) {
                true
            } else
                false
        }
    }

    private fun isSigmeshSubActiving(): Boolean {
        return mView.getCurrentBlueToothActiveModeType() != null && mView.getCurrentBlueToothActiveModeType() == ThingDeviceActiveModeEnum.SIGMESH_SUB
    }

    /**
     * A device counts as a bindable single-BLE sub-device only if all of these hold: it is single
     * BLE, unparented, has protocolAttribute ≤ 0 and is not shared. Bit 8 of devAttribute must be
     * clear, none of the three bluetoothCapability bits below may be set, and bit 5 of
     * baseAttribute must be clear.
     */
    private fun isSubBleDevice(deviceBean: DeviceBean): Boolean {
        val isSub = deviceBean.isSingleBle()
                && TextUtils.isEmpty(deviceBean.getParentDevId())
                && deviceBean.protocolAttribute <= 0
                && !deviceBean.isShare
                && deviceBean.devAttribute shr 8 and 0x01 == 0L
        // 蓝牙能力只在满足子设备条件时解析
        val isBleMesh =
            if (!isSub || deviceBean.deviceBizPropBean == null || TextUtils.isEmpty(deviceBean.deviceBizPropBean.bluetoothCapability)) {
                false
            } else {
                // bluetoothCapability is read as hexadecimal. Example: "1000" is 4096; 4096 shr 11
                // is 2, and 2 and 3 is 2, so isBtMeshDirectUpgrade is true and the device is
                // excluded. "210" is 528; 528 shr 4 is 33, which is odd, so
                // isSupportHomeBroadcastPair is true, and 528 shr 9 is 1, so isSupportHomeBridge
                // is true as well.
                val bluetoothCapability = deviceBean.deviceBizPropBean.bluetoothCapability
                var isBtMeshDirectUpgrade =
                    ((bluetoothCapability.toLong(16) shr 11) and 3L) == 2L
                val isSupportHomeBroadcastPair =
                    ((bluetoothCapability.toLong(16) shr 4) and 1L) != 0L
                val isSupportHomeBridge = ((bluetoothCapability.toLong(16) shr 9) and 1L) != 0L
                // 蓝牙能力满足以上任一条件，不能绑定至网关
                if (isBtMeshDirectUpgrade || isSupportHomeBroadcastPair || isSupportHomeBridge) {
                    true
                } else
                    false
            }
        // Example: baseAttribute 32 has bit 5 set, so isGroup is true and the device is excluded;
        // 16 leaves it clear.
        val isGroup = deviceBean.baseAttribute shr 5 and 0x01 == 1L
        return isSub && !isBleMesh && !isGroup
    }

    // 需要展示wifi输入框，且需查询ssid
    private fun needQueryDeviceSsidList(deviceBean: ThingDisplayActiveBean): Boolean {
        // Returns true at most once until CANCEL resets hasQueriedSsidList. Besides the checks
        // here, the item must be in the first row of the full list, the device must support
        // reporting Wi-Fi lists before activation, and no password may be saved under the key
        // saveWifiInfo writes for the phone's current SSID.
        if (deviceBean.isAddible()
            && DynmicConfigManager.enableWifiQueryBeforeActivator()
            && deviceBean.isNeedWifiDevice()
            && !hasQueriedSsidList
        ) {
            // indexOf runs over the full list, so an item in any row other than the first always
            // goes to manual Wi-Fi input.
            val index = mView.getAllData().indexOf(deviceBean)
            // 当前ssid保存的密码
            val savedPassword =
                ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + Wifi.getCurrentSsid())
            // 第一个设备，支持查询，且当前没有保存的密码
            if (index == 0
                && deviceBean.scanDeviceBean.isSupportObtainWifiListBeforeActive()
                && savedPassword.isNullOrEmpty()
            ) {
                hasQueriedSsidList = true
                return true
            }
        }
        return false
    }

    /**
     * The flag is set before the view is asked, so any startActiveDevice that arrives while the
     * input is open cancels its device instead of requesting input again.
     */
    internal fun openWifiInput(isChangeHotspot: Boolean, isAddButtonClick: Boolean) {
        isShowedWifiInput = true
        mView.requestWifiInfo(isChangeHotspot, isAddButtonClick)
    }

    /**
     * Final gate before realActiveDevice, checked in this order: Matter thread devices without a
     * chosen gateway open the gateway list; sig mesh devices are all marked started; items that
     * are activating, succeeded or failed stop here; multi-mode devices may join a batch; async
     * devices wait while another is activating or searching. Then BLE_WIRED devices ask
     * wired-or-Wi-Fi, plug-and-play zigbee and WN devices wait for their group, and mesh devices
     * first get their network created.
     */
    private fun preActive(bean: ThingDisplayActiveBean) {
        logi("--- start - preActive --- ")
        if (isNeedShowGatewayDialog(bean)) {
            showMatterGatewayDialog(bean)
            return
        }

        // Mesh On-Demand Networking
        if (bean.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            // Put the device that is ready + the device that is not started into a list and pass it to the View layer
            val allTypeDevice = getAllTypeDevice(ThingDeviceActiveModeEnum.SIGMESH_SUB)
            val plugAddDeviceBeanList = allTypeDevice.filter { it.isActivatable() || it.isAddible() }
            mView.itemStartEffect(plugAddDeviceBeanList)

            // 开始激活
            if (isSigmeshSubActiving()) {
                // This runs before the busy check below, so it fires even for an item that is
                // already activating.
                realActiveDevice(bean, ThingDeviceActiveBuilder())
            }
        }

        if (bean.isActiving() || bean.isActiveSuccess() || bean.deviceState == ThingDeviceStateEnum.DEVICE_FAIL_STATE) {
            i("${bean.deviceName} is activing,please dont start more!!")
            return
        }

        i("presenter --- startActiveDevice : $bean")

        // May set firstSuccess, so the batch check right below already sees it on this call.
        recordFirstBleWifiSuccess()

        // Once a first multi-mode success exists and batching is on, the remaining activatable
        // multi-mode items either join a running BLE_WIFI_BATCH or start a new batch led by the
        // first of them when no async item is activating. When neither applies, because the
        // remainder is empty or an async item is busy, control falls through to the normal checks.
        if (isUseBatch() && bean.isMultiModeDevice() && firstSuccess) {

            if (hasDeviceActiveNowWithoutMulti()) {
                i("has syncDevice (without multi) activing !!!,${bean.deviceName}")
                return
            }

            val remainingBatchMultiDevice = getRemainingBatchMultiDevice()
            i("append scan batchMultiConfigList:${remainingBatchMultiDevice.joinToString(",")}")
            if (remainingBatchMultiDevice.isNotEmpty()) {
                if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                    resumeActiveDevices(
                        ThingDeviceActiveModeEnum.BLE_WIFI_BATCH,
                        ThingResumeActiveBuilder(
                            remainingBatchMultiDevice.map { it.scanDeviceBean }.toMutableList()
                        )
                    )
                    mView.itemProcessEffect(remainingBatchMultiDevice)
                    return
                } else if (!hasDeviceActiveNow()) {
                    val builder = ThingDeviceActiveBuilder().setActiveModel(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH)
                    realActiveDevice(remainingBatchMultiDevice[0], builder)
                    return
                }
            }
        } else if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && canMultBleBatchActive()) {
            logi("canMultBleBatchActive : name = ${bean.deviceName},uniqueId = ${bean.uniqueId}")
            val builder = ThingDeviceActiveBuilder().setActiveModel(ThingDeviceActiveModeEnum.MULT_BLE)
            realActiveDevice(bean, builder)
            return
        }

        // Async devices run one at a time: any activating async item or any Wi-Fi search holds
        // this one back until a later goNextDeviceActivate.
        if (bean.isASyncDevice() && (hasDeviceActiveNow() || isDeviceSearchingNow())) {
            i("has syncDevice activing or searching now !!!,${bean.deviceName}")
            return
        }

        // 准备通过ble-wifi配网,用户若未选中方式，则主动询问
        if (bean.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED)) {
            // The item is parked in bleWiredDevice and waits; restartActiveBleWiredDevice stores
            // the user's answer and starts it again, and resetBlueWiredDeviceStatus undoes the
            // question.
            if (bean.selectedActiveModeEnum == null && bleWiredDevice == null) {
                bleWiredDevice = bean
                mView.chooseBleWiredConnectType()
                return
            }
        }

        // Zigbee-only devices on a plug-and-play gateway wait while any async item activates; on
        // other gateways realActiveDevice switches them to SUB mode instead.
        if (bean.isSupport(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
            && !bean.isSupport(ThingDeviceActiveModeEnum.SUB) && getGatewayIsSupportPlugPlay()
        ) {
            if (hasDeviceActiveNow()) {
                d("has syncDevice activing !!!,${bean.deviceName}")
                return
            }
        }

        // 有 WN 设备正在激活时不再启动
        if (bean.isSupport(ThingDeviceActiveModeEnum.WN)) {
            val allTypeDevice = getAllTypeDevice(ThingDeviceActiveModeEnum.WN)
            val isWnActiving = allTypeDevice.any { it.isActiving() }
            if (isWnActiving) return
        }

        // Mesh activation needs the network first: it is queried or created, the matching mesh
        // client is stopped, and only then does realActiveDevice run with the network in the
        // builder. A failure marks only this item failed and does not advance the queue.
        if (bean.isSigMeshSubOrMeshSubOrMeshGW()) {
            if (bean.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
                SDKOperateManager.queryAndCreateSigMeshNetwork(callback = object : IThingResultCallback<SigMeshBean> {
                    override fun onSuccess(result: SigMeshBean) {
                        ThingActivatorDeviceCoreKit.sigMeshClient.stopClient()
                        realActiveDevice(bean, ThingDeviceActiveBuilder().setSigmeshNetwork(result))
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        mView.itemFailureEffect(listOf(bean))
                    }

                })
            } else {
                SDKOperateManager.queryAndCreateMeshNetwork(callback = object : IThingResultCallback<BlueMeshBean> {
                    override fun onSuccess(result: BlueMeshBean?) {
                        ThingActivatorDeviceCoreKit.blueMeshClient.stopClient()
                        realActiveDevice(bean, ThingDeviceActiveBuilder().setCurrentMeshBean(result))
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        mView.itemFailureEffect(listOf(bean))
                    }
                })
            }
        } else {
            realActiveDevice(bean, ThingDeviceActiveBuilder())
        }
    }

    /**
     * Chooses the actual mode and fills the builder. Precedence: LIGHTNING, SUB, EZ, FREE_PASS,
     * then a builder already set to BLE_WIFI_BATCH, then BLE_WIFI for BLE_WIRED devices whose
     * isBleWiredDeviceUseBleWifi() holds, else the first listed mode. Example: a device listing
     * [BLE_WIFI, SUB] is activated as SUB. Group modes start every eligible item of that mode at
     * once, so one call can move many rows to processing.
     */
    private fun realActiveDevice(bean: ThingDisplayActiveBean, builder: ThingDeviceActiveBuilder) {
        val scanDeviceBean = bean.scanDeviceBean
        val typeList = scanDeviceBean.supprotActivatorTypeList

        // 优先判断默认方式
        var defalutModel = when {
            typeList.contains(ThingDeviceActiveModeEnum.LIGHTNING) -> ThingDeviceActiveModeEnum.LIGHTNING

            // 双模子设备优先选sub方式
            typeList.contains(ThingDeviceActiveModeEnum.SUB) -> ThingDeviceActiveModeEnum.SUB

            typeList.contains(ThingDeviceActiveModeEnum.EZ) -> ThingDeviceActiveModeEnum.EZ

            typeList.contains(ThingDeviceActiveModeEnum.FREE_PASS) -> ThingDeviceActiveModeEnum.FREE_PASS

            else -> when {
                builder.activeModel == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH ->
                    builder.activeModel

                typeList.contains(ThingDeviceActiveModeEnum.BLE_WIRED) && bean.isBleWiredDeviceUseBleWifi() -> {
                    ThingDeviceActiveModeEnum.BLE_WIFI
                }

                else -> scanDeviceBean.supprotActivatorTypeList[0]
            }
        }
        i("realActiveDevice --- ,activeModel:${builder.activeModel} realActiveDevice, $bean ")

        // hasWifiInfo looks only at the SSID. With no SSID, MULT_MODE falls back to MULT_BLE, so a
        // MULT_MODE device after a Wi-Fi skip is paired over BLE. With an SSID, the SSID and
        // password are put into the builder for every mode.
        if (TextUtils.isEmpty(mView.wifiName())) {
            if (defalutModel == ThingDeviceActiveModeEnum.MULT_MODE) {
                defalutModel = ThingDeviceActiveModeEnum.MULT_BLE
            }
        } else {
            builder.setSsid(mView.wifiName()).setPassword(mView.wifiPassword())
        }
        // Without plug-and-play on the gateway, zigbee devices go through the SUB branch, which
        // then gathers zigbee-only items together with the SUB items.
        if (defalutModel == ThingDeviceActiveModeEnum.ZIGBEE_SUB && !getGatewayIsSupportPlugPlay()) {
            defalutModel = ThingDeviceActiveModeEnum.SUB
        }

        val gwId = when (defalutModel) {
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                mMatterGwId
            }

            else -> {
                mGatewayId
            }
        }
        // 连接参数配置
        builder.setGwId(gwId)
        // 120 is the default; the mesh and zigbee branches replace it with a size-based timeout
        // before starting.
        builder.setContext(mContext)
            .setActivatorScanDeviceBean(scanDeviceBean)
            .setTimeOut(120L)
            .setActiveModel(defalutModel)
            .setRelationId(SDKOperateManager.getSpaceId())
        i("presenter --- realActiveDevice, $defalutModel")

        // 激活执行
        when (defalutModel) {
            // One call starts every listed lightning item, whatever its state, and shows them all
            // as processing; an empty group returns without starting anything.
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                // 获取所有闪电配网设备
                val allTypeDevice = getAllTypeDevice(ThingDeviceActiveModeEnum.LIGHTNING)
                if (allTypeDevice.isEmpty()) return
                val lightningSearchList = allTypeDevice.map { it.scanDeviceBean }
                builder.setTimeOut(120L)
                builder.setLightningSearchBeans(lightningSearchList)
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(allTypeDevice)
            }

            // SUB also collects every SUB item regardless of state; zigbee-only items are added
            // only when the gateway lacks plug-and-play, matching the mode switch above.
            ThingDeviceActiveModeEnum.SUB -> {
                val list = mutableListOf<ThingDisplayActiveBean>()

                // 收集上层需要处理的sub设备
                val subList = getAllTypeDevice(ThingDeviceActiveModeEnum.SUB)
                if (!getGatewayIsSupportPlugPlay()) {
                    getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
                        .filterNot { it.isSupport(ThingDeviceActiveModeEnum.SUB) }
                        .let { list.addAll(it) }
                }
                list.addAll(subList)

                if (list.isEmpty()) return
                mView.itemProcessEffect(list)

                // 调用激活接口
                builder.setSubSearchBeans(list.map { it.scanDeviceBean }.toList())
                mSearchActiveViewModel.startActive(builder)
            }

            ThingDeviceActiveModeEnum.SIGMESH_SUB -> {
                // Unlike MESH_SUB and ZIGBEE_SUB, addable items are included too, matching the
                // items preActive already marked started.
                val deviceList = getAllTypeDevice(defalutModel).filter { it.isActivatable() || it.isAddible() }
                if (deviceList.isEmpty()) return
                val searchSourceList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()
                deviceList.forEach { searchSourceList.add(it.scanDeviceBean) }
                val timeOut = getSigmeshOrMeshTimeOut(deviceList)
                mView.itemProcessEffect(deviceList, timeOut.toInt())
                builder.setMeshSearchBeans(searchSourceList)
                builder.setTimeOut(timeOut)
                mSearchActiveViewModel.startActive(builder)
            }

            ThingDeviceActiveModeEnum.MESH_SUB -> {
                val deviceList = getAllTypeDevice(defalutModel).filter { it.isActivatable() }
                if (deviceList.isEmpty()) return
                val searchSourceList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()
                deviceList.forEach { searchSourceList.add(it.scanDeviceBean) }
                builder.setMeshSearchBeans(searchSourceList)
                val timeOut = getSigmeshOrMeshTimeOut(deviceList)
                builder.setTimeOut(timeOut)
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(deviceList, timeOut.toInt())
            }

            ThingDeviceActiveModeEnum.ZIGBEE_SUB -> {
                val deviceList = getAllTypeDevice(defalutModel).filter { it.isActivatable() }
                if (deviceList.isEmpty()) return
                val searchSourceList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()
                deviceList.forEach { searchSourceList.add(it.scanDeviceBean) }
                // 每台设备 5 秒，至少 120 秒
                builder.setTimeOut(maxOf(searchSourceList.size * 5L, 120L))
                builder.setMeshSearchBeans(searchSourceList)
                mView.itemProcessEffect(deviceList, builder.timeOut.toInt())
                mSearchActiveViewModel.startActive(builder)
            }

            // BLE_WIFI and MULT_MODE start one device through startActiveDoubleCheck, and the
            // chosen mode is stored on the item for later checks such as the MULT_BLE test in
            // cancelActiveDevice.
            ThingDeviceActiveModeEnum.BLE_WIFI, ThingDeviceActiveModeEnum.MULT_MODE -> {
                mSearchActiveViewModel.startActiveDoubleCheck(builder, bean)
                bean.selectedActiveModeEnum = defalutModel
                mView.itemProcessEffect(arrayListOf(bean))
            }

            // Every remaining activatable multi-mode item is tagged BLE_WIFI_BATCH. A running
            // batch receives them through resumeActive; otherwise startActiveDoubleCheck starts a
            // new batch with bean as the lead.
            ThingDeviceActiveModeEnum.BLE_WIFI_BATCH -> {
                val batchMultiConfigList = getRemainingBatchMultiDevice()
                if (batchMultiConfigList.isEmpty()) return
                val searchSourceList : MutableList<ThingActivatorScanDeviceBean> = mutableListOf()

                batchMultiConfigList.forEach {
                    it.selectedActiveModeEnum = ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
                    searchSourceList.add(it.scanDeviceBean)
                }
                d("startActive BLE_WIFI_BATCH  scanDeviceList  ${searchSourceList.size}")
                builder.setMeshSearchBeans(searchSourceList)
                if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                    resumeActiveDevices(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH, ThingResumeActiveBuilder(searchSourceList))
                } else {
                    mSearchActiveViewModel.startActiveDoubleCheck(builder, bean)
                }
                mView.itemProcessEffect(batchMultiConfigList)
            }

            // Same pattern for the BLE-only batch: all remaining MULT_MODE or MULT_BLE items are
            // tagged MULT_BLE, which later lets cancelActiveDevice cancel them one uniqueId at a
            // time.
            ThingDeviceActiveModeEnum.MULT_BLE -> {
                val batchMultiBleDevice = getRemainingBatchMultiBleDevice()
                if (batchMultiBleDevice.isEmpty()) return
                val searchSourceList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()
                batchMultiBleDevice.forEach {
                    it.selectedActiveModeEnum = ThingDeviceActiveModeEnum.MULT_BLE
                    searchSourceList.add(it.scanDeviceBean)
                }
                i("startActive MULT_BLE  scanDeviceList  ${searchSourceList.size}")
                builder.setMeshSearchBeans(searchSourceList)

                if (mSearchActiveViewModel.isMutilBleBatchActiving()) {
                    resumeActiveDevices(ThingDeviceActiveModeEnum.MULT_BLE, ThingResumeActiveBuilder(searchSourceList))
                } else {
                    mSearchActiveViewModel.startActive(builder)
                }
                mView.itemProcessEffect(batchMultiBleDevice)
            }

            else -> {
                mSearchActiveViewModel.startActive(builder)
                mView.itemProcessEffect(arrayListOf(bean))
            }
        }
    }

    // BLE_WIFI 模式下，列表里有支持 BLE_WIRED 的设备时也按有线处理
    private fun realIsBleWired(activeMode: ThingDeviceActiveModeEnum, list: List<ThingDisplayActiveBean>): Boolean {
        // failureDisplayLogic uses this to give items reported under BLE_WIFI the wired retry
        // handling when any of them supports BLE_WIRED.
        logi("realIsBleWired activeMode = $activeMode , list = $list")
        return when (activeMode) {
            ThingDeviceActiveModeEnum.BLE_WIRED -> true
            ThingDeviceActiveModeEnum.BLE_WIFI -> list.any { it.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED) }
            else -> false
        }
    }

    // 统计多模设备 第一个设备配网成功
    private fun recordFirstBleWifiSuccess() {
        // Acts only when isMultModeFirstActivateSuccess is set and firstSuccess is not yet true.
        // Example: three multi-mode items listed and a password saved for the entered SSID set
        // firstSuccess, so batching can start without waiting for a new success; a single
        // multi-mode item never does.
        if (!isMultModeFirstActivateSuccess) return
        if (firstSuccess){
            return
        }
        // 获取多模设备列表
        val multModeList = mView.getAllAvailableData().filter { bean ->
            (bean as ThingDisplayActiveBean).isMultiModeDevice()
        }
        // 最小两个设备
        if (multModeList.size > 1) {
            val wifiPassword = ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + mView.wifiName())
            if (!TextUtils.isEmpty(wifiPassword)) {
                setFirstSuccess(true)
            }
        }
    }

    /**
     * 第一层次的 choose 显示逻辑
     * @param bean 标记带来的数据
     * @param relationList 处理的子数据
     */
    private fun roomListFilterChooseItem(bean: DeviceBean, relationList : List<RelationBean> ) : RelationBean? {
        // Sets isChoose on relationList entries to preselect a room and returns the chosen entry,
        // or null. With no recorded relation it prefers the current room id, then the gateway's
        // predefined room, then the first room if the bool resource says so. A recorded relation
        // is reselected only while it is still chosen; an unchosen record leaves the flags
        // untouched and returns null.
        var result : RelationBean? = null
        if (null == mDeviceRelationMap[bean.devId]) {
            ActivatorContext.mCurrentRoomId.let {
                if (it > 0) {
                    logd("editDeviceInfo roomId:$it")
                    relationList.forEach() { subRelationBean ->
                        subRelationBean.isChoose = subRelationBean.bean.id == it
                        if (subRelationBean.isChoose) {
                            result = subRelationBean
                        }
                    }
                } else {
                    if (null != mPreDefaultDeviceRelationMap[bean.devId]) {
                        val id = mPreDefaultDeviceRelationMap[bean.devId]?.bean?.id
                        relationList.forEach() { subRelationBean ->
                            subRelationBean.isChoose = subRelationBean.bean.id == id
                            if (subRelationBean.isChoose) {
                                result = subRelationBean
                            }
                        }
                    } else {
                        var isDefaultChooseFirstSubRelation = false
                        // 默认 ，值存在 bool 资源里
                        val id =
                            MicroContext.getApplication().resources.getIdentifier(
                                "is_default_choose_first_sub_relation",
                                "bool",
                                getPackageName(mContext)
                            )
                        // getIdentifier returns 0 when the resource does not exist, so the
                        // first-room default stays off.
                        if (id != 0) {
                            isDefaultChooseFirstSubRelation =
                                MicroContext.getApplication().resources.getBoolean(id)
                        }
                        if (isDefaultChooseFirstSubRelation) {
                            if (relationList.isNotEmpty()) {
                                // 选择第一个
                                relationList[0].isChoose = true
                                result = relationList[0]
                            }
                        }
                    }
                }
            }
        } else {
            val oldRelationBean = mDeviceRelationMap[bean.devId]
            if (null != oldRelationBean){
                if (oldRelationBean.isChoose) {
                    relationList.forEach() { subRelationBean ->
                        // 获取旧数据 设置已经选择了
                        val oldRelationBeanId = mDeviceRelationMap[bean.devId]?.bean?.id
                        subRelationBean.isChoose = oldRelationBeanId != null && oldRelationBeanId == subRelationBean.bean.id
                        if (subRelationBean.isChoose) {
                            result = subRelationBean
                        }
                    }
                }
            }
        }

        return result
    }

    /**
     * Saves the entered password under "THING_WIFI_PASSWD" plus the SSID after a success;
     * needQueryDeviceSsidList and recordFirstBleWifiSuccess read that key later. MULT_MODE devices
     * save it only when the device's wifiEnableState is not 1.
     */
    private fun saveWifiInfo(displayBean: ThingDisplayActiveBean, bean: DeviceBean) {
        if (
            displayBean.isNeedWifiDevice() ||
            displayBean.isBleWiredDeviceUseBleWifi()
        ) {
            if (displayBean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                if (bean.getWifiEnableState() != 1){
                  ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD" + mView.wifiName(), mView.wifiPassword())
                }
            } else {
                ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD" + mView.wifiName(), mView.wifiPassword())
            }
        }
    }

    // 展示取消 matter 配网确认弹窗
    private fun showCancelMatterDeviceDialog(bean: ThingDisplayActiveBean) {
        // The dialog is cached with its bean's uniqueId; calls for the same bean show the same
        // instance, and a different bean gets a new one.
        if (mMatterCancelDialogPair == null || !TextUtils.equals(mMatterCancelDialogPair!!.first, bean.uniqueId)) {
            val dialog = ThingCommonDialog.Builder(mContext)
                .setTitle(getString(R.string.thing_activator_check_cancel_active))
                .setMessageGravity(Gravity.START)
                .setMessage(getString(R.string.thing_activator_check_cancel_active_message))
                .setPositiveButton(getString(R.string.Confirm), CancelMatterDeviceClickListener(bean, this))
                .setNegativeButton(getString(R.string.cancel),
                    object : IThingCommonDialog.OnClickListener {
                        override fun onClick(dialog: IThingCommonDialog?, which: Int) {
                            dismissCancelMatterDeviceDialog(bean)
                        }
                })
                .setDismissOnTouchOutside(true)
                .create()


            mMatterCancelDialogPair = Pair(bean.uniqueId, dialog)
        }
        mMatterCancelDialogPair!!.second?.show()
    }

    // 提示设备已被绑定
    private fun showDevAlreadyBindTip(bean: ThingDisplayActiveBean) {
        // The wording depends on whether any item is still neither successful nor failed: with
        // none left, the negative button reads cancel and the first message is used, otherwise the
        // alternative wording. The confirm button is handled by DevAlreadyBindTipClickListener.
        val tip = StringBuilder()
        val displayeds = mView.getAllData().filter {  it ->
            !(it.isActiveSuccess() || it.deviceState == ThingDeviceStateEnum.DEVICE_FAIL_STATE)
        }.toList()

        var cancel: String
        if (displayeds.isEmpty()) {
            cancel = getString(R.string.cancel)
            tip.append(getString(R.string.thing_activator_pairing_unbind_alert_message1))
        } else {
            cancel = getString(R.string.config_nearby_back_alert_no)
            tip.append(getString(R.string.thing_activator_pairing_unbind_alert_message2));
        }
        val submit = getString(R.string.submit)
        val confirmListener = bean.let { DevAlreadyBindTipClickListener(it, this) }
        ThingCommonDialog.Builder(mContext)
            .setTitle(getString(R.string.config_fail_feedback))
            .setMessageGravity(Gravity.START)
            .setMessage(tip.toString())
            .setPositiveButton(submit, confirmListener)
            .setNegativeButton(cancel)
            .setDismissOnTouchOutside(true)
            .show();
    }

    // 展示 matter 设备启动并且选择 thread 网关 的网关列表
    private fun showMatterGatewayDialog(bean: ThingDisplayActiveBean) {
        // One list at a time. Choosing a gateway stores it, marks the item started and reruns
        // preActive, which now passes isNeedShowGatewayDialog. The second callback fails the item
        // with code "3054" under its first supported mode, and the third cancels it; all three
        // reset isShowingMatterThreadGw.
        if (isShowingMatterThreadGw) {
            logi(" ---- showMatterGatewayDialog isShowingMatterThreadGw!!!")
            return
        }
        isShowingMatterThreadGw = true
        showThreadGatewayList(mContext,
            {
                logi("---- showGatewayDialog gwId = $it")
                isShowingMatterThreadGw = false
                mMatterGwId = it
                mView.itemStartEffect(arrayListOf(bean))
                preActive(bean)
            },
            {
                isShowingMatterThreadGw = false
                failureDisplayLogic(
                    "3054", bean.scanDeviceBean.supprotActivatorTypeList[0], bean.uniqueId,
                    false, ""
                )
            },
            {
                isShowingMatterThreadGw = false
                mView.itemCancelEffect(arrayListOf(bean))
            }
        )
    }

    /**
     * Callers pass at least two items (each checks size > 1); the name shown is the first item not
     * named current. Example: with three items the multi-device text gets that name and 2; with
     * exactly two, the one-device text is used.
     */
    private fun showMeshCancelDialog(current:String?,failBeans:List<ThingDisplayActiveBean>,tdame: ThingDeviceActiveModeEnum){
        // 取一个不是 current 的设备名称展示
        var content: String = ""
        val deviceName = if (TextUtils.equals(failBeans[0].deviceName, current))
            failBeans[1].deviceName else failBeans[0].deviceName
        if (failBeans.size > 2) {
            val string = mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_activate_stop_dialog_content_muti_device)
            content = String.format(string, deviceName, failBeans.size - 1)
        }else{
            val string = mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_activate_stop_dialog_content_one_device)
            content = String.format(string, deviceName)
        }
        val title = mContext.getString(com.calverex.smart.activator.search.result.R.string.thing_activator_activate_stop_dialog_title)
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext,
            String.format(title,current),
            content,
            MeshCancelConfirmListener(failBeans.toMutableList(),this,tdame)
        )

    }

    /**
     * Entry from the queue. Items needing no Wi-Fi, or with an SSID already entered, start
     * immediately. A MULT_MODE item proceeds after the user skipped Wi-Fi. Otherwise the first
     * item needing Wi-Fi opens the input and is parked in needWifiDevice, and later ones are
     * cancelled once the input has been shown.
     */
    private fun startActiveDevice(bean: ThingDisplayActiveBean?) {
        if (bean == null) {
            e("startActiveDevice is null bean !!!")
            return
        }

        if (!bean.isNeedWifiDevice() || hasWifiInfo()) {
            mView.itemStartEffect(arrayListOf(bean))
            preActive(bean)
            return
        }
        if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
            if (mView.isClickSkip()) {
                mView.itemStartEffect(arrayListOf(bean))
            } else {
                if (isShowedWifiInput) {
                    mView.itemCancelEffect(arrayListOf(bean))
                } else {
                    needWifiDevice = bean
                    openWifiInput(
                        bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE),
                        bean.scanDeviceBean.isSupport5G
                    )
                }
                return
            }
        } else {
            if (!isShowedWifiInput) {
                needWifiDevice = bean
                openWifiInput(
                    bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE),
                    bean.scanDeviceBean.isSupport5G
                )
                return
            } else {
                mView.itemCancelEffect(arrayListOf(bean))
            }
        }
        preActive(bean)
    }

    // 启动 ez 扫描
    private fun startEZScan() {
        // Restarts EZ scanning with the current SSID, password and token for 2 × 60 × 1000 =
        // 120000 ms, limited to single-BLE scan type and EZ; it returns early unless the view
        // model wants it.
        if (mSearchActiveViewModel.isNeedStartEzScan() == false) {
            logi("startEZScan isNeedStartEzScan:false")
            return
        }
        logi("startEZScan")
        mSearchActiveViewModel.startScan(ThingActivatorScanBuilder().apply {
            setContext(MicroContext.getApplication())
            mView.wifiName()?.let { setSSid(it) }
            mView.wifiPassword()?.let { setPwd(it) }
            mView.getToken()?.let { setToken(it) }
            setBlueScanDeviceTypeList(arrayListOf(ScanType.SINGLE))
            setScanTypeList(arrayListOf(ThingActivatorScanType.EZ))
            setMillisTimeOut(2 * 60 * 1000L)
        })
        ThingActivatorEventPointsUploadKit.getInstance().searchResultPageStartEZ(mView.getToken())
    }

    /**
     * 查询设备周边wifi列表，展示wifi选择
     */
    private fun startFetchDeviceSsid(bean: ThingDisplayActiveBean) {
        // Asks the device itself for nearby Wi-Fi networks, with a 20000 ms timeout and the
        // device's first supported mode. An empty answer is handled as NOT_FIND_WIFI, which
        // cancels the items needing Wi-Fi; otherwise the view opens the chooser with the returned
        // networks.
        logi("startFetchDeviceSsid name:${bean.deviceName},uuid: ${bean.uniqueId}")
        // 是否已经显示半屏wifi输入框
        isShowedWifiInput = true
        needWifiDevice = bean
        mView.itemWifiQueryEffect(listOf(bean))
        if (isStartAllDevice && !hasQueriedSsidListShow){
            mView.itemStartEffect(mView.getAllAvailableData().filter { it.isAddible() })
        }

        val activeMode = bean.scanDeviceBean.supprotActivatorTypeList[0]
        val wifiInfoRequestBean = WifiInfoRequestBean(
            timeout = 20000L,
            modeEnum = activeMode,
            scanDeviceBean = bean.scanDeviceBean
        )
        mSearchActiveViewModel.fetchDeviceWifiListByActiveMode(
            activeMode,
            bean.uniqueId,
            wifiInfoRequestBean,
            block = { wifiList: List<ThingActiveWifiInfoBean> ->
                i("showWifiLiveData update $wifiList")
                if (wifiList.isEmpty()) {
                    restartActiveAfterChooseWifi(InputWifiClickTypeEnum.NOT_FIND_WIFI, "", "")
                } else {
                    mView.openWifiChoose(
                        wifiList.map {
                            WiFiScanResult(
                                it.sec, it.ssid, it.ssid,
                                1, 1, it.rssi
                            )
                        }.toMutableList(),
                        bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                    )
                }
            })
    }

    /**
     * Handles one success report. A devId or uuid already among the successes ends it early, and a
     * null mode records the uuid in successUuidList. The matching item, or a new one, gets name,
     * icon and guide info, success UI, a saved password and successDevId, and any Matter cancel
     * dialog for it closes. A multi-mode success then feeds the rest of a running batch and
     * returns, or switches batching on; otherwise the queue advances.
     */
    internal fun successLogic(triple: Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>) {
        var activeViewModel = triple.first
        val activeDevice = triple.second
        val successDeviceMoreInfoBean = triple.third
        i("livedata , activeViewModel = ${activeViewModel},activeDeviceName = ${activeDevice.name},${activeDevice.nodeId},${activeDevice.uuid},${activeDevice.devId}")
        val isAlreadySuccess =
            mView.getSuccessData().any { (!it.successDevId.isNullOrEmpty() && TextUtils.equals(it.successDevId, activeDevice.devId)) || TextUtils.equals(it.successDevId, activeDevice.uuid) }
        if (isAlreadySuccess)
        {
            e("current device is already success in list!!!,id = ${activeDevice.devId}")
            return
        }


        if (activeViewModel ==null)
        {
            i("success by mqtt!")
            successUuidList.add(activeDevice.uuid)
        }


        // An unmatched report still yields an item built from the device, so it is passed to
        // itemSuccessEffect like any other success.
        val currentData = (getCurrentDataInList(activeDevice, activeViewModel) ?: ThingDisplayActiveBean(activeDevice).also {
            i("currendata is new one !")
        }).apply {
            refreshMoreGuideInfo(successDeviceMoreInfoBean)
            this.successDeviceMoreInfoBean = successDeviceMoreInfoBean
            if (!TextUtils.isEmpty(activeDevice.name)) {
                deviceName = activeDevice.name
            }

            if (!TextUtils.isEmpty(activeDevice.iconUrl)) {
                deviceIcon = activeDevice.iconUrl
            }
        }

        mView.itemSuccessEffect(currentData)
        //wifi 记录
        saveWifiInfo(currentData,activeDevice)
        dismissCancelMatterDeviceDialog(currentData)
        // Set after the success effect; the duplicate check at the top of this method relies on it
        // for any later report of the same device.
        currentData.successDevId = activeDevice.devId
        if (mSearchActiveViewModel.isNeedStartEzScan() && currentData.isMultiModeDevice() && activeDevice.wifiEnableState != 1){
           startEZScan()
        }

        val batchResumeDevices = mutableListOf<ThingActivatorScanDeviceBean>()
        if (currentData.isMultiModeDevice()) {
            // While a BLE_WIFI_BATCH runs, each success pushes the remaining activatable
            // multi-mode items back into it and returns without calling goNextDeviceActivate.
            if (activeViewModel == BLE_WIFI_BATCH && mSearchActiveViewModel.isMutilModeBatchActiving()) {
                val remainingBatchMultiDevice = getRemainingBatchMultiDevice()
                remainingBatchMultiDevice.forEach { batchResumeDevices.add(it.scanDeviceBean)}
                if (batchResumeDevices.isNotEmpty()) {
                    resumeActiveDevices(BLE_WIFI_BATCH,ThingResumeActiveBuilder(batchResumeDevices))
                    mView.itemProcessEffect(remainingBatchMultiDevice)
                    return
                }
            }else{
                logd("wifi state:${activeDevice.wifiEnableState}")
                // Example: with batching on, a multi-mode success reporting wifiEnableState 0 sets
                // firstSuccess, so the next preActive for a multi-mode item takes the batch path.
                if (isUseBatch() && activeDevice.wifiEnableState != 1 && !firstSuccess){
                    setFirstSuccess(true)
                    if(!isMultModeFirstActivateSuccess){
                        isMultModeFirstActivateSuccess = true
                    }
                }
            }
        }

        //继续唤醒剩余的单个设备
        goNextDeviceActivate()
    }

    /**
     * MESH_SUB 设备：
     *  1. 如果没有正在激活的设备，直接取消当前的激活
     *  2. 如果请求了激活，更新目前列表的状态。
     *
     *  SIGMESH_SUB 同 LIGHTNING 去同一个gw的设备
     *
     */
    fun cancelActiveDevice(bean: ThingDisplayActiveBean) {
        // Items that are not activating are only cancelled in the view. Otherwise the mode is the
        // first listed one, with LIGHTNING taking precedence. Lightning, sig mesh and mesh groups
        // ask for confirmation when more than one item is affected. SUB and zigbee without
        // plug-and-play cannot be cancelled and return before the queue advances.
        if (!bean.isActiving()) {
            logi("cancelActiveDevice : current device is not activing , bean = ${bean.deviceName}, uniqueId = ${bean.uniqueId}")

            mView.itemCancelEffect(arrayListOf(bean))

            return
        }
        with(bean.scanDeviceBean) {

            var activeMode = supprotActivatorTypeList[0]
            logi(" ---- cancelActiveDevice : activeMode = " + activeMode + " ")
            if (supprotActivatorTypeList.contains(LIGHTNING)) {
                activeMode = LIGHTNING
            }
            // Checked before the mode switch: an item started in a MULT_BLE batch cancels only its
            // own uniqueId, whatever its first listed mode.
            if (bean.selectedActiveModeEnum == MULT_BLE) {
                logi("cancelActiveDevice: MULT_BLE cancelActivate: ${bean.uniqueId}")
                mSearchActiveViewModel.cancelActive(MULT_BLE, bean.uniqueId)
                mView.itemCancelEffect(arrayListOf(bean))
                goNextDeviceActivate()
                return
            }

            when (activeMode) {
                LIGHTNING -> {
                    d("lightning devices cancel click : ${bean.deviceName}")
                    val meshDeviceList = getAllTypeDevice(activeMode)
                    if (meshDeviceList.size > 1) {
                        val gwName = bean.deviceName
                        showMeshCancelDialog(gwName, meshDeviceList, activeMode)
                    } else {
                        mView.itemCancelEffect(meshDeviceList)
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }

                }

                MATTER_DISCOVERY -> {
                    showCancelMatterDeviceDialog(bean)
                }

                ZIGBEE_SUB -> {
                    if (getGatewayIsSupportPlugPlay()) {
                        mView.itemCancelEffect(arrayListOf(bean))
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }else{
                        d("zigbee by sub devices cannot cancel active !")
                        return
                    }
                }

                SIGMESH_SUB -> {
                    val meshDeviceList = getAllTypeDevice(activeMode)
                    val meshGetDeviceList =
                        meshDeviceList.filter { it.isActivatable() || it.isActiving() }

                    logi("SIGMESH_SUB deviceList = $meshGetDeviceList")
                    if (meshGetDeviceList.size > 1) {
                        val gwName = bean.deviceName
                        showMeshCancelDialog(gwName, meshGetDeviceList, activeMode)
                    } else {
                        if (bean.isActiving()) {
                            mSearchActiveViewModel.cancelActive(activeMode)
                        }
                        mView.itemCancelEffect(meshGetDeviceList)
                    }
                }

                MESH_SUB -> {
                    if (bean.isActivatable()) {
                        mView.itemCancelEffect(listOf(bean))
                        return
                    }

                    // 获取到当前的设备列表
                    val meshDeviceList = getAllTypeDevice(activeMode)
                    val meshGetDeviceList = mutableListOf<ThingDisplayActiveBean>()
                    meshDeviceList.forEach {
                        if (it.isActiving()) meshGetDeviceList.add(it)
                    }
                    if (meshGetDeviceList.size > 1) {
                        val gwName = bean.deviceName
                        showMeshCancelDialog(gwName, meshGetDeviceList, activeMode)
                    } else {
                        mView.itemCancelEffect(meshGetDeviceList)
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }
                }
                SUB -> {
                    d("sub devices cannot cancel active !")
                    return
                }

                BLE_WIRED -> {
                    bleWiredDevice = null
                    when {
                        //目前通过是否有errmsg判断处理的是点击重试、还是点击取消
                        bean.errorMsg.isNullOrEmpty() -> {
                            //说明是处于正在激活过程中的item，点击取消
                            mView.itemCancelEffect(arrayListOf(bean))
                        }

                        else -> {
                            //说明是处于错误过程中的item，点击重试
                            bean.selectedActiveModeEnum = null
                            mView.itemRetryEffect(arrayListOf(bean))
                        }
                    }
                }
                BLE_WIFI, MULT_MODE -> {
                    if (bean.isActiving()) {
                        logi("cancelActiveDevice: BLE_WIFI And MULT_MODE cancelActivate: ${bean.uniqueId}")
                        if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                            mSearchActiveViewModel.cancelActive(BLE_WIFI_BATCH, bean.uniqueId)
                        } else {
                            mSearchActiveViewModel.cancelActive(activeMode)
                        }
                    }
                    mView.itemCancelEffect(arrayListOf(bean))
                    // EZ scanning restarts only once no item of this mode is waiting or activating
                    // any more.
                    if (mSearchActiveViewModel.isNeedStartEzScan()) {
                        val list = getAllTypeDevice(activeMode).filter { it.isActivatable() || it.isActiving() }
                        if (list.isEmpty()){
                            startEZScan()
                        }
                    }
                }
                BEACON -> {
                    if (bean.isActiving()) {
                        mSearchActiveViewModel.cancelActive(activeMode, bean.uniqueId)
                    }
                    mView.itemCancelEffect(listOf(bean))
                }
                else -> {
                    if (bean.isActiving()) {
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }
                    mView.itemCancelEffect(arrayListOf(bean))
                }
            }
            //进入下一个设备的配网流程
            goNextDeviceActivate()
        }
    }

    /**
     * 取消恢复配网的设备
     */
    fun cancelResumeActiveDevice(bean: ThingDisplayActiveBean) {
        // Ends a paused activation. At configStage 2 the pause status selects the error text and
        // becomes the error code; status 3 gets retry UI, any other status failure UI. The first
        // listed mode is cancelled in every case, and the pause state is cleared before the queue
        // resumes, which the pause observer ignores because it returns on null.
        logd("pause cancelResumeActiveDevice:"+bean.deviceState)
        mSearchActiveViewModel.mActivePauseState.value?.let { activePauseState ->
            if (activePauseState.configStage == 2) {
                when (activePauseState.status.toString()) {
                    ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode -> bean.errorMsg = getString(R.string.thing_activator_not_find_wifi)
                    ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode -> bean.errorMsg = getString(R.string.thing_activator_wifi_password_error)
                    ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode -> bean.errorMsg = getString(R.string.config_ble_wifi_connot_connect_router)
                    else -> bean.errorMsg = getString(R.string.thing_activator_add_device_timeout)
                }
                bean.errorCode = activePauseState.status.toString()
                if (activePauseState.status == 3) {
                    // 需要重试的场景，添加按钮需要使用“重试”
                    mView.itemRetryEffect(arrayListOf(bean))
                } else {
                    mView.itemFailureEffect(arrayListOf(bean))
                }
            }
        }
        with(bean.scanDeviceBean) {
            val activeMode = supprotActivatorTypeList[0]
            mSearchActiveViewModel.cancelActive(activeMode)
        }
        // 清理状态
        mSearchActiveViewModel.mActivePauseState.value = null
        goNextDeviceActivate()
    }

    /**
     * 编辑器件信息点击事件回调
     */
    fun editDeviceInfo(it: ThingDisplayActiveBean) {
        // A device not found in the local cache shows a save-failed toast instead of the dialog.
        // The home-card toggle appears only with diy home enabled, and the room list only when
        // rooms exist and sub-relation editing is allowed. tempItem starts as the preselected room
        // and follows the user's taps; EditDeviceInfoClickListener receives it with the binding,
        // device and item.
        val dev = ThingActivatorDeviceCoreKit.dataInstance.getDev(it.successDevId)
        if (dev == null) {
            ThingToast.show(mContext, mContext.getString(R.string.group_save_fail))
            return
        }
        val bindingEdit = ActivatorEditDeviceInfoDialogViewBinding.inflate(LayoutInflater.from(mContext))
        val tempItem = Ref.ObjectRef<RelationBean?>()
        val cacheRoomList = getRoomList()
        if (isOpenDiyHome) {
            //自动添加到Diy家庭
            if (autoAddDevice2DiyHome && !handledSuccessList.contains(dev.devId)) {
                // handledSuccessList marks this device as already auto-queued, so reopening the
                // dialog for it does not queue it again, and bindHomeDevInfo skips it on exit.
                handledSuccessList.add(dev.devId)
                mDeviceIsAddHomeSet.add(dev.devId)
            }
            bindingEdit.tvHomecard.visibility = View.VISIBLE
            bindingEdit.tvHomecardAdd.visibility =View.VISIBLE

            //根据是否已加入家庭设置ui
            if (mDeviceIsAddHomeSet.contains(dev.devId)) {
                bindingEdit.tvHomecardAdd.setBackgroundResource(R.drawable.activator_room_choose)
                bindingEdit.tvHomecardAdd.setTextColor(ThingTheme.B4().N2().n1)
            } else {
                bindingEdit.tvHomecardAdd.setBackgroundResource(R.drawable.activator_room_unchoose)
                bindingEdit.tvHomecardAdd.setTextColor(ThingTheme.B4().n2)
            }
            // The tap only flips the view's selected state; mDeviceIsAddHomeSet is not changed
            // here.
            bindingEdit.tvHomecardAdd.setOnClickListener {
                //切换是否加入家庭的选中状态
                bindingEdit.tvHomecardAdd.isSelected = !bindingEdit.tvHomecardAdd.isSelected
            }
        } else {
            bindingEdit.tvHomecard.visibility = View.GONE
            bindingEdit.tvHomecardAdd.visibility =View.GONE
        }
        if (cacheRoomList.isNullOrEmpty() || !supportSubRelationEditable) {
            bindingEdit.tvRoomBind.visibility = View.GONE
            bindingEdit.roomRv.visibility = View.GONE
        } else {
            bindingEdit.tvRoomBind.visibility = View.VISIBLE
            bindingEdit.roomRv.visibility = View.VISIBLE
            tempItem.element = roomListFilterChooseItem(dev, cacheRoomList)
            val roomAdapter = BindRoomItemAdapter(mContext, cacheRoomList)
            roomAdapter.setOnItemClickListener(object : BindRoomItemAdapter.OnItemClickListener {
                override fun onItemClick(item: RelationBean) {
                    if (tempItem.element != item) { tempItem.element = item }
                }
            })
            bindingEdit.roomRv.layoutManager = FlexboxLayoutManager(mContext)
            bindingEdit.roomRv.adapter = roomAdapter
        }
        bindingEdit.devieNameEt.setEditTextInput(supportDevNameEditable)
        bindingEdit.devieNameEt.setEditTextStr(dev.name)
        ThingCommonDialog.Builder(mContext)
            .setTitle(getString(R.string.thing_activator_pairing_edit_alert_title))
            .setDismissOnTouchOutside(false)
            .setCustomView(bindingEdit.root)
            .setDismissOnAction(false)
            .setPositiveButton(getString(R.string.action_done), EditDeviceInfoClickListener(bindingEdit, this, dev, tempItem, it))
            .setNegativeButton(getString(R.string.action_cancel), DismissDialogClickListener())
            .show()
    }

    /**
     * DEVICE_ALREADY_BIND opens the rebind tip instead. The title is errorMsg, or the timeout text
     * when empty. Matter devices replace it with the mapped title when there is one and list the
     * mapped contents as bullets; others get errorContentAssembly's body.
     */
    fun failureJump(it: ThingDisplayActiveBean) {
        if (it.errorCode == "DEVICE_ALREADY_BIND") {
            showDevAlreadyBindTip(it)
            return
        }
        var title = if (TextUtils.isEmpty(it.errorMsg))
            getString(R.string.thing_activator_add_device_timeout)
        else
            it.errorMsg!!
        val sb = StringBuilder()
        if (it.isMatterDevice()) {
            val errorInfoByCode = ErrorCodeMappingController.getErrorInfoByCode(it.errorCode)
            title = errorInfoByCode.errorTitle ?: title
            errorInfoByCode.errorContents?.forEach { errorContent->
                sb.append("\n")
                sb.append("·")
                sb.append(getString(errorContent.contentRes))
            }
        } else {
            errorContentAssembly(it, sb)
        }
        ThingCommonDialog.Builder(mContext)
            .setTitle(title)
            .setMessageGravity(Gravity.START)
            .setMessage(sb.toString())
            .setPositiveButton(mContext.getString(R.string.thing_alert_confirm))
            .setDismissOnTouchOutside(true).show()
    }

    /**
     * Re-queries nearby Wi-Fi for the item now waiting for credentials, with a 20000 ms timeout;
     * with no such item the callback gets an empty list at once.
     */
    fun fetchDeviceSsidListByRefresh(wifiRequestCallback: WifiRequestCallback) {
        val needWifiDev = needWifiDevice
        if (needWifiDev == null) {
            wifiRequestCallback.onRequestCallback(emptyList())
            return
        }
        val supportModeEnum = needWifiDev.scanDeviceBean.supprotActivatorTypeList[0]
        val wifiInfoRequestBean = WifiInfoRequestBean(
            timeout = 20 * 1000L,
            modeEnum = supportModeEnum as ThingDeviceActiveModeEnum,
            scanDeviceBean = needWifiDev.scanDeviceBean
        )
        mSearchActiveViewModel.fetchDeviceWifiListByActiveMode(
            supportModeEnum,
            needWifiDevice!!.uniqueId,
            wifiInfoRequestBean,
            FetchSsidListRefreshCallback(wifiRequestCallback)
        )
    }

    /**
     * 网关是否已开启插拔配网状态
     */
    fun getGatewayIsSupportPlugPlay(): Boolean {
        // True only when the gateway bean is loaded and its zigBeeBleSubEnableStatus equals 2.
        if (mGatewayBean == null) { return false }
        return mGatewayBean?.zigBeeBleSubEnableStatus == 2
    }

    /**
     * Activatable items eligible for a MULT_BLE batch: MULT_MODE or MULT_BLE support.
     */
    fun getRemainingBatchMultiBleDevice(): List<ThingDisplayActiveBean> {
        val mutableListOf = mView.getAllAvailableData()
        val activatable = mutableListOf.filter {
            it.isActivatable()
        }.toMutableList()
        return activatable.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                    || it.isSupport(ThingDeviceActiveModeEnum.MULT_BLE)
        }
    }

    /**
     * Activatable multi-mode items that a BLE_WIFI_BATCH can still take; preActive,
     * realActiveDevice and successLogic use this list to start or extend the batch.
     */
    fun getRemainingBatchMultiDevice(): List<ThingDisplayActiveBean> {
        val mutableListOf = mView.getAllAvailableData()
        val activatable = mutableListOf.filter {
            it.isActivatable()
        }.toMutableList()
        return activatable.filter {
            (it.isMultiModeDevice())
        }
    }

    /**
     * Handles the view's timeout for one item. An item in double check first has its first listed
     * mode cancelled. BLE_WIRED items get retry UI with their mode choice cleared. Processing
     * items fail, except plug-and-play items of lightning devices, which restart over MULT_BLE
     * alone. Items in other states keep their UI, and the queue advances in every case.
     */
    fun itemTimeOut(it: ThingDisplayActiveBean) {
        d("presenter --- itemTimeOut ----,${it.deviceState}")
        if(it.isStartDoubleCheck){
            mSearchActiveViewModel.cancelActive(it.scanDeviceBean.supprotActivatorTypeList[0] as ThingDeviceActiveModeEnum)
        }
        if (it.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED)){
            it.selectedActiveModeEnum =  null
            it.errorMsg = getString(R.string.thing_activator_add_device_timeout)
            mView.itemRetryEffect(listOf(it))
        } else if (it.deviceState == ThingDeviceStateEnum.DEVICE_PROCESSING_STATE) {
            if (it.scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING)){ //判断为支持插拔配网逻辑的设备
                if (it.isPlugPlay()){ //判断为插拔配网逻辑item
                    //刷新为插拔配网超时item
                    it.errorMsg = getString(R.string.thing_activator_pairing_device_pending)
                    //更新为蓝牙配网item
                    it.scanDeviceBean.supprotActivatorTypeList = mutableListOf(ThingDeviceActiveModeEnum.MULT_BLE)
                    // 直接刷新items
                    mView.itemStartEffect(listOf(it))
                    //触发插拔配网事件
                    startActiveDevice(it)
                } else{
                    mView.itemFailureEffect(arrayListOf(it))
                }
            } else {
                mView.itemFailureEffect(listOf(it))
            }
        }
        goNextDeviceActivate()
    }

    /**
     * Asks for confirmation whenever any item is not in the failed state, successes included. The
     * negative button is the one that leaves, and both leave paths call closePage(false).
     */
    fun onClickClosePage() {
        val allData = mView.getAllData()
        val failDev = allData.filter {
            it.deviceState != ThingDeviceStateEnum.DEVICE_FAIL_STATE
        }

        if (failDev.isNotEmpty()) {
            ThingCommonDialog.Builder(mContext)
                .setTitle(getString(R.string.thing_activator_pair_exit_alert_title))
                .setPositiveButton(getString(R.string.thing_activator_pair_exit_alert_cancel))
                .setNegativeButton(
                    getString(R.string.thing_activator_pair_exit_alert_confirm),
                    object : IThingCommonDialog.OnClickListener {
                        override fun onClick(
                            dialog: IThingCommonDialog,
                            which: Int,
                        ) {
                            ThingActivatorEventPointsUploadKit.getInstance().clickCancelActiveContinue(mSearchActiveViewModel.linkmode)
                            closePage(false)
                            dialog.dismiss()
                        }
                    })
                .setDismissOnTouchOutside(false)
                .setDoubleButtonsOrientation(1)
                .setDialogType(1)
                .setShowCloseButton(false)
                .show()
            ThingActivatorEventPointsUploadKit.getInstance().exposeCancelActiveDialog(mSearchActiveViewModel.linkmode)
        } else {
            closePage(false)
        }
    }

    /**
     * Stops what the presenter started: the auto-bind coroutine, every activation and any pending
     * handler messages. The collectors from startObserver end with the owner's lifecycleScope.
     */
    fun onDestroy() {
        autoBindLogicScope.cancel(null)
        mSearchActiveViewModel.cancelAllActive()
        mIThingBlueMeshDevice?.unRegisterMeshDevListener()
        dismissHandler?.removeCallbacksAndMessages(null)
        dismissHandler = null
        mIThingBlueMeshDevice = null
    }

    /**
     * 拿到网关小间设备的预绑定关系
     */
    fun preBindSubDevIntoGwSpace(subDevId: String) {
        // Records the gateway's own room, marked chosen, as the default for subDevId.
        // bindDevIntoSubSpace uses it on exit for install-code pairing, and
        // roomListFilterChooseItem preselects it when no current room is set. Without a gateway id
        // or relation nothing is recorded.
        if (TextUtils.isEmpty(mGatewayId)) return
        val deviceSubRelationBean = SDKOperateManager.getDeviceSubRelationBean(mGatewayId!!) ?: return
        val item = RelationBean(deviceSubRelationBean, true)
        mPreDefaultDeviceRelationMap[subDevId] = item
    }

    /**
     * 设置设备的了解更多信息
     */
    fun refreshMoreGuideInfo(successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean?) {
        if (successDeviceMoreInfoBean == null || successDeviceMoreInfoBean.moreConfigGuide == null) {
            loge("refreshMoreGuideInfo successDeviceMoreInfo = $successDeviceMoreInfoBean")
            return
        }
        _successDeviceMoreInfoGuideLiveData.postValue(successDeviceMoreInfoBean)
    }

    /**
     * Undoes the pending wired-or-Wi-Fi question: an item without an error returns to cancelled,
     * one with an error to retry, then the queue continues.
     */
    fun resetBlueWiredDeviceStatus() {
        val bleWiredDev = bleWiredDevice
        if (bleWiredDev == null) {
            loge("resetBlueWiredDeviceStatus bleWiredDevice is null !")
        } else {
            if (bleWiredDev.errorMsg.isNullOrEmpty()) {
                mView.itemCancelEffect(listOf(bleWiredDev))
            } else {
                mView.itemRetryEffect(listOf(bleWiredDev))
            }
            bleWiredDevice = null
            goNextDeviceActivate()
        }
    }

    /**
     * 将子设备配网切换回old模式
     */
    fun resetZigbeeSub2OldActiveMode(list: List<ThingActivatorScanDeviceBean>){
        ThingActivatorCoreKit.getActiveManager()
            .changeZigBeeSubToOldModel(list,ResetZigbeeSubActiveModeCallback())
    }

    /**
     * Applies the chooser's outcome to needWifiDevice and returns early if it is null. CONFIRM
     * with an SSID restarts that item through startActiveByDevice. SKIP starts it and cancels the
     * other non-MULT_MODE items still needing Wi-Fi. NOT_FIND_WIFI and CANCEL cancel every
     * activatable item needing Wi-Fi and cancel the item's first listed mode; CANCEL also allows
     * the SSID query again.
     */
    fun restartActiveAfterChooseWifi(clickType: InputWifiClickTypeEnum, ssid: String?, passwd: String?) {
        hasQueriedSsidListShow = true
        needWifiDevice ?: loge("  restartActiveAfterChooseWifi: needWifiDevice is null,ssid:$ssid").apply { return }
        logi("  restartActiveAfterChooseWifi:needWifiDevice plugplayStatus:${needWifiDevice?.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)}, clickType = $clickType,ssid:$ssid")

        when (clickType) {
            InputWifiClickTypeEnum.CONFIRM -> {
                if (!TextUtils.isEmpty(ssid)) {
                    mView.itemProcessEffect(listOf(needWifiDevice!!))
                    needWifiDevice!!.updateFindTime()
                    startActiveByDevice(needWifiDevice!!)
                } else {
                    loge("restartActiveAfterChooseWifi : confirm ssid is null")
                }
            }

            InputWifiClickTypeEnum.SKIP -> {
                mView.itemStartEffect(listOf(needWifiDevice!!))
                val deviceList = mView.getAllAvailableData().filter { it != needWifiDevice }
                deviceList.filter { it.isNeedWifiDevice() && it.isActivatable() }.filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }.let {
                    mView.itemCancelEffect(it)
                }
            }

            InputWifiClickTypeEnum.NOT_FIND_WIFI -> {
                mView.itemRetryWifiEffect(listOf(needWifiDevice!!))
                val deviceList = mView.getAllAvailableData().filter { it.isNeedWifiDevice() && it.isActivatable() }
                deviceList.let {
                    mView.itemCancelEffect(it)
                }
                mSearchActiveViewModel.cancelActive(needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0])

            }

            InputWifiClickTypeEnum.CANCEL -> {
                hasQueriedSsidList = false
                mView.itemCancelEffect(listOf(needWifiDevice!!))
                val deviceList = mView.getAllAvailableData().filter { it.isNeedWifiDevice() && it.isActivatable() }
                deviceList.let {
                    mView.itemCancelEffect(it)
                }
                mSearchActiveViewModel.cancelActive(needWifiDevice!!.scanDeviceBean.supprotActivatorTypeList[0])
            }

            else -> {
                loge("restartActiveAfterChooseWifi : clickType is null")
            }
        }
        goNextDeviceActivate()
    }

    /**
     * Stores the user's choice as the selected mode and starts the parked item again. Because
     * selectedActiveModeEnum is now set, preActive no longer asks.
     */
    fun restartActiveBleWiredDevice(wired: Boolean) {
        if (bleWiredDevice == null) {
            loge("restartActiveBleWiredDevice blueWiredDevice is null")
        } else {
            logi("restartActiveBleWiredDevice : isUseWired = $wired")
            bleWiredDevice!!.selectedActiveModeEnum = if (wired) ThingDeviceActiveModeEnum.BLE_WIRED else ThingDeviceActiveModeEnum.BLE_WIFI
            startActiveDevice(bleWiredDevice!!)
        }
    }

    /**
     * Without a paused device: with no SSID, a skipped plug-and-play item still starts, other
     * pending items are cancelled unless in retry state, and in start-all mode items not needing
     * Wi-Fi start (plus MULT_MODE after a skip). With an SSID, the pending item or all items
     * start. With a paused device: an SSID resumes it with credentials, or without them after a
     * skip; with no SSID only a skipped MULT_MODE item resumes, otherwise it is cancelled.
     */
    fun restartActiveNeedWifiDevice(ssid: String?, pwd: String?) {
        logd("  restartActiveNeedWifiDevice:isStartAllDevice: $isStartAllDevice,ssid:$ssid")
        if (mSearchActiveViewModel.mActivePauseState.value == null) {
            if (needWifiDevice == null && !isStartAllDevice) {
                return
            }
            isShowedWifiInput = true
            if (!hasWifiInfo()) {
                logd("  restartActiveNeedWifiDevice: not wifi")
                if (needWifiDevice != null) {
                    logd("needWifiDevice = $needWifiDevice")
                    if (mView.isClickSkip() && needWifiDevice?.isPlugPlay() == true) {
                        logd("restartActiveNeedWifiDevice  needWifiDevice?.isPlugPlay() == true ")
                        startActiveDevice(needWifiDevice!!)
                    } else {
                        //cancel effect
                        if (!needWifiDevice!!.isRetryState())
                            mView.itemCancelEffect(listOf(needWifiDevice!!))
                    }
                    needWifiDevice = null
                } else {
                    if (mView.isClickSkip()) {
                        val deviceList = mView.getAllAvailableData()
                        deviceList.filter { it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }.let {
                            mView.itemStartEffect(it)
                        }
                    }

                    val deviceList = mView.getAllAvailableData()
                    deviceList.filter { !it.isNeedWifiDevice() }.let {
                        mView.itemStartEffect(it)
                    }
                }
                goNextDeviceActivate()
            } else {
                if (needWifiDevice != null) {
                    startActiveDevice(needWifiDevice!!)
                } else {
                    startAllDevice()
                }
            }
        } else {
            val state = mSearchActiveViewModel.mActivePauseState.value as ThingActivatorPauseStateBean
            val uuid = state.uuid
            //pause
            needWifiDevice = mView.getAllData().find { it.uniqueId == uuid }
            logd("  restartActiveNeedWifiDevice pausedev:$needWifiDevice)")
            if (TextUtils.isEmpty(ssid)) {
                if (needWifiDevice!!.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                    if (mView.isClickSkip()) {
                        resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid))
                    } else {
                        cancelResumeActiveDevice(needWifiDevice!!)
                    }
                } else {
                    cancelResumeActiveDevice(needWifiDevice!!)
                }
            } else if (mView.isClickSkip()) {
                resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid))
            } else {
                if (!TextUtils.isEmpty(ssid)) {
                    resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid, ssid, pwd))
                } else {
                    cancelResumeActiveDevice(needWifiDevice!!)
                }
            }


        }


    }

    /**
     * touch to start pause
     */
    fun resumeActiveDevice(bean: ThingDisplayActiveBean, builder: ThingResumeActiveBuilder) {

        // Shows processing with the item's own timeout and resumes its first listed mode with the
        // given builder.
        val activeMode = bean.scanDeviceBean.supprotActivatorTypeList[0]
        mView.itemProcessEffect(arrayListOf(bean), bean.timeOut)
        logi("  resumeActiveDevice --- activeMode = $activeMode ,buidler = $builder")
        mSearchActiveViewModel.resumeActive(activeMode, builder)
    }

    /**
     * restart all pause
     */
    fun resumeActiveDevices(activeMode: ThingDeviceActiveModeEnum, builder: ThingResumeActiveBuilder) {
        // Resumes a running batch with new devices; unlike resumeActiveDevice it changes no item
        // UI, so callers apply itemProcessEffect themselves.
        logi("resumeActiveDevices --- activeMode = $activeMode , builder = $builder")
        mSearchActiveViewModel.resumeActive(activeMode, builder)
    }

    /**
     * Public setter used by successLogic and recordFirstBleWifiSuccess to open the batch path in
     * preActive.
     */
    fun setFirstSuccess(firstSuccess: Boolean) {
        logd("setFirstSuccess:$firstSuccess")
        this.firstSuccess = firstSuccess
    }

    /**
     * Per-item start; restartActiveAfterChooseWifi calls it on CONFIRM. Items needing no Wi-Fi,
     * items with an SSID entered and skipped MULT_MODE items reach preActive. While another item
     * is searching for Wi-Fi this one is only marked started before preActive decides. Otherwise
     * it asks for Wi-Fi, through the device-side query when needQueryDeviceSsidList allows, else
     * manual input.
     */
    fun startActiveByDevice(bean: ThingDisplayActiveBean) {
        if (!bean.isNeedWifiDevice() || hasWifiInfo()) {
            mView.itemStartEffect(listOf(bean))
        } else {
            if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && mView.isClickSkip()) {
                mView.itemStartEffect(listOf(bean))
            } else {
                if (isDeviceSearchingNow()) {
                    mView.itemStartEffect(listOf(bean))
                } else {
                    val queryState = needQueryDeviceSsidList(bean)
                    logi("startActiveByDevice ssidList queryState: $queryState ")
                    if (queryState) {
                        startFetchDeviceSsid(bean)
                    } else {
                        needWifiDevice = bean
                        openWifiInput(bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE), bean.scanDeviceBean.isSupport5G)
                    }
                    return
                }
            }
        }

        preActive(bean)
    }

    /**
     * Starts every addable item. When no non-MULT_MODE item needs Wi-Fi and MULT_MODE items are
     * absent or skipped, or an SSID is already known, all are marked started and the queue runs.
     * Otherwise Wi-Fi is requested for the first item needing it; isStartAllDevice then lets
     * restartActiveNeedWifiDevice start everything once credentials arrive.
     */
    fun startAllDevice() {
        isStartAllDevice = true
        val availableDevice = mView.getAllAvailableData().filter { it.isAddible() }
        logd("startAllDevice deviceList: ${availableDevice.map { it.deviceName }}")
        val needWifiDevices = availableDevice.filter { it.isNeedWifiDevice() }
        val nomulti = needWifiDevices.filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }
        val multiDevices = availableDevice.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
        }
        if ((nomulti.isEmpty() && (multiDevices.isEmpty() || mView.isClickSkip())) || hasWifiInfo()) {
            mView.itemStartEffect(availableDevice)
            goNextDeviceActivate()
        } else {
            needWifiDevice = null
            val queryState = needQueryDeviceSsidList(needWifiDevices[0])
            logi("startAllDevice ssidList queryState: $queryState ")
            if (queryState) {
                startFetchDeviceSsid(needWifiDevices[0])
            } else {
                openWifiInput(multiDevices.isNotEmpty(), needWifiDevices[0].scanDeviceBean.isSupport5G)
            }
        }
    }

    /**
     * Does nothing while addable items remain. Otherwise, with nothing waiting or activating, it
     * clears isStartAllDevice and reports that all are finished; else it says add-all was already
     * tapped.
     */
    fun startAllDeviceToast() {
        val unFinishDeviceList = mView.getAllData().filter { it.isActivatable() || it.isActiving() }
        val originDeviceList = mView.getAllAvailableData().filter { it.isAddible() }

        if (originDeviceList.isNotEmpty()) {
            return
        }
        if (unFinishDeviceList.isEmpty()) {
            isStartAllDevice = false
            ThingToast.show(mContext, com.calverex.smart.activator.search.result.R.string.thing_activator_add_all_finish.getString())
        } else {
            ThingToast.show(mContext, com.calverex.smart.activator.search.result.R.string.thing_activator_has_clicked_add_all.getString())
        }

    }

    /**
     * Subscribes to all view-model events, so it should run once per presenter; a second call
     * would subscribe twice. updateDevice refreshes the matching item, and a device already
     * activated while still waiting or activating is marked successful and its async activation
     * cancelled. The four flows go to collectors that receive this presenter. doubleCheckDevice
     * refreshes the find time of BLE-capable items, and the pause state either fetches the
     * device's Wi-Fi list or asks for Wi-Fi again.
     */
    fun startObserver() {
        // 处理设备状态
        mSearchActiveViewModel.updateDevice
            .observe(mContext as LifecycleOwner, Observer { deviceBean ->
                val deviceLists = ArrayList<ThingDisplayActiveBean>()
                for (device in mView.getAllData()) {
                    if (TextUtils.equals(deviceBean.uniqueId, device.uniqueId)) {
                        deviceLists.add(device)
                    }
                }
                if (deviceLists.isEmpty()) {
                    logd("updateDevice ---- , not has same device in list !!!!")
                    return@Observer
                }
                // Only the first item with this uniqueId is updated, and its scanDeviceBean is
                // replaced by the event's before any state check.
                val displayActiveBean = deviceLists[0]
                displayActiveBean.scanDeviceBean = deviceBean.scanDeviceBean
                if (displayActiveBean.isActiving() || displayActiveBean.isActivatable()
                ) {
                    if (deviceBean.isAlreadyActiveSuccess()) {
                        mView.itemSuccessEffect(displayActiveBean)
                        // 设备已经激活 但需要进行异步配置
                        if (displayActiveBean.isActiving() && displayActiveBean.isASyncDevice()) {
                            mSearchActiveViewModel.cancelActive(
                                displayActiveBean.scanDeviceBean
                                    .supprotActivatorTypeList[0]
                            )
                        }
                    } else {
                        mView.updateData(displayActiveBean)
                    }
                } else {
                    mView.updateData(displayActiveBean)
                }
                goNextDeviceActivate()
            })

        (mContext as LifecycleOwner).lifecycleScope.launch {
            mSearchActiveViewModel.activeSucceedDevice
                .collect(SuccessLogicFlowCollector(this@SearchDeviceListPresenter))
        }

        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.scanDevice.collect(DeviceFoundCollector(this@SearchDeviceListPresenter))
        }
        // launchWhenResumed suspends collection whenever the owner leaves the resumed state, so
        // limit events are handled only while the page is resumed.
        mContext.lifecycleScope.launchWhenResumed {
            mSearchActiveViewModel.activeLimitedDevice.collect(ActiveLimitCollector(this@SearchDeviceListPresenter))
        }

        // 处理激活失败状态
        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.activeFailureDevice
                .collect(ActiveErrorCollector(this@SearchDeviceListPresenter))
        }

        //处理设备更新
        mSearchActiveViewModel.doubleCheckDevice
            .observe(mContext as LifecycleOwner, Observer { dev ->
                val deviceLists = ArrayList<ThingDisplayActiveBean>()
                for (device in mView.getAllAvailableData()) {
                    if (device.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI)
                            || device.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                            || device.isSupport(ThingDeviceActiveModeEnum.MULT_BLE)
                            || device.isSupport(ThingDeviceActiveModeEnum.SINGLE_BLE)
                            || device.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST)
                            || device.isSupport(ThingDeviceActiveModeEnum.BLE_CAT1)
                    ) {
                        deviceLists.add(device)
                    }
                }
                for (device in deviceLists) {
                    if (TextUtils.equals(dev, device.uniqueId)) {
                        device.updateFindTime()
                    }
                }
            })


        mSearchActiveViewModel.mActivePauseState.observe(mContext, Observer {
            logd("mActivePauseState:$it")
            if (null==it){
                return@Observer
            }
            val dev=mView.getAllData().firstOrNull { dev->dev.uniqueId==it.uuid }
            logd("mActivePauseState:find dev$dev")
            if (null!=dev){
                // At configStage 2, status 3 reopens Wi-Fi input in retry form and clears the
                // entered Wi-Fi; any other status asks the device for its Wi-Fi list with a
                // default request handled by WifiInfoHandler.
                if (it.configStage==2){
                    if (it.status != 3) {
                        mSearchActiveViewModel.fetchDeviceWifiListByActiveMode(
                            dev.scanDeviceBean.supprotActivatorTypeList[0],
                            dev.uniqueId, WifiInfoRequestBean(),
                            WifiInfoHandler(dev, this@SearchDeviceListPresenter)
                        )
                    }else{
                        mView.retryWiFiInput(dev,null,true)
                        clearWifiInfo()
                    }
                }
            }
        } )
    }

    /**
     * Sends a copy of the whole queued set; the callback wrapper receives function, which
     * bindHomeDevInfo uses to finish leaving.
     */
    private fun addDevCardToHomePage(function: () -> Unit) {
        addDevListCardToHomePage(mDeviceIsAddHomeSet.toMutableList(), AddDevCardToHomePageCallback(function))
    }

    /**
     * 关闭激活页面
     */
    private fun closePage(isOpenPanel: Boolean = true) {
        // Room and home-card binding run first; handleExitLogic starts only from bindHomeDevInfo's
        // completion callback.
        bindHomeDevInfo {
            handleExitLogic(isOpenPanel);
        }
    }

    /**
     * 是否需要显示网关弹窗
     */
    private fun isNeedShowGatewayDialog(deviceBean: ThingDisplayActiveBean): Boolean {
        // A Matter thread device asks for a gateway only until one has been chosen in this
        // presenter.
        return deviceBean.isMatterThreadSub() && TextUtils.isEmpty(mMatterGwId)
    }

    /**
     * 校验是否已输入wifi信息
     */
    internal fun hasWifiInfo(): Boolean = !TextUtils.isEmpty(mView.wifiName())

    /**
     * Batching needs both the network-layer switch and the stored preference, which defaults to
     * true when never written.
     */
    private fun isUseBatch(): Boolean {
        return ThingSmartNetWork.isUseBatchPair()
                && PreferencesUtil.getBoolean("default_active_device", true)
    }

    private fun logd(msg: String) {
        d(msg)
    }

    internal fun loge(msg: String) {
        e(msg)
    }

    private fun logi(msg: String) {
        i(msg)
    }

    private fun logw(msg: String) {
        w(msg)
    }

    /**
     * Uses closePage's default isOpenPanel = true, unlike the close-button path, which passes
     * false.
     */
    fun onClickDoneLogic() {
        closePage()
    }

    /**
     * False when the gateway or its biz properties are missing.
     */
    fun isGatewaySupportInstallCode() =
        mGatewayBean?.deviceBizPropBean?.isZigbeeInstallCode ?: false

    /**
     * Lets the view set or clear the item that Wi-Fi credentials are being collected for.
     */
    fun updateCurrentItem(currentItem: ThingDisplayActiveBean?) {
        this.needWifiDevice = currentItem
    }
}
