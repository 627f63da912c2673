/*
 * Builds and refreshes the motion and sound detection settings list for one camera device panel.
 * initList empties mFuncList, refills it in a fixed order of section titles and setting items,
 * then copies the display items of the supported items into mData, which getListShowData returns.
 * Device data point updates, PTZ updates and async replies (cloud timer status, package detection
 * ability and config, bird identity capacity) change shared fields and post MSG_UPDATE_LIST, so
 * the view asks for the list again. User actions go through onOperate to the item whose id
 * matches, and onDestroy unregisters the PTZ listener and releases both business helpers.
 */
package com.calverex.smart.ipc.panelmore.model

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.base.business.PanelBusiness
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.bean.IPCServiceConfigBean
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO
import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService
import com.calverex.smart.ipc.panelmore.business.PanelMoreBusiness
import com.calverex.smart.ipc.panelmore.func.FuncAlarmInterVal
import com.calverex.smart.ipc.panelmore.func.FuncBaseSoundCheck
import com.calverex.smart.ipc.panelmore.func.FuncBaseSoundSensitivity
import com.calverex.smart.ipc.panelmore.func.FuncCommonEnumItem
import com.calverex.smart.ipc.panelmore.func.FuncCommonSwitchItem
import com.calverex.smart.ipc.panelmore.func.FuncCrySoundSwitch
import com.calverex.smart.ipc.panelmore.func.FuncDesignatedScreenswitch
import com.calverex.smart.ipc.panelmore.func.FuncDynamicTitle
import com.calverex.smart.ipc.panelmore.func.FuncFaceDetection
import com.calverex.smart.ipc.panelmore.func.FuncHumanFliter
import com.calverex.smart.ipc.panelmore.func.FuncLocalOpenTime
import com.calverex.smart.ipc.panelmore.func.FuncMotionMonitorAlarmInterval
import com.calverex.smart.ipc.panelmore.func.FuncMotionMonitorOpenTime
import com.calverex.smart.ipc.panelmore.func.FuncMotionMonitorRecordingTime
import com.calverex.smart.ipc.panelmore.func.FuncMotionMonitorSensitivity
import com.calverex.smart.ipc.panelmore.func.FuncMotionMonitorSwitch
import com.calverex.smart.ipc.panelmore.func.FuncMotionTracking
import com.calverex.smart.ipc.panelmore.func.FuncOutOffBounds
import com.calverex.smart.ipc.panelmore.func.FuncPackageDetection
import com.calverex.smart.ipc.panelmore.func.FuncPetFliter
import com.calverex.smart.ipc.panelmore.func.FuncSirenLinkage
import com.calverex.smart.ipc.panelmore.func.FuncVehicleDetection
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName

/**
 *
 * 移动功能
 **/
