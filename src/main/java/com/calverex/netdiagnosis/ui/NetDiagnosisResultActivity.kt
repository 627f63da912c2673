/*
 * Shows a diagnosis result text in a full-size page and offers menu actions to email it, send it
 * via WeChat or copy it. start() puts the text under EXTRA_RESULT. onCreate reads the text,
 * inflates the layout into the inherited container, then fills the TextView. The options menu
 * hides the email and WeChat items according to NetDiagnosisConfig flags. Every menu selection is
 * reported to SensorsDataAutoTrackHelper after its action runs.
 */
package com.calverex.netdiagnosis.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.netdiagnosis.NetDiagnosisConfig
import com.calverex.netdiagnosis.R
import com.calverex.netdiagnosis.util.copy2ClipBoard
import com.calverex.netdiagnosis.util.sendEmail
import com.calverex.netdiagnosis.util.sendWeChat
import com.calverex.smart.theme.ThingTheme

// 诊断结果详情页
class NetDiagnosisResultActivity : BaseToolbarActivity() {

    private lateinit var result: String
    private lateinit var netDiagnosisLog: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the lateinit field is always set before the
        // menu handlers read it.
        result = intent.getStringExtra(EXTRA_RESULT) ?: ""
        // This must run before the next line, because it assigns netDiagnosisLog; reading that
        // lateinit field earlier would throw UninitializedPropertyAccessException.
        loadContent()
        netDiagnosisLog.text = result;
    }

    private fun loadContent() {
        // It is inflated with attachToRoot false and added explicitly below with MATCH_PARENT
        // params.
        val root = LayoutInflater.from(this)
            .inflate(R.layout.net_diagnosis_layout_net_diagnosis_result, container, false)
        root.setBackgroundColor(
            ThingTheme.getColor(this, R.color.thing_theme_color_b6)
        )
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.addView(root, layoutParams)
        netDiagnosisLog = root.findViewById(R.id.netDiagnosisLog)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.net_diagnosis_menu_log, menu)

        // Items stay in the menu but are hidden when their flag is false, so the user cannot pick
        // them.
        menu.findItem(R.id.actionSendWechat).isVisible = NetDiagnosisConfig.supportSendWechat
        menu.findItem(R.id.actionSendEmail).isVisible = NetDiagnosisConfig.supportSendEmail
        return true
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The three known items report true; any other item is left to the superclass.
        val handled = when (item.itemId) {
            R.id.actionSendEmail -> { sendEmail(this, result, NetDiagnosisConfig.email); true }
            R.id.actionSendWechat -> { sendWeChat(this, result); true }
            R.id.actionCopyLog -> { copy2ClipBoard(this, result); true }
            else -> super.onOptionsItemSelected(item)
        }
        // Tracking runs for every item, handled or not, after its action.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return handled
    }

    companion object {
        private const val EXTRA_RESULT = "EXTRA_RESULT"

        @JvmStatic
        fun start(context: Context, result: String) {
            val intent = Intent(context, NetDiagnosisResultActivity::class.java)
            intent.putExtra(EXTRA_RESULT, result)
            context.startActivity(intent)
        }
    }
}
