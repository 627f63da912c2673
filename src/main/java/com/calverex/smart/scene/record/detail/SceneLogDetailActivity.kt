/*
 * Shows the failed actions of one scene execution in a dialog, then closes itself. It reads the
 * event id from the intent, asks the view model to load that event's details, and collects the
 * list result while the activity is started. An error or an empty list shows a not-found toast and
 * finishes. A non-empty list fills a RecyclerView inside a dialog, and the activity finishes once
 * that dialog is dismissed. Tapping a row's link opens the exception detail screen for that action
 * and event, then finishes this screen as well.
 */
package com.calverex.smart.scene.record.detail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.record.R
import com.calverex.smart.scene.record.databinding.LogDetailListBinding
import com.calverex.smart.scene.record.databinding.SceneLogDetailActivityBinding
import com.calverex.smart.scene.record.exception.ExceptionDetailActivity
import com.calverex.smart.scene.record.list.SceneLogsViewModel
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SceneLogDetailActivity : Hilt_SceneLogDetailActivity() {
    companion object {
        const val EXTRA_EVENT_ID = "extra_event_id"

        /**
         * Only the event id travels in the intent, and the view model loads the rest of the data
         * from it.
         */
        fun launchLogDetail(context: Context, eventId: String) {
            val intent = Intent(context, SceneLogDetailActivity::class.java).apply {
                putExtra(EXTRA_EVENT_ID, eventId)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: SceneLogsViewModel by viewModels()

    override fun initSystemBarColor() {
        UIUtil.initSystemBarColorForDialogActivity(this, 0)
    }

    /**
     * Only on API 26 (O) does this reset the requested orientation to unspecified and report a
     * non-default orientation. Every other version keeps the default.
     */
    override fun isDefaultScreenOrientation(): Boolean {
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            false
        } else {
            true
        }
    }

    private lateinit var binding: SceneLogDetailActivityBinding

    /**
     * The error result and the empty success both end here, so the user gets the same toast and
     * exit in either case.
     */
    fun emptyFinish() {
        UIUtil.showToast(this, getString(R.string.thing_scene_log_not_found))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SceneLogDetailActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // This is null when the extra is missing, and it is passed as-is to the view model and to
        // the exception screen.
        val eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        viewModel.getSceneLogDetail(eventId)
        val logDetailAdapter = SceneLogDetailAdapter { actionId ->
            ExceptionDetailActivity.launchExceptionDetailActivity(
                this,
                actionId,
                eventId,
            )
            // Finishing after the launch means this screen is not left underneath the exception
            // screen.
            finish()
        }
        // Collection pauses while the activity is below started, so the dialog is never built
        // while the activity is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.executeLogDetailList.collect { result ->
                when (result) {
                    is Result.Error -> {
                        emptyFinish()
                    }
                    is Result.Loading -> Unit
                    is Result.Idle -> Unit
                    is Result.Success -> {
                        if (result.data.isEmpty()) {
                            emptyFinish()
                        } else {
                            val view = LogDetailListBinding.inflate(
                                layoutInflater, null, false
                            ).apply {
                                // The list layout's root is the RecyclerView that receives the
                                // adapter created above.
                                root.adapter = logDetailAdapter
                            }
                            logDetailAdapter.submitList(result.data)
                            // Touching outside cannot close the dialog, and any dismissal finishes
                            // the activity, so the screen ends when the dialog goes away.
                            ThingCommonDialog.Builder(this@SceneLogDetailActivity)
                                .setTitle(getString(R.string.scene_log_exec_failure))
                                .setCustomView(view.root)
                                .setDismissOnTouchOutside(false)
                                .setPositiveButton(getString(R.string.thing_confirm))
                                .setOnDismissListener(object : IThingCommonDialog.OnDismissListener {
                                    override fun onDismiss(dialog: IThingCommonDialog) {
                                        finish()
                                    }
                                })
                                .show()
                        }
                    }
                }
            }
        }
    }
}
