/*
 * Hosts a transparent, undimmed screen for choosing a device's action datapoints, opened through
 * the companion launchers that pack device and action details into intent extras. On create it
 * schedules a delayed loading dialog, then waits for the first autoShowEditDialog value from the
 * view model. A true value cancels the loading dialog and, in edit mode, opens the panel for the
 * first edited action; any other value shows the error view. A second collector moves to the next
 * step when an advanced light datapoint is chosen in edit mode. The main-thread handler holds the
 * pending dialog show, so the paths that must stop it clear the handler first.
 */
package com.calverex.smart.scene.device.datapoint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.SceneActivityUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.device.databinding.EditActionDatapointListActivityBinding
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.result.successOr

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.first

@AndroidEntryPoint
class EditActionDatapointListActivity : Hilt_EditActionDatapointListActivity() {

    companion object {
        private const val TAG = "EditScene_EditActionDatapointListActivity"

        /**
         * Forwards to the full launcher with bizType 128 and no zigbee device ID.
         */
        @Deprecated(message = "not recommend to use", replaceWith = ReplaceWith("launchActionDatapointList(context, deviceId, deviceType, actionIndex, sceneAction, resultLauncher, isFromRN, bizType)"))
        fun launchActionDatapointList(
            context: Context,
            devId: String? = "",
            deviceType: DeviceType = DeviceType.COMMON_DEVICE,
            actionIndex: Int? = null,
            sceneAction: SceneAction? = null,
            publishResultLauncher: ActivityResultLauncher<Intent>? = null,
            isFromRNPage: Boolean = false
        ) {
            launchActionDatapointList(
                context,
                devId,
                deviceType,
                actionIndex,
                sceneAction,
                publishResultLauncher,
                isFromRNPage,
                128,
                null
            )
        }

        fun launchActionDatapointList(
            context: Context,
            deviceId: String? = "",
            deviceType: DeviceType = DeviceType.COMMON_DEVICE,
            actionIndex: Int? = null,
            sceneAction: SceneAction? = null,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            isFromRN: Boolean = false,
            bizType: Int? = 128,
            zigbeeDevId: String? = null
        ) {
            // The device type travels as its enum name, so the receiver must map it back by name.
            val intent = Intent(context, EditActionDatapointListActivity::class.java).apply {
                putExtra("extra_device_id", deviceId)
                putExtra("extra_device_type", deviceType.name)
                putExtra("extra_scene_action", sceneAction)
                putExtra("extra_action_index", actionIndex)
                putExtra("extra_is_from_rn", isFromRN)
                putExtra("extra_biz_type", bizType)
                putExtra("extra_zigbee_dev_id", zigbeeDevId)
            }
            // The context is cast to Activity on both branches, so callers must pass an Activity
            // or the cast throws.
            if (resultLauncher != null) {
                SceneActivityUtil.startActivityForResult(
                    context as Activity, intent, resultLauncher, 3, false
                )
            } else {
                SceneActivityUtil.startActivity(context as Activity, intent, 3, false)
            }
        }
    }

    private lateinit var binding: EditActionDatapointListActivityBinding

    /**
     * The first onResume sets this to 1, so only a later return to this screen counts as coming
     * back.
     */
    private var resumeCount = 0

    private lateinit var fragment: ActionDeviceLoadingFragment
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Clearing pending callbacks first ensures that only one delayed show is queued.
     */
    private fun initLoading(): ActionDeviceLoadingFragment = ActionDeviceLoadingFragment.newInstance().also {
        handler.removeCallbacksAndMessages(null)
        // Show the loading dialog only if loading takes longer than the delay
        handler.postDelayed({
            // Showing a dialog after the state is saved would fail, so the delayed show is skipped
            // in that case and when the screen is closing.
            if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved) {
                it.show(
                    supportFragmentManager,
                    ActionDeviceLoadingFragment::class.java.name
                )
            }
        }, 750L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setDimAmount(0.0f)
        binding = EditActionDatapointListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root is clickable, so a tap anywhere outside the content closes the screen.
        binding.root.apply {
            isClickable = true
            setOnClickListener { finish() }
        }

        fragment = initLoading()

        // Only the first emitted value is read; the channel is closed on both branches.
        lifecycleScope.launchWhenStarted {
            val shouldAutoShow = viewModel.autoShowEditDialog.first()
            if (shouldAutoShow == true) {
                L.i(TAG, "autoShowEditDialog once, then show edit dialog.")
                viewModel.closeAutoShowEditDialogChannel()
                handler.removeCallbacksAndMessages(null)
                if (fragment.isAdded) {
                    fragment.dismiss()
                }
                if (isInEditMode()) {
                    // A non-success result falls back to an empty list, and the return below then
                    // skips the dialog.
                    val actionList = viewModel.deviceActionDataList.value.successOr(ArrayList())
                    val modifiedItem = actionList.firstOrNull { it.isHasEdit } ?: return@launchWhenStarted
                    L.d(TAG, "Auto show action panel dialog.")
                    viewModel.needShowStepCapacityDialog(modifiedItem)
                }
            } else {
                viewModel.closeAutoShowEditDialogChannel()
                fragment.setErrorView()
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.lightAdvancedAbilityDpChosen.collect {
                // Values of zero or less, or any value outside edit mode, are ignored.
                if (it > 0 && isInEditMode()) {
                    onNextClick()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        // Returning to this page without an open dialog closes it
        if (resumeCount > 1 && viewModel.dpDialogBean.value == null) {
            L.i(TAG, "autonomous finish")
            finish()
        }
    }

    /**
     * Drops the queued loading-dialog show, because it cannot be shown once the state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        handler.removeCallbacksAndMessages(null)
    }

    override fun initSystemBarColor() {
        UIUtil.transparentSystemBar(this)
    }

}
