/*
 * Presents a bottom dialog offering two Wi-Fi pairing modes, EZ and AP, each with a title and an
 * icon that may come from a URL. Dialogs are made through Builder. It collects optional titles,
 * icon URLs and a SelectClickListener. createDialog then inflates the layout, binds the view
 * fields, applies the values and wires both content areas to click handlers. The view fields stay
 * null until createDialog fills them, so the private setters do nothing on a dialog built any
 * other way.
 */
package com.calverex.smart.activator.device.guide.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.ui.kit.dialog.BaseBottomDialog
import com.calverex.smart.widget.ThingSimpleDraweeView

class SwitchActivatorWayDialog(context: Activity) : BaseBottomDialog(context) {
    private var tvEzTitle: TextView? = null
    private var imgEzIcon: ThingSimpleDraweeView? = null

    private var tvApTitle: TextView? = null
    private var imgApIcon: ThingSimpleDraweeView? = null

    private var ezContentView: View? = null
    private var apContentView: View? = null

    /**
     * Null or blank titles leave the layout's own text in place, so callers can pass unchecked
     * values.
     */
    private fun setApTitle(title: String?) {
        title?.run {
            if (this.isNotBlank()) {
                tvApTitle?.text = this
            }
        }
    }

    private fun setExTitle(title: String?) {
        title?.run {
            if (this.isNotBlank()) {
                tvEzTitle?.text = this
            }
        }
    }

    private fun setImgURI(
        simpleDraweeView: ThingSimpleDraweeView?,
        iconURL: String?,
        icon: Int
    ) {
        val defaultUri = UriUtil.getUriForResourceId(icon)
        // A null or blank URL falls back to the bundled drawable. For example, "" or "  " loads
        // icon, while any non-blank text is parsed as given.
        val uri = iconURL?.takeIf { it.isNotBlank() }?.let(Uri::parse) ?: defaultUri
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setOldController(simpleDraweeView?.controller)
            .setAutoPlayAnimations(true)
            .build()
        simpleDraweeView?.controller = controller
    }

    /**
     * The EZ content gets index 0 and the AP content gets index 1. Both handlers receive the same
     * dialog and listener. Any view that is still null at call time is skipped.
     */
    fun setSelectClickListener(dialog: Dialog, listener: SelectClickListener?) {
        ezContentView?.setOnClickListener(SwitchActivatorWayClickListener(listener, dialog, 0))
        apContentView?.setOnClickListener(SwitchActivatorWayClickListener(listener, dialog, 1))
    }

    private fun setApIcon(iconURL: String?) {
        setImgURI(imgApIcon, iconURL, R.drawable.thing_activator_select_ap_mode)
    }

    private fun setEzIcon(iconURL: String?) {
        setImgURI(imgEzIcon, iconURL, R.drawable.thing_activator_select_ez_mode)
    }

    /**
     * Every setter returns the Builder, so calls chain. Values left unset stay null; the dialog
     * then keeps its layout text and uses the bundled drawables.
     */
    class Builder(val context: Activity) {
        private var apStatusTitle: String? = null
        private var ezStatusTitle: String? = null
        private var apStatusIconUrl: String? = null
        private var ezStatusIconUrl: String? = null
        private var switchClickListener: SelectClickListener? = null

        fun setApTitle(title: String?) = apply {
            this.apStatusTitle = title
        }

        fun setEzTitle(title: String?) = apply {
            this.ezStatusTitle = title
        }

        fun setApIcon(statusIcon: String?) = apply {
            this.apStatusIconUrl = statusIcon
        }

        fun setEzIcon(statusIcon: String?) = apply {
            this.ezStatusIconUrl = statusIcon
        }

        fun setSelectClickListener(listener: SelectClickListener?) = apply {
            this.switchClickListener = listener
        }

        fun createDialog(): SwitchActivatorWayDialog {
            val view = LayoutInflater.from(context).inflate(R.layout.activator_dialog_switch_way, null, false)
            // The fields must be bound before the setters below run, because each setter writes
            // through them with safe calls.
            val dialog = SwitchActivatorWayDialog(context).apply {
                setContentView(view)
                tvEzTitle = view.findViewById(R.id.tv_ez_title)
                imgEzIcon = view.findViewById(R.id.img_ez_icon)
                tvApTitle = view.findViewById(R.id.tv_ap_title)
                imgApIcon = view.findViewById(R.id.img_ap_icon)
                ezContentView = view.findViewById(R.id.view_ez_content)
                apContentView = view.findViewById(R.id.view_ap_content)
            }
            // Looked up on the dialog after setContentView, so it finds the root inside the
            // inflated layout. Both it and the window are passed to the base class's
            // setWindowParams.
            val clRoot = dialog.findViewById<ConstraintLayout>(R.id.cl_root)
            val imgClose = view.findViewById<ImageView>(R.id.img_close)
            // Closing dismisses the dialog without calling the SelectClickListener.
            imgClose.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setWindowParams(clRoot, dialog.window)
            dialog.setApTitle(apStatusTitle)
            dialog.setApIcon(apStatusIconUrl)
            dialog.setExTitle(ezStatusTitle)
            dialog.setEzIcon(ezStatusIconUrl)
            // The dialog passes itself as the Dialog argument for both click handlers.
            dialog.setSelectClickListener(dialog, switchClickListener)
            return dialog
        }
    }

    interface SelectClickListener {
        fun onSelectClickListener(dialog: Dialog, selectStatus: ConfigModeEnum)
    }
}
