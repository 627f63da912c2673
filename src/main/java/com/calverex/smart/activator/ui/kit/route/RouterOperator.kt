/*
 * Builds a Bundle of extras for each screen in the activation flow and navigates there by passing
 * it to UrlRouter.makeBuilder and then UrlRouter.execute. The routes used are
 * "activator-search-result", "activator_device_guide", "scan", "config_device_home" and
 * "assist_guide_page". The string constants are the extra keys, and the receiving pages must read
 * the same keys. The search-result route serves several modes: the methods here put NAV_TYPE as 1,
 * 2 or 3, and some put none. The object holds no mutable state, so each call is independent and
 * navigates at once.
 */
package com.calverex.smart.activator.ui.kit.route

import android.content.Context
import android.os.Bundle
import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.GuideListItemBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.android.hardware.bean.HgwBean
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.sdk.bean.DeviceBean
import java.io.Serializable

/**
 *  disPatch the source page jump behavior
 */
object RouterOperator {

    /**
     * The four button-text keys and FIRST_TITLE_TAG are filled only by openAssistGuidePage.
     */
    const val PRE_BTN_TEXT               = "pre_btn_text"
    const val CONFIRM_BTN_TEXT           = "confirm_btn_text"
    const val NEXT_BTN_TEXT              = "next_btn_text"
    const val FIRST_TITLE_TAG            = "first_title_tag"
    /**
     * Key for the CategoryLevelThirdBean that goToDeviceGuide serializes, and only when the bean
     * is non-null.
     */
    const val LEVEL_THIRD_DETAIL         = "level_third_detail"

    const val GUIDE_LIST                 = "guide_list"
    /**
     * The stored key is "device_id_list", not the constant's name, so receivers must look it up
     * through this constant.
     */
    const val SUCCESS_DEVICEID_LIST      = "device_id_list"
    const val DEVICE_NAME                = "device_name"
    const val DEVICE_ID                  = "device_id"

    const val SUCCESS_INFO_BEAN          = "success_info_bean"
    const val NAV_TYPE                   = "nav_type"
    /**
     * These key values carry a "config_" prefix that the constant names drop; always refer to the
     * constants, not the literals.
     */
    const val LINK_MODE                  = "config_mode"
    const val TOKEN                      = "config_token"
    const val SSID                       = "config_ssid"
    const val PASS                       = "config_pass"
    const val GWID                       = "config_gwid"
    const val UUID                       = "config_uuid"
    const val MAC                        = "config_mac"
    const val PID                        = "config_pid"
    const val FAILURE_MSG                = "config_failure_msg"
    const val INSTALL_CODE               = "config_install_code"
    const val SUB_DEV_MAC                = "config_sub_dev_mac"
    /**
     * Filled from matterScanFrom or matterFromTag, depending on the overload.
     */
    const val SCAN_FROM                  = "matter_scan_from"
    const val CONFIG_BLE_TEMPLATE_AUTO_CONFIG_ID = "ble_template_auto_config_id"

    //sigle guide page
    const val GUIDE_INFO_BEAN            = "guide_Info_bean"

    //scan result
    const val SOURCE_FROM                = "extra_source_from"
    /**
     * Unlike most keys here, the value is camel case; openScanQrCode stores a Boolean under it.
     */
    const val IS_SHOW_KEYBOARD           = "isShowKeyBoardItem"

    const val DEVICE_FAMILY_CHANGE       = "device_family_change"
    const val DEVICE_FAMILY_NAME         = "device_family_name"
    /**
     * Put only when an ApnInfoActiveBean is passed, so receivers may find this key absent.
     */
    const val THING_4G_APN_INFO        = "device_apn_info_config"
    const val MATTER_THIRD_PARTY_SHARED = "config_matter_third_party_shared"

    const val AP_SECURITY_CONFIG         = "config_ap_security_config"
    const val DISPLAY_DEVICE_LIST        = "display_device_list"
    /**
     * The two result-page flags are written only by the goToSearchResult overload that also
     * carries limitDeviceList.
     */
    const val IS_OPEN_RESULT_PAGE_MQTT   = "is_open_mqtt"
    const val IS_OPEN_RESULT_PAGE_SEARCH_BLE = "is_open_result_page_search_ble"
    /**
     * goToSearchResultByDevId stores its isHideSdevice argument under this key.
     */
    const val IS_SUB_DEVICE_SUPPORT_ROOM = "is_sub_devices_support_room"
    const val LIMIT_DEVICE_LIST          = "limit_device_list"
    const val MATTER_CONNECT_RESULT      = "config_matter_connect_result"
    const val MATTER_DEVICE_TYPE         = "matter_device_type"
    const val MATTER_QRCODE_BEAN         = "config_matter_qrcode_bean"
    const val REQUEST_CODE               = "request_code"
    const val SCAN_DEVICE_LIST           = "scan_device_list"


