/*
 * Lets the user pick lock-device members as a scene condition and returns RESULT_OK once it is
 * saved. Callers start it through launchLockMember with a device id and lock index. onCreate hands
 * those to LockMemberViewModel and collects lockMemberList into LockMemberAdapter. Row taps go
 * back to the view model, and the toolbar's Next action saves a label built from the device name
 * before closing.
 */
package com.calverex.smart.scene.condition.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.LockMemberActivityBinding
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LockMemberActivity : Hilt_LockMemberActivity() {

    companion object {
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_LOCK_INDEX = "extra_lock_index"
        fun launchLockMember(
            context: Context,
            deviceId: String? = null,
            lockIndex: Int? = null,
            launcher: ActivityResultLauncher<Intent>? = null
        ){
            val intent = Intent(context, LockMemberActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_LOCK_INDEX, lockIndex)
            // With a launcher the caller receives the RESULT_OK set in onNextClick; a plain
            // startActivity gives no result back.
            if (null != launcher){
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }

        /** The tool bar's back action: closes the screen without saving. */
        @JvmStatic
        fun onBackClick(activity: LockMemberActivity, view: View) {
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private lateinit var binding : LockMemberActivityBinding

    private val viewModel: LockMemberViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LockMemberActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val deviceId = intent.extras?.getString(EXTRA_DEVICE_ID)
        // This is null when the intent carries no extras at all; otherwise -1 is returned when the
        // key is absent.
        val lockIndex = intent.extras?.getInt(EXTRA_LOCK_INDEX, -1)
        viewModel.deviceId = deviceId
        viewModel.loadLockCondition(lockIndex)

        binding.toolbar.setTitle(R.string.family_member).addBackAction(
            this::onBackClick
        ).addRightAction(
            ToolbarBean(
                ToolbarActionType.Text, R.string.next, TextType.Bold, onClick = {
                    onNextClick(lockIndex, it)
                }
            )
        )

        val adapter = LockMemberAdapter(checkMember = {
            viewModel.updateLockMemberList(listOf(it))
        })
        binding.rvFamilyMember.adapter = adapter
        // Collection runs only while the activity is at least started, and each emitted list is
        // diffed against the one on screen by ListAdapter.
        lifecycleScope.launchWhenStarted {
            viewModel.lockMemberList.collect {
                adapter.submitList(it)
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackClick(this, view)
    }

    private fun onNextClick(lockIndex: Int?, view: View) {
        val deviceId = viewModel.deviceId
        // If no device id was passed or DeviceUtil finds no device, deviceBean is null and the
        // label's name part is empty, e.g. "<go home text>:".
        val deviceBean = if (deviceId != null)  DeviceUtil.getDevice(deviceId) else null

        viewModel.saveLockCondition("${getString(R.string.scene_family_member_go_home)}:${deviceBean?.name ?: ""}", lockIndex)
        // The result is set before finish, so a caller using a launcher sees RESULT_OK.
        setResult(RESULT_OK)
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
