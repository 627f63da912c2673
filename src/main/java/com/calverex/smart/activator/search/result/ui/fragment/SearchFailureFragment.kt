/*
 * Shows the page that appears after a device activation attempt fails. It lists troubleshooting
 * steps picked by the link mode held in the activity-scoped view model, and offers retry,
 * switch-mode and feedback actions. onViewCreated sets up the toolbar and reads the failure
 * arguments. It then takes one of two paths: a fixed five-step list for a device that lost its
 * network, or initData, which builds mode-specific tips, restyles the buttons after repeated EZ
 * failures and fills the RecyclerView through updateStepView. The feedback link appears only after
 * an asynchronous request returns a service URL, and the retry and switch actions hand off to
 * SearchResultManager or a help page before finishing the activity.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.databinding.ActivatorFragmentSearchFailureBinding
import com.calverex.smart.activator.search.result.service.SearchResultManager
import com.calverex.smart.activator.search.result.ui.adapter.ActivatorFailureAdapter
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.data.dataFetch.DataFetchManager
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.UrlUtil
import com.calverex.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.utils.ResourceUtils
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import org.json.JSONObject

class SearchFailureFragment : BaseFragment() {

    /**
     * Serves both as the page name returned by getPageName and as the log tag.
     */
    private val TAG = "SearchFailureFragment"
    /**
     * Scoped to the host activity, so linkmode, sourceFrom, the gateway id and matterDeviceType
     * are read from the same instance the rest of the activation flow uses.
     */
    private val activityViewModel: SearchActiveViewModel by activityViewModels()
    private lateinit var binding: ActivatorFragmentSearchFailureBinding
    /**
     * Created on first use by showBlueDialog and reused after that; onDestroy dismisses it if it
     * exists.
     */
    private var blueDialog: DialogBleTip? = null
    /**
     * Filled from the "config_failure_msg" argument; only the NB branch of getStepTips reads it,
     * using it as the single step when it is not empty.
     */
    private var failureMsg = ""
    /**
     * Stays "-1" when arguments are absent; "net_disconnect" selects the disconnect layout, and
     * "3055" in Matter mode changes the title, the single tip and hides the retry button.
     */
    private var failureCode = "-1"
    private var ssid = ""
    /**
     * Set only by getStepTips in ZIGSUB or SUB433 mode; clickRetry retries those modes only when
     * it is true.
     */
    private var gatewayActive = false
    /**
     * Filled first with the mode tips from getStepTips, then extended by updateStepView with the
     * BLE and FAQ links, and handed to the adapter as one list.
     */
    private val stepTexts = arrayListOf<SpannableStringBuilder>()
    /**
     * Metadata key passed to the device lookup in supportWifiAccessories.
     */
    private val SUPPORT_ASSIST_ACTIVE = "supportAssistActive"
    /**
     * True only when the failure code argument equals "net_disconnect"; onViewCreated uses it to
     * choose the layout path.
     */
    private var deviceNetDisconnect = false
    /**
     * Null until the service URL request succeeds; until then the report-problem click records its
     * analytics events but opens nothing.
     */
    private var manualServiceUrl: String? = null
    /**
     * The failure count must be strictly greater than this, so the restyled layout appears from
     * the second EZ failure on: a count of 1 keeps the defaults, a count of 2 switches.
     */
    private val EZ_CONFIG_FAILURE_COUNTS_ONE = 1

    override fun getPageName(): String {
        return TAG
    }

    /**
     * A single instance built with argument 1 is attached to the retry, switch and report views;
     * the toolbar close uses 2 and the disconnect back-home button uses 0.
     */
    private val mViewClickListener = SearchFailureClickListener(this, 1)

    /**
     * Branches on the ids of the retry, switch-mode and report views. The switch branch acts only
     * in EZ mode and moves to AP: it retries directly when AP has step-reset data, otherwise it
     * opens the old H5 help URL if one exists.
     */
    fun onViewClickDispatch(v: View) {
        val id = v.id
        //重试
        if (id == R.id.retry_step_bt) {
            clickRetry()
        }
        //更换连接方式
        else if (id == R.id.switch_config_way_bt) {
            if (activityViewModel.linkmode == ConfigModeEnum.EZ.type) {
                val type = ConfigModeEnum.AP.type
                if (ResetDataRepo.dataProvider().isHasStepReset(type)) {
                    SearchResultManager.retryActive(context, type, null, null)
                } else {
                    val oldH5Url = ResetDataRepo.dataProvider().getOldH5Url(type)
                    if (!TextUtils.isEmpty(oldH5Url)) {
                        UrlUtil.gotoStepHelp(context, oldH5Url, "", true)
                    }
                }
                // Runs in both AP sub-cases, so the page closes even when no H5 URL was found and
                // nothing else opened.
                finishActivity()
            }
        }
        //意见反馈
        else if (id == R.id.tv_report_problem) {
            // Both analytics events are recorded on every click, whether or not a service URL has
            // arrived yet.
            ThingActivatorEventPointsUploadKit.getInstance().clickCommonLink("active_fail")
            ThingActivatorEventPointsUploadKit.getInstance().clickActiveFailurePageFeedback()
            manualServiceUrl?.let { UrlUtil.gotoStepHelp(context, it, "", false) }
        }
    }

    /**
     * Sends one fixed event id; it is called only on the normal path, never for the
     * network-disconnect layout.
     */
    private fun uploadTimeoutErrorMsg() {
        ThingActivatorEventPointsUploadKit.getInstance()
            .eventUpload("thing_gs4e2zoxcrouo3bw1x1xf4dgpkgya0f9")
    }

    /**
     * Order matters: the service URL request starts first, getStepTips sets the title and
     * gatewayActive, the EZ block styles the buttons, getSwitchConfigWay may then override the
     * retry button, and updateStepView appends the extra links and binds the list.
     */
    @SuppressLint
    fun initData() {
        isNeedShowManualService()
        stepTexts.addAll(getStepTips())
        if (activityViewModel.linkmode == ConfigModeEnum.EZ.type) {
            val activatorCategory = ActivatorContext.targetActivatorCategory
            activatorCategory?.let {
                val linkModes = activatorCategory.linkModeTypes
                //配网方式>1种
                if (!ActivatorContext.isApEzDialogEnable() && linkModes != null && linkModes.contains(
                        ConfigModeEnum.EZ.type
                    ) && linkModes.contains(
                        ConfigModeEnum.AP.type
                    )
                ) {
                    binding.switchConfigWayBt.visibility = View.VISIBLE
                }
            }
            //配置失败次数超过1次才展示新样式
            if (ActivatorContext.ezConfigFailureCount > EZ_CONFIG_FAILURE_COUNTS_ONE) {
                //UI样式按钮主次区分样式
                if (!ActivatorContext.isApEzDialogEnable()) {
                    binding.retryStepBt.setBackgroundResource(R.drawable.shape_config_failure_b3)
                    binding.retryStepBt.setTextColor(requireContext().getActivatorColor(1))
                    binding.switchConfigWayBt.setBackgroundResource(R.drawable.shape_config_failure_m1)
                    binding.switchConfigWayBt.setTextColor(
                        ResourceUtils.getColor(
                            requireContext(),
                            R.color.thing_theme_color_m1_n1
                        )
                    )
                }
                activatorCategory?.let {
                    val linkModes = activatorCategory.linkModeTypes
                    //且配网方式包含类型2，修改重试上方引导文案
                    if (linkModes != null && linkModes.contains(2)) {
                        binding.tvRetry.setText(R.string.thing_activator_failure_switch_tips)
                    }
                }
            }
        }
        // Runs after the EZ styling so its retry text or visibility changes for BLE_WIFI and
        // Matter take effect last.
        getSwitchConfigWay()
        updateStepView()
    }

    /**
     * Returns without finishing when linkmode matches no ConfigModeEnum type. Otherwise it records
     * a retry event, starts a retry according to the mode and closes the page. ZIGSUB or SUB433
     * with an inactive gateway, and BT_QRCODE, only close the page.
     */
    private fun clickRetry() {
        logd("clickRetry::model" + activityViewModel.linkmode)
        ConfigModeEnum.getFromType(activityViewModel.linkmode)
            ?: return
        ThingActivatorEventPointsUploadKit.getInstance()
            .clickActiveFailurePageRetry(activityViewModel.linkmode)
        if (
            activityViewModel.linkmode == ConfigModeEnum.EZ.type ||
            activityViewModel.linkmode == ConfigModeEnum.AP.type ||
            activityViewModel.linkmode == ConfigModeEnum.WA.type ||
            activityViewModel.linkmode == ConfigModeEnum.NB.type
        ) {
            // These modes retry with no source and no gateway id.
            SearchResultManager.retryActive(context, activityViewModel.linkmode, null, null)
        } else if (activityViewModel.linkmode == ConfigModeEnum.ZIGSUB.type ||
            activityViewModel.linkmode == ConfigModeEnum.SUB433.type
        ) {
            if (gatewayActive) {
                // Sub-device retries need the source and gateway id from the view model so the
                // same gateway is used again.
                SearchResultManager.retryActive(
                    context,
                    activityViewModel.linkmode,
                    activityViewModel.sourceFrom,
                    activityViewModel.getGwId()
                )
            }
        } else if (activityViewModel.linkmode == ConfigModeEnum.MATTER.type) {
            SearchResultManager.retryActive(
                context,
                activityViewModel.linkmode,
                activityViewModel.sourceFrom,
                activityViewModel.getGwId()
            )
        } else if (activityViewModel.linkmode == ConfigModeEnum.BT_QRCODE.type) {
            logd("BT_QRCODE go to activator home page!", TAG)
        } else {
            // Any other known mode, for example BLE_WIFI, retries the same way as EZ and AP.
            SearchResultManager.retryActive(context, activityViewModel.linkmode, null, null)
        }
        // Reached by every branch after the enum check, including those that started no retry.
        finishActivity()
    }

    /**
     * Called only on the normal path; the disconnect layout gives the retry button its own
     * listener and leaves the switch button without one.
     */
    private fun initListener() {
        binding.retryStepBt.setOnClickListener(mViewClickListener)
        binding.switchConfigWayBt.setOnClickListener(mViewClickListener)
    }

    /**
     * When arguments are null every default stays: code "-1", empty message and SSID, and
     * deviceNetDisconnect false.
     */
    private fun initBundle() {
        arguments?.let {
            failureCode = it.getString("failure_code", "-1")
            failureMsg = it.getString("config_failure_msg", "")
            ssid = it.getString("config_ssid", "")
            //主控设备网络断开
            deviceNetDisconnect = TextUtils.equals(failureCode, "net_disconnect")
        }
    }

    /**
     * Replaces the title, the tip text and the list with five fixed steps, and turns the retry
     * button into a back-home button with listener argument 0. It still requests the service URL
     * so the feedback link can appear.
     */
    private fun initDeviceNetDisconnect() {
        binding.tvResponse.setText(getString(R.string.thing_activator_direct_device_error_title))
        binding.tvRetry.setText(getString(R.string.thing_activator_failure_tips))
        binding.rvStep.layoutManager = LinearLayoutManager(this.requireContext())
        val failureAdapter = ActivatorFailureAdapter(requireActivity(), null)
        binding.rvStep.adapter = failureAdapter
        val texts = arrayListOf<SpannableStringBuilder>()
        texts.add(SpannableStringBuilder(getString(R.string.thing_activator_direct_device_error_one)))
        texts.add(SpannableStringBuilder(getString(R.string.thing_activator_direct_device_error_two)))
        texts.add(SpannableStringBuilder(getString(R.string.thing_activator_direct_device_error_three)))
        texts.add(SpannableStringBuilder(getString(R.string.thing_activator_direct_device_error_four)))
        texts.add(SpannableStringBuilder(getString(R.string.thing_activator_direct_device_error_five)))
        failureAdapter.submitList(texts)
        binding.retryStepBt.text = getString(R.string.thing_activator_backHome)
        binding.retryStepBt.setOnClickListener(SearchFailureClickListener(this, 0))
        isNeedShowManualService()
    }

    /**
     * Builds plain strings for the current link mode and wraps each one in a
     * SpannableStringBuilder. As side effects it sets the default timeout title, which BT and
     * Matter code 3055 override, and sets gatewayActive for sub-device modes. An unmatched mode
     * gets a single generic tip.
     */
    private fun getStepTips(): MutableList<SpannableStringBuilder> {
        val steps = mutableListOf<String>()
        // Null when the fragment has no arguments; the gateway lookups below receive it unchanged.
        val content = arguments?.getString("config_gwid", "")
        binding.tvResponse.setText(getString(R.string.thing_activator_add_device_timeout))
        if (activityViewModel.linkmode == ConfigModeEnum.EZ.type) {
            steps.add(getString(R.string.thing_activator_ez_failure1))
            steps.add(getString(R.string.thing_activator_ez_failure2))
            steps.add(getString(R.string.thing_activator_ezAp_failure))
        } else if (activityViewModel.linkmode == ConfigModeEnum.AP.type) {
            steps.add(getString(R.string.thing_activator_ap_failure1))
            steps.add(getString(R.string.thing_activator_ap_failure2))
            steps.add(getString(R.string.thing_activator_confirm_wifi_2_4g_hz))
            steps.add(getString(R.string.thing_activator_ezAp_failure))
        } else if ((activityViewModel.linkmode == ConfigModeEnum.ZIGSUB.type) || (activityViewModel.linkmode == ConfigModeEnum.SUB433.type)) {
            val devRelations =
                DataFetchManager.getCurrentAllGatewayList()
            // Checks whether the gateway id from the arguments is active among all current
            // gateways; the result picks between near-router tips and switch-gateway tips.
            gatewayActive = DataFetchManager.isActiveGateway(devRelations, content)
            if (gatewayActive) {
                val name =
                    DataFetchManager.getGateWayNameById(devRelations, content)
                steps.add(
                    getString(
                        R.string.thing_activator_check_device_powered_on
                    )
                )
                // The gateway name found by id is inserted into the format string.
                steps.add(
                    String.format(
                        getString(R.string.thing_activator_check_gateway_near_router),
                        name
                    )
                )
                steps.add(getString(R.string.thing_activator_4g_config_failure2))
            } else {
                steps.add(getString(R.string.thing_activator_switch_gateway))
                steps.add(getString(R.string.thing_activator_check_gateway_online))
            }
        } else if (activityViewModel.linkmode == ConfigModeEnum.QC.type) {
            steps.add(getString(R.string.thing_activator_qrcodeSub_failure))
            steps.add(getString(R.string.thing_activator_ez_failure2))
            steps.add(getString(R.string.thing_activator_ezAp_failure))
            steps.add(getString(R.string.thing_activator_qrcode_failure3))
            steps.add(getString(R.string.thing_activator_qrcode_failure4))
        } else if (activityViewModel.linkmode == ConfigModeEnum.NB.type) {
            // The message passed in from the failure arguments takes precedence over the generic
            // tip.
            if (failureMsg.isNotEmpty()) {
                steps.add(failureMsg)
            } else {
                steps.add(getString(R.string.thing_activator_gprsNB_failure))
            }
        } else if (activityViewModel.linkmode == ConfigModeEnum.WN.type) {
            steps.add(getString(R.string.thing_activator_keep_device_connect_router))
            steps.add(getString(R.string.thing_activator_qrcodeSub_failure))
        } else if (activityViewModel.linkmode == ConfigModeEnum.GPRS.type) {
            steps.add(getString(R.string.thing_activator_gprsNB_failure))
        } else if (activityViewModel.linkmode == ConfigModeEnum.BT.type) {
            binding.tvResponse.setText(getString(R.string.thing_activator_find_not_device))
            steps.add(getString(R.string.thing_activator_qrcodeSub_failure))
            steps.add(getString(R.string.thing_activator_check_device_nearby))
        } else if (activityViewModel.linkmode == ConfigModeEnum.QRCODE.type) {
            steps.add(getString(R.string.thing_activator_check_device_online))
            steps.add(getString(R.string.thing_activator_check_qrcode_or_device_number))
        } else if (activityViewModel.linkmode == ConfigModeEnum.QC_NO_WIFI.type) {
            steps.add(getString(R.string.thing_activator_check_device_online))
            steps.add(getString(R.string.thing_activator_qrcode_failure3))
        } else if (activityViewModel.linkmode == ConfigModeEnum.WA.type) {
            // The first tip is added only when no device in the current space carries the assist
            // metadata key. The category name stays null when no target category is set and is
            // substituted into the last two tips.
            var name: String? = null
            if (!supportWifiAccessories()) {
                steps.add(getString(R.string.thing_activator_accessory_ensure_contain_assist_device))
            }
            ActivatorContext.targetActivatorCategory?.let {
                name = it.name
            }
            steps.add(getString(R.string.thing_activator_accessory_assist_device_online))
            steps.add(
                getString(
                    R.string.thing_activator_accessory_reset_ensure,
                    name
                )
            )
            steps.add(
                getString(
                    R.string.thing_activator_accessory_assist_device_near,
                    name
                )
            )
        } else if (activityViewModel.linkmode == ConfigModeEnum.BT_QRCODE.type) {
            steps.add(getString(R.string.thing_activator_qrcodeSub_failure))
            steps.add(getString(R.string.thing_activator_check_device_nearby))
            steps.add(getString(R.string.thing_activator_check_qrcode_or_device_number))
        } else if (activityViewModel.linkmode == ConfigModeEnum.BLE_WIFI.type) {
            steps.add(getString(R.string.thing_activator_feedback_ble_sub_title))
        } else if (activityViewModel.linkmode == ConfigModeEnum.ROUTER_BOARDBAND.type) {
            steps.add(getString(R.string.thing_activator_check_router_is_activable))
            steps.add(getString(R.string.thing_activator_phone_is_connect_router_wifi))
        } else if (activityViewModel.linkmode == ConfigModeEnum.MATTER.type) {
            logd("current failure type = " + activityViewModel.matterDeviceType)
            // Code 3055 yields one certification tip and a different title; getSwitchConfigWay
            // also hides the retry button for it.
            if (TextUtils.equals(failureCode, "3055")) {
                binding.tvResponse.setText(getString(R.string.thing_activator_ez_notice_title))
                steps.add(getString(R.string.thing_act_matter_certified_fail_tip))
            } else {
                steps.add(getString(R.string.thing_activator_matter_failure_reset_tip))
                // A matterDeviceType not listed here leaves only the reset tip.
                when (activityViewModel.matterDeviceType) {
                    "matterWifi" -> {
                        steps.add(getString(R.string.thing_activator_ez_failure2))
                        steps.add(getString(R.string.thing_activator_permission_bluetooth_is_open))
                    }
                    "matterWifiShare" -> {
                        steps.add(getString(R.string.thing_activator_ez_failure2))
                        steps.add(getString(R.string.thing_activator_permission_bluetooth_is_open))
                    }
                    "threadSub" -> {
                        steps.add(getString(R.string.thing_activator_restart_thread_gateway))
                        steps.add(getString(R.string.thing_activator_permission_bluetooth_is_open))
                    }
                    "threadSubShare" -> {
                        steps.add(getString(R.string.thing_activator_restart_thread_gateway))
                        steps.add(getString(R.string.thing_activator_permission_bluetooth_is_open))
                    }
                }
            }
        } else if (activityViewModel.linkmode == ConfigModeEnum.THING_4G_GW.type) {
            steps.add(getString(R.string.reset_rematch))
            steps.add(getString(R.string.contact_customer_service_feedback))
        } else {
            steps.add(getString(R.string.thing_activator_gprsNB_failure))
        }
        // Wrapping every step in the same type lets updateStepView append styled, clickable
        // entries to the same list.
        val result = mutableListOf<SpannableStringBuilder>()
        for (step in steps) {
            result.add(SpannableStringBuilder(step))
        }
        return result
    }

    /**
     * Concatenates the failure message and the privacy-setting text, then makes the second part
     * clickable. For a 10-character message and a 6-character warning, the click span covers
     * offsets 10 to 16, exactly the warning.
     */
    private fun getBlePermissionTip(): SpannableStringBuilder {
        val blePermissionStr: String = getString(R.string.activator_bluetooth_fail)
        val blePermissionWarn: String = getString(R.string.activator_bluetooth_privacy_set)
        val alreadyLength: Int = blePermissionStr.length
        val changeLength: Int = blePermissionWarn.length
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(blePermissionStr)
        spannableStringBuilder.append(blePermissionWarn)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ThingTheme.m4), alreadyLength,
            spannableStringBuilder.length - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Tapping the warning opens the Bluetooth dialog; updateDrawState keeps the theme colour
        // and removes the default underline.
        val clickSpanText: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showBlueDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(
            clickSpanText, alreadyLength,
            alreadyLength + changeLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * The whole string gets the theme colour and is one clickable span from 0 to its length.
     */
    private fun getActivatorMoreQuestionTip(): SpannableStringBuilder {
        val string = getString(R.string.thing_activator_more_question)
        val ende = string.length
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(string)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ThingTheme.m4),
            0,
            ende,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The FAQ URL is read from preferences at click time, not when the tip is built,
                // and logged before it is opened.
                val url = PreferencesUtil.getString("common_config_faq")
                loge("common_config_faq:url is $url", TAG)
                UrlUtil.gotoStepHelp(context, url, "", false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(
            clickableSpan,
            0,
            ende,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * In EZ mode it appends the Bluetooth tip when the phone lacks BLE support or has BLE turned
     * off. It appends the FAQ link last for EZ and AP, then binds a new adapter with the whole
     * accumulated stepTexts list.
     */
    private fun updateStepView() {
        if (activityViewModel.linkmode == ConfigModeEnum.EZ.type) {
            // Both checks must pass; a device without BLE support also gets the tip even if the
            // enabled check would pass.
            val blePermission = PermissionUtil.isBleSupported(ThingSdk.getApplication()) &&
                    PermissionUtil.checkBLEEnabled(ThingSdk.getApplication())
            if (!blePermission) stepTexts.add(getBlePermissionTip())
        }
        if (activityViewModel.linkmode == ConfigModeEnum.EZ.type ||
            activityViewModel.linkmode == ConfigModeEnum.AP.type
        ) {
            stepTexts.add(getActivatorMoreQuestionTip())
        }
        binding.rvStep.layoutManager = LinearLayoutManager(this.requireContext())
        val failureAdapter = ActivatorFailureAdapter(requireActivity())
        binding.rvStep.adapter = failureAdapter
        failureAdapter.submitList(stepTexts)
    }

    /**
     * BLE_WIFI only changes the retry label; clickRetry still handles it in its final branch.
     * Matter hides the retry button for code 3055 and relabels it otherwise.
     */
    private fun getSwitchConfigWay() {
        if (activityViewModel.linkmode == ConfigModeEnum.BLE_WIFI.type) {
            binding.retryStepBt.text = getString(R.string.thing_ez_status_failed_know)
        } else if (activityViewModel.linkmode == ConfigModeEnum.MATTER.type) {
            if (TextUtils.equals(failureCode, "3055")) {
                binding.retryStepBt.visibility = View.GONE
            } else {
                binding.retryStepBt.text = getString(R.string.thing_add_device_again)
            }
        }
    }

    /**
     * The close icon uses listener argument 2, distinct from the content buttons.
     */
    private fun initToolbar() {
        val leftAction = ToolbarBean(
            ToolbarActionType.Icon,
            ToolbarIcon.CLOSE.resId,
            SearchFailureClickListener(this, 2)
        )
        binding.toolbar.addLeftAction(leftAction)
    }

    /**
     * Closes without recording any analytics event, unlike onCloseClick.
     */
    fun onBackHomeClick(view: View) = finishActivity()

    /**
     * Records the cancel event with the "active_fail" page key and current link mode before
     * closing.
     */
    fun onCloseClick(view: View) {
            ThingActivatorEventPointsUploadKit.getInstance()
                .clickCancelActiveFlow("active_fail", activityViewModel.linkmode)
            finishActivity()
    }

    /**
     * Runs asynchronously. On success it parses the JSON and stores "customServiceUrl", then shows
     * the feedback link. A missing key or bad JSON throws inside the try block, so the error is
     * logged, the URL stays null and the link stays hidden. A failure response leaves everything
     * unchanged.
     */
    private fun isNeedShowManualService() {
        ThingActivatorCoreKit.getCommonBizOpt()
            .getCommonServiceUrl(object : Business.ResultListener<String> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    json: String?,
                    resultObj: String?
                ) {
                    try {
                        val jsonObject = JSONObject(json)
                        manualServiceUrl = jsonObject.getString("customServiceUrl")
                        checkFeedBackShow()
                    } catch (e: Exception) {
                        loge("result perse error" + e.message, TAG)
                    }
                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: String?,
                    apiName: String?
                ) {
                }
            })
    }

    /**
     * The link is made visible and clickable only in the common app; in other apps it keeps its
     * layout visibility even when a URL was received.
     */
    private fun checkFeedBackShow() {
        if (ThingCommonUtil.isThingCommonApp(requireContext())) {
            binding.tvReportProblem.visibility = View.VISIBLE
            binding.tvReportProblem.setOnClickListener(mViewClickListener)
        }
    }

    /**
     * Reuses one dialog, calls show only when it is not already showing, and refreshes its
     * Bluetooth state on every tap.
     */
    private fun showBlueDialog() {
        if (blueDialog == null) blueDialog = DialogBleTip(requireActivity())
        blueDialog?.let {
            if (!it.isShowing) it.show()
        }
        blueDialog?.updateBlueState()
    }

    /**
     * True only when the lookup returns a non-null, non-empty list of devices in the current space
     * carrying the assist key.
     */
    private fun supportWifiAccessories(): Boolean {
        val deviceBeanList = SDKOperateManager.getDeviceListByMetaKey(
            SDKOperateManager.getSpaceId(), SUPPORT_ASSIST_ACTIVE
        )
        return !(deviceBeanList == null || deviceBeanList.isEmpty())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method uses binding, so they may run only after this inflation.
        binding = ActivatorFragmentSearchFailureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Dismissing here keeps the Bluetooth dialog from outliving the fragment.
        blueDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * initBundle must run before the branch because it sets deviceNetDisconnect. The exposure
     * event is sent on both paths, after the page content is set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initBundle()
        if (deviceNetDisconnect) {
            initDeviceNetDisconnect()
        } else {
            initData()
            uploadTimeoutErrorMsg()
            initListener()
        }
        ThingActivatorEventPointsUploadKit.getInstance()
            .exposeActiveFailurePage(activityViewModel.linkmode)
    }
}
