/*
 * Fills a device result row with a title, an action button label, a horizontal device list and an
 * optional scale-in animation. Views are looked up once in init and kept as fields. The action
 * button's click goes through mActionClicker, which is read at click time, so
 * setActionButtonClickListener can be called before or after update.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.adapter.AutoScanDevResultListAdapter
import com.calverex.smart.activator.home.entrance.autoscan.widget.NeverScrollLinearLayoutManager
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.activator.ui.kit.viewutil.AutoSizeTextView
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder

class AutoScanDevResultViewHolder(itemView: View) : AbsTextViewHolder<AutoScanDeviceResultUIBean>(itemView) {

    private var btnAction: RelativeLayout? = null
    private var tvAction: AutoSizeTextView? = null
    private var tvTitle: TextView? = null
    private var rvDevice: RecyclerView? = null

    private var mActionClicker: View.OnClickListener? = null

    init {
        btnAction = itemView.findViewById(R.id.rlAddDevice)
        tvAction = itemView.findViewById(R.id.btnAdd)
        tvTitle = itemView.findViewById(R.id.tvTitle)
        rvDevice = itemView.findViewById(R.id.rvDevResult)
    }
    override fun update(bean: AutoScanDeviceResultUIBean) {
        super.update(bean)
        tvTitle?.apply {
            // When ActivatorLargeScreenWrapper.showAsNormalPad is true the title is capped at the
            // thing_dp_120 width; otherwise maxWidth is not changed here.
            if (ActivatorLargeScreenWrapper.showAsNormalPad(itemView.context)) {
                maxWidth = itemView.context.resources.getDimension(R.dimen.thing_dp_120).toInt()
            }
        }

        // A null text leaves the previous label or title in place.
        bean.actionButtonText?.apply {
            tvAction?.text = this
        }
        bean.text?.apply {
            tvTitle?.text = this
        }

        rvDevice?.apply {
            layoutManager = NeverScrollLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL)
            // The adapter gets the found devices in reverse order.
            val devList = bean.devList?.reversed() ?: emptyList()
            adapter = AutoScanDevResultListAdapter(context).apply { notifyDeviceChanged(devList) }
        }
        tvAction?.setOnClickListener { view ->
            mActionClicker?.onClick(view)
        }
        if (bean.needEnterInAnimation)
            // Scales the whole row from 0 to 1 on both axes about its centre over 640 ms, and runs
            // only when needEnterInAnimation is set.
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 640
                itemView.startAnimation(this)
        }
    }

    fun setActionButtonClickListener(clickListener: View.OnClickListener) {
        mActionClicker = clickListener
    }
}
