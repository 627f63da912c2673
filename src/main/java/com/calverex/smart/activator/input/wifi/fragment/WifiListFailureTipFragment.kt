/*
 * Shows a tip screen after a Wi-Fi list failure and lets the user end the input flow from it.
 * onCreateView inflates the binding, wires two click listeners with indexes 0 and 1, then installs
 * back-press handling. Unlike a plain navigation pop, the system back press quits the flow through
 * ActivatorInputWifiManager with CANCEL, the same call onCancelClicked makes. onSkipClicked quits
 * with SKIP instead, and both handlers report the click to Sensors analytics afterward.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.databinding.FragmentPlugplayWifilistFailureTipBinding
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.stencil.base.fragment.BaseFragment

class WifiListFailureTipFragment : BaseFragment() {

    private val activityViewModel: InputWifiHomeViewModel by activityViewModels()
    lateinit var binding: FragmentPlugplayWifilistFailureTipBinding

    private fun initBackPressed() {
        // Back does not pop the navigation stack here. It ends the flow, so this screen is never
        // left for the previous destination by the back button.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ActivatorInputWifiManager.quit(requireActivity(), InputWifiClickTypeEnum.CANCEL)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private fun initView() {
        // Index 0 goes to the back icon and 1 to the done button; each listener holds this
        // fragment.
        binding.iMvback.setOnClickListener(WifiListFailureTipClickListener(this, 0))
        binding.btnDoneNext.setOnClickListener(WifiListFailureTipClickListener(this, 1))
    }


    companion object {

        @JvmStatic
        @SensorsDataInstrumented
        fun onCancelClicked(fragment: WifiListFailureTipFragment, view: View) {
            ActivatorInputWifiManager.quit(fragment.requireActivity(), InputWifiClickTypeEnum.CANCEL)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        fun onSkipClicked(fragment: WifiListFailureTipFragment, view: View) {
            ActivatorInputWifiManager.quit(fragment.requireActivity(), InputWifiClickTypeEnum.SKIP)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlugplayWifilistFailureTipBinding.inflate(inflater, container, false)
        initView()
        // This runs on every view creation. Because the callback is tied to viewLifecycleOwner, an
        // older view's callback is already gone when a new one is added.
        initBackPressed()
        return binding.root
    }

    override fun getPageName(): String {
        // This is a fixed literal, so renaming the class does not change the reported page name.
        return "WifiListFailureTipFragment"
    }
}
