/*
 * Runs the doorbell voice library screen, where the user can list recorded clips, play them,
 * rename or delete them, and record new ones. Clip data and all recording, playback and storage go
 * through the presenter, while this activity only drives views. Outside code pushes state back in
 * through updateData, setAnimAudio and stopRecord. A single ValueAnimator slides a recording panel
 * in and out, and checkInRecord settles that panel to match the presenter's recording state. The
 * nested adapter keeps every bound row in a set, so changing which clip is playing restarts or
 * stops each row's icon animation without rebinding.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.api.MicroContext
import com.calverex.smart.camera.audiomanager.recorder.AudioRecorder
import com.calverex.smart.camera.audiomanager.recorder.bean.AudioBlock
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.uiview.extend.gone
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityDoorbellVoiceManagerBinding
import com.calverex.smart.ipc.panelmore.presenter.DoorbellVoiceManagerPresenter
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.uispecs.component.util.ViewUtil
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.FileUtil
import com.calverex.smart.utils.ToastUtil

import java.io.File
import java.util.ArrayList
import java.util.HashSet
import kotlin.math.min

/**
 * 猫眼声音库界面
 */
@ThingPageRoute(path = "ipc_doorbell_voice_manager")
class DoorbellVoiceManagerActivity : BaseCameraActivity() {
    /**
     * Animation durations are in milliseconds and are read by startRecordAnim; COUNT_TIMES is read
     * by the recording listener.
     */
    companion object {
        private val TAG = "DoorbellVoiceManagerActivity"
        /**
         * Checked again in onRequestPermissionsResult to tell this request apart from others.
         */
        private const val REQUEST_CODE_PERMISSION = 1001

        //开始录音动画时长
        const val OPEN_ANIM_TIME = 400
        const val CLOSE_ANIM_TIME = 100
        /**
         * Number of progress callbacks averaged into one waveform bar.
         */
        private const val COUNT_TIMES = 4

        @JvmStatic
        fun gotoDoorbellVoiceManagerActivityIntent(devId: String?, context: Context?): Intent {
            return Intent(context, DoorbellVoiceManagerActivity::class.java).apply {
                putExtra("extra_camera_uuid", devId)
            }
        }
    }

    /**
     * Set in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CameraActivityDoorbellVoiceManagerBinding

    //展开高度，新增录制按钮的高度，开始录制录音按钮高度
    private var newRecordHeight = 0
    private var startRecordHeight = 0
    /**
     * The only animator for the panel; startRecordAnim won't start a new one while it runs, and
     * checkInRecord cancels it.
     */
    private var mValueAnimator: ValueAnimator? = null

    /**
     * Kept so that showing a new dialog, or onDestroy, can dismiss the previous one.
     */
    private var deleteConfirmDialog: Dialog? = null
    private var editInputDialog: Dialog? = null

    /**
     * Lazy, so it is built on first use, which is in onCreate after super.onCreate has run.
     */
    private val presenter by lazy {
        DoorbellVoiceManagerPresenter(
            this,
            this,
            mDevId
        )
    }
    private val mVoiceListAdapter by lazy {
        VoiceListAdapter(this)
    }

    /**
     * Passed to presenter.startRecord and also invoked directly from onPause to reuse the cancel
     * path.
     */
    internal val mAudioRecordListener: AudioRecorder.OnAudioRecordListener =
        object : AudioRecorder.OnAudioRecordListener {

            // Cancels the recording, collapses the panel and stops the record button, in that
            // order.
            override fun onAudioFocusLoss() {
                presenter.cancelRecord()
                startRecordAnim(false)
                binding.rpvRecord.stop()
            }

