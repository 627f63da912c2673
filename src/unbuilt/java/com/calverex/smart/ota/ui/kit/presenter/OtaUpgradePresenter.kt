/*
 * Drives a firmware upgrade screen for one device. It asks the model for firmware info, progress
 * and auto-upgrade state, and the answers return as messages that handleMessage dispatches by
 * their what code. Firmware query results go to handleFirmwareResult, which picks the current
 * status and firmware type for the view. Status pushes go to dealOtaStatusChanged, which updates
 * the view, drops finished firmware from the working list and posts OTA result events on the SDK
 * event bus. Both paths share mFirmwareList, mOriginData, mOtaStatus, mCurrentOtaType and
 * mCurrentProgress, and the back-press logic reads these to decide whether to warn, go home or
 * just exit.
 */
package com.calverex.smart.ota.ui.kit.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import androidx.annotation.IntRange
import com.alibaba.fastjson.JSON
import com.calverex.sdk.device.enums.UpgradeModeEnum
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.api.PushCenterService
import com.calverex.smart.api.bean.NotificationBean
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.BeaconMethod
import com.calverex.smart.ota.ui.kit.bean.GalaxyLinkMethod
import com.calverex.smart.ota.ui.kit.bean.IUpgradeChecker
import com.calverex.smart.ota.ui.kit.bean.MeshMethod
import com.calverex.smart.ota.ui.kit.bean.MyUpgradeClickChecker
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.UpgradeStatusEnum
import com.calverex.smart.ota.ui.kit.contract.OtaUpgradeContract
import com.calverex.smart.ota.ui.kit.model.IOtaModel
import com.calverex.smart.ota.ui.kit.model.OtaUpgradeModel
import com.calverex.smart.ota.ui.kit.util.DeviceUtils
import com.calverex.smart.ota.ui.kit.util.FirmwareUtils
import com.calverex.smart.ota.ui.kit.util.OtaDataWrapper
import com.calverex.smart.ota.ui.kit.util.OtaDialogUtils
import com.calverex.smart.panel.ota.OTAResultEvent
import com.calverex.smart.panel.ota.service.AbsOtaCallerService
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.stencil.event.EventSender
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Its state only changes when messages reach handleMessage, so the presenter only changes state on
 * the thread that processes those messages.
 */
