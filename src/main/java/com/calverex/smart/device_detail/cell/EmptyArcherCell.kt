/*
 * Renders a plain gap row, a fixed 16 dp high and filled with the theme's b1 color, that separates
 * groups of rows on the device detail screen. The row is always shown and carries no data.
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
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemEmptyBinding
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.utils.DensityUtil

/**
 * 分组间距
 */
@ArcherCell(name = "device_detail_empty", type = CellType.HEADER)
class EmptyArcherCell : IArcherCell {
    val TAG = "DeviceInfoArcherCell"

    lateinit var dataBinding: DetailItemEmptyBinding
    lateinit var viewModel: DeviceDetailViewModel

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity or the cast throws. In this class the view
        // model is only fetched and logged.
        viewModel =
            ViewModelProvider(context as AppCompatActivity)[DeviceDetailViewModel::class.java]
        L.e(TAG, "onCreate$viewModel")
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val inflate = LayoutInflater.from(parent.context)
        return inflate.inflate(R.layout.detail_item_empty, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        val bind: DetailItemEmptyBinding = DetailItemEmptyBinding.bind(view)
        dataBinding = bind
        // The cast assumes the view sits in a RecyclerView, whose layout params type it expects.
        // The height is set to 16 dp, converted to pixels by DensityUtil, and then reassigned so
        // the view picks up the change.
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = DensityUtil.dip2px(context, 16f)
        view.layoutParams = layoutParams
        // The theme's b1 color fills the whole row, so the gap takes that color rather than the
        // parent's background.
        bind.getRoot().setBackgroundColor(ThingTheme.b1)
        return null
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {

    }

    override suspend fun show(): Boolean {
       // The gap row is unconditionally visible, unlike cells that depend on device capability.
       return true
    }

}
