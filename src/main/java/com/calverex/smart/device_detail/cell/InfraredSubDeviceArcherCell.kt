/*
 * A device-detail list cell that offers a row for turning on or off the display of an infrared
 * gateway's remote-control sub-devices in the current home. On creation it takes the activity's
 * view model and decides whether the row is shown. It decides first from a cached JSON flag, then
 * from an asynchronous repository check whose result it caches and reports back through
 * updateCell. Binding fills the title, an open/closed subtitle and a click handler. A click asks
 * for confirmation, then flips the stored display setting and refreshes the row. onCreate must run
 * before onBindView, because binding and clicks use the lateinit view model.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemRightSubtitleBinding
import com.calverex.smart.device_detail.utils.CacheUtil
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager
import com.calverex.smart.infraredsubdev_storage_manager.InfraredSubDevDisplayManagerImpl
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlinx.coroutines.launch

@ArcherCell(name = "show_infrared_gateway_sub_device", type = CellType.DEFAULT)
class InfraredSubDeviceArcherCell : AbsBaseArcherCell() {
    val TAG = "DeviceInfoArcherCell"
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding : DetailItemRightSubtitleBinding
    var repo: IDeviceRepository? = null
    var mContext: Context? = null
    /**
     * Singleton store of display settings keyed by home id and device id; the subtitle, the dialog
     * tip and the toggle all read or write through it.
     */
    private val manager: IInfraredSubDevDisplayManager = InfraredSubDevDisplayManagerImpl.getInstance()
    /**
     * Set by getTitleInfo or by a confirmed toggle; it stays empty until then, and becomes null if
     * mContext is null when a string is looked up.
     */
    var subTitle: String? = ""
    /**
     * Returned by show(); it stays false for a missing device, a shared device or a missing home
     * id, so the row is hidden in those cases.
     */
    var mShow: Boolean = false

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity, or this cast throws; the view model is scoped
        // to that activity, so it is the same instance other users of that activity get.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
        this.mContext = context
        this.repo = viewModel.iDeviceRepository
        // Called after repo is assigned, because the coroutine it starts reads repo.
        getCellShowInfo()
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_item_right_subtitle, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemRightSubtitleBinding.bind(view)
        dataBinding.menuListTitle.text =
            context.resources.getString(R.string.thing_device_detail_display_remote_control)
        dataBinding.ivRedDot.visibility = View.GONE
        dataBinding.menuListSubTitle.text = subTitle
        dataBinding.menuListSubTitle.visibility = View.VISIBLE

        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent(
                "show_infrared_gateway_sub_device",
                viewModel,
                viewModel.deviceBean
            )
            switchInfraredDisplayState()
        }
        // The row supplies no data object to the container.
        return null
    }

    override fun onResume() {}
    override fun onPause() {

    }

    override fun onStop() {}

    override fun onDestroy() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}
    /**
     * The container calls this again after updateCell, so it sees whichever flag the cache or
     * remote check last set.
     */
    override suspend fun show(): Boolean {
        return mShow
    }
    /**
     * 获取当前cell的缓存信息
     */
    private fun getCellShowInfo() {
        val mDeviceBean = viewModel.deviceBean ?: return
        // A shared device returns without a remote check, leaving mShow false.
        if (mDeviceBean.isShare) return
        if (mDeviceBean.isThirdPartMatter()) {
            mShow = false
            return
        }

        val fhomeId = viewModel.getCurrentHomeId()
        // Zero is treated as "no current home": no cache read, no remote check, row hidden.
        if (fhomeId == 0L) {
            return
        }

        val configCache = CacheUtil.getCache(
            mDeviceBean,
            CacheUtil.SHOW_INFRARED_GATEWAY_SUB_DEVICE
        )
        // The cached answer gives an immediate result before the network. For example, a cached
        // {"show":true} shows the row with its subtitle on first render, and the remote result
        // then overrides it.
        if (configCache.isNotEmpty()) {
            mShow = JSON.parseObject(configCache).getBoolean("show")
            if (mShow) {
                getTitleInfo(fhomeId, mDeviceBean)
            }
        }

        viewModel.viewModelScope.launch {
            try {
                // A null repo counts as "not supported".
                val show = repo?.checkSupportRemoteControl(mDeviceBean.devId) ?: false
                mShow = show
                if (show) {
                    getTitleInfo(fhomeId, mDeviceBean)
                }
                // Stored as a map and read back on a later onCreate by parsing the "show" key.
                CacheUtil.setCache(
                    mDeviceBean,
                    CacheUtil.SHOW_INFRARED_GATEWAY_SUB_DEVICE,
                    mapOf("show" to show)
                )
                containerControl.updateCell(this@InfraredSubDeviceArcherCell)
            } catch (e: Exception) {
                // On failure the cache is left as it was, and the row is hidden and refreshed only
                // if it was visible, which avoids a needless update.
                if (mShow) {
                    mShow = false
                    containerControl.updateCell(this@InfraredSubDeviceArcherCell)
                }
            }
        }
    }

    /**
     * Reads the stored setting synchronously and maps true to the "open" string and false to the
     * "close" string.
     */
    private fun getTitleInfo(fhomeId: Long, deviceBean: DeviceBean) {
        val isOpen =
            manager.getInfraredDevDisplaySettings(fhomeId, deviceBean.devId)
        this.subTitle =
            if (isOpen) mContext?.getString(R.string.thing_device_detail_open) else mContext?.getString(
                R.string.thing_device_detail_close
            )
    }

    private fun switchInfraredDisplayState() {
        val mDeviceBean = viewModel.deviceBean ?: return
        val fhomeId = viewModel.getCurrentHomeId()
        // A click does nothing unless there is a home id and a non-empty device id.
        if (fhomeId != 0L && !TextUtils.isEmpty(mDeviceBean.devId)) {
            // Read before the dialog opens; confirming writes the opposite of this captured value,
            // even if the setting changed meanwhile.
            val isOpen = manager.getInfraredDevDisplaySettings(fhomeId, mDeviceBean.devId)
            val tip =
                if (isOpen) mContext?.getString(R.string.thing_device_detail_close_sub_device_tip) else mContext?.getString(
                    R.string.thing_device_detail_open_sub_device_tip
                )
            FamilyDialogUtils.showConfirmAndCancelDialog(
                mContext,
                null,
                tip,
                object :
                    FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                        manager.updateInfraredSubDevDisplaySettings(
                            fhomeId,
                            mDeviceBean.devId,
                            !isOpen
                        )
                        // Derived from the newly written value !isOpen rather than re-read from
                        // the manager.
                        subTitle =
                            if (!isOpen) mContext?.getString(R.string.thing_device_detail_open) else mContext?.getString(
                                R.string.thing_device_detail_close
                            )
                        containerControl.updateCell(this@InfraredSubDeviceArcherCell)
                    }

                    // Cancelling leaves the setting and the subtitle unchanged.
                    override fun onCancelClick() {}
                })
        }
    }
}
