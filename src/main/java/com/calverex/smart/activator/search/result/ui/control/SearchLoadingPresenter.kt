/*
 * Drives the waiting screen of a device search or pairing run for one fragment. It fills a
 * ViewFlipper with hint text chosen by link mode and runs a one-second countdown that also lowers
 * the view model's timeOut. It shows a "device not found" card with a tappable link and blocks
 * progress until system GPS is on. Coroutines run in the supplied scope, and dialogs are kept in
 * fields so that destroy can close them and release Wi-Fi in AP mode. countDownJob is shared:
 * startProgress replaces it and popUpGwSubOverLimitTip cancels it.
 */
package com.calverex.smart.activator.search.result.ui.control

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.ui.fragment.BlueScanNotFindTipFragment
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.search.result.viewmodel.SearchLoadingViewModel
import com.calverex.smart.activator.ui.kit.data.dataFetch.DataFetchManager
import com.calverex.smart.activator.ui.kit.utils.GpsLiveData
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.activator.ui.kit.utils.formatToMinute
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.android.common.connecthelper.WifiConnectHelper
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchLoadingPresenter(
    val scope: CoroutineScope,
    val viewModel: SearchLoadingViewModel,
    private val activityViewModel: SearchActiveViewModel,
    val fragment: Fragment
) {
    /**
     * Holds the GPS prompt created by checkLocation, so that dismissDialog, the GPS observer and
     * destroy can all close the same dialog.
     */
    var dialog: Dialog? = null
    /**
     * The running countdown; startProgress cancels any earlier job before it starts a new one, so
     * only one countdown writes to the progress text.
     */
    var countDownJob: Job? = null
    /**
     * Number of one-second ticks in showBlueNotFindTip. With 11 ticks the card appears on index
     * 10, about ten seconds after launch.
     */
    private val BT_NOT_FIND_TIP_TIME = 11

    var startBt: Boolean = false

    /**
     * Kept so that a repeat call to checkLocation can detach the earlier observer before it adds a
     * new one.
     */
    private var gpsObserver: Observer<Boolean>? = null

    /**
     * Built once at construction from the resource text, a space and the ssid held by the view
     * model at that moment.
     */
    private var pskWarningTip = "${getString(R.string.thing_activator_linkmode_ap_psk_cycle_tip_wifi)} ${viewModel.ssid}"

    /**
     * Inflates one TextView per string and appends it after any views already in the flipper. The
     * timeout argument is used as a text colour, applied only to the first item. Flipping starts
     * only with two or more items, since a single child has nothing to cycle to.
     */
    private fun ViewFlipper.applyTextView2Flipper(
        list: List<String>,
        timeout: Int? = null
    ) {
        list.forEachIndexed { index, s ->
            val textView = LayoutInflater.from(context).inflate(R.layout.item_carousel_textview, null) as TextView
            if (index == 0 && timeout != null) {
                textView.setTextColor(timeout)
            }
            textView.text = s
            addView(textView)
        }
        if (list.size > 1) startFlipping()
    }

    /**
     * Maps a link mode to its hint strings; a mode not listed returns an empty list. For gateway
     * sub-device modes, false gives one gateway hint, while true or null gives three, each
     * formatted with gatewayName.
     */
    private fun getMarqueeList(
        linkmode: Int,
        gatewayName: String? = null,
        gwOnline: Boolean? = false
    ): MutableList<String> {
        val list = mutableListOf<String>()
        when (linkmode) {
            ConfigModeEnum.EZ.type, ConfigModeEnum.AP.type, ConfigModeEnum.ROUTER_BOARDBAND.type, ConfigModeEnum.QC.type -> {
                list.add(getString(R.string.thing_activator_keep_power_on))
                list.add(getString(R.string.thing_activator_keep_network_stability))
                list.add(getString(R.string.thing_activator_confirm_device_near_router))
            }

            ConfigModeEnum.QC_NO_WIFI.type, ConfigModeEnum.BT_QRCODE.type, ConfigModeEnum.QRCODE.type -> {
                list.add(getString(R.string.thing_activator_keep_power_on))
            }

            ConfigModeEnum.ZIGSUB.type, ConfigModeEnum.SUB433.type-> {

                if (gwOnline==false) {
                    list.add(getString(R.string.thing_activator_keep_gateway_online).format(gatewayName))

                }else{
                    list.add(getString(R.string.thing_activator_keep_gateway_online).format(gatewayName))
                    list.add(getString(R.string.thing_activator_keep_gateway_power_on).format(gatewayName))
                    list.add(getString(R.string.thing_activator_confirm_gateway_near_router).format(gatewayName))
                }
            }
            ConfigModeEnum.WN.type -> {
                list.add(getString(R.string.thing_activator_keep_power_on))
                list.add(getString(R.string.thing_activator_keep_device_connect_router))
            }
            ConfigModeEnum.BT.type -> {
                list.add(getString(R.string.thing_activator_keep_power_on))
                list.add(getString(R.string.thing_activator_confirm_device_near_phone))
            }
            ConfigModeEnum.MATTER.type -> {
                list.add(getString(R.string.thing_activator_keep_power_on))
                list.add(getString(R.string.thing_activator_confirm_device_near_router))
                list.add(getString(R.string.thing_activator_keep_network_stability))
            }
        }
        return list

    }

    /**
     * Clears any earlier GPS observer first, so repeated calls never stack observers. If GPS is
     * already on, result runs at once without a permission check. Otherwise a prompt is shown, and
     * result runs only once GpsLiveData reports true and both a location permission and system GPS
     * check pass.
     */
    fun checkLocation(result: () -> Unit) {
        gpsObserver?.let { GpsLiveData.removeObserver(it) }
        gpsObserver = null
        if (!PermissionUtil.checkSystemGPSLocation(fragment.requireContext())) {
            // 弹出打开系统GPS的弹窗
            dialog = FamilyDialogUtils.showDefaultConfirmAndCancelDialog(fragment.requireActivity(),
                getString(R.string.thing_simple_confirm_title),
                getString(R.string.bleconfig_open_gps_tip),
                object : FamilyDialogUtils.ConfirmAndCancelListener {

                    // Opens the system location settings and leaves the dialog open; the observer
                    // closes it when GPS turns on.
                    override fun onConfirmClick() {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        fragment.requireActivity().startActivity(intent)
                    }

                    // Declining GPS ends the whole activity, because the search cannot go on
                    // without it.
                    override fun onCancelClick() {
                        dialog?.dismiss()
                        fragment.requireActivity().finish()
                    }
                })

            // Bound to viewLifecycleOwner, so it stops receiving updates when the fragment view is
            // destroyed, even if GPS is never enabled.
            val observer = object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (value &&
                        PermissionUtil.checkOneLocationPermission(fragment.requireContext()) &&
                        PermissionUtil.checkSystemGPSLocation(fragment.requireContext())) {
                        // Removes itself before calling result, so result runs at most once per
                        // checkLocation call.
                        GpsLiveData.removeObserver(this)
                        gpsObserver = null
                        dismissDialog()
                        result()
                    }
                }
            }
            gpsObserver = observer
            GpsLiveData.observe(fragment.viewLifecycleOwner, observer)

        }else{
            result()
        }

    }

    /**
     * Teardown for the presenter: it closes the permission UI and the GPS dialog, releases the
     * Wi-Fi connection only in AP mode, then closes and clears the gateway dialog.
     */
    fun destroy(){
        destroyPermissionUI()
        dismissDialog()
        if (activityViewModel.linkmode == ConfigModeEnum.AP.type) {
            WifiConnectHelper.getInstance().releaseWifi()
        }
        if (mGatewayDialog?.isShowing == true) {
            mGatewayDialog?.dismiss()
        }
        mGatewayDialog=null
    }

    fun dismissDialog(){
        if (dialog?.isShowing==true) {
            dialog?.dismiss()
        }
    }

     private var mGatewayDialog: Dialog? = null
    /**
     * Shows the sub-device limit dialog at most once at a time; a second call while it is showing
     * only logs. Both buttons clear the field and finish the activity, and the countdown is
     * cancelled after the dialog is shown.
     */
    fun popUpGwSubOverLimitTip() {
        if (mGatewayDialog?.isShowing==true) {
            loge("  GwSubOverLimitTip dialog is Showing")
            return
        }
        // Read as nullable, so a detached fragment passes null on to the dialog helper instead of
        // throwing.
        val activity=fragment.activity

        loge("popUpGwSubOverLimitTip")
        mGatewayDialog=FamilyDialogUtils.showConfirmDialog(
            activity, "",
            activity?.getString(R.string.current_sub_devices_over_the_limit),
            activity?.getString(R.string.got_it),
            object : FamilyDialogUtils.ConfirmAndCancelListener {

                override fun onConfirmClick() {
                    mGatewayDialog=null
                    activity?.finish()
                }

                override fun onCancelClick() {
                    mGatewayDialog=null
                    activity?.finish()
                }
            }
        )?.also {
            it.show()
        }
        countDownJob?.cancel()
    }

    /**
     * result runs on the raw permission result whether or not the permission was granted, so
     * callers must check again. Dismissing the permission UI or cancelling the deny prompt
     * finishes the activity.
     */
    fun requestLocationPermission(result: () -> Unit){
        PermissionUtil.requestLocationPermission(
            fragment.requireActivity(),
            "",
            false,
            object : PermissionUIListener {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                }

                override fun onDenied(permissions: MutableList<String>?) {
                }

                override fun onPermissionOriginResult(
                    permissions: Array<String?>?,
                    grantResults: IntArray?
                ) {
                    result()
                }
            },
            object : PermissionUIDismissListener {
                override fun onDismiss() {
                    PermissionUtil.dismissPermission()
                    fragment.requireActivity().finish()
                }

                override fun onDenyConfirmClick() {
                }

                override fun onDenyCancelClick() {
                    PermissionUtil.dismissPermission()
                    fragment.requireActivity().finish()
                }
            }, null)
    }

    /**
     * Stores the password under a key made of a fixed prefix plus the ssid, only for the Wi-Fi
     * link modes listed below.
     */
    fun saveWifiInfo() {
        // 保存配网的 Wi-Fi 密码
        if (activityViewModel.linkmode == ConfigModeEnum.EZ.type || activityViewModel.linkmode == ConfigModeEnum.AP.type
            || activityViewModel.linkmode == ConfigModeEnum.QC.type || activityViewModel.linkmode == ConfigModeEnum.BLE_WIFI.type
            || activityViewModel.linkmode == ConfigModeEnum.MESH_GW.type
        ) {
            ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD${viewModel.ssid}", viewModel.password)
        }
    }

    /**
     * The background follows whether ThingTheme.b4 counts as dark. The link text is appended after
     * the prompt, so its span starts at tips.length. For example, a 10-character prompt and a
     * 4-character link give a clickable range of 10 to 14.
     */
    fun showBlueNotFindTip(cdNoDeviceFind: CardView, tvNoDeviceFind: TextView) {
        if (ThingTheme.isDarkColor(ThingTheme.b4)) {
            cdNoDeviceFind.setBackgroundResource(R.drawable.popup_switch_activator_way_bg_night)
        } else {
            cdNoDeviceFind.setBackgroundResource(R.drawable.popup_switch_activator_way_bg)
        }
        //找不到设备？更多设备
        val tips = getString(R.string.thing_activator_pairing_not_found_device)
        val clickSpannableString = getString(R.string.thing_activator_pairing_more_device)
        val clickBeginIndex = tips.length
        val clickEndIndex = clickBeginIndex + clickSpannableString.length
        val spannableString = SpannableStringBuilder()
        spannableString.append(tips)
        spannableString.append(clickSpannableString)
        spannableString.setSpan(
            ForegroundColorSpan(ThingTheme.m4),
            clickBeginIndex,
            spannableString.length - 1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        //更多设备
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // showNow commits the tip fragment at once on the parent fragment manager.
                    BlueScanNotFindTipFragment().showNow(fragment.parentFragmentManager,"BlueScanNotFindTipFragment")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ThingTheme.m4
                    ds.isUnderlineText = false
                }
            },
            clickBeginIndex,
            clickEndIndex,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
        // highlight hides the press colour.
        tvNoDeviceFind.movementMethod = LinkMovementMethod.getInstance()
        tvNoDeviceFind.highlightColor = Color.TRANSPARENT
        tvNoDeviceFind.text = spannableString
        // The card stays hidden until the last iteration. That is after ten delays of 1000 ms, and
        // the final delay then ends the coroutine.
        scope.launch{
            //倒计时最后一秒时显示 未找到设备
            repeat(BT_NOT_FIND_TIP_TIME) {index->
                if (index == BT_NOT_FIND_TIP_TIME - 1) {
                    cdNoDeviceFind.visibility = View.VISIBLE
                }
                delay(1000)
            }
        }
    }

    /**
     * Each hint shows for 3000 ms. Gateway sub-device modes look up the gateway's status and name
     * by viewModel.gwid, and an offline gateway tints the first hint with ThingTheme.m2.
     */
    fun startMarqueeAnimation(flipper: ViewFlipper) {
        flipper.flipInterval = 3000
       if (activityViewModel.linkmode == ConfigModeEnum.ZIGSUB.type || activityViewModel.linkmode == ConfigModeEnum.SUB433.type) {
            val gatewayList = DataFetchManager.getCurrentAllGatewayList()
            val gwOnline = DataFetchManager.isActiveGateway(gatewayList, viewModel.gwid)
            val gatewayName = DataFetchManager.getGateWayNameById(gatewayList, viewModel.gwid)
            val list = getMarqueeList(activityViewModel.linkmode, gatewayName, gwOnline)
            if (gwOnline) {
                flipper.applyTextView2Flipper(list)
            } else {
                flipper.applyTextView2Flipper(list, ThingTheme.m2)
            }
        } else {
            flipper.applyTextView2Flipper(getMarqueeList(activityViewModel.linkmode))
        }
    }

    fun startProgress(tvProgress: TextView){
        // Loads the font from assets before the countdown starts; the null check keeps the default
        // typeface when none is returned.
        val typeface = Typeface.createFromAsset(fragment.requireActivity().assets, "Manrope-Bold.ttf")
        if (typeface != null) {
            tvProgress.typeface = typeface
        }
        countDownJob?.cancel()
        // A non-positive timeOut falls back to 120 seconds. For example, timeOut 0 runs 120 ticks,
        // showing the value for 120 first and for 1 last.
        val wifiTimeout = if (viewModel.timeOut > 0) viewModel.timeOut else 120L
        logd("startProgress timeout = $wifiTimeout")
        countDownJob = scope.launch {
            repeat(wifiTimeout.toInt()) {
                // Lowering the shared timeOut each second means a later startProgress call resumes
                // from the remaining seconds instead of the full value.
                viewModel.timeOut -= 1
                // Shows wifiTimeout minus the tick index, so the display counts down from the full
                // value and never reaches zero before the loop ends.
                tvProgress.text = formatToMinute(wifiTimeout - it)
                delay(1000)
            }
        }
    }

    // 取消权限检测弹框动画
    fun destroyPermissionUI() {
        // Also called first by destroy, so that a permission prompt does not outlive the screen.
        PermissionUtil.dismissPermission()
    }

}
