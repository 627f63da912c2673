/*
 * Shows the devices held in ActivatorConnectCloudManager.deviceList as a grid of checkable items,
 * lets the user toggle which ones are selected, and on confirmation opens Wi-Fi input and sends
 * the entered SSID and password with the selected devices to the activity-scoped view model. The
 * device list is built once in onCreate, with every item checked, and the adapter is given that
 * same list, so taps mutate the shared beans in place. onViewCreated binds the views, then builds
 * the adapter, then attaches listeners. The title text and confirm-button colour are recomputed
 * from the checked count after every toggle.
 */
package com.calverex.smart.activator.activation.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.activation.ui.ActivatorConnectCloudManager
import com.calverex.smart.activator.activation.ui.R
import com.calverex.smart.activator.activation.ui.adapter.ActivatorListAdapter
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorBean
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorStateEnum
import com.calverex.smart.activator.activation.ui.data.bean.CheckEnum
import com.calverex.smart.activator.activation.ui.state.ActivatorModelFactory
import com.calverex.smart.activator.activation.ui.state.ActivatorViewModel
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.base.activity.PadFrameLayoutWrapper
import com.calverex.stencil.utils.BaseActivityUtils

class ActivatorListFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so it lives as long as that activity; it is created on first
     * access, which here happens only inside the Wi-Fi callback.
     */
    private val mActivatorViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ActivatorModelFactory()
        )[ActivatorViewModel::class.java]
    }

    private var tvLeft: TextView? = null

    private var tvRight: TextView? = null

    private var tvTitle: TextView? = null

    private var recyclerview: RecyclerView? = null

    private var mAdapter: ActivatorListAdapter? = null

    /**
     * Replaced once in onCreate; it stays empty when the cloud manager's device list is null.
     */
    private var list: List<ActivatorBean> = mutableListOf()

    /**
     * Recomputed on every access, so it always reflects the current check states; this is the
     * selection handed to the view model.
     */
    private val activatorList: List<ActivatorBean>
        get() {
            return list.filter {
                it.checkState == CheckEnum.CHECK
            }
        }


    private fun initListener() {
        tvLeft?.setOnClickListener { handleLeftClick(this, it) }

        tvRight?.setOnClickListener { handleRightClick(this, it) }

        // Tapping flips CHECK and UNCHECKED; beans in any other check state are left unchanged.
        // Each flip redraws only that row and refreshes the title count.
        mAdapter?.setOnItemClickListener { position ->
            val bean = list[position]
            when (bean.checkState) {
                CheckEnum.CHECK -> {
                    bean.checkState = CheckEnum.UNCHECKED
                    mAdapter?.notifyItemChanged(position)
                    updateTitle()
                }
                CheckEnum.UNCHECKED -> {
                    bean.checkState = CheckEnum.CHECK
                    mAdapter?.notifyItemChanged(position)
                    updateTitle()
                }
                else -> {}
            }
        }
    }

    private fun initView() {
        updateTitle()
        // Columns equal the device count, capped at three: 2 devices give 2 columns, 7 devices
        // give 3.
        val spanCount = if (list.size < 3) {
            list.size
        } else {
            3
        }
        // With no devices, no adapter is created, so mAdapter stays null and initListener attaches
        // no item listener.
        if (spanCount == 0) {
            return
        }
        mAdapter = ActivatorListAdapter(requireContext(), list)
        recyclerview?.layoutManager = GridLayoutManager(requireContext(), spanCount)
        recyclerview?.adapter = mAdapter
    }

    private fun startInputWifiActivity() {
        ActivatorInputWifiManager.launchInputWifi(
            requireContext(),
            inputWifiCallback = object : InputWifiCallback{
                override fun wifiInfo(
                    ssid: String?,
                    password: String?,
                    clickType: InputWifiClickTypeEnum
                ) {
                    // A null or empty SSID sends nothing; a null password is sent as an empty
                    // string.
                    if (ssid.isNullOrEmpty().not()){
                        val password1 = password ?: ""
                        mActivatorViewModel.postActivatorList(ssid!!, password1, activatorList)
                    }
                }
            }
        )
    }

    /**
     * transform list<DeviceBean>,
     * the checkState defaults to CheckEnum.CHECK
     */
    private fun transformDeviceList(list: List<DeviceBean>?): List<ActivatorBean> {
        // A null input yields an empty list rather than null.
        if (list == null) {
            return ArrayList()
        }
        val tramsList = ArrayList<ActivatorBean>(list.size)
        for (deviceBean in list) {
            val item = ActivatorBean().also {
                it.deviceBean = deviceBean
                it.checkState = CheckEnum.CHECK
                it.activatorState = ActivatorStateEnum.NONE
            }
            tramsList.add(item)
        }
        // Returns a read-only copy of the built list.
        return tramsList.toList()
    }

    @SuppressLint
    private fun updateTitle() {
        // Same filter as activatorList; the count is inserted into the title format string.
        val checkList = list.filter { it.checkState == CheckEnum.CHECK }
        val size = checkList.size

        tvTitle?.text = String.format(
            getString(R.string.thing_activator_wifichannel_description),
            size
        )
        // Zero selected greys the confirm text; the click is still handled, and handleRightClick
        // then shows a toast instead.
        if (size == 0) {
            tvRight?.setTextColor(resources.getColor(R.color.thing_theme_color_b6_n3))
        } else {
            tvRight?.setTextColor(resources.getColor(R.color.thing_theme_color_m2))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the manager's list is non-null.
        ActivatorConnectCloudManager.deviceList?.apply {
            list = transformDeviceList(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.config_fragment_activator_list, container, false)

        // On normal pad layouts, adds 16dp top padding and returns the view wrapped by
        // PadFrameLayoutWrapper instead of the bare view.
        if (ActivatorLargeScreenWrapper.showAsNormalPad(requireContext())) {
            view.setPadding(0, resources.getDimensionPixelSize(R.dimen.thing_dp_16), 0, 0)
            val wrapperWidth = PadFrameLayoutWrapper(0)
            return wrapperWidth.modify(requireContext(), view)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before initView and initListener, which read these fields.
        tvLeft = view.findViewById(R.id.tvLeft)
        tvRight = view.findViewById(R.id.tvRight)
        tvTitle = view.findViewById(R.id.tvTitle)
        recyclerview = view.findViewById(R.id.recyclerview)
        // initView runs first because initListener attaches to mAdapter, which initView creates.
        initView()
        initListener()
    }

    companion object {

        private const val INPUT_WIFI_REQUEST_CODE = 1

        private const val SUPPORT_5G = "support 5G"


        @JvmStatic
        fun newInstance(): ActivatorListFragment {
            return ActivatorListFragment()
        }

        @JvmStatic
        fun handleLeftClick(fragment: ActivatorListFragment, view: View) {
            BaseActivityUtils.back(fragment.requireActivity(), 4)
        }

        @JvmStatic
        fun handleRightClick(fragment: ActivatorListFragment, view: View) {
            // With no device selected, a toast prompts the user and Wi-Fi input is not opened.
            if (fragment.activatorList.isEmpty()) {
                ToastUtil.showToast(fragment.activity, fragment.getString(R.string.thing_choose_device_tip))
            } else {
                fragment.startInputWifiActivity()
            }
        }
    }

}
