/*
 * Shows invalid scenes in a dialog-style activity, either as manual scenes or as automations
 * depending on a boolean extra set by the launcher. The view model supplies the invalid list, the
 * batch-delete result and, for automations only, the geofence scenes left undeleted;
 * `initFlowScope` wires the matching adapter and collectors. Each list collector finishes the
 * activity once its list becomes empty. Deletion runs from the "delete all" button through a
 * permission check and a confirm dialog into the view model, and its outcome returns through
 * `deleteResult` as a toast.
 */
package com.calverex.smart.scene.home.invalid

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.validateGeoFencing
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.PadSceneUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.SceneActivityUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.home.DefaultPadStyleAdapter
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.SceneFragmentInvalidListBinding
import com.calverex.smart.scene.home.widget.padAdapter.SceneGridItemDecoration
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import com.calverex.stencil.base.activity.PadStyleAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 失效场景的DialogActivity
 * */
@AndroidEntryPoint
class SceneInvalidDialogActivity : BaseSceneActivity() {
    companion object {
        /**
         * Stores the mode in the intent so `onCreate` and the delete handler both read the same
         * flag; `FLAG_ACTIVITY_NEW_TASK` is added before the start goes through
         * `SceneActivityUtil`.
         */
        fun launchSceneInvalidDialogActivity(activity: Activity?, isManual: Boolean) {
            val intent = Intent(
                activity,
                SceneInvalidDialogActivity::class.java
            )
            intent.putExtra(EXTRA_IS_MANUAL, isManual)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SceneActivityUtil.startActivity(activity, intent, 3, false)
        }

        /**
         * Closes the dialog through the same `SceneActivityUtil.back` call used by the back key.
         */
        fun onDoneClick(activity: SceneInvalidDialogActivity, view: View) {
            SceneActivityUtil.back(activity, 4)
        }

        /**
         * Runs only after `adminWithRestrictionCheck` lets it through and the user confirms. The
         * view model receives the mode flag read again from the intent, defaulting to false, so it
         * deletes the kind of scene this screen shows.
         */
        private fun deleteAllClick(activity: SceneInvalidDialogActivity,view: View) {
            RelationUtil.adminWithRestrictionCheck(activity) {
                UIUtil.showConfirmDialog(
                    activity, activity.getString(R.string.thing_scene_delete_tip),
                    activity.getString(R.string.thing_scene_delete_title),
                    confirmCallback = {
                        activity.viewModel.deleteBatchScene(
                            activity.intent.getBooleanExtra(
                                EXTRA_IS_MANUAL,
                                false
                            ),activity
                        )
                    })
            }
        }

        /**
         * Intent key written by `launchSceneInvalidDialogActivity` and read by `initFlowScope` and
         * `deleteAllClick`; both reads default to false.
         */
        private const val EXTRA_IS_MANUAL = "extra_is_manual"
        private const val TAG = "SceneInvalidDialogActivity"
    }

    /**
     * Activity-scoped view model, so the lists it holds outlive configuration changes while the
     * collectors are rebuilt in `onCreate`.
     */
    private val viewModel: InvalidSceneViewModel by viewModels()
    /**
     * Assigned in `onCreate` before `initFlowScope`, which touches `rvSceneInvalid`, so any
     * earlier access would throw.
     */
    private lateinit var binding: SceneFragmentInvalidListBinding

    /**
     * Supplies `DefaultPadStyleAdapter` only when `showAsNormalPad` is true; otherwise returns
     * null.
     */
    override fun getCustomPadStyleAdapter(): PadStyleAdapter? {
        return if (PadWrapperUtil.showAsNormalPad()) {
            DefaultPadStyleAdapter()
        } else {
            null
        }
    }

