/*
 * Guides the user to join a router hotspot in the system Wi-Fi settings and then continues device
 * activation. On the first tap, the next button opens Wi-Fi settings. Any later pause clears
 * firstShow, so the next resume shows a reconnect link and relabels the button. After that, next
 * calls jumpNext, which starts RouterActivateActivity with the token from the activity-scoped
 * HotspotConnectViewModel. That view model is shared with the host activity and is destroyed both
 * on leaving this page and when the view is torn down.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorFragmentRouterConnectBinding
import com.calverex.smart.activator.device.guide.ui.activity.RouterActivateActivity
import com.calverex.smart.activator.device.guide.viewmodel.HotspotConnectViewModel
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment

/**
 * Router Hotspot Connected Page
 */
class RouterConnectFragment : BaseFragment() {

    private lateinit var binding: ActivatorFragmentRouterConnectBinding

    private val activityViewModel: HotspotConnectViewModel by activityViewModels()

    /**
     * Stays true until the first onPause; it gates both onNextClick and onResume.
     */
    private var firstShow = true

    companion object {
        fun newInstance(): RouterConnectFragment {
            return RouterConnectFragment()
        }
    }

    /**
     * Despite its name it reads no Wi-Fi state; it only reveals the reconnect link and swaps the
     * button label, and it is reached only from onResume after a pause.
     */
    private fun checkWifiState() {
        binding.tvReconnect.visibility = View.VISIBLE
        binding.btnNext.text = getString(R.string.thing_config_reconnect_tips)
    }

    private fun initToolbar() {
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIcon.CLOSE.resId,
                RouterConnectClickListener(this, 0)
            )
        ).hideTitleBarLine()
        // Clears the toolbar's inner background so the page background shows through.
        binding.toolbar.findViewById<View>(R.id.main_content).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setContentTip() {
        binding.tvTipOne.text = StringBuilder("➊ ")
            .append(getString(R.string.thing_activator_linkmode_router_hotspot_caption_connect)).toString()
        binding.tvTipTwo.text = StringBuilder("➋ ")
            .append(getString(R.string.thing_activator_linkmode_AP_hotspot_caption_back_app)).toString()
    }

    fun onToolbarCloseClick(view: View) {
                finishActivity()
    }

    private fun initListener() {
        binding.tvReconnect.setOnClickListener(RouterConnectClickListener(this, 1))
        binding.btnNext.setOnClickListener(RouterConnectClickListener(this, 2))
    }

    fun onReconnectClick(view: View) {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            requireActivity().startActivity(intent)
    }

    fun onNextClick(view: View) {
            // Before any pause, next acts like reconnect and opens Wi-Fi settings instead of
            // advancing.
            if (firstShow) {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                requireActivity().startActivity(intent)
                return
            }
            jumpNext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivatorFragmentRouterConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setContentTip()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // jumpNext also calls destroy, so leaving via next can run it twice for one view.
        activityViewModel.destroy()
    }

    /**
     * onNextClick passes no list, so devList is null there and the RouterActivateActivity branch
     * runs; the search-result branch needs a non-null linkMode or the !! throws.
     */
    private fun jumpNext(devList: List<ThingActivatorScanDeviceBean>? = null) {
        activityViewModel.destroy()
        if (devList.isNullOrEmpty()) {
            RouterActivateActivity.actionStart(
                requireActivity(), activityViewModel.token,
                0, true
            )
        } else {
            RouterOperator.goToSearchResult(
                requireContext(),
                activityViewModel.linkMode!!.type,
                activityViewModel.ssid,
                activityViewModel.pass,
                activityViewModel.token,
                devList,
                activityViewModel.surplusTime
            )
        }

    }

    override fun getPageName(): String {
        return "RouterConnectFragment"
    }

    override fun onPause() {
        super.onPause()
        // Any pause counts, including going to Wi-Fi settings or turning the screen off.
        firstShow = false
    }

    override fun onResume() {
        super.onResume()
        // The first resume keeps the initial layout untouched.
        if (firstShow) return

        checkWifiState()
    }
}
