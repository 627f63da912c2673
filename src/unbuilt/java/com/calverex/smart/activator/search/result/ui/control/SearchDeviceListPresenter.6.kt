package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.util.isMultModeFirstActivateSuccess
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.getPackageName
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.activator.ui.kit.utils.showThreadGatewayList
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

class SearchDeviceListPresenter {
    internal lateinit var mContext : Context
    internal lateinit var mView: ISearchDeviceListView
    internal lateinit var mSearchActiveViewModel: SearchActiveViewModel
    internal var isShowedWifiInput: Boolean = false
    internal var needWifiDevice : ThingDisplayActiveBean? = null

    private lateinit var mDeviceRelationMap: Map<String, RelationBean>
    /**
     * mDeviceRelationMap 没有，并且 mCurrentRoomId 不大于0 的时候，用来匹配之前默认选择的 room
     */
    private lateinit var mPreDefaultDeviceRelationMap: Map<String, RelationBean>
    private var isShowingMatterThreadGw: Boolean = false
    private var mMatterGwId: String? = null
    private var mMatterCancelDialogPair: Pair<String, ThingCommonDialog>? = null

    // BLE_WIFI 模式下，列表里有支持 BLE_WIRED 的设备时也按有线处理
    private fun realIsBleWired(activeMode: ThingDeviceActiveModeEnum, list: List<ThingDisplayActiveBean>): Boolean {
        logi("realIsBleWired activeMode = $activeMode , list = $list")
        return when (activeMode) {
            ThingDeviceActiveModeEnum.BLE_WIRED -> true
            // An empty list gives false.
            ThingDeviceActiveModeEnum.BLE_WIFI -> list.any { it.isSupport(ThingDeviceActiveModeEnum.BLE_WIRED) }
            else -> false
        }
    }

