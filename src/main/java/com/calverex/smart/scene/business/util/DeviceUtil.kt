/*
 * Looks up devices and groups through a lazily resolved scene service, reads a device's data-point
 * schema to classify data points, and opens device panels for editing scene actions. The schema
 * helpers all start from getDevice, and the value-type checks also go through getSchemaMap, which
 * parses the device's schemaExt JSON again on every call. launchPanel picks a panel source: the
 * scene action itself, a cached or fetched product panel info, or an infrared extension bean. It
 * then hands off to goEditPanel or straight to the panel caller service. Each service reference is
 * resolved on first use and then reused; a missing service makes the dependent call return null,
 * false or do nothing.
 */
package com.calverex.smart.scene.business.util

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.enums.DataTypeEnum
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.panelcaller.bean.PanelUiBean
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceDpValueType
import com.calverex.smart.scene.model.device.InfraredUiData
import com.calverex.smart.scene.model.device.IrPanelExtBean
import com.calverex.smart.scene.model.device.SchemaExt
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDeviceListManager
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductPanelInfoBean
import com.calverex.smart.sdk.bean.UiInfo

object DeviceUtil {
    /**
     * Returns the text before the first comma, or the whole string if it has no comma; an empty
     * input gives "". For example "ab3,cd" gives "ab3".
     */
    private fun getDeviceMainVeneerId(productMainItemId: String): String {
        return if (!TextUtils.isEmpty(productMainItemId)) productMainItemId.split(",".toRegex())
            .toTypedArray()[0] else ""
    }

    /**
     * 获取dp数据的类型
     */
    fun getDeviceDpType(devId: String, dpId: String): String {
        // The result is the schemaType of the first schema entry whose id equals dpId and whose
        // type is the OBJ type. An unknown device, an empty schema map or no such entry gives "".
        val thingDevice = getDevice(devId)
        val schemaMap = thingDevice?.schemaMap
        if (schemaMap != null && schemaMap.isNotEmpty()) {
            for (schemaBean in schemaMap.values) {
                if (TextUtils.equals(
                        schemaBean.id,
                        dpId
                    ) && schemaBean.type == DataTypeEnum.OBJ.type
                ) {
                    return schemaBean.schemaType
                }
            }
        }
        return ""
    }


    /**
     * 获取该dp点，是否属于倒计时的类型
     */
    fun getDeviceDpValueType(
        deviceId: String,
        position: Int?
    ): DeviceDpValueType {
        // A null position, or an id missing from the schema map, leaves schemaExt null, so
        // inputType is compared as null. The checks below run in order and the first matching
        // constant wins; anything unmatched is NORMAL.
        val schemaExt = position?.let { getSchemaMap(deviceId)[it] }
        return if (TextUtils.equals(
                schemaExt?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN.type
            )
        ) {
            DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN
        } else if (TextUtils.equals(
                schemaExt?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1.type
            )
        ) {
            DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1
        } else if (TextUtils.equals(
                schemaExt?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_PERCENT.type
            )
        ) {
            DeviceDpValueType.DP_VALUE_TYPE_PERCENT
        } else if (TextUtils.equals(
                schemaExt?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1.type
            )
        ) {
            DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1
        } else {
            DeviceDpValueType.DP_VALUE_TYPE_NORMAL
        }
    }

    /**
     * 如果是颜色类型，获该灯控设备试色用的八位颜色值高八位，是百分之一还是千分之一格式
     */
    fun getLightColorDpValueType(
        deviceId: String,
        lightColorDPId: Int?
    ): Int {
        // Maps the data point's inputType to a plain code: 2 for the PERCENT type, 3 for PERCENT_1
        // and 0 for anything else, including a null id or a data point absent from the schema.
        val schemaExt = lightColorDPId?.let { getSchemaMap(deviceId)[it] }
        return if (TextUtils.equals(
                schemaExt?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_PERCENT.type
            )
        ) {
            2
        } else if (TextUtils.equals(
                schemaExt?.inputType,
                DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1.type
            )
        ) {
            3
        } else {
            0
        }
    }

    /**
     * 获取dp的规则属性
     *
     * @param devId 设备id
     * @return key是功能点id，value是dp规则
     */
    fun getSchemaMap(devId: String): Map<Int, SchemaExt> {
        // A new map is built on each call, so callers may hold it without seeing later changes. An
        // unknown device or empty schemaExt returns it empty.
        val schemaExtMap: MutableMap<Int, SchemaExt> = HashMap()

        val device = getDevice(devId) ?: return schemaExtMap

        if(TextUtils.isEmpty(device.schemaExt)){
            return  schemaExtMap
        }

        // If several entries share an id, the last one parsed overwrites the earlier ones in the
        // map. A null parse result leaves the map empty.
        val schemaExtBeans = JSON.parseArray(device.schemaExt, SchemaExt::class.java)
        if (schemaExtBeans != null) {
            for (schemaExtBean in schemaExtBeans) {
                schemaExtMap[schemaExtBean.id] = schemaExtBean
            }
        }
        return schemaExtMap
    }