    /**
     * On API 26 exactly it clears any forced orientation and returns false; every other API level
     * returns true without changing the orientation.
     */
    override fun isDefaultScreenOrientation(): Boolean {
        // Android 8.0 上不强制屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            return true
        }
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so both paths out of the screen go through
        // `SceneActivityUtil.back`.
        SceneActivityUtil.back(this, 4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i(
            TAG, "onCreate, hash: ${
                Integer.toHexString(
                    System.identityHashCode(this)
                )
            }, saveInstanceState is null: ${savedInstanceState == null}"
        )
        // The binding must exist before the margin resize, the click listeners and
        // `initFlowScope`, which all use its views.
        binding = SceneFragmentInvalidListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        resizeContainerMargin(binding.rvSceneInvalid)
        binding.tvDeleteAll.setOnClickListener {
            deleteAllClick(this,it)
        }
        binding.tvDone.setOnClickListener {
            onDoneClick(this,it)
        }

        // Called last so the adapter and layout manager are in place before the collectors can
        // deliver a list.
        initFlowScope()
    }

    override fun onStart() {
        super.onStart()
        // Only phone mode stretches the window to full screen; split-screen and pad landscape keep
        // the window size the theme sets.
        if (PadWrapperUtil.isSplitMode(this)) {
            // 分屏模式
            L.d(TAG, "onStart, split mode")
        } else if (PadWrapperUtil.showAsPadLandScape()) {
            // 平板横屏
            L.d(TAG, "onStart, pad land mode")
        } else {
            // 手机模式
            L.d(TAG, "onStart, phone")
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun initSystemBarColor() {
        UIUtil.initSystemBarColorForDialogActivity(this, 0)
    }

    private fun initFlowScope() {
        // A missing extra selects the automation branch, because the default is false.
        val isManual = intent.getBooleanExtra(EXTRA_IS_MANUAL, false)
        if (isManual) {
            // For manual scenes a tap opens the detail screen after the permission check, with no
            // further validation.
            val adapter = InvalidManualAdapter(object : OnInvalidManualClickListener {
                override fun launchManualDetail(normalScene: NormalScene) {
                    RelationUtil.adminWithRestrictionCheck(this@SceneInvalidDialogActivity) {
                        MicroServiceUtil.constructService?.launchSceneDetailActivity(
                            this@SceneInvalidDialogActivity, normalScene.id
                        )
                    }
                }
            })
            binding.rvSceneInvalid.apply {
                itemAnimator = null
                this.adapter = adapter
                // The span count is looked up under a different key in each branch, so manual and
                // automation cards may use different column counts.
                layoutManager = GridLayoutManager(
                    this@SceneInvalidDialogActivity,
                    PadSceneUtil.getSpanCount(
                        PadWrapperUtil.showAsPadLandScape(),
                        this@SceneInvalidDialogActivity,
                        false,
                        "homepage_scene_one_click_span_count"
                    )
                )
                // Item spacing is 10dp on phones and 20dp in pad landscape, converted to pixels
                // for the decoration.
                addItemDecoration(
                    SceneGridItemDecoration(
                        this@SceneInvalidDialogActivity,
                        UIUtil.dp2px(
                            this@SceneInvalidDialogActivity,
                            if (!PadWrapperUtil.showAsPadLandScape()) 10f else 20f
                        )
                    )
                )
            }
            lifecycleScope.launchWhenStarted {
                viewModel.invalidManualList.collect {
                    it?.let {
                        // A null value is skipped, but an empty list closes the screen; for
                        // example, after a batch delete removes every invalid scene the dialog
                        // finishes by itself.
                        if (it.isEmpty()) {
                            finish()
                        } else {
                            adapter.submitList(it)
                        }
                    }
                }
            }
        } else {
            val adapter = InvalidAutomationAdapter(object : OnInvalidAutomationClickListener {
                override fun launchAutomationDetail(sceneId: String) {
                    this@SceneInvalidDialogActivity.run {
                        // 仅当失效自动化列表中存在该场景时才打开详情
                        val invalidEnableAutomationScene =
                            viewModel.invalidAutomationList.value?.firstOrNull { it.id == sceneId }
                        invalidEnableAutomationScene?.let { invalidScene ->
                            RelationUtil.adminWithRestrictionCheck(this) {
                                // The detail screen opens only if `validateGeoFencing` accepts the
                                // scene's conditions; otherwise the tap ends here.
                                if (validateGeoFencing(invalidScene.conditions, this)) {
                                    MicroServiceUtil.constructService?.launchSceneDetailActivity(
                                        this, sceneId
                                    )
                                }
                            }
                        }
                    }
                }
            })
            binding.rvSceneInvalid.apply {
                itemAnimator = null
                this.adapter = adapter
                layoutManager = GridLayoutManager(
                    this@SceneInvalidDialogActivity,
                    PadSceneUtil.getSpanCount(
                        PadWrapperUtil.showAsPadLandScape(),
                        this@SceneInvalidDialogActivity,
                        false,
                        "homepage_scene_auto_card_span_count"
                    )
                )
                addItemDecoration(
                    SceneGridItemDecoration(
                        this@SceneInvalidDialogActivity,
                        UIUtil.dp2px(
                            this@SceneInvalidDialogActivity,
                            if (!PadWrapperUtil.showAsPadLandScape()) 10f else 20f
                        )
                    )
                )
            }
            lifecycleScope.launchWhenStarted {
                viewModel.invalidAutomationList.collect {
                    it?.let {
                        if (it.isEmpty()) {
                            finish()
                        } else {
                            adapter.submitList(it)
                        }
                    }
                }
            }

            // Collected only while the activity is at least STARTED and restarted on each start,
            // so the dialog is never shown to a stopped activity.
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    L.d(TAG, "inOpGeofenceConfirmDialog subscribe when OnStart")
                    viewModel.inOpGeofenceConfirmDialog.collect {
                        val sb = StringBuilder()
                        // Builds a numbered list; for scenes named "A" and "B" the text is "1.
                        // A\n2. B\n" before the final newline is trimmed.
                        it.forEachIndexed { index, normalScene ->
                            sb.append(index + 1).append(". ").append(normalScene.name).append("\n")
                        }
                        var message = sb.toString()
                        // Only one trailing newline is removed, and an empty list gives an empty
                        // message.
                        message = if (message.endsWith('\n')) message.dropLast(1) else message
                        L.d(TAG, "Not delete geofence scene: $message")
                        // The title is formatted with the number of undeleted scenes, and the body
                        // is aligned to the start edge so the numbered lines line up.
                        UIUtil.showTintDialog(
                            this@SceneInvalidDialogActivity,
                            message,
                            this@SceneInvalidDialogActivity.getString(
                                R.string.selected_geofence_scene_not_support_batch_delete,
                                it.size
                            ),
                            R.string.got_it,
                            messageGravity = Gravity.START
                        )
                    }
                }
            }
        }

        // This collector is shared by both modes and, like the geofence one, runs only while the
        // activity is STARTED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                L.d(TAG, "deleteResult subscribe when OnStart")
                viewModel.deleteResult.collect {
                    // An error shows its exception message; a success shows a fixed success toast;
                    // any other `Result` value is ignored.
                    if (it is Result.Error) {
                        ThingToast.show(
                            this@SceneInvalidDialogActivity,
                            it.exception.message
                        )
                    } else if (it is Result.Success) {
                        UIUtil.showToast(
                            this@SceneInvalidDialogActivity,
                            this@SceneInvalidDialogActivity.getString(R.string.thing_del_scene_succ),
                            ThingCommonToastStyleEnum.SUCCESS
                        )
                    }
                }
            }
        }

    }

    // RelativeLayout 时设置左右边距
    private fun resizeContainerMargin(view: View?) {
        // A null view is skipped. Margins are set only when the parent is a `RelativeLayout`. The
        // params are assigned back so the view picks up the change.
        if (view != null) {
            var layoutParams = view.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                // Start and end margins use the same theme dimension `P4`, converted from dp to
                // pixels for the view's context.
                layoutParams.setMarginStart(ThingThemeUtil.dp2px(view.context, ThingTheme.getDimen("P4")))
                layoutParams.setMarginEnd(ThingThemeUtil.dp2px(view.context, ThingTheme.getDimen("P4")))
            }
            view.layoutParams = layoutParams
        }
    }
}
