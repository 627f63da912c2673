/*
 * Screen for typing a Wi-Fi SSID and password by hand. Clicks on the back icon and the confirm
 * button go through WifiManualInputClickListener with codes 0 and 1. The confirm button stays
 * disabled until the SSID field holds text. On confirm, the screen hides the keyboard, reports
 * analytics events and passes the SSID and password to ActivatorInputWifiManager.quit. A skip
 * link, shown only in plug-and-play mode, navigates to the BLE tip destination.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.databinding.FragmentWifiManualInputBinding
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.toast.ThingToast

class WifiManualInputFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any use before that point throws an uninitialized-property
     * error.
     */
    private lateinit var binding: FragmentWifiManualInputBinding

    /**
     * Scoped to the host activity, so isPlugPlay is the value shared with the activity's other
     * screens.
     */
    private val activityViewModel: InputWifiHomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWifiManualInputBinding.inflate(inflater, container, false)

        return binding.root
    }

    @SuppressLint
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.leftActionIcon.setOnClickListener(WifiManualInputClickListener(this, 0))
        binding.tvSkip.run {
            // GONE rather than INVISIBLE, so the hidden skip link takes no layout space.
            visibility = if (activityViewModel.isPlugPlay) View.VISIBLE else View.GONE
            setOnClickListener {
                Navigation.findNavController(this).navigate(R.id.action_ble_activator_tip)
            }
        }

        binding.chooseAndInputWifiView.hideWifiChange(View.INVISIBLE)

        // Starts disabled because no SSID is entered yet. The listener below re-enables it after
        // each SSID change that leaves a non-empty value.
        binding.tvConfirm.isEnabled = false
        binding.chooseAndInputWifiView.setOnSsidChangeListener {
            binding.tvConfirm.isEnabled =
                !TextUtils.isEmpty(binding.chooseAndInputWifiView.getSsid())
        }

        binding.tvConfirm.setOnClickListener(WifiManualInputClickListener(this, 1))


    }

    fun clickConfirm(v: View) {
        closeKeyboard()
        val ssid = binding.chooseAndInputWifiView.getSsid()
        val passwd = binding.chooseAndInputWifiView.getPassword()
        // Only the SSID is checked, so an empty password still goes through to quit. An empty SSID
        // shows a toast instead.
        if (ssid.isNotEmpty()) {
            ThingActivatorEventPointsUploadKit.getInstance().clickManualInput()
            // True only when a location permission is granted and system GPS is on. It is reported
            // as the first analytics argument, with the source "manual".
            val isRegionPermissionEnable = PermissionUtil.checkOneLocationPermission(context)
                    && PermissionUtil.checkSystemGPSLocation(context)
            ThingActivatorEventPointsUploadKit.getInstance().clickWifiNextStep(
                isRegionPermissionEnable, false, 0, "manual"
            )
            ActivatorInputWifiManager.quit(requireActivity(), ssid, passwd)
        } else {
            ThingToast.show(
                ThingSdk.getApplication(),
                getString(R.string.wifi_ssid_empty)
            )
        }
    }

    fun clickBack(v: View) {
        // Back pops this screen when there is a previous destination; only when there is none does it
        // finish the activity and report CANCEL.
        if (findNavController().previousBackStackEntry != null) {
            findNavController().popBackStack()
        } else {
            requireActivity().finish()
            ActivatorInputWifiManager.quit(
                requireActivity(),
                InputWifiClickTypeEnum.CANCEL
            )
        }
    }

    private fun closeKeyboard() {
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's window token is used with flags 0 to hide the soft keyboard for the
        // whole activity window.
        val windowId = activity?.window?.decorView?.windowToken
        imm.hideSoftInputFromWindow(windowId, 0)
    }

}