    /**
     * Returns true only when the device is found and reports isOnline as false. A null id, an
     * unknown device or a null online flag all give false.
     */
    fun isDeviceNotOnline(devId: String?): Boolean {
        if (devId != null) {

            val device = getDevice(devId)
            val isOnline = device?.isOnline

            return isOnline != null && !isOnline
        }
        return false
    }

    fun isDynamicGateway(deviceId: String): Boolean {
        val thingDevice = getDevice(deviceId) ?: return false
        // Only the first comma-separated part of the category is checked, and it counts as a
        // dynamic gateway when its third character is '3'. For example "ab3,xy" gives "ab3", whose
        // character at index 2 is '3', so the result is true; a part shorter than three characters
        // gives false.
        val subCategoryId = getDeviceMainVeneerId(thingDevice.category)
        val isDynamicGW = subCategoryId.length >= 3 && subCategoryId[2] == '3'
        return isDynamicGW

    }


    /**
     * Generates Java overloads so Java callers can leave out the trailing optional arguments.
     */
    @JvmOverloads
    fun launchPanel(
        activity: Activity,
        deviceId: String,
        irPanelExtBean: IrPanelExtBean? = null,
        sceneAction: SceneAction? = null,
        taskPosition: Int? = null, bizType: Int? = null
    ) {
        val device = getDevice(deviceId)
        // Nothing opens for a device the scene service cannot find.
        device ?: return

        if (sceneAction != null) {
            //红外设备
            if (sceneAction.uiid != null && sceneAction.androidUiInfo != null && sceneAction.pid != null) {
                goEditPanel(
                    activity,
                    deviceId,
                    device.productVer,
                    productPanelInfoBean = null,
                    sceneAction,
                    taskPosition,
                    bizType
                )
                return
            }

            //普通设备
            var productPanelInfoBean = deviceService?.getDeviceProductPanelInfoBean(
                device.productId
            )

            // With no cached panel info, the info is requested asynchronously, and the panel opens
            // from the callback once it arrives. On error only a log line is written and no panel
            // opens. If deviceService is null, neither lookup runs and nothing happens.
            if (productPanelInfoBean == null) {
                deviceService?.getProductPanelInfoBean(
                    device.productId,
                    device.productVer,
                    object : IThingDataCallback<ProductPanelInfoBean?> {
                        override fun onSuccess(bean: ProductPanelInfoBean?) {
                            productPanelInfoBean = bean
                            goEditPanel(
                                activity,
                                deviceId,
                                device.productVer,
                                productPanelInfoBean,
                                sceneAction,
                                taskPosition,
                                bizType
                            )
                        }

                        override fun onError(code: String?, error: String?) {
                            L.e("launchPanel", "get infrared product panel info failed.")
                        }
                    })
            } else {
                goEditPanel(
                    activity,
                    deviceId,
                    device.productVer,
                    productPanelInfoBean,
                    sceneAction,
                    taskPosition,
                    bizType
                )
            }

        } else {
            // Without a scene action, a panel opens only when an infrared extension bean is given.
            // Here the bundle goes in the fourth goPanel argument, whereas goEditPanel passes its
            // bundle in the fifth.
            if (irPanelExtBean != null) {
                val bundle = Bundle()
                bundle.putBoolean("internalBiz", true)

                if (bizType != null) {
                    bundle.putInt("bizType", bizType)
                }
                L.i("launchPanel", "infrared product panel info from deviceExt.")
                panelService?.goPanel(
                    activity,
                    deviceId,
                    PanelUiBean().apply {
                        uiInfo = irPanelExtBean.androidUiInfo
                        pid = irPanelExtBean.pid
                        i18nTime = irPanelExtBean.i18nTime
                        pidVer = device.productVer
                    }, bundle, null, false
                )
            }
        }
    }

