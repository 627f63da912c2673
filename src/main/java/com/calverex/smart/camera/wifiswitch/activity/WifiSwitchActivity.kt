/*
 * Lets the user switch a camera to another Wi-Fi network. It shows the current network's name and
 * signal from the launching intent, asks WifiSwitchPresenter for the nearby networks and shows
 * them in a list without the current one. Picking a network or the manual-add footer opens
 * ConnectNetworkActivity for a result. A success result is passed back to this screen's caller and
 * the screen closes; a failure result reloads the list.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.wifiswitch.adapter.WifiListAdapter
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.presenter.WifiSwitchPresenter
import com.calverex.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.calverex.smart.camera.wifiswitch.view.IWifiSwitchView
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityWifiSwitchBinding
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.stencil.utils.ActivityUtils

class WifiSwitchActivity : BaseWifiActivity(), IWifiSwitchView {

    private lateinit var binding: CameraActivityWifiSwitchBinding

    /**
     * Built on first use, which is the getWifiList call in onCreate, so mDevId is read at that
     * point.
     */
    private val mPresenter: WifiSwitchPresenter by lazy {
        WifiSwitchPresenter(this, this, mDevId)
    }

    /**
     * Looked up by id in the inflated views, so it can only be resolved after setContentView in
     * onCreate.
     */
    private val flush: TextView by lazy {
        findViewById(R.id.tv_right_color)
    }

    private fun initView() {
        val level = intent.getIntExtra("signal", 0)
        // Levels 1 to 3 pick a drawable; any other level leaves the layout's default image in
        // place.
        when(WifiSwitchUtils.getSignalLevel(level)){
            1 -> {
                binding.ivSignal.setImageResource(R.drawable.camera_wifi_signal_1)
            }
            2 -> {
                binding.ivSignal.setImageResource(R.drawable.camera_wifi_signal_2)
            }
            3 -> {
                binding.ivSignal.setImageResource(R.drawable.camera_wifi_signal_3)
            }
        }
        binding.tvWifiName.text = intent.getStringExtra("name")
        flush.visibility = View.VISIBLE
        flush.text = getString(R.string.toolbar_menu_refresh)
        // Each tap shows the loading state and asks again; updateList later hides it and replaces
        // the adapter.
        flush.setOnClickListener {
            showLoading()
            mPresenter.getWifiList()
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        title = getString(R.string.ipc_settings_switch_wf)
        setDisplayHomeAsUpEnabled(
            ThemeUtils.getTypedValueByAttribute(this,
                R.attr.camera_tool_backimage).resourceId, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, because both launches below use request code 0.
        when(resultCode) {
            BACK_CODE_LINK_SUCCESS -> {
                setResult(BACK_CODE_LINK_SUCCESS)
                ActivityUtils.back(this)
            }
            BACK_CODE_LINK_FAIL -> {
                showLoading()
                mPresenter.getWifiList()
            }
        }
    }

    override fun getPageName(): String {
        return "WifiSwitchActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraActivityWifiSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initView()
        mPresenter.getWifiList()
        showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    /**
     * Called by the presenter with the scan result; this mutates the caller's list before handing
     * it to the adapter.
     */
    override fun updateList(list: MutableList<WifiValueBean>) {
        val manager = LinearLayoutManager(this)
        // Only the first network whose SSID equals the current name is removed; the break also
        // stops the index from running past the shortened list.
        for (index in 0 until list.size) {
            if(list[index].ssid == intent.getStringExtra("name")) {
                list.removeAt(index)
                break
            }
        }
        val adapter = WifiListAdapter(this, list, object: WifiListAdapter.OnClickListener {
            override fun onItemClick(bean: WifiValueBean) {
                // "from" 102 with a "name" extra marks a chosen network; the footer below sends
                // 101 and no name.
                ActivityUtils.startActivityForResult(this@WifiSwitchActivity,
                    Intent(this@WifiSwitchActivity, ConnectNetworkActivity::class.java)
                        .putExtra("from", 102)
                        .putExtra("name",bean.ssid)
                        .putExtra("extra_camera_uuid", mDevId),
                    0,0, false
                )
            }

            override fun onFooterClick() {
                ActivityUtils.startActivityForResult(this@WifiSwitchActivity,
                    Intent(this@WifiSwitchActivity, ConnectNetworkActivity::class.java)
                        .putExtra("from", 101)
                        .putExtra("extra_camera_uuid", mDevId),
                    0,0, false
                )
            }

        })
        binding.rvWifiList.layoutManager = manager
        binding.rvWifiList.adapter = adapter
        hideLoading()
    }

    companion object {
        /**
         * Result codes that ConnectNetworkActivity is expected to return; any other code is
         * ignored in onActivityResult.
         */
        const val BACK_CODE_LINK_SUCCESS = 100
        const val BACK_CODE_LINK_FAIL = 101
    }
}
