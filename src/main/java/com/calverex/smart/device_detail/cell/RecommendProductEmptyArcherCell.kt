/*
 * Provides an always-shown header cell that draws a 16 dp spacer in the theme's b1 color on the
 * device-detail list. onCreate fetches the activity's DeviceDetailViewModel, which this cell only
 * logs; binding sets the height and color, and the remaining lifecycle hooks do nothing.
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
 * Registered as a HEADER cell named "recommend_product_empty", implementing IArcherCell directly.
 */
@ArcherCell(name = "recommend_product_empty", type = CellType.HEADER)

class RecommendProductEmptyArcherCell : IArcherCell {

    lateinit var dataBinding: DetailItemEmptyBinding
    lateinit var viewModel: DeviceDetailViewModel
    val TAG = "DeviceInfoArcherCell"

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_empty, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.getContext()
        dataBinding = DetailItemEmptyBinding.bind(view)
        // The cast requires the row to sit in a RecyclerView; the inflated layout's own height is
        // replaced by 16 dp converted to pixels.
        val params: RecyclerView.LayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
        params.height = DensityUtil.dip2px(context, 16f)
        view.setLayoutParams(params)
        // Background comes from the theme on each bind rather than from the layout.
        dataBinding.root.setBackgroundColor(ThingTheme.b1)
        return null
    }

    /**
     * Shown regardless of device or data, unlike the recommend-products row whose visibility
     * depends on a query.
     */
    override suspend fun show(): Boolean {
        return true
    }

    override fun onCreate(ctx: Context?) {
        // Requires an AppCompatActivity context; the view model is fetched only to be logged.
        viewModel = ViewModelProvider(ctx as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResult: IntArray
    ) {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

}
