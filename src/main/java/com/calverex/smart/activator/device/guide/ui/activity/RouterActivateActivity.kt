/*
 * Hosts a router activation flow: a screen with a toolbar and a navigation host whose graph is
 * built in code and opens on the router type fragment. The screen is launched through actionStart,
 * which passes a nullable token extra. onCreate copies that token into the activity-scoped view
 * model and then asks the view model for the connect type list. The toolbar close action and the
 * back button both cancel activation through the view model and finish the screen. The binding
 * must be inflated and set as content before initView and initNavigation, since both look up views
 * inside it.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorActivityRouterActivateBinding
import com.calverex.smart.activator.device.guide.viewmodel.RouterActivateViewModel
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils

class RouterActivateActivity : BaseActivity() {

    private lateinit var binding: ActivatorActivityRouterActivateBinding

    /**
     * Returned by getPageName as this screen's page name.
     */
    private val TAG = "RouterConnectTypeActivity"

    /**
     * Lazily created and scoped to this activity, so it survives configuration changes and is the
     * same instance the close and back handlers cancel through.
     */
    private val viewModel by viewModels<RouterActivateViewModel>()

    companion object {
        fun actionStart(
            activity: Activity,
            token: String?,
            requestCode: Int,
            animation: Boolean
        ) {
            val intent = Intent(activity, RouterActivateActivity::class.java)
            // A null token is stored as is, and getStringExtra in onCreate then returns null.
            intent.putExtra("token", token)
            BaseActivityUtils.startActivity(activity, intent, requestCode, animation)
        }
    }

    private fun initNavigation() {
        val navController: NavController = findNavController(R.id.nav_host_fragment)
        val graph = navController.navInflater.inflate(R.navigation.activator_router_activate_navigation)
        // The start destination is set before the graph is assigned, because assigning the graph
        // navigates to whatever start destination it holds at that moment.
        graph.setStartDestination(R.id.fragment_activate_router_type)
        navController.graph = graph
    }

    private fun initView() {
        with(binding.toolbar) {
            hideTitleBarLine()
            addLeftAction(
                ToolbarBean(
                    ToolbarActionType.Icon,
                    ToolbarIcon.CLOSE.resId,
                ) {
                    finishActivity()
                    viewModel.cancelActivate()
                }
            )
        }
    }

    override fun onBackPressed() {
        // The base handling runs first, then activation is cancelled and the screen finished.
        super.onBackPressed()
        viewModel.cancelActivate()
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivatorActivityRouterActivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initNavigation()
        // The token must be set before the connect type request, which may read it from the view
        // model.
        viewModel.token = intent.getStringExtra("token")
        viewModel.getConnectTypeList(this)
    }

    override fun getPageName(): String {
        return TAG
    }
}
