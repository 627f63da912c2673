/*
 * Shows a list of linkage action types, sends a tapped row to the matching chooser screen, and
 * passes a successful result back to the caller. The companion launcher puts the RN action array,
 * the scene type and the from-RN flag into the intent. onCreate reads these back when a row is
 * tapped and when the list is adapted. Every child screen shares one result launcher, and an OK
 * result from it makes this screen set OK and finish. View model flows fill the list and close the
 * screen, and a back press reports failure to the RN routers.
 */
package com.calverex.smart.scene.action.linkage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.action.R
import com.calverex.smart.scene.action.databinding.LinkageTypeListActivityBinding
import com.calverex.smart.scene.business.aircraft.SceneActionExtPlugUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.edit.plug.api.action.bean.ActionLinkeageBean
import com.calverex.smart.scene.edit.plug.api.action.bean.ExternalLinkageRouter
import com.calverex.smart.scene.model.constant.SceneType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LinkageTypeListActivity : Hilt_LinkageTypeListActivity() {
    companion object {
        private const val TAG = "LinkageTypeListActivity"
        private const val EXTRA_RN_PARAMS_ACTION_ARRAY = "extra_rn_params_action_array"
        private const val EXTRA_RN_PARAMS_SMART_TYPE = "extra_rn_params_smart_type"
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"
        fun launchLinkAgeTypeList(
            context: Context,
            launcher: ActivityResultLauncher<Intent>? = null,
            rnActionArrayJson: String? = null,
            smartTyp: SceneType? = null,
            isRn: Boolean = false
        ) {
            val intent = Intent(context, LinkageTypeListActivity::class.java)
            rnActionArrayJson?.let { intent.putExtra(EXTRA_RN_PARAMS_ACTION_ARRAY, rnActionArrayJson) }
            smartTyp?.let { intent.putExtra(EXTRA_RN_PARAMS_SMART_TYPE, smartTyp.type) }
            intent.putExtra(EXTRA_IS_FROM_RN, isRn)
            // With a launcher, the caller can get a result back; without one, the intent is
            // started through the context and no result returns.
            launcher?.launch(intent) ?: context.startActivity(intent)
        }

        /** The tool bar's back: goes back like the back key, then closes. */
        @JvmStatic
        fun onBackClick(activity: LinkageTypeListActivity, view: View) {
            // Going through onBackPressed also sends the router failure callbacks from the
            // override below.
            activity.onBackPressed()
            activity.finish()
        }
    }

    private val viewModel: LinkageTypeViewModel by viewModels()
    private lateinit var binding: LinkageTypeListActivityBinding
    /**
     * Set to true only when the light scene creation flow is started outside RN.
     */
    private var isOpenLightSceneMiniApp = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinkageTypeListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered during onCreate, before the activity starts, as the result API requires;
        // every row branch below reuses this launcher.
        val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }
        binding.toolbar.setTitle(R.string.scene_execute_smart)
            .addBackAction { onBackClick(this, it) }
        val adapter = LinkageTypeAdapter { _, item ->
            when (item.type) {
                "ruleEnable",
                "ruleTrigger" -> {
                    // Only a disabled ruleTrigger is blocked with a toast; a disabled ruleEnable
                    // still opens the chooser.
                    if (!item.enable && item.type == "ruleTrigger") {
                        UIUtil.showToast(this, getString(R.string.scene_manual_not_support_one_click_execute))
                    } else {
                        // ruleTrigger maps to SCENE_TYPE_MANUAL and ruleEnable to
                        // SCENE_TYPE_AUTOMATION; the RN action array and from-RN flag are passed
                        // on unchanged.
                        val enableTimer =
                            if (item.type == "ruleTrigger") SceneType.SCENE_TYPE_MANUAL else SceneType.SCENE_TYPE_AUTOMATION
                        MicroServiceUtil.getActionService()?.launchChooseLinkageActivity(this, enableTimer, activityLauncher, intent.getStringExtra(EXTRA_RN_PARAMS_ACTION_ARRAY), false, intent.getBooleanExtra(EXTRA_IS_FROM_RN, false))
                    }
                }

                "ruleLightTrigger" -> {
                    // From RN, the light linkage opens through the external container so its
                    // result returns here; otherwise the create action flow starts without a
                    // result launcher.
                    if (intent.getBooleanExtra(EXTRA_IS_FROM_RN, false)) {
                        SceneActionExtPlugUtil.mLightLinkageListContainer?.launchExternalLinkageActivity(this, activityLauncher, ExternalLinkageRouter(item.type, isFromRn = true))
                    } else {
                        SceneUtil.launchCreateAction("ruleLightTrigger", this)
                        isOpenLightSceneMiniApp = true
                    }
                }
                else ->
                    SceneActionExtPlugUtil.mActionLinkageListContainer?.launchExternalLinkageActivity(this, activityLauncher, ExternalLinkageRouter(item.type, isFromRn = intent.getBooleanExtra(EXTRA_IS_FROM_RN, false)))
            }
        }
        binding.rvLinkageType.adapter = adapter
        // Collects only while started; each new list is swapped for its RN-adapted copy when that
        // copy is non-null.
        lifecycleScope.launchWhenStarted {
            viewModel.linkageTypeList.collect {
                adapter.submitList(linkageTypeListAdaptForRn(it) ?: it)
            }
        }
        lifecycleScope.launchWhenStarted {
            // Any emission closes the screen, whatever the count.
            viewModel.sceneDetailChangeFlow.collect { count ->
                L.v(TAG, "finish when ACTION_TYPE_LIGHT count: $count")
                finish()
            }
        }
    }

    fun onActivityResultReceived(result: ActivityResult) {
        // Results other than OK, such as a cancel, leave this screen open so another type can be
        // picked.
        if (result.resultCode == Activity.RESULT_OK) {
            L.d(TAG, "onActivityResult.")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    //如果用户没拉起任何一个，则通知终端失败
    override fun onBackPressed() {
        super.onBackPressed()
        // Failure is sent for both the create and the edit keys on both router services; a service
        // that returns null is skipped.
        MicroServiceUtil.getRnRouterService()?.callbackFailure("key_create_action_router")
        MicroServiceUtil.getSceneRnRouterService()?.callbackFailure("key_create_action_router")
        MicroServiceUtil.getRnRouterService()?.callbackFailure("key_edit_action_router")
        MicroServiceUtil.getSceneRnRouterService()?.callbackFailure("key_edit_action_router")
    }

    private fun linkageTypeListAdaptForRn(linkageTypeList: List<ActionLinkeageBean>?): List<ActionLinkeageBean>? {
        var linkageTypeListForRn: MutableList<ActionLinkeageBean>? = null
        // Falls back to the manual type when the extra is missing.
        val smartType = intent.getIntExtra(EXTRA_RN_PARAMS_SMART_TYPE, SceneType.SCENE_TYPE_MANUAL.type)
        if (smartType == SceneType.SCENE_TYPE_AUTOMATION.type && !linkageTypeList.isNullOrEmpty()) {
            linkageTypeListForRn = mutableListOf<ActionLinkeageBean>()
            L.d(TAG, "rn params: smartType is auto")
            // For an automation list [A, B, C], this yields [A rebuilt with true as third
            // argument, B, C]; for any other type or an empty list, null is returned and the
            // caller keeps the original list.
            linkageTypeListForRn.add(ActionLinkeageBean(linkageTypeList[0].name, linkageTypeList[0].number, true, linkageTypeList[0].type))
            linkageTypeListForRn.addAll(linkageTypeList.subList(1, linkageTypeList.size))
        }
        return linkageTypeListForRn
    }
}
