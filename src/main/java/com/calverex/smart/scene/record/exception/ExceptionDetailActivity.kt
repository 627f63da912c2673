/*
 * Shows the log detail entries of one scene action, optionally narrowed to one event, as a list
 * under a toolbar with a done action. launchExceptionDetailActivity puts the ids into the intent,
 * onCreate reads them back, and initView passes them to ExceptionDetailViewModel, whose list flow
 * is collected into ExceptionDetailAdapter. The binding must be inflated and the extras read
 * before initView runs, because initView uses both.
 */
package com.calverex.smart.scene.record.exception

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.record.R
import com.calverex.smart.scene.record.databinding.SceneExceptionDetailActivityBinding
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExceptionDetailActivity : Hilt_ExceptionDetailActivity() {

    private lateinit var binding: SceneExceptionDetailActivityBinding

    private val viewModel: ExceptionDetailViewModel by viewModels()

    private var actionId: String? = null

    private var eventId: String? = null

    companion object {
        const val EXTRA_ACTION_ID = "extra_action_id"

        /** The tool bar's done text: the screen closes. */
        @JvmStatic
        fun onDoneClick(activity: ExceptionDetailActivity, view: View) {
            // Closing the screen and then reporting the click to the analytics helper keeps the
            // click tracked even though it comes from a custom toolbar listener.
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * @param context Context
         * @param actionId specify action id to fetch log detail
         * @param eventId specify event id to fetch log detail, optional.
         */
        @JvmOverloads
        fun launchExceptionDetailActivity(
            context: Context,
            actionId: String,
            eventId: String? = null
        ) {
            val intent = Intent(context, ExceptionDetailActivity::class.java).apply {
                putExtra("extra_action_id", actionId)
                // The event extra is left out when no event id is given, so onCreate reads null
                // and the view model takes the action-only path.
                if (eventId != null) {
                    putExtra("extra_event_id", eventId)
                }
            }
            context.startActivity(intent)
        }
    }

    private fun initView() {
        binding.toolbar.setTitle(R.string.thing_scene_error_detail)
            .addLeftAction(
                ToolbarBean(
                    ToolbarActionType.Text,
                    R.string.done,
                    TextType.Normal,
                    View.OnClickListener { view ->
                        onDoneClick(this, view)
                    }
                )
            )

        val messageAdapter = ExceptionDetailAdapter()
        binding.rvMessage.adapter = messageAdapter
        // Without an action id extra nothing is loaded, and the list shows the flow's initial
        // empty list.
        actionId?.let {
            viewModel.loadLogDetail(it, eventId)
        }

        // Collection runs only while the lifecycle is at least CREATED; because StateFlow replays
        // its latest value, a result emitted before collection starts is still shown.
        lifecycleScope.launchWhenCreated {
            viewModel.logDetailList.collect { logDetails ->
                messageAdapter.submitList(logDetails)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned here, before initView dereferences it; the lateinit field would
        // otherwise throw.
        binding = SceneExceptionDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These keys must match the ones written in launchExceptionDetailActivity, or both ids
        // read as null.
        actionId = intent.getStringExtra("extra_action_id")
        eventId = intent.getStringExtra("extra_event_id")

        initView()
    }
}
