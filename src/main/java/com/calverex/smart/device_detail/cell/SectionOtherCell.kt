/*
 * Renders the header row that titles the device's 'other' settings section. onCreate stores the
 * activity-scoped DeviceDetailViewModel and the context. onBindView paints the root with the
 * theme's b1 colour, binds the header layout and sets the subheading text from the view's own
 * context. show() returns true unconditionally, so the header appears for every device and group.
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
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemHeaderBinding
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.theme.ThingTheme

/**
 * View and bind the device 'other' Setting header.
 * 设备的其他设置 标题
 */
@ArcherCell(name = "section_other", type = CellType.HEADER)
class SectionOtherCell : IArcherCell {

    lateinit var viewModel: DeviceDetailViewModel
    val TAG = "SectionOtherCell"
    var mContext: Context? = null

    lateinit var dataBinding: DetailItemHeaderBinding

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity, or the cast throws.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        mContext = context
        L.e(TAG, "onCreate$viewModel")
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.detail_item_header, parent, false)
        return inflate
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        // The colour is set on the root view on each bind, before the binding is created.
        view.setBackgroundColor(ThingTheme.b1)
        dataBinding = DetailItemHeaderBinding.bind(view)
        dataBinding.tvSubheading.text = context.resources.getString(R.string.thing_device_detail_section_other)
        return null
    }

    override suspend fun show(): Boolean {
        // Visibility does not depend on the device, the group or any view model state.
        return true
    }

    /**
     * Lifecycle hooks from IArcherCell are left empty.
     */
    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }
}
