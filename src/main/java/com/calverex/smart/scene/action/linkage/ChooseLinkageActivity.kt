package com.calverex.smart.scene.action.linkage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.action.R
import com.calverex.smart.scene.action.databinding.ChooseLinkageActivityBinding
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks the tap-to-run scenes to run, or the automations to enable or disable, as actions of the
 * scene being edited. Next saves the picks into the edited scene (and hands them to the RN
 * callers); back leaves the actions as they were.
 */
@AndroidEntryPoint
class ChooseLinkageActivity : Hilt_ChooseLinkageActivity() {

    companion object {
        private const val EXTRA_SCENE_TYPE = "extra_scene_type"
        private const val EXTRA_CHECKED_LIST = "extra_checked_list"
        private const val EXTRA_NEED_CLEAR_RN_CALLBACK = "extra_need_clear_rn_callback"

        /**
         * @param checkedString the actions already picked on the RN page, as a JSON array of
         * SceneAction; they are shown checked.
         * @param needClearRNCallbackOnBacking whether leaving with back tells the RN callers the
         * pick failed (false when the page that opened this one still waits for a pick).
         * @param isFromRn whether an RN page opened the chooser; the picks reach the RN callers
         * through the view model either way.
         */
        fun launchChooseLinkage(
            context: Context,
            sceneType: SceneType,
            launcher: ActivityResultLauncher<Intent>? = null,
            checkedString: String? = null,
            needClearRNCallbackOnBacking: Boolean = true,
            isFromRn: Boolean = false
        ) {
            val intent = Intent(context, ChooseLinkageActivity::class.java)
            intent.putExtra(EXTRA_SCENE_TYPE, sceneType.type)
            checkedString?.let { intent.putExtra(EXTRA_CHECKED_LIST, it) }
            intent.putExtra(EXTRA_NEED_CLEAR_RN_CALLBACK, needClearRNCallbackOnBacking)
            // Without a launcher the RESULT_OK set on Next reaches nobody.
            launcher?.launch(intent) ?: context.startActivity(intent)
        }

        /** The tool bar's back action. */
        @JvmStatic
        fun onViewClicked(activity: ChooseLinkageActivity, view: View) {
            activity.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /** The tool bar's Next action: saves the picks of the given kind and closes. */
        @JvmStatic
        fun onSceneTypeClick(activity: ChooseLinkageActivity?, sceneType: SceneType?, view: View) {
            if (activity != null && sceneType != null) {
                activity.viewModel.saveLinkageAction()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private val viewModel: ChooseLinkageViewModel by viewModels()

    private lateinit var binding: ChooseLinkageActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseLinkageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra reads as tap-to-run.
        val sceneType = SceneType.getByValue(intent.getIntExtra(EXTRA_SCENE_TYPE, SceneType.SCENE_TYPE_MANUAL.type))
            ?: SceneType.SCENE_TYPE_MANUAL

        binding.toolbar
            .setTitle(
                if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) R.string.scene_linkage_switch_automation
                else R.string.scene_execute_manual
            )
            .addBackAction { onViewClicked(this, it) }
            .addRightAction(ToolbarBean(ToolbarActionType.Text, R.string.next, TextType.Bold) {
                onSceneTypeClick(this, sceneType, it)
            })

        val adapter = ChooseLinkageAdapter { linkageId, checked, containGeo ->
            when {
                // A tap on a picked item, or on a tap-to-run scene, just turns its pick over.
                checked || sceneType != SceneType.SCENE_TYPE_AUTOMATION -> viewModel.updateLinkageList(linkageId)
                // An automation with a geofence can't run on a phone without geofencing.
                containGeo && !MapUtil.isSupportGeofence(this) ->
                    UIUtil.showTintDialog(this, getString(R.string.scene_android_not_support))
                // A new automation is picked with what the action does to it.
                else -> UIUtil.showConfirmDialog(
                    this,
                    getString(R.string.scene_linkage_switch_automation),
                    confirmText = R.string.scene_enable_automation,
                    cancelText = R.string.scene_disable_automation,
                    confirmCallback = { viewModel.updateLinkageList(linkageId, true) },
                    cancelCallback = { viewModel.updateLinkageList(linkageId, false) }
                )
            }
        }
        binding.rvChooseLinkage.adapter = adapter
        lifecycleScope.launchWhenStarted {
            viewModel.linkageList.collect {
                adapter.submitList(it)
            }
        }
        viewModel.loadNormalList(sceneType, intent.getStringExtra(EXTRA_CHECKED_LIST))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Opened from the linkage kinds page, this page leaves the failure to that page's back.
        if (intent.getBooleanExtra(EXTRA_NEED_CLEAR_RN_CALLBACK, true)) {
            MicroServiceUtil.getRnRouterService()?.callbackFailure("key_create_action_router")
            MicroServiceUtil.getSceneRnRouterService()?.callbackFailure("key_create_action_router")
            MicroServiceUtil.getRnRouterService()?.callbackFailure("key_edit_action_router")
            MicroServiceUtil.getSceneRnRouterService()?.callbackFailure("key_edit_action_router")
        }
    }
}
