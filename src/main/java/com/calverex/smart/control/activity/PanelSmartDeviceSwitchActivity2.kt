package com.calverex.smart.control.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.control.R
import com.calverex.smart.control.adapter.PanelSmartDeviceSwitchAdapter
import com.calverex.smart.control.bean.MenuSwitchBean
import com.calverex.smart.control.databinding.LayoutPanelSmartDeviceSwitchBinding
import com.calverex.smart.control.model.BleGatewayViewModel
import com.calverex.smart.control.model.showDevMeshError
import com.calverex.smart.control.presenter.IPanelSmartSwitchListView
import com.calverex.smart.control.presenter.PanelSmartSwitchDetailPresenter
import com.calverex.smart.control.utils.Event
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.widget.common.toast.ThingCommonToastManager
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils

/**
 * The switches of one device ("devId"), to choose the one that joins the multi-control group of
 * sourceDevId's switch "dpId". Its switches already in a group or driven by an automation are
 * listed but can't be chosen. A Bluetooth sub-device that needs a gateway is first offered one to
 * bind to. The chosen switch goes back to the caller as "devId", "dpId" and "switchName".
 */
class PanelSmartDeviceSwitchActivity2 : BaseActivity(), IPanelSmartSwitchListView {

    private lateinit var binding: LayoutPanelSmartDeviceSwitchBinding
    private lateinit var viewModel: BleGatewayViewModel
    private lateinit var mAdapter: PanelSmartDeviceSwitchAdapter
    private var mPresenter: PanelSmartSwitchDetailPresenter? = null
    private var devId: String = ""

    companion object {
        const val ACTIVITY_REQUESTCODE = 1003
        private const val TAG = "PanelSmartDeviceSwitchActivity2"

        @JvmStatic
        fun goPanelSmartSwitchDetailActivity(
            activity: Activity,
            devId: String?,
            name: String?,
            schemaType: String?,
            dpId: String?,
            sourceDevId: String?
        ) {
            val intent = Intent(activity, PanelSmartDeviceSwitchActivity2::class.java)
            intent.putExtra("devId", devId)
            intent.putExtra("name", name)
            intent.putExtra("schemaType", schemaType)
            intent.putExtra("dpId", dpId)
            intent.putExtra("sourceDevId", sourceDevId)
            ActivityUtils.startActivityForResult(activity, intent, ACTIVITY_REQUESTCODE, 3, false)
        }

        /** Binding to the gateway failed: the error is shown once. */
        @JvmStatic
        fun dispatchFirstEvent(activity: PanelSmartDeviceSwitchActivity2, event: Event<String>) {
            if (event.getContentIfNotHandled() != null) {
                activity.panelHideLoading()
                showDevMeshError(activity, event.peekContent())
            }
        }

        /** The device is bound to the gateway: told once, and its switches load again. */
        @JvmStatic
        fun dispatchSecondEvent(activity: PanelSmartDeviceSwitchActivity2, event: Event<String>) {
            event.getContentIfNotHandled()?.let {
                ThingCommonToastManager.newBuilder(activity)
                    .style(ThingCommonToastStyleEnum.SUCCESS)
                    .content(activity.resources.getString(R.string.thing_control_add_success)).show()
                activity.mPresenter?.getDevSwitchList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutPanelSmartDeviceSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        setDisplayHomeAsUpEnabled()
        title = intent.getStringExtra("name") ?: ""
        devId = intent.getStringExtra("devId") ?: ""

        viewModel = ViewModelProvider(this).get(BleGatewayViewModel::class.java)
        viewModel.bindFailLiveData.observe(this, Observer { dispatchFirstEvent(this, it) })
        viewModel.bindSuccessLiveData.observe(this, Observer { dispatchSecondEvent(this, it) })

        mAdapter = PanelSmartDeviceSwitchAdapter(this) { onMenuClick(it) }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter

        val presenter = PanelSmartSwitchDetailPresenter(
            this,
            this,
            devId,
            intent.getStringExtra("schemaType"),
            intent.getStringExtra("dpId"),
            intent.getStringExtra("sourceDevId") ?: "",
            viewModel
        )
        mPresenter = presenter
        showLoading()
        presenter.getDevSwitchList()
        if (presenter.needBind()) {
            presenter.addToMesh()
        }
    }

    /** Only choosable switches call back here; the chosen one goes back to the caller. */
    private fun onMenuClick(menuBean: MenuSwitchBean) {
        val data = Intent()
        data.putExtra("devId", devId)
        data.putExtra("dpId", menuBean.mDpId)
        data.putExtra("switchName", menuBean.mName)
        setResult(Activity.RESULT_OK, data)
        finishActivity()
    }

    override fun updateList(menuList: List<MenuSwitchBean>) {
        mAdapter.setData(menuList)
        binding.emptyView.visibility = if (menuList.isEmpty()) View.VISIBLE else View.GONE
        binding.rvList.visibility = if (menuList.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun panelHideLoading() {
        ProgressUtils.hideLoadingViewFullPage()
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun onDestroy() {
        mPresenter?.onDestroy()
        mPresenter = null
        super.onDestroy()
    }
}