    private fun goEditPanel(
        activity: Activity,
        devId: String,
        productVer: String,
        productPanelInfoBean: ProductPanelInfoBean?,
        sceneAction: SceneAction,
        taskPosition: Int?,
        bizType: Int? = null
    ) {
        // Every extraProperty entry is copied as a string, and a null value stays null.
        // executorProperty is stored as a JSON string, and taskPosition and bizType are added only
        // when given.
        val bundle = Bundle()
        bundle.apply {
            sceneAction.extraProperty.forEach {
                putString(it.key, it.value?.toString())
            }
            putString("executorProperty", JSON.toJSONString(sceneAction.executorProperty))
            if (taskPosition != null) {
                putInt("taskPosition", taskPosition)
            }
            if (bizType != null) {
                putInt("bizType", bizType)
            }
            putBoolean("internalBiz", true)
        }

        // The scene action's own UI info is preferred, but only when androidUiInfo and pid are set
        // and i18nTime is non-zero.
        if (sceneAction.androidUiInfo != null && sceneAction.i18nTime != 0L && sceneAction.pid != null) {
            L.i("launchPanel", "infrared product panel info from sceneAction.")
            panelService?.goPanel(
                activity,
                devId,
                PanelUiBean().apply {
                    uiInfo = sceneAction.androidUiInfo
                    pid = sceneAction.pid
                    i18nTime = sceneAction.i18nTime
                    pidVer = productVer
                },
                null, bundle, false
            )
        } else {
            // When neither source is usable, because the action lacks UI info and no product panel
            // info was passed, no panel is opened.
            if (productPanelInfoBean != null) {
                val uiInfo = UiInfo()

                // All other UI fields are copied from the product's own UI info, so only ui
                // differs from the product panel.
                uiInfo.phase = productPanelInfoBean.uiInfo.phase
                uiInfo.type = productPanelInfoBean.uiInfo.type
                // The ui value joins the id and android_online fields parsed from the uiid JSON
                // with an underscore. For example id "abc" and android_online "1" give "abc_1"; a
                // null uiid gives "".
                uiInfo.ui = if (sceneAction.uiid != null) {
                    val infraredUiData =
                        JSON.parseObject(sceneAction.uiid, InfraredUiData::class.java)
                    "${infraredUiData.id}_${infraredUiData.android_online}"
                } else ""
                uiInfo.appRnVersion = productPanelInfoBean.uiInfo.appRnVersion
                uiInfo.name = productPanelInfoBean.uiInfo.name
                uiInfo.uiConfig = productPanelInfoBean.uiInfo.uiConfig
                uiInfo.rnFind = productPanelInfoBean.uiInfo.rnFind
                uiInfo.content = productPanelInfoBean.uiInfo.content
                uiInfo.fileSize = productPanelInfoBean.uiInfo.fileSize
                uiInfo.fileMd5 = productPanelInfoBean.uiInfo.fileMd5
                uiInfo.rnBizPack = productPanelInfoBean.uiInfo.rnBizPack
                uiInfo.uiComponentList = productPanelInfoBean.uiInfo.uiComponentList
                uiInfo.bizClientId = productPanelInfoBean.uiInfo.bizClientId

                L.i("launchPanel", "infrared product panel info use productPanelInfoBean.")
                panelService?.goPanel(
                    activity,
                    devId,
                    PanelUiBean().apply {
                        this.uiInfo = uiInfo
                        pid = productPanelInfoBean.id
                        i18nTime = productPanelInfoBean.i18nTime
                        pidVer = productVer
                    },
                    null, bundle, false
                )
            }
        }
    }

    /**
     * The scene service is looked up once, on first access, and the result is kept even if it is
     * null.
     */
    private val sceneServiceLazy: Lazy<ISceneService?> = lazy {
        MicroContext.findServiceByInterface(
            ISceneService::class.java.name
        )
    }

    /**
     * Device lookups go through the scene service's extension service, so either being absent
     * returns null.
     */
    fun getDevice(deviceId: String): DeviceBean? {
        return sceneServiceLazy.value?.extService()?.getDevice(deviceId)
    }

    private val deviceServiceInit: Lazy<IThingDeviceListManager?> =
        lazy { ThingHomeSdk.getDeviceListManagerInstance() }

    private val deviceDataServiceInit: Lazy<AbsDeviceDataService?> =
        lazy { MicroServiceManager.getInstance().findServiceByInterface<AbsDeviceDataService?>("com.calverex.smart.device.list.api.service.AbsDeviceDataService") }

    /**
     * The public getters below read the Lazy aliases declared at the end of the object. They read
     * them at call time, after all initializers have run.
     */
    val deviceDataService: AbsDeviceDataService?
        get() = deviceDataServiceLazy.value

    private val panelServiceInit: Lazy<AbsPanelCallerService?> =
        lazy { MicroContext.getServiceManager().findServiceByInterface<AbsPanelCallerService?>("com.calverex.smart.panelcaller.api.AbsPanelCallerService") }

    private val panelService: AbsPanelCallerService?
        get() = panelServiceLazy.value

    val deviceService: IThingDeviceListManager?
        get() = deviceServiceLazy.value

    /**
     * Group lookups use the same scene extension service path as getDevice and return null when it
     * is unavailable.
     */
    fun getGroupDevice(groupId: Long): GroupBean? {
        return sceneServiceLazy.value?.extService()?.getGroupDevice(groupId)
    }

    fun getGroupDevices(groupId: Long): List<DeviceBean?>? {
        return sceneServiceLazy.value?.extService()?.getGroupDevices(groupId)
    }

    val sceneService: ISceneService?
        get() = sceneServiceLazy.value

    /**
     * These aliases copy the Init fields declared above and must stay after them, because object
     * initializers run top to bottom.
     */
    private val deviceDataServiceLazy: Lazy<AbsDeviceDataService?> = deviceDataServiceInit
    private val deviceServiceLazy: Lazy<IThingDeviceListManager?> = deviceServiceInit
    private val panelServiceLazy: Lazy<AbsPanelCallerService?> = panelServiceInit
}
