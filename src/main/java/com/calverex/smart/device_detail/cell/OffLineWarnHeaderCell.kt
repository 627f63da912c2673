/*
 * Supplies a header row for the device detail list that shows the offline warning text on a themed
 * background. onCreate fetches the activity-scoped DeviceDetailViewModel and keeps the context.
 * onCreateView inflates the header layout, and onBindView fills it and returns no data. The state,
 * permission, result and lifecycle hooks are empty.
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

@ArcherCell(name = "section_off_line_warn", type = CellType.HEADER)
class OffLineWarnHeaderCell : IArcherCell {
    val TAG = "OffLineWarnHeaderCell"

    lateinit var viewModel: DeviceDetailViewModel

    var mContext: Context? = null

    lateinit var dataBinding: DetailItemHeaderBinding


    override fun onCreate(context: Context?) {

        // The cast needs the context to be an AppCompatActivity, and any other context throws
        // ClassCastException. The provider is scoped to the activity, so every cell given that
        // activity gets the same DeviceDetailViewModel instance.
        viewModel = ViewModelProvider(
            context as AppCompatActivity
        )[DeviceDetailViewModel::class.java]

        this.mContext = context

        L.e(TAG, StringBuilder("onCreate").apply {
            append(viewModel)
        }.toString())
    }

    override fun onCreateView(parent: ViewGroup): View? {
        // With attachToRoot false the view is returned detached, so the container adds it itself
        // while parent still supplies the layout params.
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_header, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val ctx = view.context

        view.setBackgroundColor(ThingTheme.b1)

        // dataBinding is set only here, so reading it before the first bind throws
        // UninitializedPropertyAccessException.
        dataBinding = DetailItemHeaderBinding.bind(view)

        dataBinding.tvSubheading.text = ctx.resources.getString(R.string.thing_activator_dev_off_line_warn)

        return null
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override suspend fun show(): Boolean {
        // Always true, so the header is shown whatever the device state is.
        return true
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }
}
