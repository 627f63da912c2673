/*
 * Shows one ScanActionItem as an icon, a title and a circular background, and runs the item's
 * handler when the view is clicked. bindData stores the item, and updateUI chooses the normal or
 * selected image, title and colours. A click runs the handler and then redraws, so any changes the
 * handler makes to the item appear at once. When hosted in a BaseCaptureActivity, the view
 * observes that activity's lifecycle and re-reads the flashlight state for torch items on resume.
 */
package com.calverex.smart.multimedia.qrcode.api.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.multimedia.qrcode.R
import com.calverex.smart.multimedia.qrcode.api.ItemType
import com.calverex.smart.multimedia.qrcode.api.base.BaseCaptureActivity
import com.calverex.smart.multimedia.qrcode.api.bean.ScanActionItem

class ActionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, DefaultLifecycleObserver {

    private val textView: TextView
    private val iconView: ImageView
    /**
     * Null until bindData is called; before that, clicks and resumes do nothing.
     */
    private var actionItem: ScanActionItem? = null
    private val bgView: View

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_scan_code_icon_item, this)
        iconView = view.findViewById(R.id.iv_icon)
        textView = view.findViewById(R.id.tv_content)
        bgView = view.findViewById(R.id.circle_bg)
        setOnClickListener(this)

        // add this view as a life cycle observer if applicable
        if (context is BaseCaptureActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    // update ui depending on the state of the actionItem instance.
    private fun updateUI() {
        // Normal values are applied first, and selected values overwrite them only when non-null,
        // so a selected item without a selected image keeps the normal one. A null value leaves
        // whatever a recycled view showed before.
        actionItem?.let { item ->
            item.image?.let {
                iconView.setImageBitmap(it)
            }
            item.title?.let {
                textView.text = it
            }
            if (item.selected) {
                item.selectedImage?.let {
                    iconView.setImageBitmap(it)
                }
                item.selectedTitle?.let {
                    textView.text = it
                }

                bgView.setBackgroundResource(R.drawable.things_qrcode_picture_circle_bg_light)
                // The icon is tinted black on the light background when selected and white on the
                // dark background otherwise.
                iconView.setColorFilter(Color.BLACK)
            } else {
                bgView.setBackgroundResource(R.drawable.things_qrcode_picture_circle_bg)
                iconView.setColorFilter(Color.WHITE)
            }
        }
    }

    internal fun shouldShowTitle(shouldShow:Boolean) {
        // INVISIBLE rather than GONE keeps the title's space, so icons stay aligned whether titles
        // are shown or not.
        textView.visibility = if (shouldShow) VISIBLE else INVISIBLE
    }

    internal fun bindData(data: ScanActionItem) {
        this.actionItem = data
        // Only a torch item marked selected is checked against the activity's real flashlight
        // state; without a BaseCaptureActivity it becomes false. An unselected torch item is not
        // checked.
        if (data.type == ItemType.Torch && data.selected) {
            data.selected = (context as? BaseCaptureActivity)?.getFlashLightState() ?: false
        }
        updateUI()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        actionItem?.let {
            // The handler receives this view's context, which is the activity when the view is
            // hosted in one.
            actionItem?.actionHandler?.let { handler ->
                handler(context, it)

            }
            // The view is redrawn even when the item has no handler.
            updateUI()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onResume(owner: LifecycleOwner) {
        actionItem?.let {
            // Only torch items inside a BaseCaptureActivity are resynced. For example, if the
            // flashlight went off while the screen was paused, the item shows as unselected when
            // the screen resumes.
            if(context is BaseCaptureActivity && it.type == ItemType.Torch) {
                it.selected = (context as? BaseCaptureActivity)?.getFlashLightState() ?: false
                updateUI()
            }
        }
    }
}