            // Running sum and callback count for the current group; both reset to 0 after every
            // COUNT_TIMES callbacks.
            private var counts = 0
            private var result = 0
            // Progress is timeMillis / 7000, capped at 1. For example, 3500 ms gives 0.5, and 9000
            // ms gives 1.
            override fun onRecordingProgressUpdate(timeMillis: Long, block: AudioBlock) {
                //1.更新进度
                binding.rpvRecord.updateProgress(min(timeMillis * 1f / 7000, 1f))

                // Adds this block's peak amplitude to the sum that is later averaged.
                result += block.maxAmplitude().toInt()
                ++counts
                //2、每个 COUNT_TIMES 帧模拟取一次实时值赋给 采样类 进行波形展示
                if (counts == COUNT_TIMES) {
                    // Whole seconds split into fields. For example, 75300 ms gives time 75, so
                    // second is 15 and minute is 1, and the label ends in ":01:15".
                    val time = timeMillis / 1000
                    val second = (time % 60).toInt()
                    val minute = (time / 60 % 60).toInt()
                    val hhMmSS =
                        (getDoubleStr((time / 3600 / 24).toInt()) + ":" + getDoubleStr(
                            minute
                        )
                                + ":" + getDoubleStr(second))
                    binding.tvTime.text = hhMmSS
                    // Integer average of the grouped peaks, shifted and doubled for the waveform.
                    // For example, an average of 100 adds a bar of (100-60)*2 = 80.
                    val avgAmplitude = result / COUNT_TIMES
                    binding.viewVoiceWav.addPerData((avgAmplitude - 60) * 2)
                    counts = 0
                    result = 0
                } else {
                    // Between real bars, adds an empty frame with fraction 1/4, 2/4, then 3/4 as
                    // counts grows.
                    binding.viewVoiceWav.addEmptyFrame(counts * 1f / COUNT_TIMES)
                }
            }

            // Pads 0–9 to two digits ("7" becomes "07"); other values are printed unchanged.
            private fun getDoubleStr(num: Int): String =
                if (num >= 0 && num < 10) "0$num" else num.toString()

        }

