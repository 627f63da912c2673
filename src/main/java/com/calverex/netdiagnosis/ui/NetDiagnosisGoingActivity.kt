/*
 * Runs the diagnosis and shows its progress. onCreate inflates the progress layout, then creates
 * an LDNetDiagnosisService over NetDiagnosisConfig.urls with this activity as listener and
 * executes it. Update callbacks move the bar and rewrite the log text. The finish callback fills
 * the bar and passes the log to the result or upload screen, depending on showLogDetail, before
 * closing.
 */
package com.calverex.netdiagnosis.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetDiagnosisListener
import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetDiagnosisService
import com.calverex.netdiagnosis.NetDiagnosisConfig
import com.calverex.netdiagnosis.R
import com.calverex.netdiagnosis.util.getVersionName
import com.calverex.smart.theme.ThingTheme

class NetDiagnosisGoingActivity : BaseToolbarActivity(), LDNetDiagnosisListener {

    /**
     * Set in onCreate; onDestroy stops it and clears it.
     */
    private var netDiagnosisService: LDNetDiagnosisService? = null
    
    /**
     * Assigned in loadContent, which runs before the service is created, so the listener callbacks
     * find these views set.
     */
    private lateinit var netDiagnosisGoing: TextView
    private lateinit var netDiagnosisProgress: ProgressBar
    private lateinit var netDiagnosisLog: TextView
    /**
     * Holds the last log line that contained the domain marker, and is shown in front of later
     * lines so the current domain stays visible.
     */
    private var domainInfo = ""

    private fun loadContent() {
        val contentView: View =
            LayoutInflater.from(this)
                .inflate(R.layout.net_diagnosis_layout_net_diagnosis_going, container, false)
                .apply {
                    setBackgroundColor(ThingTheme.getColor(this@NetDiagnosisGoingActivity,
                            R.color.thing_theme_color_b6))
                }
        val paramsContent =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(contentView, paramsContent)
        // one step per domain plus one per enabled check, plus the initial step
        val progressMax = NetDiagnosisConfig.urls.fold(1) { count, netModel ->
            var n = count + 1
            n += if (netModel.enablePing) 1 else 0
            n += if (netModel.enableSocket) 1 else 0
            n += if (netModel.enableTraceRoute) 1 else 0
            n
        }
        netDiagnosisGoing = contentView.findViewById(R.id.netDiagnosisGoing)
        netDiagnosisLog = contentView.findViewById(R.id.netDiagnosisLog)
        netDiagnosisProgress = contentView.findViewById(R.id.netDiagnosisProgress)
        netDiagnosisProgress.max = progressMax
        // Starts at the initial step counted in progressMax.
        netDiagnosisProgress.progress = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContent()
        netDiagnosisService = LDNetDiagnosisService(applicationContext, packageName, packageName,
                getVersionName(this@NetDiagnosisGoingActivity), NetDiagnosisConfig.urls, "", "", "", "", this).apply {
            setIfUseJNICTrace(true)
        }

        // Started only after the service has been configured in apply.
        netDiagnosisService?.execute()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a diagnosis that is still running when the screen is destroyed, for example after
        // back is pressed.
        netDiagnosisService?.stopNetDiagnosis()
        netDiagnosisService = null
    }

    override fun onNetDiagnosisFinish(log: String?) {
        // Fills the bar whatever progress was last reported.
        netDiagnosisProgress.progress = netDiagnosisProgress.max
        netDiagnosisLog.text = log
        if (NetDiagnosisConfig.showLogDetail) {
            // A null log is passed on as an empty string.
            NetDiagnosisResultActivity.start(this@NetDiagnosisGoingActivity, log ?: "")
        } else {
            NetDiagnosisUploadActivity.start(this@NetDiagnosisGoingActivity, log ?: "")
        }
        // Closes this screen so that back from the next screen skips it.
        finish()
    }

    @SuppressLint
    override fun onNetDiagnosisUpdate(log: String?, progress: String?) {
        // A null, non-numeric or non-positive progress ends the chain, so its log is dropped too.
        // For example, progress "3" with log "x" sets the bar to 3 and the text to domainInfo +
        // "x", while progress "0" changes nothing.
        progress?.toIntOrNull()?.takeIf {
            it > 0
        }?.also {
            netDiagnosisProgress.progress = it
        }?.also {
            log?.also {
                // A line with the localized domain marker replaces both domainInfo and the text.
                // Any other line replaces the previous non-domain line after the stored domain
                // line.
                if (it.contains(getString(R.string.network_diagnosis_log_domain))) {
                    domainInfo = it
                    netDiagnosisLog.text = it
                } else {
                    netDiagnosisLog.text = domainInfo + it
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with no extras.
            context.startActivity(Intent(context, NetDiagnosisGoingActivity::class.java))
        }
    }
}
