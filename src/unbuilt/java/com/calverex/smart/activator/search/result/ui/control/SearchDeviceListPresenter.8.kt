package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.flexbox.FlexboxLayoutManager
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.databinding.ActivatorEditDeviceInfoDialogViewBinding
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.ui.adapter.BindRoomItemAdapter
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.getRoomList
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class SearchDeviceListPresenter {

    internal lateinit var mContext: Context

    internal lateinit var mSearchActiveViewModel: SearchActiveViewModel

    internal lateinit var mView: ISearchDeviceListView

    private lateinit var autoBindLogicScope: CoroutineScope

    internal lateinit var mDeviceIsAddHomeSet: MutableSet<String>

    private lateinit var _successDeviceMoreInfoGuideLiveData: MutableLiveData<SuccessDeviceMoreInfoBean>

    private var mIThingBlueMeshDevice: IThingBlueMeshDevice?= null

    private var supportDevNameEditable = false

    private var supportSubRelationEditable = false

    internal var needWifiDevice: ThingDisplayActiveBean?=null

    private var bleWiredDevice:ThingDisplayActiveBean?=null

    //配网设备成功后，判断是不是支持Diy家庭逻辑
    private var isOpenDiyHome = false

    private var mGatewayId: String? = null

    private val handledSuccessList = arrayListOf<String>()

    private var dismissHandler: Handler?=null

    private lateinit var mPreDefaultDeviceRelationMap:MutableMap<String, RelationBean>

    private var mGatewayBean: DeviceBean?=null

    /**
     * 编辑器件信息点击事件回调
     */
    fun editDeviceInfo(it: ThingDisplayActiveBean) {
        // An unknown device id only shows a save-failure toast and returns, so no dialog opens.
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
            if (getAutoAddDevice2DiyHome() && !handledSuccessList.contains(dev.devId)) {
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
            bindingEdit.tvHomecardAdd.setOnClickListener {
                //切换是否加入家庭的选中状态
                bindingEdit.tvHomecardAdd.isSelected = !bindingEdit.tvHomecardAdd.isSelected
            }
        } else {
            bindingEdit.tvHomecard.visibility = View.GONE
            bindingEdit.tvHomecardAdd.visibility =View.GONE
        }
        // With no cached rooms, or when relation editing is off, the room picker stays hidden and
        // tempItem stays null.
        if (cacheRoomList.isNullOrEmpty() || !supportSubRelationEditable) {
            bindingEdit.tvRoomBind.visibility = View.GONE
            bindingEdit.roomRv.visibility = View.GONE
        } else {
            bindingEdit.tvRoomBind.visibility = View.VISIBLE
            bindingEdit.roomRv.visibility = View.VISIBLE
            // The room the device already belongs to is preselected.
            tempItem.element = roomListFilterChooseItem(dev, cacheRoomList)
            val roomAdapter = BindRoomItemAdapter(mContext, cacheRoomList)
            roomAdapter.setOnItemClickListener(object : BindRoomItemAdapter.OnItemClickListener {
                override fun onClick(item: RelationBean, index: Int) {
                    // tempItem is a shared Ref, so the confirm listener reads the last room tapped
                    // rather than the one preselected.
                    if (tempItem.element != item) { tempItem.element = item }
                }
            })
            bindingEdit.roomRv.layoutManager = FlexboxLayoutManager(mContext)
            bindingEdit.roomRv.adapter = roomAdapter
        }
        bindingEdit.devieNameEt.setEnable(supportDevNameEditable)
        bindingEdit.devieNameEt.setEditTextStr(dev.name)
        // Buttons do not close the dialog on their own and outside taps are ignored, so the
        // confirm and cancel listeners decide when it goes away.
        ThingCommonDialog.Builder(mContext)
            .setTitle(getString(R.string.thing_activator_pairing_edit_alert_title))
            .setDismissOnTouchOutside(false)
            .setCustomView(bindingEdit.root)
            .setDismissOnAction(false)
            .setPositiveButton(getString(R.string.action_done), EditDeviceInfoConfirmListener(bindingEdit, this, dev, tempItem, it))
            .setNegativeButton(getString(R.string.action_cancel), EditDeviceInfoCancelListener())
            .show()
    }

    fun failureJump(it: ThingDisplayActiveBean) {
        // An already-bound device gets its own tip instead of the generic failure dialog.
        if (it.errorCode == "DEVICE_ALREADY_BIND") {
            showDevAlreadyBindTip(it)
            return
        }
        // TextUtils.isEmpty covers null, so the !! below cannot meet a null; an empty message
        // falls back to the timeout text.
        var title = if (TextUtils.isEmpty(it.errorMsg))
            getString(R.string.thing_activator_add_device_timeout)
        else
            it.errorMsg!!
        val sb = StringBuilder()
        // For Matter devices the mapped title replaces errorMsg, and each content line starts with
        // a newline and "·", so the message begins with a line break.
        if (it.isMatterDevice) {
            val errorInfoByCode = ErrorCodeMappingController.getErrorInfoByCode(it.errorCode)
            title = errorInfoByCode.errorTitle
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

    fun fetchDeviceSsidListByRefresh(wifiRequestCallback: WifiRequestCallback) {
        // The field is copied to a local so the null check holds. With no device, the callback
        // gets an empty list.
        val needWifiDev = needWifiDevice
        if (needWifiDev == null) {
            wifiRequestCallback.onRequestCallback(emptyList())
            return
        }
        // The device must list at least one mode, and the first entry must be a
        // ThingDeviceActiveModeEnum, or the cast below throws.
        val supportModeEnum = needWifiDev.scanDeviceBean.supprotActivatorTypeList[0]
        // 20 * 1000L is a 20000 ms delay.
        val wifiInfoRequestBean = WifiInfoRequestBean(
            defaultRequestWiFiListDelayedTime = 20 * 1000L,
            currentActiveModeEnum = supportModeEnum as ThingDeviceActiveModeEnum,
            scanDeviceBean = needWifiDev.scanDeviceBean
        )
        mSearchActiveViewModel.fetchDeviceWifiListByActiveMode(
            supportModeEnum,
            needWifiDevice!!.uniqueId,
            wifiInfoRequestBean,
            FetchDeviceSsidListByRefreshListener(wifiRequestCallback)
        )
    }

    /**
     * 网关是否已开启插拔配网状态
     */
    fun getGatewayIsSupportPlugPlay(): Boolean {
        if (mGatewayBean == null) { return false }
        // A null gateway bean gives false; only status value 2 counts as on.
        return mGatewayBean?.zigBeeBleSubEnableStatus == 2
    }



    /**
     * The result is activatable items that support MULT_MODE or MULT_BLE.
     */
    fun getRemainingBatchMultiBleDevice(): List<ThingDisplayActiveBean> {
        val mutableListOf = mView.allAvailableData
        val activatable = mutableListOf.filter {
            it.isActivatable
        }.toMutableList()
        return activatable.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                    || it.isSupport(ThingDeviceActiveModeEnum.MULT_BLE)
        }
    }

    /**
     * Unlike the method above, this uses the isMultiModeDevice flag rather than the mode list.
     */
    fun getRemainingBatchMultiDevice(): List<ThingDisplayActiveBean> {
        val mutableListOf = mView.allAvailableData
        val activatable = mutableListOf.filter {
            it.isActivatable
        }.toMutableList()
        return activatable.filter {
            (it.isMultiModeDevice)
        }
    }


    fun itemTimeOut(it: ThingDisplayActiveBean) {
        d("presenter --- itemTimeOut ----,${it.deviceState}")
        // A started double check is cancelled before the item's state is changed.
        if(it.isStartDoubleCheck){
            mSearchActiveViewModel.cancelActive(it.scanDeviceBean.supprotActivatorTypeList[0] as ThingDeviceActiveModeEnum)
        }
        // BLE_WIRED items always go back to retry with the timeout text, whatever their state.
        if (it.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED)){
            it.selectedActiveModeEnum =  null
            it.errorMsg = getString(R.string.thing_activator_add_device_timeout)
            mView.itemRetryEffect(listOf(it))
        } else if (it.deviceState == ThingDeviceStateEnum.DEVICE_PROCESSING_STATE) {
            if (it.scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING)){ //判断为支持插拔配网逻辑的设备
                // The mode list is replaced with MULT_BLE before restarting, so a second timeout
                // finds no LIGHTNING and marks the item failed.
                if (it.isPlugPlay){ //判断为插拔配网逻辑item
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
        // Every branch, even one that changed nothing, moves on to the next device.
        goNextDeviceActivate()
    }

    fun onClickClosePage() {
        val allData = mView.allData
        // Despite its name, failDev holds every item not in the fail state; the exit confirmation
        // appears only if one exists.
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
                            // The cancel event is uploaded before closePage runs.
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
            // The dialog exposure is recorded once it is shown.
            ThingActivatorEventPointsUploadKit.getInstance().exposeCancelActiveDialog(mSearchActiveViewModel.linkmode)
        } else {
            closePage(false)
        }
    }

    fun onDestroy() {
        // Cancelling the scope and all active pairing, and clearing the handler, stops late
        // callbacks or delayed dismisses from running after the page is gone.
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
        // Without a gateway id or its sub-relation bean, nothing is stored. A later call for the
        // same subDevId overwrites the entry.
        if (TextUtils.isEmpty(mGatewayId)) return
        val deviceSubRelationBean = SDKOperateManager.getDeviceSubRelationBean(mGatewayId!!) ?: return
        val item = RelationBean(deviceSubRelationBean, true)
        mPreDefaultDeviceRelationMap[subDevId] = item
    }

    /**
     * 设置设备的了解更多信息
     */
    fun refreshMoreGuideInfo(successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean?) {
        // A missing bean or moreConfigGuide is only logged; observers get nothing.
        if (successDeviceMoreInfoBean == null || successDeviceMoreInfoBean.moreConfigGuide == null) {
            loge("refreshMoreGuideInfo successDeviceMoreInfo = $successDeviceMoreInfoBean")
            return
        }
        // postValue may be called off the main thread; rapid posts can merge into the last value.
        _successDeviceMoreInfoGuideLiveData.postValue(successDeviceMoreInfoBean)
    }

    fun resetBlueWiredDeviceStatus() {
        val bleWiredDev = bleWiredDevice
        // With no wired device, this only logs and does not advance the queue.
        if (bleWiredDev == null) {
            loge("resetBlueWiredDeviceStatus bleWiredDevice is null !")
        } else {
            // An item with no error message goes back to cancelled; one with an error goes to
            // retry.
            if (bleWiredDev.errorMsg.isNullOrEmpty()) {
                mView.itemCancelEffect(listOf(bleWiredDev))
            } else {
                mView.itemRetryEffect(listOf(bleWiredDev))
            }
            // The reference is cleared before moving on, so the same device is not reset twice.
            bleWiredDevice = null
            goNextDeviceActivate()
        }
    }

    /**
     * 将子设备配网切换回old模式
     */
    fun resetZigbeeSub2OldActiveMode(list: List<ThingActivatorScanDeviceBean>){
        ThingActivatorCoreKit.getActiveManager()
            .changeZigBeeSubToOldModel(list,ResetZigbeeSub2OldActiveModeListener())
    }
}
