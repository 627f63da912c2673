/*
 * Turns a device-activation failure code into an ErrorInfoBean that a result screen can show. The
 * bean gets a title resolved at once, a displayType, and an ordered list of ErrorDisplayBean
 * hints; each hint pairs a drawable id with a string id, the same hint type that
 * ActivateFailureAdapter binds. A single when on the code picks the branch, and the mode argument
 * is read only when no code matches. The singleton holds only drawable ids and code constants, so
 * each call builds a fresh bean and shares no mutable state between calls.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ErrorInfoBean
import com.calverex.smart.activator.ui.kit.utils.getString

object ErrorCodeMappingController {

    /**
     * Drawable ids are reused across branches, and one icon may appear twice in a single list, as
     * refreshIconRes does in the non-4G fallback.
     */
    private val networkIconRes = R.drawable.activate_icon_network
    private val routerIconRes = R.drawable.activate_icon_router
    private val refreshIconRes = R.drawable.activate_icon_refresh
    private val powerIconRes = R.drawable.activate_icon_power
    private val qrcodeIconRes = R.drawable.activate_icon_qrcode_error
    private val infoIconRes = R.drawable.activate_icon_info
    private val customServiceIconRes = R.drawable.activate_icon_custom_service
    private val simIconRes = R.drawable.activate_icon_sim
    private val microchipIconRes = R.drawable.activate_icon_microchip
    private val phoneIconRes = R.drawable.activate_icon_phone
    //matter离线网关
    val MATTER_GATEWAY_NOT_ONLINE = "MATTER_GATEWAY_NOT_ONLINE"

    /**
     * mode defaults to the MATTER type, so callers that omit it get the non-4G fallback for
     * unknown codes. A null code matches no branch and falls through to else, so it still yields a
     * title and four hints.
     */
    fun getErrorInfoByCode(code: String?, mode: Int = ConfigModeEnum.MATTER.type): ErrorInfoBean {
        // Logs the raw code before mapping; a null code is logged as the text null.
        logi("getErrorInfoByCode code = $code",  "ErrorCodeMappingController")
        // The code is stored in the bean exactly as given, including null; only errorTitle,
        // displayType and errorContents are set below.
        val errorInfoBean = ErrorInfoBean(code)
        // when compares with equals and takes the first matching branch. Codes listed together
        // share one result, for example "3034" yields exactly what "3004" does, and "3016" and
        // "3019" both yield the "3006" page.
        when (code) {
            "3001" -> {
                // Titles are resolved to text here, with the resources current at call time, while
                // hint texts stay as string ids and are resolved only when a row binds.
                errorInfoBean.errorTitle = R.string.wifi_info_fail.getString()
                errorInfoBean.displayType = 2
                // List order is display order: for 3001 the Wi-Fi input hint is shown first and
                // contacting customer service last.
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(networkIconRes, R.string.input_wifi_info),
                    ErrorInfoBean.ErrorDisplayBean(routerIconRes, R.string.check_wifi_config),
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.reset_rematch),
                    ErrorInfoBean.ErrorDisplayBean(
                        customServiceIconRes,
                        R.string.contact_customer_service_feedback
                    )
                )
            }
            "3002" -> {
                errorInfoBean.errorTitle = R.string.thing_activator_add_device_failure_code_3.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.reset_rematch),
                    ErrorInfoBean.ErrorDisplayBean(networkIconRes, R.string.input_wifi_info)
                )
            }
            "3003" -> {
                errorInfoBean.errorTitle = R.string.dhcp_error.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(routerIconRes, R.string.restart_router),
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.reset_rematch),
                    ErrorInfoBean.ErrorDisplayBean(
                        customServiceIconRes,
                        R.string.contact_customer_service_feedback
                    )
                )
            }
            "3004", "3034" -> {
                // Both codes get three hints, covering device power, a reset check and whether the
                // QR code matches the device.
                errorInfoBean.errorTitle = R.string.discover_device_failure.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(
                        powerIconRes,
                        R.string.please_check_device_power_nearby
                    ),
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.check_reset),
                    ErrorInfoBean.ErrorDisplayBean(
                        qrcodeIconRes,
                        R.string.check_qrcode_device_match
                    )
                )

            }
            "3005", "3011" -> {

                errorInfoBean.errorTitle = R.string.connect_device_failure.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.reset_rematch),
                    ErrorInfoBean.ErrorDisplayBean(
                        customServiceIconRes,
                        R.string.contact_customer_service_feedback
                    )
                )

            }
            "3006", "3016", "3019" -> {

                errorInfoBean.errorTitle = R.string.active_device_failure.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.reset_rematch),
                    ErrorInfoBean.ErrorDisplayBean(
                        customServiceIconRes,
                        R.string.contact_customer_service_feedback
                    )
                )

            }
            "3007", "3008" -> {
                // The two timeout codes share a title and three hints, with rematch before router
                // restart.
                errorInfoBean.errorTitle = R.string.timeout.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.reset_rematch),
                    ErrorInfoBean.ErrorDisplayBean(routerIconRes, R.string.restart_router),
                    ErrorInfoBean.ErrorDisplayBean(
                        customServiceIconRes,
                        R.string.contact_customer_service_feedback
                    )
                )
            }
            "3028" -> {
                errorInfoBean.errorTitle = R.string.activate_device_failure.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.reset_rematch),
                    ErrorInfoBean.ErrorDisplayBean(
                        customServiceIconRes,
                        R.string.contact_customer_service_feedback
                    )
                )
            }
            // Matches the private constant "3054" or the public MATTER_GATEWAY_NOT_ONLINE string,
            // so a caller may pass either and get the same title and four hints.
            MATTER_GATEWAY_NO_AVAILABLE_ERROR_CODE, MATTER_GATEWAY_NOT_ONLINE -> {
                errorInfoBean.errorTitle = R.string.thing_activator_no_available_thread_gateway.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(routerIconRes, R.string.thing_activator_no_available_thread_content),
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.thing_activator_restart_thread_gateway),
                    ErrorInfoBean.ErrorDisplayBean(networkIconRes, R.string.thing_activator_no_available_thread_content_1),
                    ErrorInfoBean.ErrorDisplayBean(phoneIconRes, R.string.thing_activator_no_available_thread_content_2),
                )
            }
            // Compares against "3055" through the private constant declared at the end of the
            // object; because it is a const val, declaring it below this use is fine.
            MATTER_CLOUD_CERTIFICATION_FAIL -> {
                errorInfoBean.errorTitle = R.string.thing_activator_ez_notice_title.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.thing_act_matter_certified_fail_tip)
                )
            }
            "3060" -> {
                // Codes 3060 through 3063 set only a title and displayType; errorContents is never
                // assigned for them, so it keeps whatever value the bean held after construction.
                errorInfoBean.displayType = 2
                errorInfoBean.errorTitle = R.string.no_support_share_deivce_same_app.getString()
            }

            "3061" -> {
                //扫描到重复的设备
                errorInfoBean.displayType = 2
                errorInfoBean.errorTitle = R.string.thing_activator_duplicate_scan_title.getString()
            }
            "3062" -> {
                errorInfoBean.errorTitle = R.string.thing_activator_matter_pid_is_not_support.getString()
                errorInfoBean.displayType = 2
            }
            "3063" -> {
                errorInfoBean.displayType = 2
                errorInfoBean.errorTitle = R.string.no_permission_add_device_connect_admin.getString()
            }
            "10011" -> {
                // The 4G gateway codes start here; 10011 has a connection tip followed by
                // contacting customer service.
                errorInfoBean.errorTitle = R.string.activate_4ggateway_failure_conn_fail.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.activate_4ggateway_failure_conn_fail_desc_tip),
                    ErrorInfoBean.ErrorDisplayBean(customServiceIconRes, R.string.contact_customer_service_feedback)
                )
            }
            "10013" -> {
                // 10013, 10014 and 10015 share one shape: a cause-specific hint, then the same
                // connection tip that 10011 shows, then contacting customer service.
                errorInfoBean.errorTitle = R.string.activate_4ggateway_failure_not_exist.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(microchipIconRes, R.string.activate_4ggateway_failure_not_exist_desc_tip),
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.activate_4ggateway_failure_conn_fail_desc_tip),
                    ErrorInfoBean.ErrorDisplayBean(customServiceIconRes, R.string.contact_customer_service_feedback)
                )
            }
            "10014" -> {
                errorInfoBean.errorTitle = R.string.activate_4ggateway_failure_sim_invalid.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(simIconRes, R.string.activate_4ggateway_failure_sim_invalid_desc_tip),
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.activate_4ggateway_failure_conn_fail_desc_tip),
                    ErrorInfoBean.ErrorDisplayBean(customServiceIconRes, R.string.contact_customer_service_feedback)
                )
            }
            "10015" -> {
                errorInfoBean.errorTitle = R.string.activate_4ggateway_failure_signal_weak.getString()
                errorInfoBean.displayType = 2
                errorInfoBean.errorContents = listOf(
                    ErrorInfoBean.ErrorDisplayBean(networkIconRes, R.string.activate_4ggateway_failure_signal_weak_desc_tip),
                    ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.activate_4ggateway_failure_conn_fail_desc_tip),
                    ErrorInfoBean.ErrorDisplayBean(customServiceIconRes, R.string.contact_customer_service_feedback)
                )
            }
            else -> {
                // Fallback for any unmatched code, including null, where mode chooses between two
                // pages. Example: code "9999" with mode THING_4G_GW.type gives the
                // activate-device-failure title and two hints; the same code with the default
                // MATTER mode gives the add-device timeout title and four hints.
                if (mode == ConfigModeEnum.THING_4G_GW.type) {
                    errorInfoBean.errorTitle = R.string.activate_device_failure.getString()
                    // The fallback uses displayType 0 while every matched branch above uses 2, so
                    // a caller can tell a mapped code from an unknown one by this field.
                    errorInfoBean.displayType = 0
                    errorInfoBean.errorContents = listOf(
                        ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.reset_rematch),
                        ErrorInfoBean.ErrorDisplayBean(customServiceIconRes, R.string.contact_customer_service_feedback)
                    )
                } else {
                    errorInfoBean.errorTitle = R.string.thing_activator_add_device_timeout.getString()
                    errorInfoBean.displayType = 0
                    // refreshIconRes appears twice in this list, once for the reset check and once
                    // for the sub-device check, so rows cannot be told apart by icon alone.
                    errorInfoBean.errorContents = listOf(
                        ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.check_reset),
                        ErrorInfoBean.ErrorDisplayBean(routerIconRes, R.string.thing_activator_router_check),
                        ErrorInfoBean.ErrorDisplayBean(networkIconRes, R.string.thing_activator_wifi_check_freq),
                        ErrorInfoBean.ErrorDisplayBean(refreshIconRes, R.string.thing_activator_thread_sub_check))
                }
            }

        }
        // The bean created at the start is returned. There is no null or error path, so every
        // input, known or not, yields a filled bean.
        return errorInfoBean
    }

    /**
     * These values are private, unlike MATTER_GATEWAY_NOT_ONLINE, so outside callers pass the
     * literal code. Changing a value here changes which incoming code reaches its branch above.
     */
    private const val MATTER_CLOUD_CERTIFICATION_FAIL = "3055"
    private const val MATTER_GATEWAY_NO_AVAILABLE_ERROR_CODE = "3054"
}
