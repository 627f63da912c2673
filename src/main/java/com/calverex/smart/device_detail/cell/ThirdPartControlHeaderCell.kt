/*
 * Supplies the header row for the third-party control section of the device detail list.
 * onCreateView inflates the header layout, and onBindView binds it, paints the themed background
 * and sets the subheading text. show always answers true, so the header is never hidden. onCreate
 * must run before anything reads viewModel, because the property is lateinit and only onCreate
 * assigns it. The other lifecycle and result callbacks do nothing.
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

@ArcherCell(
    name = "section_third-party_control",
    type = CellType.HEADER
)
class ThirdPartControlHeaderCell: IArcherCell {
    /**
     * Assigned only in onBindView, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: DetailItemHeaderBinding

    /**
     * Comes from the activity-scoped ViewModelProvider, so every caller using the same activity
     * gets the same DeviceDetailViewModel instance.
     */
    lateinit var viewModel: DeviceDetailViewModel

    var mContext: Context? = null

    val TAG = "ThirdPartControlHeaderCell"

    override fun onCreateView(parent: ViewGroup): View? {
        // Passing false for attachToRoot uses the parent only for layout params; the caller adds
        // the returned view itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_item_header, parent, false)
        return itemView
    }

    override fun onBindView(view: View): IThingBaseData? {
        // Inside apply the view's Context is the receiver, so resources below resolves against
        // that context.
        view.context.apply {
            view.setBackgroundColor(ThingTheme.b1)
            dataBinding = DetailItemHeaderBinding.bind(view)

            dataBinding.tvSubheading.text =
                resources.getString(R.string.thing_device_detail_section_control)
        }
        // No data object is produced for this header.
        return null
    }

    override suspend fun show(): Boolean? {
        return true
    }

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity; a null context or any other type makes this
        // cast throw before viewModel is set.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(
            DeviceDetailViewModel::class.java
        )

        mContext = context
        L.e(TAG, "onCreate$viewModel")
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }
}