    /**
     * Builds three right-side items in the order edit, divider, delete; the click listener depends
     * on those positions 0 and 2.
     */
    private val mSwipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ ->
        val itemWidth = resources.getDimensionPixelSize(R.dimen.thing_dp_46)
        // the divider between the two buttons is only shown in the new camera theme
        val lineWidth =
            if (CameraUIThemeUtils.getCurrentThemeResId() == R.style.newCameraTheme)
                // When the width is 0 the divider is still added, so delete stays at position 2.
                resources.getDimensionPixelSize(R.dimen.thing_dp_1) else 0
        val editItem = SwipeMenuItem(this)
            .setBackgroundColor(
                ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_doorbell_list_edit_bg).data
            )
            .setText(R.string.edit)
            .setTextColor(
                ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_doorbell_list_edit_text).data
            )
            .setWidth(itemWidth)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        val lineItem = SwipeMenuItem(this)
            .setBackgroundColor(
                ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_doorbell_list_item_line).data
            )
            .setWidth(lineWidth)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        val deleteItem = SwipeMenuItem(this)
            .setBackgroundColor(
                ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_doorbell_list_delete_bg).data
            )
            .setText(R.string.thing_delete)
            .setTextColor(
                ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_doorbell_list_delete_text).data
            )
            .setWidth(itemWidth)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        swipeRightMenu.addMenuItem(editItem)
        swipeRightMenu.addMenuItem(lineItem)
        swipeRightMenu.addMenuItem(deleteItem)
    }

    /**
     * Maps a tap on a swipe item to rename or delete, and closes the menu after either action.
     */
    private val mMenuItemClickListener: SwipeMenuItemClickListener =
        SwipeMenuItemClickListener { menuBridge ->
            val direction = menuBridge.direction
            val adapterPosition = menuBridge.adapterPosition
            val position = menuBridge.position
            // getAudioBean returns null for a position past the end of the list, and the check
            // below then ignores the tap.
            val audioBean = mVoiceListAdapter.getAudioBean(adapterPosition)
            // -1: right side menu; 0 is the edit button, 2 the delete button
            if (direction == -1 && audioBean != null) {
                if (position == 0) {
                    L.d(TAG, "onEditClick: audioBean: $audioBean")
                    showUpdateTitleDialog(audioBean)
                    menuBridge.closeMenu()
                } else if (position == 2) {
                    L.d(TAG, "onDeleteClick: audioBean: $audioBean")
                    // The last remaining clip can't be deleted; a tip toast is shown instead.
                    if (presenter.getRecordListSize() > 1) {
                        showDeleteConfirm(audioBean)
                    } else {
                        ToastUtil.showToast(this, R.string.doorbell_call_answer_voice_delete_tip)
                    }
                    menuBridge.closeMenu()
                }
            }
        }

    /**
     * Snaps the panel straight to its final state. Cancelling a running animator also fires its
     * end listener, which calls this method again.
     */
    private fun checkInRecord() {
        if (mValueAnimator?.isRunning == true) {
            mValueAnimator?.cancel()
        }
        // While recording, the panel is shown fully opaque and unshifted; otherwise it and the
        // background are hidden.
        if (presenter.isInRecord()) {
            binding.rlStartRecord.visibility = View.VISIBLE
            binding.viewBg.visibility = View.VISIBLE
            binding.rlStartRecord.alpha = 1f
            binding.viewBg.alpha = 1f
            binding.rlStartRecord.translationY = 0f
        } else {
            binding.rlStartRecord.visibility = View.GONE
            binding.viewBg.visibility = View.GONE
        }
    }

    /**
     * An empty or null list hides the list, the background and the tip, and leaves rlNewRecord as
     * it is; a non-empty list also syncs the recording panel.
     */
    private fun checkIsNoData(audioBeanList: List<AudioBean>?) {
        if (audioBeanList.isNullOrEmpty()) {
            binding.rvMain.gone()
            binding.viewBg.visibility = View.GONE
            binding.tvVoiceTip.visibility = View.GONE
        } else {
            binding.rvMain.visibility = View.VISIBLE
            binding.rlNewRecord.visible()
            binding.tvVoiceTip.visibility = View.VISIBLE
            checkInRecord()
        }
    }

    private fun initTitleBar() {
        initToolbar()
        setTitle(pageName)
        setDisplayHomeAsUpEnabled(null)
    }

    /**
     * Heights must be read here, before any call to startRecordAnim, or the animation would run
     * over zero range.
     */
    private fun initView() {
        newRecordHeight = resources.getDimension(R.dimen.thing_dp_150).toInt()
        startRecordHeight = resources.getDimension(R.dimen.thing_dp_331).toInt()
        binding.rvMain.layoutManager = LinearLayoutManager(this)
        binding.rvMain.setSwipeMenuCreator(mSwipeMenuCreator)
        binding.rvMain.setSwipeMenuItemClickListener(mMenuItemClickListener)
        binding.rvMain.adapter = mVoiceListAdapter
        mVoiceListAdapter.setOnItemClickListener(object :
            VoiceListAdapter.OnItemClickListener {
            override fun onIconClick(audioBean: AudioBean?) {
                L.d(TAG, "onIconClick: audioBean: $audioBean")
                // Tapping the clip that is animating while playback runs stops it; any other tap
                // downloads and plays the tapped clip.
                if (mVoiceListAdapter.animAudioBean === audioBean && presenter.isPlaying()) {
                    presenter.stopPlay()
                } else {
                    presenter.downloadAndPlay(audioBean)
                }
            }
        })
    }

    private fun initListener() {
        // Taps within 500 ms of the last one are dropped, so one double tap can't start and stop a
        // recording.
        ViewUtil.preventRepeatedClick(
            binding.rpvRecord,
            500,
            View.OnClickListener {
                // A tap stops a running recording. Otherwise, if fewer than 8 clips exist and the
                // microphone permission is granted, it clears the waveform, starts the button
                // (which starts the presenter recording) and opens the panel.
                if (binding.rpvRecord.isStarted) {
                    stopRecord()
                } else if (presenter.getRecordListSize() < 8) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        binding.viewVoiceWav.reset()
                        binding.rpvRecord.start {
                            presenter.startRecord(mAudioRecordListener)
                        }
                        startRecordAnim(true)
                    } else {
                        // If the permission is granted, onRequestPermissionsResult replays this
                        // click.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            REQUEST_CODE_PERMISSION
                        )
                    }
                } else {
                    ToastUtil.showToast(this, R.string.doorbell_voice_add_max)
                }
            }
        )
    }

    private fun showDeleteConfirm(audioBean: AudioBean) {
        // The clip whose id equals presenter.getCheckId() can't be deleted; only a toast is shown.
        if (audioBean.id == presenter.getCheckId()) {
            ToastUtil.showToast(this, R.string.doorbell_call_answer_choice_voice_delete)
        } else {
            deleteConfirmDialog?.dismiss()
            deleteConfirmDialog = FamilyDialogUtils.showConfirmAndCancelDialog(this,
                getString(R.string.ipc_confirm_deletion_sub_device), null,
                getString(R.string.ipc_confirm_sure), getString(
                    R.string.ipc_confirm_cancel
                ),
                object : BooleanConfirmAndCancelListener {
                    override fun onConfirm(data: Any): Boolean {
                        presenter.deleteAudio(audioBean)
                        // Stops playback if the deleted clip was the one playing.
                        if (mVoiceListAdapter.animAudioBean === audioBean && presenter.isPlaying()) {
                            presenter.stopPlay()
                        }
                        return true
                    }

                    override fun onCancel(data: Any): Boolean {
                        return true
                    }
                })
        }
    }

    /**
     * Shown after a recording stops. Cancel deletes the recorded file at audioPath, so it doesn't
     * stay on disk unnamed; confirm shows loading and hands the path and name to the presenter.
     */
    private fun showSetTitleDialog(audioPath: String) {
        editInputDialog?.dismiss()
        editInputDialog = FamilyDialogUtils.showInputNotEmptyDialog(
            this,
            getString(R.string.thing_edit_scene), null, null, getString(
                R.string.doorbell_call_answer_voice_create
            ), getString(R.string.Confirm), getString(
                R.string.cancel
            ), object : FamilyDialogUtils.SaveListener {
                override fun onCancel() {
                    if (!TextUtils.isEmpty(audioPath)) {
                        FileUtil.delete(File(audioPath))
                    }
                }

                override fun onConfirm(name: String): Boolean {
                    showLoading()
                    presenter.addAudioBean(audioPath, name)
                    return false
                }
            }
        )
    }

    /**
     * Same input dialog as for a new clip, prefilled with the clip's current name; cancel does
     * nothing.
     */
    private fun showUpdateTitleDialog(audioBean: AudioBean) {
        editInputDialog?.dismiss()
        editInputDialog = FamilyDialogUtils.showInputNotEmptyDialog(
            this,
            getString(R.string.thing_edit_scene), null, null, audioBean.name,
            getString(R.string.Confirm), getString(
                R.string.cancel
            ), object : FamilyDialogUtils.SaveListener {
                override fun onCancel() {}

                override fun onConfirm(name: String): Boolean {
                    presenter.updateAudioBean(audioBean, name)
                    return false
                }

            }
        )
    }

    /**
     * Animates a virtual height between 0 and newRecordHeight + startRecordHeight. The panel stays
     * hidden and shifted down until the height passes newRecordHeight, then fades in and slides
     * up. For example, with heights 150 and 331, a value of 300 gives changeHeight 181, alpha 1 -
     * 181/331 ≈ 0.45, and translationY 181.
     */
    private fun startRecordAnim(isOpen: Boolean) {
        // A second call while the animator runs is ignored, so an open and a close never overlap.
        if (mValueAnimator?.isRunning == true)
            return
        val allHeight = newRecordHeight + startRecordHeight
        val startHeightValue = if (isOpen) 0 else allHeight
        val endHeightValue = if (isOpen) allHeight else 0

        //开始录制按钮伸缩动画
        binding.rlNewRecord.visibility = View.VISIBLE
        binding.rlStartRecord.visibility = View.VISIBLE
        binding.viewBg.visibility = View.VISIBLE
        if (isOpen) {
            binding.rlStartRecord.alpha = 0f
            binding.viewBg.alpha = 0f
            binding.rlStartRecord.translationY = startRecordHeight.toFloat()
        } else {
            binding.rlStartRecord.alpha = 1f
            binding.viewBg.alpha = 1f
            binding.rlStartRecord.translationY = 0f
        }
        mValueAnimator = ValueAnimator.ofInt(startHeightValue, endHeightValue)?.apply {
            duration =
                if (isOpen) OPEN_ANIM_TIME.toLong() else CLOSE_ANIM_TIME.toLong()
            addUpdateListener { animation ->
                val height = animation.animatedValue as Int
                if (height <= newRecordHeight) {
                    binding.rlStartRecord.alpha = 0f
                    binding.viewBg.alpha = 0f
                    binding.rlStartRecord.translationY = startRecordHeight.toFloat()
                } else {
                    val changeHeight = allHeight - height
                    val tempAlpha = 1 - 1.0f * changeHeight / startRecordHeight
                    binding.rlStartRecord.alpha = tempAlpha
                    binding.viewBg.alpha = tempAlpha
                    binding.rlStartRecord.translationY = changeHeight.toFloat()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                // The final visibility is decided from the presenter's recording state, not from
                // isOpen.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    checkInRecord()
                }
            })
            start()
        }
    }

    override fun initToolbar() {
        mToolBar = findViewById(R.id.toolbar_top_view)
        setDisplayHomeAsUpEnabled(null)
    }

    /**
     * The binding must be inflated before initTitleBar, which looks up the toolbar in the layout;
     * loading is shown before the presenter is asked for the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraActivityDoorbellVoiceManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        showLoading()
        initView()
        initListener()
        presenter.updateList()
    }

    /**
     * Releases the presenter, dialogs and animator so none of them outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityUtils.detachActivity(this)
        presenter.onDestroy()
        deleteConfirmDialog?.dismiss()
        editInputDialog?.dismiss()
        mValueAnimator?.cancel()
    }

    /**
     * Leaving the screen stops playback and cancels any recording. Only when cancelRecord reports
     * true is the user told, and the focus-loss path is run to collapse the panel and stop the
     * button.
     */
    override fun onPause() {
        super.onPause()
        presenter.stopPlay()
        val isRecording = presenter.cancelRecord()
        checkInRecord()
        if (isRecording) {
            ToastUtil.showToast(this, R.string.doorbell_call_answer_voice_cancel_tip)
            mAudioRecordListener.onAudioFocusLoss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Replays the record click, which now passes the permission check; a denial or an
            // empty result shows a formatted failure toast instead.
            REQUEST_CODE_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.rpvRecord.performClick()
            } else {
                ToastUtil.showToast(
                    this, CommonUtil.formatString(
                        MicroContext.getApplication().resources.getString(
                            R.string.record_failure
                        ), MicroContext.getLauncherApplicationAgent().appName
                    )
                )
            }
            else -> {}
        }
    }

    override fun getPageName(): String {
        return getString(R.string.doorbell_vmsg_library_conf)
    }

    override fun showLoading() {
        ProgressUtils.showLoadingViewFullPage(this)
    }

    override fun hideLoading() {
        ProgressUtils.hideLoadingViewFullPage()
    }

    /**
     * A null listener makes navigation behave like a back press.
     */
    override fun setDisplayHomeAsUpEnabled(listener: View.OnClickListener?) {
        mToolBar?.navigationContentDescription =
            resources.getString(R.string.auto_test_toolbar_navigation)
        if (listener != null) {
            mToolBar.setNavigationOnClickListener(listener)
        } else {
            mToolBar.setNavigationOnClickListener(View.OnClickListener {
                onBackPressed()
            })
        }
    }

    /**
     * Assigning through the adapter's setter restarts or stops the icon animation on every bound
     * row.
     */
    fun setAnimAudio(audioBean: AudioBean?) {
        mVoiceListAdapter.animAudioBean = audioBean
    }

    /**
     * The presenter returns the recorded file's path; the panel is synced before the naming dialog
     * is shown for that path.
     */
    fun stopRecord() {
        binding.rpvRecord.stop()
        val filePath = presenter.stopRecord()
        checkInRecord()
        showSetTitleDialog(filePath)
    }

    /**
     * Refreshes the adapter first, then the empty or non-empty layout state.
     */
    fun updateData(audioBeanList: List<AudioBean>?) {
        mVoiceListAdapter.setAudioBeanList(audioBeanList)
        checkIsNoData(audioBeanList)
    }

    /**
     * Rows show a clip name and an animated icon; the icon runs only for the row whose bean is
     * identical to animAudioBean.
     */
    class VoiceListAdapter(mContext: Context) :
        RecyclerView.Adapter<VoiceListAdapter.ViewHolder>() {
        private val inflate: LayoutInflater = LayoutInflater.from(mContext)
        private var mAudioBeanList: List<AudioBean>? = null
        /**
         * Holders bound at least once and not yet recycled; a set, so rebinding the same holder
         * adds no duplicate.
         */
        private val mViewHolderSet: MutableSet<ViewHolder> =
            HashSet()
        private var onItemClickListener: OnItemClickListener? = null

        /**
         * Compared by identity (===), so a bean equal in content but a different instance does not
         * animate.
         */
        var animAudioBean: AudioBean? = null
            set(value) {
                field = value
                for (i in mViewHolderSet) {
                    L.d(
                        TAG, "setAnimAudioBean: name: " + i.mAudioBean?.name
                                + " animAudioBean: " + animAudioBean?.name
                    )
                    i.updateAnimAudio()
                }
            }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
            this.onItemClickListener = onItemClickListener
        }

        /**
         * A position at or beyond the list size, or a null list, returns null.
         */
        fun getAudioBean(position: Int): AudioBean? {
            val size = mAudioBeanList?.size ?: 0
            return if (size > position) {
                mAudioBeanList?.get(position)
            } else {
                null
            }
        }

        fun setAudioBeanList(audioBeanList: List<AudioBean>?) {
            // Stores a copy, so later changes to the caller's list don't reach the adapter until
            // the next call.
            this.mAudioBeanList = audioBeanList?.let { ArrayList(it) }
            notifyDataSetChanged()
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var iconIv: ImageView = itemView.findViewById(R.id.iv_icon)
            var mAudioBean: AudioBean? = null

            init {
                initListener()
            }

            fun setAudioBean(audioBean: AudioBean?) {
                mAudioBean = audioBean
                updateAnimAudio()
                itemView.findViewById<TextView>(R.id.tv_title).text = audioBean?.name
            }

            /**
             * Assumes the iv_icon drawable is an AnimationDrawable, otherwise the cast throws. A
             * non-matching row is reset to frame 0 before stopping.
             */
            fun updateAnimAudio() {
                val animationDraw =
                    iconIv.drawable as AnimationDrawable
                L.d(
                    TAG, "setAudioBean: audioBean: " + mAudioBean?.name
                            + "  animAudioBean: " + animAudioBean?.name
                )
                if (animAudioBean === mAudioBean) {
                    animationDraw.start()
                } else {
                    animationDraw.selectDrawable(0)
                    animationDraw.stop()
                }
            }

            /**
             * Reads mAudioBean at click time, so the click follows whatever the holder was last
             * bound to.
             */
            private fun initListener() {
                iconIv.setOnClickListener {
                    onItemClickListener?.onIconClick(mAudioBean)
                }
            }
        }

        /**
         * Registers the holder so later animAudioBean changes reach it.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            mViewHolderSet.add(holder)
            holder.setAudioBean(mAudioBeanList?.get(position))
        }

        /**
         * Recycled holders leave the set and no longer react to animAudioBean changes.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            mViewHolderSet.remove(holder)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                inflate.inflate(
                    R.layout.camera_doorbell_audio_list_item, parent,
                    false
                )
            )

        /**
         * A null list yields zero rows.
         */
        override fun getItemCount(): Int = mAudioBeanList?.size ?: 0

        interface OnItemClickListener {
            fun onIconClick(audioBean: AudioBean?)
        }
    }
}
