/*
 * Shows a list of Wi-Fi hotspots held by the activity-scoped view model and lets the user join one
 * or rescan. The adapter gets two callbacks: an item click either ends the flow with CANCEL or
 * starts a connection to that item's SSID, and a refresh click starts a new scan. A full-page
 * loading view is shown before each connect or scan and hidden again in each of their callbacks. A
 * successful connection ends the flow with CONFIRM, and a failed one shows a toast and stays on
 * the list. A scan error, or a scan with no matching hotspots, ends the flow with CANCEL.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.Network
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.adapter.ApHotSpotListAdapter
import com.calverex.smart.activator.input.wifi.databinding.FragmentWifiFreqTypeListBinding
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.utils.getApPrefixMatchList
import com.calverex.smart.android.common.connecthelper.WifiConnectHelper
import com.calverex.smart.android.common.scanhelper.WifiScanHelper
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.android.common.utils.callback.INetWorkCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast

class ApHotSpotListFragment : Fragment() {

    /**
     * Assigned in onCreateView; lateinit, so anything that touches it before then throws.
     */
    private lateinit var binding: FragmentWifiFreqTypeListBinding
    /**
     * Assigned in initRecyclerView; refreshWifiList is reached only through this adapter's own
     * refresh callback, so the adapter exists by the time it is used.
     */
    private lateinit var mAdapter: ApHotSpotListAdapter

    /**
     * Scoped to the host activity, so wifiList holds whatever an earlier screen of the same
     * activity stored there.
     */
    private val activityViewModel by activityViewModels<InputWifiHomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentWifiFreqTypeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("Range")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleName = getString(R.string.choose_wifi_match_prefix_connect)
        logi("current titleName = $titleName")
        binding.tvTitle.text = titleName

        binding.leftActionIcon.setOnClickListener {
            // With an earlier destination in the navigation stack this just goes back; otherwise
            // there is no screen to return to, so the activity is closed and the flow reported as
            // cancelled.
            if (findNavController().previousBackStackEntry != null) {
                findNavController().popBackStack()
            } else {
                // finish() only schedules destruction, so requireActivity() on the next line still
                // returns the attached activity.
                requireActivity().finish()
                ActivatorInputWifiManager.quit(requireActivity(), InputWifiClickTypeEnum.CANCEL)
            }
        }

        initRecyclerView()

    }

    private fun initRecyclerView() {
        val ctx = requireContext()

        mAdapter = ApHotSpotListAdapter(ctx, {
            // item type 3 cancels the flow; other items connect to the chosen hotspot
            if (it.type == 3) {
                ActivatorInputWifiManager.quit(requireActivity(), InputWifiClickTypeEnum.CANCEL)
            } else {
                ProgressUtils.showLoadingViewFullPage(this@ApHotSpotListFragment.context)
                // The item's scanBean may be null, in which case a null SSID is handed to the
                // helper.
                WifiConnectHelper.getInstance().startConnectWifi(
                    requireContext(),
                    it.scanBean?.ssid,
                    "",
                    object : INetWorkCallback {
                        override fun onAvailable(network: Network?) {
                            logi("startConnectWifi --- onAvailable")
                            ProgressUtils.hideLoadingViewFullPage()
                            // The connect callback can arrive after the fragment has left its
                            // activity, where requireActivity() would throw; the loading view is
                            // hidden before this check so it never stays on screen.
                            if (activity == null) {
                                loge("onAvailable activity is NUll !!")
                                return
                            }
                            ActivatorInputWifiManager.quit(requireActivity(), InputWifiClickTypeEnum.CONFIRM)
                        }

                        override fun onUnavailable() {
                            ProgressUtils.hideLoadingViewFullPage()
                            loge("startConnectWifi --- onUnavailable")
                            // A null context means the fragment is detached, so the toast is
                            // skipped.
                            val failCtx = this@ApHotSpotListFragment.context ?: return
                            ThingToast.show(
                                failCtx,
                                failCtx.getString(R.string.config_connect_fail_title)
                            )
                        }
                    })
            }
        }, {
            // refresh Wi-Fi
             refreshWifiList()
        })
        binding.recyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerview.adapter = mAdapter

        // The list opens with the view model's stored results; no scan runs until the user asks
        // for a refresh.
        mAdapter.setDataList(activityViewModel.wifiList)
    }

    private fun refreshWifiList() {
        ProgressUtils.showLoadingViewFullPage(context)
        WifiScanHelper.getInstance().startScanWithType(requireContext(), 5, true,
            object : IThingDataCallback<List<WifiScanBean>> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    loge("startScanWithType onError ,errorCode = $errorCode, errorMsg:$errorMessage")
                    ProgressUtils.hideLoadingViewFullPage()
                    ActivatorInputWifiManager.quit(requireActivity(), InputWifiClickTypeEnum.CANCEL)
                }

                override fun onSuccess(result: List<WifiScanBean>?) {
                    logd("startScanWithType onSuccess result = $result")
                    ProgressUtils.hideLoadingViewFullPage()
                    // The adapter shows only what getApPrefixMatchList returns for the scan, not
                    // the raw scan list.
                    val filter = getApPrefixMatchList(requireContext(), result)
                    // Example: a scan that returns four networks of which none match gives an
                    // empty filter and ends the flow; if one matches, that single entry replaces
                    // the adapter's data.
                    if (result.isNullOrEmpty() || filter.isEmpty()) {
                        ActivatorInputWifiManager.quit(requireActivity(), InputWifiClickTypeEnum.CANCEL)
                    }else {
                        mAdapter.setDataList(filter)
                    }

                }
            })
    }

}
