/*
 * Shows a "remote reboot" row on the device detail screen that opens the reboot page for the
 * current device when tapped. The row appears only when DeviceRestartManager reports that the
 * device supports restart. It shows a timer subtitle only when the first restart timer is enabled.
 * Each onResume sends a timer query and reads the support flag. The results go into
 * restartCellBean, and the cell then calls containerControl.updateCell. onBindView and show() read
 * that bean, and onDestroy unregisters the query listener.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.business.DeviceRestartManager
import com.calverex.smart.device.restart.business.IDeviceRestartResultListener
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.bean.RestartCellBean
import com.calverex.smart.device_detail.databinding.DetailItemRightSubtitleBinding
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import kotlinx.coroutines.launch

@ArcherCell(
    name = "remote_reboot",
    type = CellType.DEFAULT
)
class DeviceRestartCell : AbsBaseArcherCell() {
    val TAG = "DeviceRestartCell"
    lateinit var dataBinding: DetailItemRightSubtitleBinding
    var mContext: Context? = null
    lateinit var viewModel: DeviceDetailViewModel
    /**
     * Starts hidden with no subtitle. The show flag is refreshed on each getCellShow run, and
     * isShowSubTitle is refreshed by the timer query callback.
     */
    var restartCellBean = RestartCellBean(show = false, isShowSubTitle = false)


    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity, or the cast throws. The view model is scoped
        // to that activity, so mDevId comes from the instance shared by everything that requests
        // it from the same activity.
        viewModel = ViewModelProvider(context as AppCompatActivity)[DeviceDetailViewModel::class.java]
        mContext = context
        L.e(TAG, "onCreate$viewModel")

    }

    override fun onCreateView(parent: ViewGroup): View? {
        val inflate = LayoutInflater.from(parent.context)
        return inflate.inflate(R.layout.detail_item_right_subtitle, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        val bind: DetailItemRightSubtitleBinding = DetailItemRightSubtitleBinding.bind(view)
        dataBinding = bind
        bind.menuListTitle.text = context.resources.getString(R.string.remote_reboot)
        // The subtitle reflects the last timer query result, so it stays gone until a query
        // succeeds with the first timer enabled.
        if (restartCellBean.isShowSubTitle) {
            bind.menuListSubTitle.visibility = View.VISIBLE
            bind.menuListSubTitle.text = context.resources.getString(R.string.remote_reboot_timer)
        } else {
            bind.menuListSubTitle.visibility = View.GONE
        }
        // Tapping routes to "remote_reboot" and passes the device id under "device_restart_devId".
        // If mDevId is null, that key holds null.
        bind.getRoot().setOnClickListener {
            val bundle = Bundle()
            bundle.putString("device_restart_devId", viewModel.mDevId)
            val intent =
                UrlRouter.makeBuilder(context, "remote_reboot", bundle)
            UrlRouter.execute(intent)
        }
        return null
    }

    override fun onResume() {
        getCellShow()
    }

    override fun onDestroy() {
        // Unregisters the same listener object that getCellShow passes to deviceRestart, and only
        // when a device id exists.
        if (viewModel.mDevId != null) DeviceRestartManager.getInstance()
            .removeDeviceRestartResultListener(viewModel.mDevId!!, listener)
    }

    private fun getCellShow() {
        viewModel.viewModelScope.launch {

            // Without a device id, no query runs and show keeps whatever value it already had.
            if (viewModel.mDevId != null) {
                val map: MutableMap<String, Any?> = HashMap()
                // The "query" reboot type asks for the timer list. Its result arrives later
                // through listener.onQueryTimersSuccess, which triggers its own cell update.
                map[ "rebootType"] = "query"
                DeviceRestartManager.getInstance()
                    .deviceRestart(viewModel.mDevId!!, map, listener)
                restartCellBean.show = DeviceRestartManager.getInstance()
                    .deviceIsSupportRestart(viewModel.mDevId!!)
            }
            // A cell whose device lacks restart support is not updated here.
            if (restartCellBean.show){
                containerControl.updateCell(this@DeviceRestartCell)
            }
        }
    }

    /*获取重启定时任务展示开关列表*/
    private val listener = object : IDeviceRestartResultListener {
        override fun onAddTimersSuccess(list: List<String?>?) {
        }

        override fun onUpdateTimersSuccess() {
        }

        override fun onImmediateRestartDeviceSuccess() {
        }

        override fun onDeleteTimersSuccess() {
        }

        override fun onQueryTimersSuccess(list: List<DeviceTimerWrapperBean?>?) {
            try {
                // Traced cases: an empty or null list gives false, and a first timer with status
                // false gives false. A first timer with status true gives true. A null first
                // element makes the !! throw, and the catch then sets false.
                restartCellBean.isShowSubTitle =
                    !(list.isNullOrEmpty() || !list[0]?.isStatus!!)

            } catch (e: Exception) {
                restartCellBean.isShowSubTitle = false
            }
            // Runs after every successful query, even when the subtitle flag did not change.
            containerControl.updateCell(this@DeviceRestartCell)
        }

        // Errors leave both flags at their current values.
        override fun onError(code: String?, error: String?) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onPause() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun onStop() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
    }

    /**
     * Reports the cached support flag, which is false until a getCellShow run finds restart
     * support.
     */
    override suspend fun show(): Boolean {
       return restartCellBean.show
    }

}
