/*
 * Shows the functions a scene device offers so the user can pick and set one as a scene action.
 * The companion launcher packs device id, type, action and flags into intent extras, and the
 * activity then collects the view model's action list flow to drive a loading view, an error toast
 * or the list adapter. A tap on a row goes to the view model, and the toolbar's next button calls
 * onNextClick.
 */
package com.calverex.smart.scene.device.datapoint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.ActionDatapointListActivityBinding
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActionDatapointListActivity : Hilt_ActionDatapointListActivity() {

    private lateinit var binding: ActionDatapointListActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionDatapointListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar
            .setTitle(R.string.thing_smart_scene_choose_func)
            .addBackAction { finish() }
            .addRightAction(
                ToolbarBean(ToolbarActionType.Text, R.string.next, TextType.Bold) { onNextClick() }
            )

        // Each row tap is logged and handed to the view model, which decides whether a step
        // capacity dialog is needed for that data point.
        val listAdapter = DatapointListAdapter{
            L.d(TAG,"onDatapointClickInvoke, hasEdit: ${it.isHasEdit}, value: ${it.currentValue}")

            viewModel.needShowStepCapacityDialog(it)
        }

        binding.rvDatapoint.adapter = listAdapter
        // With no item animator, rows updated by submitList are redrawn without the default change
        // animation.
        binding.rvDatapoint.itemAnimator = null

        // Collection pauses while the activity is below STARTED, so loading views and toasts are
        // not shown while it is in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.deviceActionDataList.collect {
                // Both Success and Error close the loading view opened by Loading. Any other state
                // leaves the screen as it is.
                if (it is Result.Success) {
                    ProgressUtils.hideLoadingViewInPage()
                    listAdapter.submitList(it.data)
                } else if (it is Result.Error) {
                    ProgressUtils.hideLoadingViewInPage()
                    UIUtil.showToast(
                        this@ActionDatapointListActivity,
                        getString(R.string.thing_loading_failed_please_try_again_later),
                        ThingCommonToastStyleEnum.ERROR
                    )
                } else if (it == Result.Loading) {
                    ProgressUtils.showLoadViewInPage(this@ActionDatapointListActivity)
                }
            }
        }
    }

    companion object {
        private const val TAG = "EditScene_ActionDatapointListActivity"
        @Deprecated(
            message = "not recommend to use",
            ReplaceWith("launchActionDatapointList(context, deviceId, deviceType, actionIndex, sceneAction, resultLauncher, isFromRN, bizType)")
        )
        /**
         * Always forwards 128 as the business type and leaves the Zigbee device id null.
         */
        fun launchActionDatapointList(
            context: Context,
            deviceId: String? = "",
            deviceType: DeviceType = DeviceType.COMMON_DEVICE,
            actionIndex:Int? = null,
            sceneAction: SceneAction? = null,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            isFromRN:Boolean = false,
        ) = launchActionDatapointList(context, deviceId, deviceType, actionIndex, sceneAction, resultLauncher, isFromRN, 128)

        fun launchActionDatapointList(
            context: Context,
            deviceId: String? = "",
            deviceType: DeviceType = DeviceType.COMMON_DEVICE,
            actionIndex:Int? = null,
            sceneAction: SceneAction? = null,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            isFromRN:Boolean = false,
            businessType: Int? = 128,
            zigbeeDevId: String? = null
        ) {
            // The device type is stored by enum name, so a reader must map the string back to a
            // DeviceType. Null ids, action and index are still put as extras.
            val intent = Intent(context, ActionDatapointListActivity::class.java).apply {
                putExtra("extra_device_id", deviceId)
                putExtra("extra_device_type", deviceType.name)
                putExtra("extra_scene_action", sceneAction)
                putExtra("extra_action_index", actionIndex)
                putExtra("extra_is_from_rn", isFromRN)
                putExtra("extra_biz_type", businessType)
                putExtra("extra_zigbee_dev_id", zigbeeDevId)
            }
            // With a launcher, the caller gets the activity result back through it. Without one,
            // the activity starts and no result is returned.
            if(resultLauncher != null) resultLauncher.launch(intent)
            else context.startActivity(intent)
        }
    }
}
