/*
 * Entry screen that checks network connectivity once at creation and shows either a
 * start-diagnosis layout or a disconnected layout below the inherited toolbar. The start button
 * opens NetDiagnosisGoingActivity and finishes this screen.
 */
package com.calverex.netdiagnosis.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.Keep

import com.calverex.netdiagnosis.LDNetDiagnoUtils.LDNetUtil
import com.calverex.netdiagnosis.R
import com.calverex.smart.theme.ThingTheme

@Keep
class NetDiagnosisActivity : BaseToolbarActivity() {

    private fun loadContent() {
        // Checked only here, so the screen does not switch layouts if connectivity changes while
        // it is open.
        val connected = LDNetUtil.isNetworkConnected(applicationContext)
        val contentView: View =
            if (connected) {
                // Inflated against container without attaching, so the XML layout params resolve
                // for a LinearLayout; the view is added explicitly below.
                LayoutInflater.from(this)
                    .inflate(R.layout.net_diagnosis_layout_net_diagnosis, container, false)
                    .apply {
                        findViewById<TextView>(R.id.netDiagnosis).setOnClickListener {
                            NetDiagnosisGoingActivity.start(this@NetDiagnosisActivity)
                            // Removes this screen so that back from the running diagnosis does not
                            // return to it.
                            finish()
                        }
                    }
            } else {
                LayoutInflater.from(this)
                    .inflate(R.layout.net_diagnosis_layout_net_disconnect, container, false)
            }
        contentView.setBackgroundColor(ThingTheme.getColor(this, R.color.thing_theme_color_b6))
        // These params replace whatever the inflated root declared and make the content fill the
        // space left below the toolbar.
        val paramsContent =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(contentView, paramsContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.network_diagnosis)
        loadContent()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NetDiagnosisActivity::class.java))
        }
    }
}
