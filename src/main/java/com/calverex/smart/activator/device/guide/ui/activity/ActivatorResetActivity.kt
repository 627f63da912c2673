/*
 * Reads a link mode and hub id from the launching intent into the shared reset view model, then
 * inflates the reset navigation graph and starts it at either the device reset screen or the Wi-Fi
 * input screen. The view model's data provider makes that choice. onCreate fills the view model
 * from the intent before the graph is set, so the fragments that the graph creates find those
 * fields already assigned. actionStart is the entry point and writes the extras that initBundle
 * reads back.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorActivityResetBinding
import com.calverex.smart.activator.device.guide.viewmodel.ActivatorResetViewModel
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.activator.ui.kit.theme.isDarkActivatorColor
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils

/**
 *
 * A Activity about reset activate.
 *
 * The start destination of its navigation graph depends on dataProvider.onlySupportWifi().
 *
 */
class ActivatorResetActivity : BaseActivity() {
    private lateinit var binding: ActivatorActivityResetBinding

    private val viewModel by viewModels<ActivatorResetViewModel>()

    private fun initBundle() {
        // Falls back to -1 when the intent carries no link mode extra.
        val linkMode = intent.getIntExtra(LINK_MODE, -1)
        viewModel.apply {
            linkmode = linkMode
            // A missing hub id becomes an empty string, so the view model never holds null here.
            gwId = intent.getStringExtra(GWID) ?: ""
        }
    }

    /**
     * Inflates the navigation graph and picks its start destination.
     */
    private fun redirect() {
        val navController = findNavController(R.id.nav_host_fragment)
        val graph = navController.navInflater.inflate(R.navigation.navigation_activator_reset)
        // The device reset screen is the default, and the next check replaces it when only Wi-Fi
        // is supported.
        graph.setStartDestination(R.id.fragment_device_reset)
        if (viewModel.dataProvider.onlySupportWifi()) {
            graph.setStartDestination(R.id.fragment_wifi_input)
        }
        // Passing the intent extras hands every launch extra, including the guide bean that
        // actionStart adds, to the start destination as its arguments.
        navController.setGraph(graph, intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivatorActivityResetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must run before redirect, because setGraph creates the first fragment, and that
        // fragment reads the view model.
        initBundle()
        redirect()
    }

    override fun getPageName(): String = ActivatorResetActivity::class.java.simpleName

    override fun initSystemBarColor() {
        // Colors the system bars with the activator theme color and passes the inverse of whether
        // that color is dark.
        CommonUtil.initSystemBarColor(
            this,
            getActivatorColor(),
            true,
            !isDarkActivatorColor()
        )
    }

    companion object {
        const val LINK_MODE = "config_mode"
        const val GWID = "config_gwid"

        /**
         * start a [ActivatorResetActivity]
         *
         * @param linkMode  current activator linkmode
         * @param gwId      current hub gwId
         *
         * @see Intent
         */
        @JvmOverloads
        fun actionStart(
            context: Context,
            linkMode: Int? = -1,
            gwId: String? = "",
            guideInfoBean: ThingPidGuideInfoBean? = null,
            requestCode: Int = 0,
            finish: Boolean = false
        ) {
            val intent = Intent(context, ActivatorResetActivity::class.java).apply {
                putExtra(LINK_MODE, linkMode)
                putExtra(GWID, gwId)
                // Nothing in this activity reads this extra. It reaches the fragments only through
                // the intent extras given to setGraph.
                putExtra("guide_Info_bean", guideInfoBean)
            }
            // A context that is not an Activity is passed on as null.
            BaseActivityUtils.startActivity(context as? Activity, intent, requestCode, finish)
        }
    }
}
