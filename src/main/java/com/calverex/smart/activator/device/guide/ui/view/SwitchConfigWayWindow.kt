/*
 * Shows a dropdown popup that lets the user pick one of several connection modes, with the current
 * choice marked. The constructor inflates the layout, wraps each ConfigMode with a selection flag
 * and wires the adapter. show measures the content, builds a new PopupWindow, dims the activity
 * and reports an analytics exposure. Tapping a row updates selectedIndex, calls the listener given
 * to setOnClickListener only when the choice changed, and then dismisses. selectedIndex must be a
 * valid index into configModes.
 */
package com.calverex.smart.activator.device.guide.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.ui.adapter.ChangeConfigWayAdapter
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.extension.dp2px
import com.calverex.smart.activator.ui.kit.utils.applyDim
import com.calverex.smart.activator.ui.kit.utils.clearDim
import com.calverex.smart.activator.ui.kit.viewutil.DividerItemDecoration
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils

class SwitchConfigWayWindow @JvmOverloads constructor(
    val context: Context,
    private val configModes: List<ConfigMode>,
    selectedIndex: Int = 0
) {

    private val mRootView: View =
        View.inflate(context, R.layout.activator_wifi_change_config_way_popup_window, null)
    private var mPopupWindow: PopupWindow? = null
    private var mListener: ((Int) -> Unit)? = null

    /**
     * Holds the same modes as configModes in the same order, so indexes match between the two
     * lists.
     */
    private val mConfigModes: ArrayList<ConfigModeWrap> = ArrayList()

    private val mAdapter = ChangeConfigWayAdapter(mConfigModes)
    private lateinit var rvChangeConfigWay: RecyclerView

    data class ConfigMode(
        val title: String,
        val desc: String,
        val linkMode: Int,
    )

    data class ConfigModeWrap(
        val model: ConfigMode,
        var isSelected: Boolean
    )

    /**
     * The setter clears the old flag, sets the new one and refreshes the list; an out-of-range
     * value throws before the stored value changes.
     */
    var selectedIndex: Int = selectedIndex
        set(value) {
            mConfigModes[field].isSelected = false
            mConfigModes[value].isSelected = true
            mAdapter.notifyDataSetChanged()
            field = value
        }

    private fun convertToWrapList(list: List<ConfigMode>): List<ConfigModeWrap> {
        val wrapList = mutableListOf<ConfigModeWrap>()
        list.forEach {
            wrapList.add(ConfigModeWrap(it, false))
        }
        return wrapList
    }

    init {
        mConfigModes.addAll(convertToWrapList(configModes))
        // The property initializer skips the setter, so the first flag is set here; an empty list
        // or an out-of-range index throws at construction.
        mConfigModes[this.selectedIndex].isSelected = true
        val linearLayout = mRootView.findViewById<LinearLayout>(R.id.linearLayout)
        val drawable =
            ContextCompat.getDrawable(context, R.drawable.config_wifi_change_config_way_popup_window_bg)
        linearLayout.background = drawable?.let { DrawableUtils.tintDrawable(it, ThingTheme.b3) }
        rvChangeConfigWay = mRootView.findViewById(R.id.rvChangeConfigWay)
        rvChangeConfigWay.layoutManager = LinearLayoutManager(context)
        rvChangeConfigWay.addItemDecoration(DividerItemDecoration(DividerItemDecoration.VERTICAL))
        rvChangeConfigWay.adapter = mAdapter
        // Tapping the row that is already selected only dismisses the popup. Any other row updates
        // the selection before the listener runs.
        mAdapter.setOnClickListener { pos ->
            if (pos != this.selectedIndex) {
                this.selectedIndex = pos
                mListener?.invoke(pos)
            }
            mPopupWindow?.dismiss()
        }
    }

    fun show(anchor: View) {
        ThingActivatorEventPointsUploadKit.getInstance()
            .exposeDeviceGuideChangeLinkModeDialog(configModes.map { item ->
                item.linkMode
            }, configModes[selectedIndex].linkMode)
        // UNSPECIFIED lets the list report its natural size, and the popup height then adds 11 dp
        // to it.
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredWidth = rvChangeConfigWay.measuredWidth
        val measuredHeight = rvChangeConfigWay.measuredHeight + 11.dp2px(context)

        (mRootView.parent as? ViewGroup)?.run {
            this.removeView(mRootView)
        }

        val window = PopupWindow(measuredWidth, measuredHeight).apply {
            this.contentView = mRootView
            this.isFocusable = true
            this.isOutsideTouchable = true
        }

        // This cast throws if the window was built with a context that is not an Activity.
        val decorView = (context as Activity).window.decorView
        val rootView = decorView.rootView as ViewGroup

        window.apply {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With a 40 px anchor, a 200 px popup and 25 dp equal to 75 px, xoff is -(40 + 200 -
            // 75) = -165. This shifts the popup to the left of the anchor.
            this.showAsDropDown(
                anchor,
                -(anchor.width + measuredWidth - 25.dp2px(context)),
                25.dp2px(context)
            )
            // Removes the dim that is applied once the popup is shown.
            this.setOnDismissListener { clearDim(rootView) }
        }

        applyDim(rootView, 0.5f)

        // Kept so the row click handler can dismiss the window that is currently showing.
        mPopupWindow = window
    }

    fun setOnClickListener(listener: (Int) -> Unit) {
        mListener = listener
    }
}