internal class MotionMonitorModel(
    ctx: Context?,
    handler: SafeHandler?,
    devId: String?
) : BasePanelMoreModel(ctx, devId, handler), IMotionMonitorModel, IThingIPCPTZListener {
    private val TAG = MotionMonitorModel::class.java.simpleName

    /**
     * Rebuilt from scratch by every initList call, so each item except funcPackageDetection is a
     * new instance each time. getFuncById and refreshUI search only the most recent build.
     */
    private val mFuncList: MutableList<ICameraFunc> = ArrayList()
    /**
     * Stays false until the cloud timer request answers. It is read when FuncMotionMonitorOpenTime
     * is constructed, so a value set here takes effect on the next rebuild even if refreshUI found
     * nothing to update.
     */
    private var isShowCloudTimer = false

    /**
     * The flattened display rows handed to the view. It is cleared and refilled in place on every
     * initList call.
     */
    private val mData: MutableList<IDisplayableItem<*>> =
        ArrayList<IDisplayableItem<*>>()
    /**
     * Set only by initBirdIdentity. FuncMotionMonitorSwitch receives it when constructed, so a new
     * value reaches the list only after the next rebuild.
     */
    private var hasBirdIdentityCapacity = false

    /**
     * Handler message codes. They are sent to mHandler by this model or passed to the setting
     * items, and the handler side tells them apart by these distinct values.
     */
    companion object {
        const val MSG_MOTION_SCREEN_SETTING_SUCC: Int = 1677
        const val MSG_UPDATE_LIST: Int = 1678
        const val MSG_OPERATE_SUCC: Int = 1679
        const val MSG_OPERATE_FAIL: Int = 1680
        const val MSG_GOTO_TIME_PIECE_CONFIG: Int = 1681
        const val MSG_GOTO_SENSITIVITY: Int = 1682
        const val MSG_DESIGNATED_SCREEN_SETTING: Int = 1683
        const val MSG_GOTO_LOCAL_OPEN_TIME: Int = 1684
        const val MSG_GOTO_ALARM_INTERVAL: Int = 1685
        const val MSG_OPERATE_OBJECT_OUTLINE_SUCCESS: Int = 1686
        const val MSG_RECORDING_TIME_CLICK: Int = 1687
        const val MSG_ALARM_INTERVAL: Int = 1688
        const val MSG_OUT_OFF_BOUNDS_CLICK: Int = 1689
        const val MSG_OPERATE_SUCC_UPDATE: Int = 1690
        const val MSG_OPERATE_FAIL_UPDATE: Int = 1691
        const val MSG_CLICK_SMART_FRAME = 1692
        const val MSG_CLICK_PACKAGE_DETECTION = 1693
    }

    // 包裹检测
    private val funcPackageDetection: FuncPackageDetection by lazy {
        // Created lazily once and reused across rebuilds, so the support and open state set by the
        // package detection callbacks survives initList clearing mFuncList.
        FuncPackageDetection(MotionMonitorModel.MSG_CLICK_PACKAGE_DETECTION, mMQTTCamera)
    }

    // 鸟类识别服务，使用过程中注意判空
    private val absCameraBirdIdentityService: AbsCameraBirdIdentityService?

    private val panelMoreBusiness: PanelMoreBusiness by lazy {
        // Lazy, so onDestroy creates an instance just to destroy it if no cloud timer request ever
        // ran; in practice the constructor always uses it first.
        PanelMoreBusiness()
    }
    private val panelBusiness: PanelBusiness by lazy { PanelBusiness() }

    /**
     * The service lookup, PTZ registration and both network requests all start in the constructor,
     * so replies can arrive before the view has built the list for the first time.
     */
    init {
        // The lookup can return null, and every later use goes through a safe call. Without the
        // service, bird identity is never queried.
        absCameraBirdIdentityService =
            MicroServiceManager.getInstance().findServiceByInterface<AbsCameraBirdIdentityService>(
                AbsCameraBirdIdentityService::class.java.getName()
            )
        absCameraBirdIdentityService?.initPresenter(
            devId, null
        )
        // Registers this model so onPTZDeviceDpUpdate receives motion tracking changes. onDestroy
        // removes it again.
        mMQTTCamera.ptzManager.addPTZListener(this)
        requestCloudTimerBusiness()
        requestPackageDetectionBusiness()
    }

    /**
     * Defines the order of items on screen. Each group starts with a FuncDynamicTitle whose
     * visibility flag is computed from data point support, followed by that group's items. Nothing
     * is added if mMQTTCamera is null.
     */
    private fun initAllFuncList() {
        mMQTTCamera?.let { camera ->
            val isAlarmTypeMotionShow = camera.querySupportByDPCode(
                "motion_switch"
            ) ||
                    camera.querySupportByDPCode("motion_sensitivity") ||
                    camera.querySupportByDPCode("motion_area_switch") ||
                    //移动追踪
                    camera.ptzManager.querySupportByDPCode("motion_tracking") ||
                    //人形过滤
                    camera.querySupportByDPCode("humanoid_filter") ||
                    //宠物检测
                    camera.querySupportByDPCode("pet_detection") ||
                    //物体轮廓
                    camera.querySupportByDPCode("ipc_object_outline") ||
                    //本地联动
                    camera.querySupportByDPCode("ipc_local_link") ||
                    camera.querySupportByDPCode("ipc_face_detection")
            // The motion group header is flagged visible when any one of the listed data points,
            // including PTZ motion_tracking, is supported.
            mFuncList.add(
                FuncDynamicTitle(
                    "camerasetting_header_alarm_type_motion_detected",
                    R.string.ipc_alarm_type_motion_detected_txt,
                    isAlarmTypeMotionShow
                )
            )
            // Success and failure of this switch report through the *_UPDATE message codes, like
            // the other toggles built here.
            val fmms = FuncMotionMonitorSwitch(
                MSG_OPERATE_SUCC_UPDATE,
                MSG_OPERATE_FAIL_UPDATE,
                mMQTTCamera
            )
            fmms.setHasBirdIdentityCapacity(hasBirdIdentityCapacity)
            mFuncList.add(fmms) //报警开关

            mFuncList.add(
                FuncMotionMonitorRecordingTime(mMQTTCamera)
            ) //录像时长

            mFuncList.add(
                FuncMotionMonitorAlarmInterval(mMQTTCamera)
            ) //锁定时间

            mFuncList.add(
                FuncMotionMonitorSensitivity(mMQTTCamera)
            ) //灵敏度

            mFuncList.add(
                FuncDesignatedScreenswitch(
                    mMQTTCamera
                )
            ) // 保存指定画面

            mFuncList.add(
                FuncHumanFliter(
                    MSG_OPERATE_SUCC_UPDATE,
                    MSG_OPERATE_FAIL_UPDATE,
                    mMQTTCamera
                )
            ) //人形过虑

            mFuncList.add(
                FuncFaceDetection(
                    MSG_OPERATE_SUCC_UPDATE,
                    MSG_OPERATE_FAIL_UPDATE,
                    mMQTTCamera
                )
            ) //是否开启人脸检测

            mFuncList.add(
                FuncMotionTracking(
                    MSG_OPERATE_SUCC_UPDATE,
                    MSG_OPERATE_FAIL_UPDATE, mMQTTCamera
                )
            ) //动测追踪

            mFuncList.add(
                FuncPetFliter(
                    MSG_OPERATE_SUCC_UPDATE,
                    MSG_OPERATE_FAIL_UPDATE,
                    mMQTTCamera
                )
            ) //宠物检测

            mFuncList.add(
                FuncVehicleDetection(
                    MSG_OPERATE_SUCC_UPDATE, MSG_OPERATE_FAIL_UPDATE,
                    mMQTTCamera
                )
            )

            // Adds the shared lazy instance rather than a new one, so its state set by the network
            // replies is kept.
            mFuncList.add(funcPackageDetection)

            // Clicks on this row post MSG_CLICK_SMART_FRAME to the handler.
            mFuncList.add(
                FuncCommonEnumItem(
                    MSG_CLICK_SMART_FRAME,
                    mMQTTCamera,
                    R.string.ipc_settings_object_outline,
                    "ipc_object_outline",
                    null,
                    "camerasetting_smart_frame"
                )
            ) //物体轮廓配置

            mFuncList.add(FuncSirenLinkage(mMQTTCamera)) //声光报警联动
            mFuncList.add(FuncOutOffBounds(mMQTTCamera)) // 越界检测
            // ipc_auto_siren 自动警笛
            mFuncList.add(
                FuncCommonSwitchItem(
                    mMQTTCamera,
                    R.string.ipc_settings_trigger_siren,
                    "ipc_auto_siren",
                    DynamicSettingItemName.IPC_AUTO_SIREN.getName()
                )
            ) //自动警笛
            // 联动开灯
            mFuncList.add(
                FuncCommonSwitchItem(
                    mMQTTCamera,
                    R.string.ipc_settings_trigger_light,
                    "ipc_local_link_light",
                    DynamicSettingItemName.IPC_LOCAL_LINK_LIGHT.getName()
                )
            )

            // The sound group header is shown if any one of decibel_switch, decibel_sensitivity or
            // cry_detection_switch is supported.
            val isSoundDetectedSettingsShow = camera.querySupportByDPCode(
                "decibel_switch"
            ) ||
                    camera.querySupportByDPCode("decibel_sensitivity") ||
                    camera.querySupportByDPCode("cry_detection_switch")
            //声音检测设置
            mFuncList.add(
                FuncDynamicTitle(
                    "camerasetting_header_sound_detected_switch_settings",
                    R.string.ipc_sound_detected_switch_settings,
                    isSoundDetectedSettingsShow
                )
            )
            mFuncList.add(
                FuncBaseSoundCheck(
                    MSG_OPERATE_SUCC_UPDATE,
                    MSG_OPERATE_FAIL_UPDATE,
                    mMQTTCamera
                )
            ) // 声音检测开关

            mFuncList.add(
                FuncBaseSoundSensitivity(
                    1218,
                    mMQTTCamera
                )
            ) // 灵敏度

            mFuncList.add(
                FuncCrySoundSwitch(
                    MSG_OPERATE_SUCC_UPDATE,
                    MSG_OPERATE_FAIL_UPDATE,
                    mMQTTCamera
                )
            ) // 婴儿哭声

            // The three timer items are built before their header so the header's visibility can
            // depend on them. They are appended after the header.
            val alarmTimerSettings = arrayListOf<ICameraFunc>(
                FuncMotionMonitorOpenTime(
                    MSG_OPERATE_SUCC_UPDATE, MSG_OPERATE_FAIL_UPDATE, mMQTTCamera,  //布防定时
                    MSG_GOTO_TIME_PIECE_CONFIG, isShowCloudTimer
                ),
                FuncLocalOpenTime(MSG_GOTO_LOCAL_OPEN_TIME, mMQTTCamera),  //布防时间
                FuncAlarmInterVal(MSG_GOTO_ALARM_INTERVAL, mMQTTCamera)
            )
            // True as soon as any one of the three timer items reports support. For example, only
            // FuncAlarmInterVal supported still gives true.
            val isAlarmTimerShow = alarmTimerSettings.firstOrNull { it.isSupport() } != null
            //报警定时设置
            mFuncList.add(
                FuncDynamicTitle(
                    "camerasetting_header_alarm_timer_settings",
                    R.string.ipc_alarm_timer_settings_txt,
                    isAlarmTimerShow
                )
            )
            mFuncList.addAll(alarmTimerSettings)
        }
    }

    /**
     * Order matters: funcs must be rebuilt before mData is filled from them. Funcs whose isSupport
     * is false add no rows.
     */
    private fun initList() {
        mFuncList.clear()
        initAllFuncList()
        mData.clear()
        for (func in mFuncList) {
            if (func.isSupport()) {
                val temp: MutableList<IDisplayableItem<*>> =
                    func.getDisplayableItemClassType(mContext)
                mData.addAll(temp)
            }
        }
    }

    /**
     * Rebuilds on every call and returns the internal list itself, so a later call clears and
     * refills the list an earlier caller still holds.
     */
    override fun getListShowData(): List<IDisplayableItem<*>> {
        initList()
        return mData
    }

    /**
     * Falls back to an empty id when there is no device bean or devId.
     */
    override fun getDevId(): String {
        return mDeviceBean?.devId ?: ""
    }

    /**
     * First match in list order wins, either an exact id or an incoming id that begins with a
     * func's id. For example, a func with id "abc" also receives "abc_2". Returns null when
     * nothing matches.
     */
    override fun getFuncById(id: String): ICameraFunc? {
        return mFuncList.firstOrNull { it.getId() == id || id.startsWith(it.getId()) }
    }

    /**
     * 是否已经设置过检测区域
     */
    override fun getScreenNapShot(): Boolean {
        // With polygon areas, the result is true only if multi_motion_area has a non-empty value.
        // Otherwise it is true when motion_area is unsupported or has a non-empty value. For
        // example, motion_area supported but empty gives false.
        return if (isSupportDetectionPolygonArea()) {
            !TextUtils.isEmpty(
                mMQTTCamera.queryValueByDPCode(
                    "multi_motion_area",
                    String::class.java
                )
            )
        } else (
                !mMQTTCamera.querySupportByDPCode("motion_area")
                    || !TextUtils.isEmpty(
                    mMQTTCamera.queryValueByDPCode(
                        "motion_area",
                        String::class.java
                    )
                )
                )
    }

    /**
     * Either data point is enough to switch getScreenNapShot to the multi_motion_area check.
     */
    override fun isSupportDetectionPolygonArea(): Boolean {
        return mMQTTCamera.querySupportByDPCode("ipc_polygon_switch") || mMQTTCamera.querySupportByDPCode(
            "ipc_detection_area"
        )
    }

    /**
     * Comparing with true makes a missing or null value count as off. The next two checks work the
     * same way.
     */
    override fun isMotionMonitorOpen(): Boolean {
        return mMQTTCamera.queryValueByDPCode("motion_switch", Boolean::class.java) == true
    }

    override fun isMotionScreenOpen(): Boolean {
        return mMQTTCamera.queryValueByDPCode("motion_area_switch", Boolean::class.java) == true
    }

    override fun isSoundOpen(): Boolean {
        return mMQTTCamera.queryValueByDPCode("decibel_switch", Boolean::class.java) == true
    }

    /**
     * Inverted: linkage counts as supported only when the device does not report ipc_alarm_ind.
     */
    override fun isSupportMotionLinked(): Boolean {
        return !mMQTTCamera.querySupportByDPCode("ipc_alarm_ind")
    }

    override fun isSupportMotionMonitor(): Boolean {
        return mMQTTCamera.querySupportByDPCode("motion_switch")
    }

    override fun isSupportMotionScreen(): Boolean {
        return mMQTTCamera.querySupportByDPCode("motion_area_switch")
    }

    override fun isSupportSoundCheck(): Boolean {
        return mMQTTCamera.querySupportByDPCode("decibel_switch")
    }

    /**
     * Unregisters from the PTZ manager so onPTZDeviceDpUpdate stops firing after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMQTTCamera.ptzManager.removePTZListener(this)
        panelMoreBusiness.onDestroy()
        panelBusiness.onDestroy()
    }

    /**
     * Only the listed codes trigger a refresh. Any other code, or null, is ignored.
     */
    override fun onDeviceDpUpdate(dpCode: String?) {
        when (dpCode) {
            "motion_area_switch",
            "ipc_face_detection",
            "motion_switch",
            "motion_sensitivity",
            "humanoid_filter",
            "pet_detection",
            "ipc_object_outline",
            "ipc_alarm_ind",
            "decibel_switch",
            "decibel_sensitivity",
            "cry_detection_switch",
            "motion_interval",
            "motion_timer_switch",
            "ipc_auto_siren",
            "ipc_alarm_vehicle",
            "onvif_auth_method" -> {
                // Only posts a message; the list itself is rebuilt when the view calls
                // getListShowData again.
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST)
            }

        }
    }

    /**
     * Does nothing if no func matches the id. The matched func receives mHandler to report
     * results.
     */
    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        getFuncById(id)?.onOperate(id, type, status, mHandler)
    }

    /**
     * motion_tracking comes through the PTZ manager rather than the device data point channel, so
     * its refresh is handled here.
     */
    override fun onPTZDeviceDpUpdate(dpCode: String?) {
        when (dpCode) {
            "motion_tracking" -> {
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST)
            }

        }
    }

    /**
     * 云定时
     */
    private fun requestCloudTimerBusiness() {
        // On failure, or on success with no usable result, the cloud timer row is shown, since
        // both paths default to true.
        panelMoreBusiness.getCloudTimerStatus(
            getDevId(), object : Business.ResultListener<JSONObject> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: JSONObject?,
                    apiName: String?
                ) {
                    // A failed request still shows the cloud timer item.
                    isShowCloudTimer = true
                    refreshUI()
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: JSONObject?,
                    apiName: String?
                ) {
                    // A null result, or a missing or null "businessResult" entry, falls back to
                    // true.
                    isShowCloudTimer = bizResult?.getBoolean("businessResult") ?: true
                    refreshUI()
                }
            })
    }

    /**
     * Called from several network callbacks. It updates and refreshes only when a
     * FuncMotionMonitorOpenTime is already in mFuncList. Before the first initList the list is
     * empty and nothing is posted.
     */
    internal fun refreshUI() {
        // Applies the cloud timer flag to the live item and posts MSG_UPDATE_LIST. Because the
        // post sits inside apply, no refresh is posted when the item is absent.
        mFuncList.filterIsInstance<FuncMotionMonitorOpenTime>().firstOrNull()?.apply {
            setSupport(isShowCloudTimer)
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST)
        }
    }

    /**
     * 请求 包裹检测
     */
    private fun requestPackageDetectionBusiness() {
        // Two steps: the product ability decides whether package detection is offered at all, and
        // only then is the service config fetched to set support and open state.
        panelBusiness.getIPCSettingAbility(getDevId(), object : Business.ResultListener<ProductAbilityVO> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: ProductAbilityVO?,
                apiName: String?
            ) {
                L.d(TAG, "getIPCSettingAbility errorcode -1301")
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: ProductAbilityVO?,
                apiName: String?
            ) {
                // The ability counts only if extConfig contains both "IPC Settings" and
                // "parcel_cloud_ai". A null result or null extConfig gives false.
                val isSupport = bizResult?.extConfig?.let {
                    it.contains("IPC Settings") && it.contains("parcel_cloud_ai")
                } ?: false
                // On failure of this first request only a log is written, so the package item
                // keeps whatever state it already had.
                if (isSupport) {
                    panelBusiness.getPackageDetectionServiceConfig(
                        getDevId(),
                        object : Business.ResultListener<IPCServiceConfigBean> {
                            override fun onFailure(
                                bizResponse: BusinessResponse?,
                                bizResult: IPCServiceConfigBean?,
                                apiName: String?
                            ) {
                                L.d(
                                    TAG,
                                    "getPackageDetectionServiceConfig errorcode -1301"
                                )
                            }

                            override fun onSuccess(
                                bizResponse: BusinessResponse?,
                                bizResult: IPCServiceConfigBean?,
                                apiName: String?
                            ) {
                                // A null config result changes nothing and posts no refresh.
                                bizResult?.let { bizResult ->
                                    funcPackageDetection.setSuuport(bizResult.isHadService)
                                    // Only items with configCode "ai_package" affect the open
                                    // state. If several match, the last one wins.
                                    bizResult.configItemList?.forEach { item ->
                                        if (TextUtils.equals(
                                                item.configCode,
                                                "ai_package"
                                            )
                                        ) {
                                            // Only a configState of exactly 1 counts as open.
                                            val isOpen = item.configState == 1
                                            funcPackageDetection.setOpen(isOpen)
                                        }
                                    }
                                    refreshUI()
                                }
                            }
                        })
                } else {
                    // The ability is missing, so the package row is hidden.
                    funcPackageDetection.setSuuport(false)
                    refreshUI()
                }
            }
        })
    }

    /**
     * The local open state is set only after the server answers, not when the switch is tapped.
     */
    override fun switchPackageDetection(isOpen: Boolean) {
        panelBusiness.updatePackageDetectionServiceConfig(
            getDevId(),
            isOpen,
            object : Business.ResultListener<Boolean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    L.d(TAG, "switchPackageDetection errorcode-1301")
                    // On failure the state is set to the opposite of the request, which is the
                    // value the user switched away from.
                    funcPackageDetection.setOpen(!isOpen)
                    refreshUI()
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    funcPackageDetection.setOpen(isOpen)
                    refreshUI()
                }
            })
    }

    /**
     * Does nothing when the bird identity service or its presenter is missing.
     */
    override fun initBirdIdentity() {
        absCameraBirdIdentityService?.presenter?.getBirdIdentityCapacity(
            getDevId(),
            object : Business.ResultListener<Boolean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    L.e(TAG, "getBirdIdentityCapacity error ${bizResponse?.errorCode}")
                    // Failure clears the capacity but posts no refresh, so the list picks it up on
                    // its next rebuild.
                    hasBirdIdentityCapacity = false
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    // A null result counts as no capacity. The posted refresh rebuilds
                    // FuncMotionMonitorSwitch with the new value.
                    hasBirdIdentityCapacity = bizResult ?: false
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST)
                }
            })
    }

}
