package com.calverex.smart.activator.device.guide.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.ui.activity.HotspotConnectActivity
import com.calverex.smart.activator.device.guide.ui.activity.WifiAccessoryActivity
import com.calverex.smart.activator.device.guide.ui.dialog.SwitchActivatorWayDialog
import com.calverex.smart.activator.device.guide.viewmodel.ActivatorResetViewModel
import com.calverex.smart.activator.device.guide.viewmodel.DeviceResetViewModel
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.stencil.base.fragment.BaseFragment

/**
 * The reset step of the pairing guide (fragment_device_reset): holds the reset guide of the chosen
 * device type (full page, or the step pages when the user asks for them) and carries out what its
 * view model decides when the user goes on: the choice between the Wi-Fi modes, the Wi-Fi input,
 * the hotspot page or the search for the device with the pairing token.
 */
class DeviceResetFragment : BaseFragment() {

    private val activityViewModel: ActivatorResetViewModel by activityViewModels()

    private val viewModel: DeviceResetViewModel by viewModels()

    override fun getPageName(): String = javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.activator_fragment_device_reset, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navController = findNavController()
        viewModel.guideInfoBean = arguments?.getSerializable("guide_Info_bean") as? ThingPidGuideInfoBean
        initObserver()
        if (ActivatorContext.targetActivatorCategory == null) {
            showFullMode()
        } else {
            viewModel.initConfigModeInfo()
        }
    }

    private fun showFullMode() {
        if (childFragmentManager.findFragmentById(R.id.fl_reset_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_reset_container, DeviceResetFullModeFragment.getFragment())
                .commitAllowingStateLoss()
        }
    }

    private fun initObserver() {
        viewModel.configModeLiveData.observe(viewLifecycleOwner) { modes ->
            // Opened without a link mode: the guide is the one of the type's first way of pairing.
            if (activityViewModel.linkmode == -1 && modes.isNotEmpty()) {
                activityViewModel.linkmode = modes[0].linkMode
            }
            showFullMode()
        }
        viewModel.stepModelLiveData.observe(viewLifecycleOwner) {
            if (it) {
                DeviceResetStepModeFragment.getFragment()
                    .show(childFragmentManager, DeviceResetStepModeFragment::class.java.simpleName)
            }
        }
        viewModel.loadingDialogLiveData.observe(viewLifecycleOwner) {
            if (it) ProgressUtils.showLoadingViewFullPage(context) else ProgressUtils.hideLoadingViewFullPage()
        }
        viewModel.errorTipLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it.second ?: it.first ?: "", Toast.LENGTH_SHORT).show()
        }
        viewModel.launchLiveData.observe(viewLifecycleOwner) { token ->
            // A Wi-Fi accessory is added by the home's assist device: its page waits for it.
            if (activityViewModel.linkmode == ConfigModeEnum.WA.type) {
                WifiAccessoryActivity.actionStart(requireActivity(), activityViewModel.linkmode)
                return@observe
            }
            RouterOperator.goToSearchResult(
                requireActivity(),
                activityViewModel.linkmode,
                activityViewModel.ssid,
                activityViewModel.pass,
                token,
                activityViewModel.gwId
            )
        }
        viewModel.finishLiveData.observe(viewLifecycleOwner) {
            if (it) requireActivity().finish()
        }
        // A device type that pairs by both Wi-Fi modes lets the user choose EZ or the hotspot (AP);
        // the guide goes on with the chosen one.
        viewModel.switchWayDialogLiveData.observe(viewLifecycleOwner) {
            if (it) {
                SwitchActivatorWayDialog.Builder(requireActivity())
                    .setSelectClickListener(object : SwitchActivatorWayDialog.SelectClickListener {
                        override fun onSelectClickListener(dialog: Dialog, selectStatus: ConfigModeEnum) {
                            dialog.dismiss()
                            activityViewModel.linkmode = selectStatus.type
                            viewModel.jumpNext(selectStatus.type)
                        }
                    })
                    .createDialog()
                    .show()
            }
        }
        // Hotspot (AP) and 4G gateway pairing go on at the hotspot page with the token and the
        // security level fetched with it.
        viewModel.apLaunchLiveData.observe(viewLifecycleOwner) { (token, securityConfig) ->
            activityViewModel.securityConfig = securityConfig
            HotspotConnectActivity.actionStart(
                requireActivity(),
                activityViewModel.ssid,
                activityViewModel.pass,
                token,
                activityViewModel.uuid,
                securityConfig,
                activityViewModel.linkmode,
                0,
                true
            )
        }
    }
}
