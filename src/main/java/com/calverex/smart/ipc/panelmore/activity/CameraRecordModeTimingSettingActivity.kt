/*
 * Portrait settings screen where the user marks time slots on a calendar view for continuous or
 * event recording of one camera, whose device id arrives through the launch intent. Two mutually
 * exclusive mode tabs tell the calendar which mode character to apply. The presenter loads the
 * saved schedule after layout and saves the calendar's data when Finish is tapped, or when the
 * user confirms saving while leaving with changes. Every selection or mode change recomputes
 * whether the "select all" and "clear" buttons are enabled.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.uiview.extend.enableWithGray
import com.calverex.smart.ipc.camera.ui.R as RR
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityRecordTimingSettingBinding
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panelmore.contract.CameraRecordModeTimingSettingContract
import com.calverex.smart.ipc.panelmore.presenter.CameraRecordModeTimingSettingPresenter

class CameraRecordModeTimingSettingActivity: BaseCameraActivity(), CameraRecordModeTimingSettingContract.View {

    private lateinit var binding: CameraActivityRecordTimingSettingBinding
    private var mPresenter: CameraRecordModeTimingSettingPresenter ? = null

    companion object {
        private const val TAG = "CameraRecordModeTimingSettingActivity"

        @JvmStatic
        fun getRecordModeTimingSettingActivityIntent(devId: String?, context: Context?): Intent {
            return Intent(context, CameraRecordModeTimingSettingActivity::class.java).apply {
                // The device id travels under this extra key, and a null devId is put in as null.
                putExtra("extra_camera_uuid", devId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = CameraActivityRecordTimingSettingBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        initToolbar()
        initView()
        // The presenter is created last, but the calendar's posted load runs only after onCreate
        // returns, so mPresenter is set by then.
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    private fun initPresenter() {
        mPresenter = CameraRecordModeTimingSettingPresenter(this, mDevId, this)
    }

    // '1' continuous recording, '2' event recording, '0' none selected
    private fun currentMode(): Char {
        // The tab listeners always deselect the other tab, so both flags are never true together;
        // continuous is checked first.
        return when {
            binding.tvRecordCont.isSelected -> '1'
            binding.tvRecordEvent.isSelected -> '2'
            else -> '0'
        }
    }

    private fun initView() {
        binding.tvRecordCont.apply {
            isSelected = true
            setOnClickListener {
                isSelected = true
                binding.tvRecordEvent.isSelected = false

                // The mode is read only after both flags are updated, so the calendar gets the
                // newly chosen tab's mode.
                binding.viewCalendar.setCurrentMode(currentMode())
                updateBottomOption()
            }
        }

        binding.tvRecordEvent.apply {
            setOnClickListener {
                isSelected = true
                binding.tvRecordCont.isSelected = false

                binding.viewCalendar.setCurrentMode(currentMode())
                updateBottomOption()
            }
        }

        binding.viewCalendar.apply {
            setCurrentMode(currentMode())
            setOnSelectedCallback{ updateBottomOption() }

            // post() defers the fetch past onCreate and layout; the callback fills the calendar
            // and then refreshes the buttons to match the loaded selection.
            post {
                mPresenter?.getData { calendarData ->
                    binding.viewCalendar.setData(calendarData)
                    updateBottomOption()
                }
            }
        }

        binding.tvSelectAll.setOnClickListener {
            // Any mode other than '1' picks the event wording for the confirmation text.
            val modeTip = getString(if(currentMode() == '1') RR.string.ipc_sdcard_record_mode_ctns else RR.string.ipc_sdcard_record_mode_event)
            val tip = String.format(getString(RR.string.ipc_record_timing_set_select_all_remind), modeTip)
            showConfirmAndCancelDialog(tip, { binding.viewCalendar.selectAll() })
        }

        binding.tvSelectClear.setOnClickListener {
            val tip = getString(RR.string.ipc_record_timing_set_clear_remind)
            showConfirmAndCancelDialog(tip, { binding.viewCalendar.clearSelect() })
        }

        updateBottomOption()
    }

    /**
     * The title is passed as an empty string. The click handler returns true for every click type,
     * and onCancel is optional.
     */
    private fun showConfirmAndCancelDialog(hint: String, onConfirm: () -> Unit, onCancel: (() -> Unit)? = null) {
        val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                this,
                hint,
                "",
                getString(RR.string.thing_confirm),
                getString(RR.string.thing_cancel),
                ContextCompat.getColor(this, RR.color.orange_58),
                ContextCompat.getColor(this, RR.color.uispecs_text_color_title_second),
                true,
                false,
                DialogBuilder.DialogClick { builder: DialogBuilder<*>?, type: DialogBuilder.CLICK? ->
                    if (com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.CLICK.TYPE_CONFIRM == type) {
                        onConfirm.invoke()
                    } else if (com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.CLICK.TYPE_CANCEL == type) {
                        onCancel?.invoke()
                    }
                    true
                }
        )
        // If the util returns null, no dialog appears and neither callback runs.
        dialog?.show()
    }

    private fun updateBottomOption() {
        // Select all stays enabled while the calendar is not fully selected. It is also enabled
        // when the opposite mode's slots exist, for example everything selected on the event tab
        // while continuous slots remain.
        binding.tvSelectAll.enableWithGray(!binding.viewCalendar.didSelectedAll() || (binding.tvRecordCont.isSelected && binding.viewCalendar.didSelectedEvent()) || (binding.tvRecordEvent.isSelected && binding.viewCalendar.didSelectedCont()))

        binding.tvSelectClear.enableWithGray(binding.viewCalendar.didSelected())
    }

    override fun initToolbar() {
        super.initToolbar()

        mToolBar?.apply {
            // The default back arrow is removed, and the home action set next routes through
            // onBackPressed, so the unsaved-changes check applies to it.
            navigationIcon = null
            setNavigationOnClickListener(null)
        }
        setDisplayHomeAsCancel {
            onBackPressed()
        }
        setMenu(RR.menu.camera_localvideo_menu_toolbar) {
            // The screen closes only from the save callback, after the presenter reports
            // completion.
            mPresenter?.save(binding.viewCalendar.getData()) {
                finishActivity()
            }
            true
        }
        // The menu's choice item is relabelled as Finish.
        mToolBar?.menu?.findItem(com.calverex.smart.ipc.camera.ui.R.id.action_choice)?.title = getString(RR.string.finish)
    }

    override fun onBackPressed() {
        // On confirm, the screen saves and leaves only once saving completes. On cancel, it leaves
        // without saving. Any other click type keeps the screen open.
        if(binding.viewCalendar.didChanged()) {
            showConfirmAndCancelDialog(getString(RR.string.ipc_record_timing_set_save_remind), {
                mPresenter?.save(binding.viewCalendar.getData()) {
                    super.onBackPressed()
                }
            }, {
                super.onBackPressed()
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun getPageName(): String {
        return "CameraRecordModeTimingSettingActivity"
    }
}