class OtaUpgradePresenter(
    private val context: Context,
    private val devId: String,
    private val view: OtaUpgradeContract.IFirmwareUpgradeView
) : BasePresenter(), OtaUpgradeContract.IOtaPresenter {

    /**
     * Built on first use with mHandler, the same handler that carries the delayed WHAT_OTA_FINISH
     * message, so model results and the finish signal arrive through the same handleMessage.
     */
    private val mModel: IOtaModel by lazy {
        OtaUpgradeModel(devId, context, mHandler)
    }

    /**
     * Working copy of the latest firmware query. splitSuccessFromLocal removes an entry each time
     * a firmware reports success, so after a partial success it holds only the firmware still to
     * finish. Each new query replaces it.
     */
    private var mFirmwareList: MutableList<UpgradeInfoBean> = mutableListOf()

    /**
     * 懒初始化
     */
    private val mOtaCallerService: AbsOtaCallerService? by lazy {
        // Looked up by interface name. The result may be null, and returnToRootPage falls back to
        // finishing and routing home in that case.
        MicroServiceManager.getInstance().findServiceByInterface<AbsOtaCallerService>(
            AbsOtaCallerService::class.java.name
        )
    }

    /**
     * Holds DEFAULT_OTA_TYPE_INVALID (-1) while no firmware is selected. Status messages and
     * firmware query results overwrite it, and cancelForWaking and getCurrentFirmware read it.
     */
    @IntRange(from = -1, to = 19)
    private var mCurrentOtaType = DEFAULT_OTA_TYPE_INVALID

    /**
     * Holds the last status code applied. dealOtaStatusChanged compares against it to spot
     * repeated notifications, and isUpgrading and getCurrentStatus report from it.
     */
    private var mOtaStatus = -1 // 记录ota状态

    /**
     * Ensures WHAT_OTA_FINISH exits the page and sends the panel events at most once, even if
     * several finish messages are queued.
     */
    private val isFinish = AtomicBoolean(false)

    /**
     * 原始的升级数据
     */
    private var mOriginData: MutableList<UpgradeInfoBean> = mutableListOf()
    /**
     * Holds the first positive progress seen from a progress query. Once it is nonzero,
     * handleFirmwareResult stops re-querying progress for the in-progress, pending and loading
     * states.
     */
    private var mCurrentProgress = 0

    /**
     * Returns at once on an empty list. When OtaDataWrapper rules the list not directly
     * upgradable, it disables the upgrade button, swaps in the auto-upgrade description and shows
     * the reason banner, but only if a reason text exists. Nothing here re-enables the button.
     */
    private fun checkIfCanUpgradeDirectly(list: List<UpgradeInfoBean>) {
        if (list.isEmpty()) return
        val canUpgradeDirectly = OtaDataWrapper.checkIfCanUpgrade(list)
        val cantAutoUpgradeReason = OtaDataWrapper.getCantUpgradeReason(list)

        if (!canUpgradeDirectly) {
            view.disableUpgradeClick()
            view.displaySwitchDescText(context.getString(R.string.thing_firmware_auto_upgrade_switch_desc_when_possible))
            if (!TextUtils.isEmpty(cantAutoUpgradeReason)) {
                view.displayTopNotification(cantAutoUpgradeReason, false)
            }
        }
    }

    /**
     * Accepts a status only if its firmware type is still in the working list and that entry is
     * not NO_UPGRADE. Types already removed by a success are therefore ignored from then on.
     */
    private fun checkValidity(statusBean: ThingDevUpgradeStatusBean): Boolean {
        val otaType = statusBean.firmwareType

        val upgradeInfoBean = mFirmwareList.find { otaType == it.type }
        if (upgradeInfoBean != null &&
            UpgradeStatusEnum.to(upgradeInfoBean.upgradeStatus) != UpgradeStatusEnum.NO_UPGRADE) {
            return true
        }
        return false
    }

    /**
     * Reached only for single BLE, mesh and beacon methods. If one of those is really upgrading,
     * the user gets a tip dialog and stays on the page. Otherwise the common back handling
     * applies.
     */
    private fun dealBleOtaBackPressed() {
        val isBleOta = isBleFirmwareUpgradeUnderway() || isMeshUpgrading() || isBeaconUpgrading()
        if (!isBleOta) {
            dealCommonOtaBackPressed()
            return
        }

        val content = context.getString(R.string.thing_ota_ble_back_tip)
        val confirm = context.getString(R.string.cancel_tip)
        OtaDialogUtils.showTipDialog(context, content, confirm)
    }

    /**
     * There are three outcomes. While upgrading and either not controllable or forced, a confirm
     * dialog leads to returnToRootPage. When forced but not upgrading, it goes to returnToRootPage
     * directly. In every other case the view simply exits.
     */
    private fun dealCommonOtaBackPressed() {
        if (isUpgrading() && (!isControllable() || isForceUpgrade())) {
            OtaDialogUtils.showBackHomeDialog(context) {
                returnToRootPage()
            }
        } else if (isForceUpgrade()) {
            //强制升级可以直接跳
            returnToRootPage()
        } else {
            view.exitPage()
        }
    }

    /**
     * 处理OTA升级状态
     */
    private fun dealOtaStatusChanged(statusBean: ThingDevUpgradeStatusBean) {
        // Drops statuses for unknown or finished firmware before any state changes, so mOtaStatus
        // and mCurrentOtaType stay as they were.
        if (!checkValidity(statusBean)) {
            return
        }

        // 保存一下上次的状态, 用于判断是否是重复消息通知
        val hasRepeatNotify = mOtaStatus == statusBean.status.status
        mOtaStatus = statusBean.status.status

        L.i(TAG, "mOtaStatus=== $mOtaStatus hasRepeatNotify=== $hasRepeatNotify")
        // Updated before branching so back handling and cancelForWaking act on the firmware this
        // message refers to.
        mCurrentOtaType = statusBean.firmwareType
        L.i(TAG, "Ota status changed, data: ${JSON.toJSON(statusBean)}")

        when (statusBean.status.status) {
            // 升级进行中
            2, 5, 100 -> {
                L.d(
                    TAG,
                    "dealOtaStatusChanged, upgrade >> in progress, status: ${statusBean.status}, " +
                            "firmware ${statusBean.firmwareType} ota progress is: ${statusBean.progress}."
                )

                // The GalaxyLink check comes first, so status 100 under GalaxyLinkMethod becomes
                // 11 even for an AP direct device. Any other in-progress code on an AP direct
                // device becomes 102, and everything else passes through unchanged.
                val earStatus = if (statusBean.status.status == 100 &&
                    mModel.getOtaMethod() == GalaxyLinkMethod
                ){
                    11
                }else if (DeviceUtils.isApDirectDev(devId)) {
                    102
                } else {
                    statusBean.status.status
                }

                view.onUpgradeStatusChanged(earStatus, statusBean.firmwareType, mFirmwareList)

                // A negative progress still updates the status shown, but skips the progress
                // display.
                if (statusBean.progress < 0) {
                    return
                }

                view.displayUpgrading(statusBean.progress, statusBean.remainTime)
            }
            3 -> {
                // Removing the finished type first lets checkHasNextUpgradeFirmware look only at
                // the firmware that is still outstanding.
                splitSuccessFromLocal(statusBean.firmwareType)
                L.d(
                    TAG,
                    "dealOtaStatusChanged, upgrade >> firmware ${statusBean.firmwareType} ota succeed."
                )
                val hasNextFirmware = checkHasNextUpgradeFirmware()
                // While other firmware still has a new version, a success only removes this entry
                // and logs it.
                if (!hasNextFirmware) {
                    L.i(TAG, "dealOtaStatusChanged, upgrade >> all succeed.")
                    //所有固件都升级完成才算完成
                    if (hasRepeatNotify) { // 重复消息不处理
                        return
                    }
                    // Result 0 on the event bus tells other listeners that every firmware finished
                    // for this device.
                    val otaResultEvent = OTAResultEvent()
                    otaResultEvent.setDeviceId(devId)
                    otaResultEvent.setResult(0) // 更新成功
                    ThingBaseSdk.getEventBus().post(otaResultEvent)
                    // For AP direct devices the finished entry is looked up in mOriginData,
                    // because it was just removed from mFirmwareList. Its version is recorded
                    // through the model. The view then gets status 1 with the full original list,
                    // a toast and a disabled button labelled to wait.
                    if (DeviceUtils.isApDirectDev(devId)) {
                        mOriginData.find{
                            it.type == statusBean.firmwareType
                        }.let {
                            if (it != null) {
                                mModel.setLocalDirectDevOtaFinish(it.version,it.type)
                            }
                        }
                        view.onUpgradeStatusChanged(
                            1,
                            DEFAULT_OTA_TYPE_INVALID,
                            mOriginData
                        )
                        ThingToast.show(
                            context,
                            context.getString(R.string.thing_direct_connection_ota_transfer_success)
                        )
                        view.updateConfirmButtonText(context.getString(R.string.thing_direct_connection_wait_for_upgrading))
                        view.disableUpgradeClick()
                    } else {
                        view.showUpgradeSuccess()
                        // For all other devices, success is shown first and WHAT_OTA_FINISH is
                        // posted 300 ms later with the status bean, which handleMessage uses to
                        // close the page.
                        val msg = mHandler.obtainMessage(WHAT_OTA_FINISH).apply {
                            obj = Result<Any>(statusBean)
                        }
                        mHandler.sendMessageDelayed(msg, 300)
                    }
                }
            }

            /**
             * OTA升级出错了
             */
            4 -> {
                // Only the first of consecutive failure notifications posts result 1 and reaches
                // processOtaFailure.
                if (hasRepeatNotify) {
                    L.w(TAG, "repeat failure status.....")
                    return
                }
                L.d(TAG, "dealOtaStatusChanged, upgrade >> failure: ${JSON.toJSON(statusBean)}")

                val otaResultEvent = OTAResultEvent()
                otaResultEvent.setDeviceId(devId)
                otaResultEvent.setResult(1) // 更新失败
                ThingBaseSdk.getEventBus().post(otaResultEvent)

                view.showOTATimeOutView(0)
                processOtaFailure(statusBean)
            }

            /**
             * OTA升级超时了
             */
            7 -> {
                // There is no repeat check here, so each timeout message posts result 2 and opens
                // another dialog. Dismissing it goes home for forced upgrades and exits the page
                // otherwise.
                val otaResultEvent = OTAResultEvent()
                otaResultEvent.setDeviceId(devId)
                otaResultEvent.setResult(2) // event OTA超时
                ThingBaseSdk.getEventBus().post(otaResultEvent)
                L.d(TAG, "dealOtaStatusChanged, upgrade >> timeout: ${JSON.toJSON(statusBean)}")
                view.showOTATimeOutView(0)
                val str = context.getString(R.string.ota_upgrade_timeout)
                OtaDialogUtils.showTipDialog(context, str, context.getString(R.string.ota_I_know)) {
                    if (isForceUpgrade()) {
                        backToHome()
                    } else {
                        view.exitPage()
                    }
                }
            }
            /**
             * 升级任务正在等待升级
             */
            13 -> {
                // A waiting task only forwards its status and type to the view, without touching
                // progress.
                view.onUpgradeStatusChanged(statusBean.status.status, statusBean.firmwareType, mFirmwareList)
            }
        }
    }

    private fun fetchOtaProgress(otaType: Int) {
        L.i(TAG, "fetchOtaProgress, type: $otaType.")
        mModel.queryUpgradingProgress(otaType)
    }

    /**
     * Returns the type of the firmware OtaDataWrapper picks for this status, or
     * DEFAULT_OTA_TYPE_INVALID when none matches.
     */
    private fun getCurrentOtaType(otaStatus: Int, list: List<UpgradeInfoBean>): Int {
        val it = OtaDataWrapper.getFirstTargetStatusFirmware(otaStatus, list)
        return if (it == null) DEFAULT_OTA_TYPE_INVALID else it.type
    }

    /**
     * 处理升级数据相关
     */
    private fun handleFirmwareResult(result: List<UpgradeInfoBean>) {
        // Both lists are separate copies, so removals from mFirmwareList never reach mOriginData
        // or the caller's list.
        mOriginData = result.toMutableList()
        mFirmwareList = result.toMutableList()

        // The checks run in priority order: updating (2), pending (13), loading (100), waiting for
        // wake (5), new version (1), otherwise latest. The first match wins, so a list with one
        // updating and one pending firmware reports 2.
        if (FirmwareUtils.isHardwareUpdatingByList(result)) {
            L.i(TAG, "handleFirmwareResult, device is under upgrading.")
            mOtaStatus = 2
            mCurrentOtaType = getCurrentOtaType(2, result)
            view.onUpgradeStatusChanged(2, mCurrentOtaType, result)
            // Progress is fetched only when a firmware with this status was found and no progress
            // has been recorded yet.
            if (mCurrentOtaType == DEFAULT_OTA_TYPE_INVALID || mCurrentProgress != 0) return
            requestProgressWithStatusCheck(mCurrentOtaType)
        } else if (FirmwareUtils.hasHardwarePendingByList(result)) {
            L.i(TAG, "handleFirmwareResult, device is under pending.")
            mOtaStatus = 13
            mCurrentOtaType = getCurrentOtaType(13, result)
            view.onUpgradeStatusChanged(13, mCurrentOtaType, result)
            if (mCurrentOtaType == DEFAULT_OTA_TYPE_INVALID || mCurrentProgress != 0) return
            requestProgressWithStatusCheck(mCurrentOtaType)
        } else if (FirmwareUtils.hasHardwareLoadingByList(result)) {
            L.i(TAG, "handleFirmwareResult, device is under start.")
            mOtaStatus = 100
            mCurrentOtaType = getCurrentOtaType(100, result)
            view.onUpgradeStatusChanged(100, mCurrentOtaType, result)
            if (mCurrentOtaType == DEFAULT_OTA_TYPE_INVALID || mCurrentProgress != 0) return
            requestProgressWithStatusCheck(mCurrentOtaType)
        } else if (FirmwareUtils.hasHardwareWaitForWaking(result)) {
            mOtaStatus = 5
            L.i(TAG, "handleFirmwareResult, device is waiting to be waked")
            mCurrentOtaType = getCurrentOtaType(5, result)
            view.onUpgradeStatusChanged(5, mCurrentOtaType, result)
            requestProgressWithStatusCheck(mCurrentOtaType)
        } else if (FirmwareUtils.hasHardwareUpdateByList(result)) {
            // Unlike the branches above, this one leaves mCurrentOtaType unchanged and gives the
            // view DEFAULT_OTA_TYPE_INVALID.
            mOtaStatus = 1
            L.i(TAG, "handleFirmwareResult, device has new version firmwares.")
            view.onUpgradeStatusChanged(
                1,
                DEFAULT_OTA_TYPE_INVALID,
                result
            )
            checkIfCanUpgradeDirectly(result)
            requestProgressWithStatusCheck(mCurrentOtaType)
        } else {
            // Internally -1 marks nothing pending, while the view is told 0.
            mOtaStatus = -1
            L.i(TAG, "handleFirmwareResult, device all firmwares already latest version.")
            mCurrentOtaType = DEFAULT_OTA_TYPE_INVALID
            view.onUpgradeStatusChanged(
                0,
                DEFAULT_OTA_TYPE_INVALID,
                result
            )
        }
    }

    /**
     * True only when a current firmware exists, the device bean is found, the firmware type is
     * BLE-supported and isUpgrading holds.
     */
    private fun isBleFirmwareUpgradeUnderway(): Boolean {
        val it = getCurrentFirmware()
        val deviceBean = DeviceUtils.getDeviceBean(devId)
        return it != null && null != deviceBean
                && OtaDataWrapper.isBleSupportedFirmware(it.type)
                && isUpgrading()
    }

    private fun processOtaFailure(statusBean: ThingDevUpgradeStatusBean) {
        L.w(
            TAG,
            "processOtaFailure, error code: ${statusBean.errorCode}, error msg: ${statusBean.errorMsg}, " +
                    "statusTitle: ${statusBean.statusTitle}, statusText: ${statusBean.statusText}"
        )

        /**
         * 优先处理 SDK 返回的错误
         */
        if (!TextUtils.isEmpty(statusBean.statusText)) {
            // When a status text is present, it wins over any mapping from the error code. The
            // title falls back to empty when null.
            showDialogAndReset(statusBean.statusText, statusBean.statusTitle ?: "")
            return
        }

        val tip = OtaDataWrapper.getErrorTipByCode(
            context, devId, statusBean.errorCode, statusBean.errorMsg
        )
        // Code 5000 shows the fixed no-new-version text. Code 5005 asks whether to continue:
        // confirm calls continueUpgrade(true), and cancel calls continueUpgrade(false) and then
        // refreshes. Code 5013 refreshes silently. Any other code shows the mapped tip and then
        // refreshes.
        when (statusBean.errorCode) {
            "5000" -> {
                showDialogAndReset(context.getString(R.string.update_no_new_version))
            }
            "5005" -> {
                OtaDialogUtils.showConfirmAndCancelDialog(context, tip,
                    context.getString(R.string.ota_still_update),
                    context.getString(R.string.ota_I_know),
                    object : BooleanConfirmAndCancelListener {
                        override fun onCancel(t: Any?): Boolean {
                            mModel.continueUpgrade(false)
                            resetUIState()
                            return true
                        }

                        override fun onConfirm(t: Any?): Boolean {
                            mModel.continueUpgrade(true)
                            return true
                        }
                    })
            }
            "5007" -> {
            }
            "5013" -> {
                resetUIState()
            }
            else -> showDialogAndReset(tip)
        }
    }

    private fun returnToRootPage() {
        // Falls back when there is no caller service, no observer on it, or no Activity context.
        // In those cases an Activity is finished and routed home.
        if (mOtaCallerService == null || mOtaCallerService?.hasObserver() != true || context !is Activity) {
            if (context is Activity) {
                (context as Activity).apply {
                    finish()
                    backToHome()
                }
            }
            return
        }

        // When an observer exists, the caller service decides what happens on a forced upgrade
        // exit.
        mOtaCallerService?.notifyForceUpgradeBehavior(context as Activity)
    }

    private fun showDialogAndReset(
        tip: String,
        title: String = "",
        confirm: String = context.getString(R.string.ota_I_know)
    ) {
        // The callback passed to showTipDialog calls resetUIState, which re-requests firmware info
        // so the view is rebuilt from fresh data.
        OtaDialogUtils.showTipDialog(context, tip, confirm, title) {
            resetUIState()
        }
    }

    private fun showNotification() {
        val service =
            MicroServiceManager.getInstance().findServiceByInterface<PushCenterService>(
                PushCenterService::class.java.name
            )
        // Without a push service registered, no notification is shown and nothing is reported.
        if (null == service) {
            return
        }
        val bean = NotificationBean().apply {
            content = context.getString(R.string.thing_ota_ble_push_content)
            title = context.getString(R.string.thing_ota_ble_push_title)
            id = 100011
            // The notification intent targets the context's own class with the MAIN action and
            // LAUNCHER category.
            intent = Intent(context, context.javaClass).apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }

        service.showNotificaion(bean)
    }

    /**
     * Removes only the first entry of that type, returning true when something was removed and
     * false on an empty list or no match.
     */
    private fun splitSuccessFromLocal(otaType: Int): Boolean {
        if (mFirmwareList.isEmpty()) {
            return false
        }
        val iterator = mFirmwareList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().type == otaType) {
                iterator.remove()
                return true
            }
        }

        return false
    }

    override fun cancelForWaking() {
        OtaDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ota_update_confirm_cancel_content),
            context.getString(R.string.Confirm),
            context.getString(R.string.cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(p0: Any?): Boolean {
                    return true
                }

                override fun onConfirm(p0: Any?): Boolean {
                    // Cancelling is sent only when a firmware type is known. Its outcome comes
                    // back as message 24 (success) or 25 (failure).
                    if (mCurrentOtaType != DEFAULT_OTA_TYPE_INVALID) {
                        mModel.cancelWaitingToWakeUp(mCurrentOtaType)
                    }
                    return true
                }
            }, context.getString(R.string.ota_update_confirm_cancel_title))
    }

    override fun checkShowNotification() {
        if (TextUtils.isEmpty(devId)) return
        DeviceUtils.getDeviceBean(devId)?.let {
            // A device counts as mesh when it is BLE mesh but not SIG mesh Wi-Fi, or when its
            // ability equals 5. This condition is repeated in isSupportAnimationInProgress.
            val isMeshDevice =
                ((it.isBleMesh && !it.isSigMeshWifi) || it.getAbility() == 5)
            if (isMeshDevice && isUpgrading()) {
                showNotification()
            }
        }
    }

    override fun handleBackPressed() {
        // Single BLE, mesh and beacon methods get the BLE back handling. Every other method gets
        // the common handling.
        val method = mModel.getOtaMethod()
        if (method == SingleBleMethod ||
            method == MeshMethod ||
            method == BeaconMethod) {
            dealBleOtaBackPressed()
        } else {
            dealCommonOtaBackPressed()
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Every message is cast to Result before dispatch, so each message sent to this handler
        // must carry a Result in obj.
        val result: Result<Any> = msg.obj as Result<Any>

        when (msg.what) {
            // 升级状态变化
            9 -> {
                dealOtaStatusChanged(result.obj as ThingDevUpgradeStatusBean)
            }
            WHAT_OTA_FINISH -> {
                if (!isFinish.get()) {
                    // For PID upgrade mode, the previous activity is closed and a panel-opened
                    // event is sent before exiting.
                    val statueBean = result.obj as? ThingDevUpgradeStatusBean
                    if (statueBean?.upgradeModelEnum == UpgradeModeEnum.PID) {
                        EventSender.closeBeforeActivity()
                        EventSender.sendDevControlPanelOpenedEvent(devId)
                    }

                    isFinish.set(true)
                    view.exitPage()
                }
            }
            // 固件信息查询结果
            16 -> {
                handleFirmwareResult(result.obj as List<UpgradeInfoBean>)
            }
            // 升级进度查询结果
            18 -> {
                val bean = result.obj as ThingDevUpgradeStatusBean
                // Beans with firmware type -101 are ignored entirely.
                if (bean.firmwareType != -101) {
                    L.i(
                        TAG,
                        "Has a firmware upgrading, type is: $mCurrentOtaType, status: ${bean.status}, " +
                                "progress is: ${bean.progress}"
                    )
                    // For example, with mCurrentProgress at 0 and progress 35, it stores 35, sets
                    // status 2 and shows the first status-2 firmware at 35. A later query with
                    // progress 50 skips this branch because mCurrentProgress is already nonzero.
                    if (mCurrentProgress == 0 && bean.progress > 0) {
                        mCurrentProgress = bean.progress
                        mOtaStatus = 2
                        val firstTargetStatusFirmware =
                            OtaDataWrapper.getFirstTargetStatusFirmware(2, mFirmwareList)
                        view.onUpgradeStatusChanged(
                            2,
                            firstTargetStatusFirmware?.type ?: DEFAULT_OTA_TYPE_INVALID,
                            mFirmwareList
                        )
                        view.displayUpgrading(bean.progress, bean.remainTime)
                    } else if (bean.status != null) {
                        L.i(TAG, "Local SDK has cached task in [${bean.status}] state.")
                        mOtaStatus = bean.status.status
                        view.onUpgradeStatusChanged(bean.status.status, bean.firmwareType, mFirmwareList)
                    }
                }
            }
            // 固件信息查询失败
            17 -> {
                val errorCode = result.errorCode
                // A null error code shows nothing. The fixed code ZIGBEE_UPGRADE_ING_ALREADY gets
                // a dialog that exits the page, and any other code goes to NetworkErrorHandler.
                if (errorCode != null) {
                    if (!TextUtils.isEmpty(errorCode)
                        && TextUtils.equals("ZIGBEE_UPGRADE_ING_ALREADY", errorCode)
                    ) {
                        OtaDialogUtils.showTipDialog(context,
                            context.getString(R.string.thing_device_upgrade_sub_device_update_max),
                            context.getString(R.string.ota_I_know)) {
                            view.exitPage()
                        }
                    } else {
                        NetworkErrorHandler.showErrorTip(context, errorCode, result.error)
                    }
                }
            }
            // 自动升级开关状态
            20 -> {
                val status = result.obj as Boolean
                view.onAutoUpgradeStatusChanged(status)
            }
            21 -> {
                // On this failure the auto-upgrade switch tab is hidden before the error tip
                // appears.
                view.hideAutoUpgradeSwitchTab()
                NetworkErrorHandler.showErrorTip(context, result.errorCode, result.error)
            }
            22 -> {
                view.updateUpgradeInfo()
            }
            23 -> {
                // The switch state is restored only when a value came back, but the error tip is
                // always shown.
                if (result.obj != null) {
                    view.onAutoUpgradeStatusChanged(result.obj as Boolean)
                }
                NetworkErrorHandler.showErrorTip(context, result.errorCode, result.error)
            }
            // 取消等待唤醒
            24 -> {
                L.i(TAG, "cancel wake up success.")
                // A successful cancel triggers a fresh firmware query, so the waiting state clears
                // from new data.
                resetUIState()
            }
            25 -> {
                L.w(TAG, "cancel wake up failure.")
                // The failure dialog appears only when an error text is present.
                result.error?.let {
                    val confirm = context.getString(R.string.Confirm)
                    OtaDialogUtils.showTipDialog(context, it, confirm)
                }
            }
        }

        return super.handleMessage(msg)
    }

    override fun destroy() {
        mModel.destroy()
    }

    override fun fetchAutoUpgradeSwitchStatus() {
        mModel.getAutoUpgradeState()
    }

    override fun getCurrentStatus(): Int = mOtaStatus

    override fun getUpgradeClickChecker(): IUpgradeChecker {
        // The checker is built over the current working list, so it sees only firmware that has
        // not yet reported success.
        return MyUpgradeClickChecker(context, devId, mFirmwareList, 2)
    }

    override fun isCanUpgrade(): Boolean {
        return OtaDataWrapper.checkIfCanUpgrade(mFirmwareList)
    }

    override fun isControllable(): Boolean {
        // Single BLE upgrades are never controllable, whatever the firmware list says.
        if (mModel.getOtaMethod() == SingleBleMethod) {
            return false
        }
        return OtaDataWrapper.isControllable(mFirmwareList)
    }

    override fun isForceUpgrade(): Boolean {
        return FirmwareUtils.isHardwareForceByList(mFirmwareList)
    }

    override fun isSupportAnimationInProgress(): Boolean {
        val deviceBean = DeviceUtils.getDeviceBean(devId)
        // Unknown devices (null bean) count as supporting the animation. Mesh devices, as defined
        // in checkShowNotification, do not.
        return deviceBean == null || !((deviceBean.isBleMesh && !deviceBean.isSigMeshWifi)
                || deviceBean.getAbility() == 5)
    }

    override fun isUpgrading(): Boolean {
        return OtaDataWrapper.isUpgrading(mOtaStatus)
    }

    override fun modifyAutoUpgradeSwitchStatus(open: Boolean) {
        mModel.switchAutoUpgradeState(open)
    }

    override fun requestFirmwareInfo() {
        mModel.fetchFirmwareInfo()
    }

    override fun startUpgrade() {
        // With no firmware loaded yet, nothing starts. Otherwise the model's startUpgrade runs
        // only through the checker's check callback.
        if (mFirmwareList.isEmpty()) {
            L.w(TAG, "None firmware found.")
            return
        }
        getUpgradeClickChecker()?.check {
            mModel.startUpgrade()
        }
    }

    private fun backToHome() {
        // Navigates through UrlRouter to the home scheme.
        UrlRouter.execute(context, "thingSmart://home")
    }

    private fun checkHasNextUpgradeFirmware() = OtaDataWrapper.hasNewVersion(mFirmwareList)

    private fun getCurrentFirmware(): UpgradeInfoBean? {
        return OtaDataWrapper.extractFirmwareByType(mFirmwareList, mCurrentOtaType)
    }

    private fun isBeaconUpgrading() = mModel.getOtaMethod() == BeaconMethod && isUpgrading()

    private fun isLowPowerDevType() = OtaDataWrapper.isLowPowerDevType(mFirmwareList)

    private fun isMeshUpgrading() = mModel.getOtaMethod() == MeshMethod && isUpgrading()

    private fun requestProgressWithStatusCheck(otaType: Int) {
        fetchOtaProgress(otaType)
    }

    /**
     * Only re-requests firmware info. The view is actually reset when message 16 reaches
     * handleFirmwareResult.
     */
    private fun resetUIState() {
        requestFirmwareInfo()
    }

    companion object {
        const val TAG = "firmware_ota_OtaUpgradePresenter"
        /**
         * The what code used only for the delayed finish message posted on success.
         */
        const val WHAT_OTA_FINISH = 0x78
        const val DEFAULT_OTA_TYPE_INVALID = -1
    }
}