    /**
     * Used by both failure-page methods together with NAV_TYPE 3.
     */
    public const val FAILURE_CODE  = "failure_code"

    /**
     * Stored with putLong, so receivers must read it as a Long. The value depends on the caller:
     * 120 by default, 180 with APN info, 60 by default for the gateway loading page, or the
     * caller's value.
     */
    const val ACTIVE_TIMEOUT = "active_timeout"

    /**
     * Stored with putParcelable, unlike most beans here, which use putSerializable.
     */
    const val GWINFO = "gw_info"

    /**
     * Writes only link mode, uuid and mac. NAV_TYPE is not put, so the receiver sees that key as
     * absent.
     */
    fun goToSearchResult(
        context: Context,
        linkMode: Int,
        uuid: String?,
        mac: String?
    ) {

        // The Bundle is passed to makeBuilder as the third argument; openScanQrCode and
        // goToDeviceGuide attach it through putExtras instead.
        val bundle = Bundle().apply {
            putInt(LINK_MODE, linkMode)
            putString(UUID, uuid)
            putString(MAC, mac)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * Every parameter after context has a default, so callers pass named arguments for only the
     * keys they need. Most string keys are written even when null, so they are present with a null
     * value. Lists and beans are written only when non-empty or non-null.
     */
    fun goToSearchResult(
        context: Context,
        linkMode: Int = -1,
        ssid: String? = null,
        pass: String? = null,
        token: String? = null,
        uuid: String? = null,
        mac: String? = null,
        gwId: String? = null,
        deviceName: String? = null,
        gwInfo: HgwBean? = null,
        timeout: Long = 120,
        deviceIdList: ArrayList<String>? = ArrayList(),
        scanBeanList: List<ThingActivatorScanDeviceBean>? = emptyList(),
        apSecurityConfig: String? = null,
        apnInfoActiveBean: ApnInfoActiveBean? = null,
        bleTemplateId: String? = null,
        setupPayload: SetupPayload? = null,
        connectResult: ConnectResult? = null,
        matterScanFrom: String? = null,
        matterDeviceType: String? = null,
        installCode: String? = null,
        subDevMac: String? = null,
        pid:String? = null,
        thirdPartyShared: Boolean = false,
        navType: Int = 1
    ) {
        val bundle = Bundle().apply {
            putInt(LINK_MODE, linkMode)
            putString(SSID, ssid)
            putString(PASS, pass)
            putString(UUID, uuid)
            putString(MAC, mac)
            putString(DEVICE_NAME, deviceName)
            // With the default empty ArrayList, the key is present with an empty list. Only an
            // explicit null stores null.
            putStringArrayList(SUCCESS_DEVICEID_LIST, deviceIdList)
            // A null or empty scan list leaves SCAN_DEVICE_LIST out entirely, so the receiver must
            // treat a missing key as no scanned devices.
            if (scanBeanList != null && !scanBeanList.isEmpty()){
                putSerializable(SCAN_DEVICE_LIST, scanBeanList as Serializable)
            }
            putString(AP_SECURITY_CONFIG,apSecurityConfig)
            if (apnInfoActiveBean != null) {
                putSerializable(THING_4G_APN_INFO,apnInfoActiveBean)
            }

            // Always written, so false is stored when the caller does not set the flag.
            putBoolean(MATTER_THIRD_PARTY_SHARED,thirdPartyShared)
            putString(MATTER_DEVICE_TYPE,matterDeviceType)
            if (connectResult != null){
                // ConnectResult and SetupPayload are stored only when non-null, under separate
                // keys.
                putSerializable(MATTER_CONNECT_RESULT,connectResult)
            }
            if (setupPayload != null){
                putSerializable(MATTER_QRCODE_BEAN,setupPayload)
            }
            putString(CONFIG_BLE_TEMPLATE_AUTO_CONFIG_ID,bleTemplateId)

            putString(GWID, gwId)
            putString(TOKEN, token)
            putString(SCAN_FROM, matterScanFrom)
            // A null gwInfo is still put, so GWINFO is present with a null value.
            putParcelable(GWINFO, gwInfo)
            putString(INSTALL_CODE, installCode)
            putString(SUB_DEV_MAC, subDevMac)
            putString(PID, pid)

            // an APN configuration extends the activation timeout
            val mTimeout = if (apnInfoActiveBean != null) {
                180L
            } else {
                timeout
            }

            putLong(ACTIVE_TIMEOUT,mTimeout)
            // navType defaults to 1 here, while the list-based overloads hard-code 2.
            putInt(NAV_TYPE, navType)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * Overload for batch results: NAV_TYPE is fixed at 2, and the device and limit lists are each
     * stored only if non-empty.
     */
    fun goToSearchResult(
        context: Context,
        gwId: String?,
        ssid: String?,
        pass: String?,
        token: String?,
        deviceList: List<ThingActivatorScanDeviceBean>?,
        limitDeviceList: List<ThingDeviceActiveLimitBean>?,
        bleTemplateId: String? = null,
        isOpenResultPageSearchBle: Boolean = false,
        isOpenMqtt: Boolean = false
    ) {
        val bundle = Bundle().apply {
            putInt(NAV_TYPE, 2)
            putString(SSID, ssid)
            putString(PASS, pass)
            putString(TOKEN, token)
            putString(GWID, gwId)
            putBoolean(IS_OPEN_RESULT_PAGE_SEARCH_BLE, isOpenResultPageSearchBle)
            putBoolean(IS_OPEN_RESULT_PAGE_MQTT, isOpenMqtt)
            // The scan list and the limit list are checked independently, so either key may be
            // absent while the other is present.
            if (deviceList != null && !deviceList.isEmpty()) {
                putSerializable(SCAN_DEVICE_LIST, deviceList as Serializable)
            }
            if (limitDeviceList != null && !limitDeviceList.isEmpty()) {
                putSerializable(LIMIT_DEVICE_LIST, limitDeviceList as Serializable)
            }
            putString(CONFIG_BLE_TEMPLATE_AUTO_CONFIG_ID,bleTemplateId)
        }

        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * Passing null as the third argument resolves to the overload that takes a
     * CategoryLevelThirdBean, so no level-three bean is stored, and gwid, uuid and mac default to
     * null.
     */
    fun goToDeviceGuide(
        context: Context,
            mode: Int
    ) {
        goToDeviceGuide(
            context,
            mode,
            null
        )
    }

    /**
     * Puts the gateway info as a Parcelable along with the token, under NAV_TYPE 1.
     */
    fun gotoLoadingPage(
        context: Context,
        mode: Int,
        token: String?,
        gw_info: HgwBean? = null
    ){
        // bundle.run uses the Bundle as receiver, so the puts work the same as inside apply.
        val bundle = Bundle()
        bundle.run {
            putInt(LINK_MODE, mode)
            putString(TOKEN, token)
            putParcelable(GWINFO, gw_info)
            putInt(NAV_TYPE, 1)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * Carries gateway id, uuid and mac but no SSID or password. NAV_TYPE is always 1.
     */
    fun gotoLoadingPage(
        context: Context,
        linkMode: Int,
        token: String? = null,
        gwId: String? = null,
        uuid: String? = null,
        mac: String? = null
    ){
        val bundle = Bundle()
        bundle.run {
            putInt(LINK_MODE, linkMode)
            putInt(NAV_TYPE, 1)
            putString(TOKEN, token)
            putString(GWID, gwId)
            putString(UUID, uuid)
            putString(MAC, mac)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * Opens the scan route. By default sourceFrom is an empty string and the keyboard item flag is
     * true.
     */
    fun openScanQrCode(
                    context: Context,
                    sourceFrom: String? = "",
                    isShowKeyboard : Boolean = true){
        val urlBuilder = UrlRouter.makeBuilder(context, "scan")
        val bundle = Bundle().apply {
            putString(SOURCE_FROM, sourceFrom)
            putBoolean(IS_SHOW_KEYBOARD, isShowKeyboard)
        }
        // putExtras attaches the bundle to the builder before execute.
        UrlRouter.execute(urlBuilder.putExtras(bundle))
    }

    /**
     * wifi / wired / BLE
     * In theory, Adding ZigBee sub-devices requires providing the gateway device ID and mac the purpose of obtaining device ID through MQTT channel.
     * Add wifi sub-devices, leave current contains gw_id transfer. there is no mac.
     * Add ZigBee sub-devices, you need to bring gw_id and mac transfer.
     */
    fun goToDeviceGuide(
        context: Context,
        linkmode: Int,
        bean           : CategoryLevelThirdBean? = null,
        gwid        : String? = null,
        uuid:String? = null,
        mac:String? = null

    ) {
        // Inside bean?.apply, this is the bean, while putSerializable still resolves to the
        // enclosing Bundle. So the bean is stored under LEVEL_THIRD_DETAIL only when it is
        // non-null.
        val builder = UrlRouter.makeBuilder(context, "activator_device_guide")
        val bundle = Bundle().apply {
            bean?.apply {
                putSerializable(LEVEL_THIRD_DETAIL, this)
            }
            // LINK_MODE is always written, and the wrappers pass -1 when they have no mode.
            putInt(LINK_MODE, linkmode)
            putString(GWID,gwid)
            putString(UUID,uuid)
            putString(MAC,mac)
        }
        UrlRouter.execute(builder.putExtras(bundle))
    }

    /**
     * Converts the DeviceBean list to device ids, then delegates. A null list yields an empty id
     * list, not null.
     */
    fun goToSearchResult(context: Context, list: List<DeviceBean>?, isHideSdevice: Boolean) {
        val deviceIdList = getDeviceIdList(list)
        goToSearchResultByDevId(context, deviceIdList, isHideSdevice)
    }


    /**
     * NAV_TYPE is fixed at 2. No link mode, SSID or token is sent on this path.
     */
    fun goToSearchResultByDevId(
        context: Context,
        deviceId: ArrayList<String>?,
        isHideSdevice: Boolean
    ) {
        val bundle = Bundle().apply {
            putStringArrayList(SUCCESS_DEVICEID_LIST, deviceId)
            putInt(NAV_TYPE, 2)
            putBoolean(IS_SUB_DEVICE_SUPPORT_ROOM, isHideSdevice)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * The only route here opened with no Bundle.
     */
    fun openHomePage(context: Context) {
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "config_device_home"
            )
        )
    }

    /**
     * guideList must be non-null and is cast to Serializable for storage. requestCode defaults to
     * -1 and is always stored.
     */
    fun openAssistGuidePage(
        context: Context,
        firstTitleTag: String?,
        preBtnText: String?,
        nextBtnText: String?,
        confirmBtnText: String?,
        guideList: List<GuideListItemBean>,
        requestCode: Int = -1
    ){
        val bundle = Bundle().apply {
            putString(FIRST_TITLE_TAG, firstTitleTag)
            putString(PRE_BTN_TEXT, preBtnText)
            putString(NEXT_BTN_TEXT, nextBtnText)
            putString(CONFIRM_BTN_TEXT, confirmBtnText)
            putSerializable(GUIDE_LIST, guideList as Serializable)
            putInt(REQUEST_CODE, requestCode)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "assist_guide_page",
                bundle
            )
        )
    }

    //show failure page
    fun goToFailurePage(context: Context,
                        linkMode: Int,
                        failureCode: String?,
                        thirdPartyShared: Boolean = false
    ){
        // NAV_TYPE 3 selects the failure display on the shared search-result route. The failure
        // code may be null.
        val bundle = Bundle().apply {
            putInt(LINK_MODE, linkMode)
            putInt(NAV_TYPE, 3)
            putString(FAILURE_CODE, failureCode)
            putBoolean(MATTER_THIRD_PARTY_SHARED, thirdPartyShared)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * Same as goToFailurePage but also stores the gateway id, and stores matterFromTag under
     * SOURCE_FROM rather than SCAN_FROM.
     */
    fun goToMatterFailurePage(
        context: Context,
        linkMode: Int,
        failureCode: String?,
        gwId: String?,
        matterFromTag: String?,
        thirdPartyShared: Boolean = false
    ){
        val bundle = Bundle().apply {
            putInt(LINK_MODE, linkMode)
            putInt(NAV_TYPE, 3)
            putString(GWID, gwId)
            putString(SOURCE_FROM, matterFromTag)
            putString(FAILURE_CODE, failureCode)
            putBoolean(MATTER_THIRD_PARTY_SHARED, thirdPartyShared)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * Copies each devId in list order and keeps duplicates. A null input gives an empty list, so
     * the result is never null.
     */
    private fun getDeviceIdList(list: List<DeviceBean>?): ArrayList<String> {
        return ArrayList<String>().apply {
            list?.forEach { deviceBean->
                add(deviceBean.devId)
            }
        }
    }

    /**
     * Declared mid-object but available like the other keys; only the following overload writes
     * it.
     */
    const val MORE_PRODUCT_INFO_TAG      = "more_product_info"
    /**
     * Sends one device id and the more-product-info flag. No NAV_TYPE or LINK_MODE is put, so
     * those keys are absent.
     */
    fun goToSearchResult(context: Context, deviceBean: DeviceBean, moreProductInfo: Boolean = false) {
        // arrayListOf gives the ArrayList that putStringArrayList requires.
        val list = arrayListOf(deviceBean.getDevId())
        val bundle = Bundle().apply {
            putStringArrayList(SUCCESS_DEVICEID_LIST, list)
            putBoolean(MORE_PRODUCT_INFO_TAG, moreProductInfo)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }


    /**
     * Opens the guide route with a ThingPidGuideInfoBean under GUIDE_INFO_BEAN rather than
     * LEVEL_THIRD_DETAIL. No LINK_MODE is written.
     */
    fun goToDeviceGuide(
        context: Context,
        pidGuideBean: ThingPidGuideInfoBean?,
        wifiSSID: String?,
        wifiPass: String?
    ) {
        val bundle = Bundle().apply {
            pidGuideBean?.apply { putSerializable(GUIDE_INFO_BEAN, this) }
            putString(SSID, wifiSSID)
            putString(PASS, wifiPass)
        }
        UrlRouter.execute(UrlRouter.makeBuilder(context, "activator_device_guide", bundle))
    }

    /**
     * Sends Wi-Fi credentials, token and gateway id with NAV_TYPE 1. Device lists and timeout are
     * not included.
     */
    fun goToSearchResult(
        context: Context,
        linkMode: Int,
        ssid: String?,
        pass: String?,
        token: String?,
        gwId: String?
    ) {
        val bundle = Bundle().apply {
            putInt(LINK_MODE, linkMode)
            putString(SSID, ssid)
            putString(PASS, pass)
            putString(TOKEN, token)
            putString(GWID, gwId)
            putInt(NAV_TYPE, 1)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * Delegates with link mode -1. gwid defaults to an empty string rather than null, so GWID is
     * present unless the caller passes null.
     */
    fun goToDeviceGuide(context: Context, thirdBean: CategoryLevelThirdBean, gwid: String? = "") {
        goToDeviceGuide(context, -1, thirdBean, gwid)
    }

    /**
     * The timeout is required here and stored as is, with no APN adjustment. A null or empty
     * builders list leaves SCAN_DEVICE_LIST out, and NAV_TYPE is 2.
     */
    fun goToSearchResult(
        context: Context,
        linkmode: Int,
        ssid        : String?, pass: String?, token: String?,
        builders   : List<ThingActivatorScanDeviceBean>?,
        timeout : Long
    ) {
        val bundle = Bundle()
        bundle.run {
            putInt(LINK_MODE, linkmode)
            putString(SSID, ssid)
            putString(PASS, pass)
            putString(TOKEN, token)

            putLong(ACTIVE_TIMEOUT,timeout)
            if (null != builders && !builders.isEmpty()){
                putSerializable(SCAN_DEVICE_LIST, builders as Serializable)
            }
            putInt(NAV_TYPE, 2)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

    /**
     * Partition method for Zigbee gateway sub-devices.
     */
    fun gotoLoadingPage(
        context: Context,
        linkmode: Int,
        gwid    : String?,
        token: String?,
        matterFromTag: String?,
        installCode: String?,
        subDevMac: String?,
        pid:String?,
        timeout:Long = 60L
    ){
        // Sends gateway id, install code, sub-device MAC and pid with NAV_TYPE 1.
        val bundle = Bundle()
        bundle.run {
            putInt(LINK_MODE, linkmode)
            putInt(NAV_TYPE, 1)
            putString(GWID, gwid)
            putString(TOKEN, token)
            putString(SCAN_FROM, matterFromTag)
            putString(INSTALL_CODE, installCode)
            putString(SUB_DEV_MAC, subDevMac)
            putString(PID, pid)
            // Unlike the full goToSearchResult, whose default is 120, this path defaults the
            // timeout to 60 seconds.
            putLong(ACTIVE_TIMEOUT,timeout)
        }
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context,
                "activator-search-result",
                bundle
            )
        )
    }

}
