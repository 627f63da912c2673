/*
 * Shows a tip screen whose layout comes from a view binding, and handles leaving it. Inflating the
 * binding in onCreateView comes first, then initView wires two click listeners and the back-press
 * handling. Both the system back press and onBackClicked pop one destination off the navigation
 * back stack. onSkipClicked instead ends the whole input flow through ActivatorInputWifiManager
 * with SKIP. Each companion handler reports the click to Sensors analytics after its action.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.databinding.FragmentPlugplayBleActivatorTipBinding
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.stencil.base.fragment.BaseFragment

class BlueActivatorTipFragment : BaseFragment() {

    private val activityViewModel: InputWifiHomeViewModel by activityViewModels()

    lateinit var binding: FragmentPlugplayBleActivatorTipBinding

    /**
     * The callback is registered against viewLifecycleOwner, so it is removed when this view is
     * destroyed and added again each time the view is recreated, rather than piling up on the
     * activity.
     */
    private fun initBackPressed() {
        // 这里已经接管了返回动作，就不去调用默认的OnBackPressedDispatcher#onBackPressed()
        // 所以要手动调用navigateUp()或者popBackStack()
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun initView() {
        // 设置点击监听器
        binding.iMvback.setOnClickListener(BlueActivatorTipClickListener(this, 0))
        // The second argument tells the two buttons apart: 0 for the back icon, 1 for the done
        // button, each given this fragment.
        binding.btnDoneNext.setOnClickListener(BlueActivatorTipClickListener(this, 1))

        // 初始化返回按钮处理
        initBackPressed()
    }


    companion object {
        @JvmStatic
        @SensorsDataInstrumented
        fun onBackClicked(fragment: BlueActivatorTipFragment, view: View) {
            // The tracking call follows the navigation, so the click is only reported if
            // popBackStack returns without throwing.
            fragment.findNavController().popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        fun onSkipClicked(fragment: BlueActivatorTipFragment, view: View) {
            // This passes the host activity rather than the fragment, so the quit acts on the
            // activity, not just this screen.
            ActivatorInputWifiManager.quit(
                fragment.requireActivity(),
                InputWifiClickTypeEnum.SKIP
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself. binding must be assigned before initView reads its views.
        binding = FragmentPlugplayBleActivatorTipBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    /**
     * This gives the class string, e.g. "class com.calverex...BlueActivatorTipFragment", not a
     * fixed literal.
     */
    override fun getPageName(): String = javaClass.toString()

}
