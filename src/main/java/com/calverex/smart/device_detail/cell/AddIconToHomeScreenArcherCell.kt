/*
 * Adds a device-detail menu row that places a shortcut for the current device on the home screen.
 * onCreate gets the activity-scoped DeviceDetailViewModel, looks up the tiny-business service and
 * caches whether it supports adding this device to the desk. show returns that cached flag unless
 * the view model holds a group bean. onBindView titles the row and, on click, logs a statistics
 * event before calling addToDesk. viewModel is lateinit, so onCreate must precede show and
 * binding.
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

import com.calverex.device.tiny.business.plug.api.AbsDevTinyBusinessService
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel

/**
 * @Description: add icon to home screen
 */
@ArcherCell(name = "add_icon_to_home_screen", type = CellType.DEFAULT)
class AddIconToHomeScreenArcherCell() : IArcherCell {

    val TAG = "AddIconToHomeScreenArcherCell"
    lateinit var dataBinding: DetailItemDeviceInfoBinding
    lateinit var viewModel: DeviceDetailViewModel
    var devTinyBusinessService: AbsDevTinyBusinessService? = null
    var mContext: Context? = null
    /**
     * Computed once in onCreate and never refreshed afterwards; it stays false when the service is
     * missing.
     */
    var show: Boolean = false

    override suspend fun show(): Boolean? {
        // Any non-null mGroupBean hides the row, even when the service supports the device.
        if (viewModel.mGroupBean != null) {
            return false
        }
        return show
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text =
            context.resources.getString(R.string.thing_detail_shortcuts)
        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent("add_icon_to_home_screen", viewModel, viewModel.deviceBean)
            // Does nothing when no service was found, although the statistics event above is still
            // sent.
            devTinyBusinessService?.addToDesk(mContext, viewModel.mDevId)
        }
        return null
    }

    override fun onCreate(context: Context?) {
        // Throws ClassCastException unless context is an AppCompatActivity; scoping
        // ViewModelProvider to the activity gives this cell the same view model instance as other
        // callers using that activity.
        context as AppCompatActivity
        viewModel = ViewModelProvider(context).get(DeviceDetailViewModel::class.java)
        mContext = context
        devTinyBusinessService =
            MicroContext.findServiceByInterface<AbsDevTinyBusinessService>(AbsDevTinyBusinessService::class.java.name) as AbsDevTinyBusinessService?
        show = devTinyBusinessService?.isSupportAddToDesk(mContext, viewModel.mDevId) ?: false
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_item_device_info, parent, false)
        return view
    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun onResume() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onStop() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
