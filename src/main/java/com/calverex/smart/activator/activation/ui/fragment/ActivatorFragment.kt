package com.calverex.smart.activator.activation.ui.fragment

import android.app.Activity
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
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.utils.ToastUtil

/**
 * Connects the picked devices to the cloud one after another and shows each tile's progress. It
 * shares the activity's view model: the picked list with the router's name and password arrives
 * through activatorList, each device's result through activatorResult.
 */
class ActivatorFragment : Fragment() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ActivatorModelFactory()).get(ActivatorViewModel::class.java)
    }

    private val list = ArrayList<ActivatorBean>()
    private var adapter: ActivatorListAdapter? = null
    private var tvTitle: TextView? = null
    private var tvDone: TextView? = null
    private var started = false
    private var finished = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.config_fragment_activator, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvDone = view.findViewById(R.id.tvDone)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = ActivatorListAdapter(requireContext(), list)
        recyclerView.adapter = adapter
        tvDone?.visibility = View.GONE
        tvDone?.setOnClickListener { finishWithResult() }
        viewModel.registerBlueReceiver(requireContext())
        viewModel.activatorList.observe(viewLifecycleOwner, ActivatorFragmentObserver(this, 0))
        viewModel.activatorResult.observe(viewLifecycleOwner, ActivatorFragmentObserver(this, 1))
        viewModel.deviceNetWorkError.observe(viewLifecycleOwner, ActivatorFragmentObserver(this, 2))
        viewModel.bleStateChange.observe(viewLifecycleOwner, ActivatorFragmentObserver(this, 3))
    }

    override fun onDestroyView() {
        viewModel.stopActivator(list)
        viewModel.unRegisterReceiver(requireContext())
        super.onDestroyView()
    }

    private fun start(ssid: String, password: String, devices: List<ActivatorBean>) {
        if (started) return
        started = true
        list.clear()
        for (bean in devices) {
            bean.checkState = CheckEnum.NONE
            bean.activatorState = ActivatorStateEnum.LOADING
            list.add(bean)
        }
        adapter?.notifyDataSetChanged()
        updateTitle()
        viewModel.startActivator(ssid, password, list)
    }

    /** A device finished (the result is null on success); once none is left running, the run ends. */
    private fun onDeviceResult() {
        adapter?.notifyDataSetChanged()
        updateTitle()
        if (list.none { it.activatorState == ActivatorStateEnum.LOADING }) {
            onFinished()
        }
    }

    /** The router password was refused: the devices not yet tried stay unactivated. */
    private fun onPasswordError() {
        for (bean in list) {
            if (bean.activatorState == ActivatorStateEnum.LOADING) {
                bean.activatorState = ActivatorStateEnum.FAIL
            }
        }
        ToastUtil.showToast(activity, getString(R.string.thing_activator_passwd_wrong_input_desc))
        onDeviceResult()
    }

    /** Bluetooth was switched off: the run stops, as the devices are reached over Bluetooth. */
    private fun onBluetoothChanged(off: Boolean) {
        if (!off || finished) return
        viewModel.stopActivator(list)
        for (bean in list) {
            if (bean.activatorState == ActivatorStateEnum.LOADING) {
                bean.activatorState = ActivatorStateEnum.FAIL
            }
        }
        ToastUtil.showToast(activity, getString(R.string.thing_activator_open_bluetooth_text))
        onDeviceResult()
    }

    private fun onFinished() {
        if (finished) return
        finished = true
        tvDone?.visibility = View.VISIBLE
        val success = ArrayList<DeviceBean>()
        val failed = ArrayList<DeviceBean>()
        for (bean in list) {
            val device = bean.deviceBean ?: continue
            if (bean.activatorState == ActivatorStateEnum.COMPLETE) success.add(device) else failed.add(device)
        }
        ActivatorConnectCloudManager.response?.onResult(success, failed)
    }

    private fun updateTitle() {
        val done = list.count { it.activatorState == ActivatorStateEnum.COMPLETE }
        tvTitle?.text = getString(R.string.activator_cloud_progress, done, list.size)
    }

    private fun finishWithResult() {
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ActivatorFragment = ActivatorFragment()

        @JvmStatic
        fun handleTriple(fragment: ActivatorFragment, data: Triple<String, String, List<ActivatorBean>>) {
            fragment.start(data.first, data.second, data.third)
        }

        @JvmStatic
        fun handleString(fragment: ActivatorFragment, result: String?) {
            fragment.onDeviceResult()
        }

        @JvmStatic
        fun handleInteger(fragment: ActivatorFragment, errorCode: Int?) {
            if (errorCode != null) fragment.onPasswordError()
        }

        @JvmStatic
        fun handleBoolean(fragment: ActivatorFragment, off: Boolean?) {
            fragment.onBluetoothChanged(off == true)
        }
    }
}
