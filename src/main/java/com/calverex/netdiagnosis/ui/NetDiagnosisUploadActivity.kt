/*
 * Shows an upload page whose single button shares a diagnosis text received through EXTRA_RESULT
 * from start(). When neither email nor WeChat sending is enabled, the button copies the text
 * straight to the clipboard. Otherwise it opens a bottom sheet with email, WeChat, copy and cancel
 * rows, where only the email and WeChat rows depend on config flags. Each row runs its action,
 * schedules the sheet's dismissal 200 ms later on the content view, then reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.calverex.netdiagnosis.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.netdiagnosis.NetDiagnosisConfig
import com.calverex.netdiagnosis.R
import com.calverex.netdiagnosis.dialog.MyBottomSheetDialog
import com.calverex.netdiagnosis.util.copy2ClipBoard
import com.calverex.netdiagnosis.util.sendEmail
import com.calverex.netdiagnosis.util.sendWeChat
import com.calverex.smart.drawable.builder.StateListDrawableBuilder
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils

// 上传选择项页
class NetDiagnosisUploadActivity : BaseToolbarActivity() {
    private lateinit var result: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required here: if it is absent, the !! operator throws NullPointerException
        // and the activity fails in onCreate, so callers should open this page through start().
        result = intent.getStringExtra(EXTRA_RESULT)!!
        loadContent()
    }

    private fun loadContent() {
        val root = LayoutInflater.from(this)
            .inflate(R.layout.net_diagnosis_layout_net_diagnosis_upload, container, false)
        root.setBackgroundColor(
            ThingTheme.getColor(this, R.color.thing_theme_color_b6)
        )
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.addView(root, layoutParams)
        // The clicked view is passed on so that it can be tracked after the action.
        root.findViewById<TextView>(R.id.netDiagnosisUpload).setOnClickListener {
            onUploadClick(it)
        }
    }

    @SensorsDataInstrumented
    private fun onUploadClick(btnUpload: View) {
        when {
            // For example, with email false and WeChat true, the sheet opens showing only the
            // WeChat, copy and cancel rows.
            NetDiagnosisConfig.supportSendEmail || NetDiagnosisConfig.supportSendWechat -> {
                upload()
            }
            else -> {
                copy2ClipBoard(this, result)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(btnUpload)
    }

    private fun upload() {
        // A new dialog is built on every tap, and each row handler receives it so that it can
        // dismiss it.
        val dialog = MyBottomSheetDialog(this)
        // The view is inflated with no parent; the dialog takes it as content when setContentView
        // is called below.
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.net_diagnosis_dialog_upload, null)
        // The normal state is tinted with grey b4, and the pressed state with the pressed variant
        // of that same grey.
        fun shareBackground(): Drawable {
            // Here !! throws if the drawable resource cannot be loaded.
            val bgShareNormal = DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(this, R.drawable.net_diagnosis_bg_share_normal)!!,
                ThingTheme.greyColor(ThingTheme.b4)
            )
            val bgSharePressed = DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(this, R.drawable.net_diagnosis_bg_share_pressed)!!,
                ThingTheme.pressedColor(ThingTheme.greyColor(ThingTheme.b4))
            )
            // Selected reuses the pressed drawable, so a selected button looks pressed. Each of the
            // three icon backgrounds below gets its own Drawable instance.
            return StateListDrawableBuilder().normal(bgShareNormal).pressed(bgSharePressed)
                .selected(bgSharePressed).build()
        }
        contentView.findViewById<ImageView>(R.id.btnMailImg).background = shareBackground()
        // Inside run, this refers to the row LinearLayout, so the row, not its image, is the view
        // passed to tracking.
        contentView.findViewById<LinearLayout>(R.id.btnMail).run {
            visibility = if (NetDiagnosisConfig.supportSendEmail) View.VISIBLE else View.GONE
            setOnClickListener { onEmailShareClick(contentView, dialog, this) }
        }
        contentView.findViewById<ImageView>(R.id.btnWechatImg).background = shareBackground()
        contentView.findViewById<LinearLayout>(R.id.btnWechat).run {
            visibility = if (NetDiagnosisConfig.supportSendWechat) View.VISIBLE else View.GONE
            setOnClickListener { onWeChatShareClick(contentView, dialog, this) }
        }
        contentView.findViewById<ImageView>(R.id.btnCopyImg).background = shareBackground()
        // The copy row has no visibility toggle, so it is always shown.
        contentView.findViewById<LinearLayout>(R.id.btnCopy)
            .setOnClickListener { onCopyShareClick(contentView, dialog, it) }
        contentView.findViewById<TextView>(R.id.btnCancel)
            .setOnClickListener { onCancelShareClick(contentView, dialog, it) }
        // The content is set before show() so the sheet opens already filled.
        dialog.setContentView(contentView)
        dialog.show()
    }

    @SensorsDataInstrumented
    private fun onEmailShareClick(view: View, dialog: MyBottomSheetDialog, btnMail: View) {
        // The share action starts first; the dismissal is only scheduled afterwards.
        sendEmail(this, result, NetDiagnosisConfig.email)
        dismissDialog(view, dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(btnMail)
    }

    @SensorsDataInstrumented
    private fun onWeChatShareClick(view: View, dialog: MyBottomSheetDialog, btnWeChatShare: View) {
        sendWeChat(this, result)
        dismissDialog(view, dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(btnWeChatShare)
    }

    @SensorsDataInstrumented
    private fun onCopyShareClick(view: View, dialog: BottomSheetDialog, btnCopyShare: View) {
        copy2ClipBoard(this, result)
        dismissDialog(view, dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(btnCopyShare)
    }

    @SensorsDataInstrumented
    private fun onCancelShareClick(view: View, dialog: BottomSheetDialog, btnCancel: View) {
        dismissDialog(view, dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(btnCancel)
    }

    /**
     * dismiss() is posted to the view's message queue to run after delay milliseconds, 200 by
     * default, so it runs on the UI thread after the click handler returns.
     */
    private fun dismissDialog(view: View, bottomSheet: BottomSheetDialog, delay: Long = 200) {
        view.postDelayed({ bottomSheet.dismiss() }, delay)
    }

    companion object {
        private const val EXTRA_RESULT = "EXTRA_RESULT"

        @JvmStatic
        fun start(context: Context, result: String) {
            val intent = Intent(context, NetDiagnosisUploadActivity::class.java)
            intent.putExtra(EXTRA_RESULT, result)
            context.startActivity(intent)
        }
    }
}