    // 统计多模设备 第一个设备配网成功
    private fun recordFirstBleWifiSuccess() {
        if (!isMultModeFirstActivateSuccess()) return
        // Records at most once; later successes return here.
        if (getFirstSuccess()){
            return
        }
        // 获取多模设备列表
        val multModeList = mView.allAvailableData.filter { bean ->
            (bean as ThingDisplayActiveBean).isMultiModeDevice
        }
        // 最小两个设备
        if (multModeList.size > 1) {
            val wifiPassword = ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + mView.wifiName())
            // A null or empty stored password leaves the flag unset.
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
        var result : RelationBean? = null
        // Priority: an earlier choice for this device wins, then a positive current room id, then
        // the previous default map, then the bool resource.
        if (null == mDeviceRelationMap[bean.devId]) {
            ActivatorContext.mCurrentRoomId.let {
                if (it > 0) {
                    logd("editDeviceInfo roomId:$it")
                    // Every entry's flag is overwritten, so only entries matching the room id stay
                    // chosen; with duplicate ids the last match is returned.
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
                        // getIdentifier returns 0 when the resource does not exist, so the default
                        // stays false.
                        if (id != 0) {
                            isDefaultChooseFirstSubRelation =
                                MicroContext.getApplication().resources.getBoolean(id)
                        }
                        if (isDefaultChooseFirstSubRelation) {
                            // An empty list leaves nothing chosen and returns null.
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
                // If the earlier entry was not chosen, the flags in relationList are left as they
                // are and null is returned.
                if (oldRelationBean.isChoose) {
                    relationList.forEach() { subRelationBean ->
                        // 获取旧数据 设置已经选择了
                        val oldRelationBeanId = mDeviceRelationMap[bean.devId]?.bean?.id
                        // A null old id clears every flag instead of matching entries with a null
                        // id.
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

    private fun saveWifiInfo(displayBean: ThingDisplayActiveBean, bean: DeviceBean) {
        if (
            displayBean.isNeedWifiDevice ||
            displayBean.isBleWiredDeviceUseBleWifi
        ) {
            if (displayBean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                // For multi-mode devices the password is stored only when the Wi-Fi enable state
                // is not 1.
                if (bean.getWifiEnableState() != 1){
                  // Same key prefix plus SSID that recordFirstBleWifiSuccess reads back.
                  ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD" + mView.wifiName(), mView.wifiPassword())
                }
            } else {
                ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD" + mView.wifiName(), mView.wifiPassword())
            }
        }
    }

    // 展示取消 matter 配网确认弹窗
    private fun showCancelMatterDeviceDialog(bean: ThingDisplayActiveBean) {
        // The dialog is built once and cached with the first bean's uniqueId; later calls show the
        // same instance.
        if (mMatterCancelDialogPair == null) {
            val dialog = ThingCommonDialog.Builder(mContext)
                .setTitle(getString(R.string.thing_activator_check_cancel_active))
                .setMessageGravity(Gravity.START)
                .setMessage(getString(R.string.thing_activator_check_cancel_active_message))
                .setPositiveButton(getString(R.string.Confirm), ShowCancelMatterConfirmListener(bean, this))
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
        mMatterCancelDialogPair!!.second.show()
    }

    // 提示设备已被绑定
    private fun showDevAlreadyBindTip(bean: ThingDisplayActiveBean) {
        val tip = StringBuilder()
        // Counts items that have neither activated nor failed, which picks the message and
        // negative button text.
        val displayeds = mView.allData.filter {  it ->
            !(it.isActiveSuccess || it.deviceState == ThingDeviceStateEnum.DEVICE_FAIL_STATE)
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
        val confirmListener = bean.let { ShowDevAlreadyBindTipConfirmListener(it, this) }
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
        // Stops a second gateway list from opening while one is showing; each of the three
        // callbacks clears the flag.
        if (isShowingMatterThreadGw) {
            logi(" ---- showMatterGatewayDialog isShowingMatterThreadGw!!!")
            return
        }
        isShowingMatterThreadGw = true
        mContext.showThreadGatewayList(
            {
                logi("---- showGatewayDialog gwId = $it")
                isShowingMatterThreadGw = false
                // The chosen gateway id is stored before preActive so activation can use it.
                mMatterGwId = it
                mView.itemStartEffect(arrayListOf(bean))
                preActive(bean)
            },
            {
                isShowingMatterThreadGw = false
                // Uses the first supported activator type, so that list must not be empty here.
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

    private fun showMeshCancelDialog(current:String,failBeans:List<ThingDisplayActiveBean>,tdame: ThingDeviceActiveModeEnum){
        // 取一个不是 current 的设备名称展示
        var content: String = ""
        // Needs at least one bean, and two when the first one's name equals current.
        val deviceName = if (TextUtils.equals(failBeans[0].deviceName, current))
            failBeans[1].deviceName else failBeans[0].deviceName
        // The count excludes the named device, e.g. 4 failed beans give "and 3".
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
            ShowMeshCancelConfirmListener(failBeans,this,tdame)
        )

    }

    private fun startActiveDevice(bean: ThingDisplayActiveBean?) {
        if (bean == null) {
            e("startActiveDevice is null bean !!!")
            return
        }

        // Devices that need no Wi-Fi, or any device once Wi-Fi info is present, start right away
        // and skip the input prompt below.
        if (!bean.isNeedWifiDevice || hasWifiInfo()) {
            mView.itemStartEffect(arrayListOf(bean))
            preActive(bean)
            return
        }
        if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
            if (mView.isClickSkip) {
                mView.itemStartEffect(arrayListOf(bean))
            } else {
                // Once the Wi-Fi input has been shown, a multi-mode device without skip has its
                // effect cancelled and returns without activation.
                if (isShowedWifiInput) {
                    mView.itemCancelEffect(arrayListOf(bean))
                } else {
                    // The bean is kept so activation can resume after the Wi-Fi input closes.
                    needWifiDevice = bean
                    openWifiInput(
                        bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE),
                        bean.scanDeviceBean.isSupport5G()
                    )
                }
                return
            }
        } else {
            if (!isShowedWifiInput) {
                needWifiDevice = bean
                openWifiInput(
                    bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE),
                    bean.scanDeviceBean.isSupport5G()
                )
                return
            } else {
                mView.itemCancelEffect(arrayListOf(bean))
            }
        }
        // Reached by multi-mode devices after skip, and by other devices once the Wi-Fi input has
        // already been shown.
        preActive(bean)
    }

    // 启动 ez 扫描
    private fun startEZScan() {
        if (mSearchActiveViewModel.isNeedStartEzScan == false) {
            logi("startEZScan isNeedStartEzScan:false")
            return
        }
        logi("startEZScan")
        mSearchActiveViewModel.startScan(ThingActivatorScanBuilder().apply {
            setContext(MicroContext.getApplication())
            // A null SSID, password or token leaves that builder field unset.
            mView.wifiName()?.let { setSSid(it) }
            mView.wifiPassword()?.let { setPwd(it) }
            mView.token?.let { setToken(it) }
            setBlueScanDeviceTypeList(arrayListOf(ScanType.SINGLE))
            setScanTypeList(arrayListOf(ThingActivatorScanType.EZ))
            // 2 * 60 * 1000 = 120000 ms, a two-minute scan.
            setMillisTimeOut(2 * 60 * 1000L)
        })
        ThingActivatorEventPointsUploadKit.getInstance().searchResultPageStartEZ(mView.token)
    }


}
