/*
 * Shows the face list for one camera device, with a switch that turns face detection on, an edit
 * mode for selecting, merging and deleting faces, and an entry to the value-added service page.
 * onCreate runs initToolbar, initView, initData and then checkHaveFace in that order. The toolbar
 * views and mPresenter are lateinit, so no step can move ahead of the one that assigns what it
 * uses. The presenter answers through the IFaceDetectView callbacks further down, and those
 * callbacks create or refill mAdapter. Edit mode lives in the adapter's status field, which both
 * initViewEdit and the adapter's click listener read and write.
 */
package com.calverex.smart.ipc.recognition.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityFaceRecogntionBinding
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.ipc.recognition.adapter.FaceDetectAdapter
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.calverex.smart.ipc.recognition.model.CameraFaceDetectModel
import com.calverex.smart.ipc.recognition.presenter.FaceDetectPresenter
import com.calverex.smart.ipc.recognition.view.IFaceDetectView
import com.calverex.smart.ipc.recognition.widget.FaceAddDialog
import com.calverex.smart.ipc.recognition.widget.ShowTipsDialog
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.stencil.utils.ActivityUtils

@ThingPageRoute(path = "camera_face_recognition")
class FaceRecognitionActivity : BaseCameraActivity(), IFaceDetectView {

    /**
     * Assigned only in initData. Any use before onCreate reaches initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: FaceDetectPresenter

    private lateinit var ivArrow: ImageView

    private lateinit var tvCancel: TextView

    lateinit var binding: CameraActivityFaceRecogntionBinding

    /**
     * Stays null until updateFaceList gets a non-empty list, so calls on it use ?. and do nothing
     * before then.
     */
    private var mAdapter: FaceDetectAdapter? = null

    /**
     * A new dialog replaces this one each time showAddFaceListDialog gets a positive count.
     */
    private lateinit var addFaceDialog: FaceAddDialog

    /**
     * Read once from the presenter in initData. The switch listener, the service-entry visibility
     * and onResume all branch on it.
     */
    private lateinit var recognitionState: CameraFaceDetectModel.AIRecognitionState

    /**
     * Set from the header height when the header slides away, and reused to slide it back. If the
     * slide-down ran first it would be 0, and the list would not move.
     */
    private var topHeight: Int = 0

    /**
     * Empty until updateServiceState arrives. In the ALL and SERVICE states, any switch change
     * before then opens the buy dialog.
     */
    private var serviceState: String = ""

    /**
     * Moves the list from -topHeight back to 0 over 500 ms while fading the header in. The tips
     * return only after the fade ends, so they never show over a half-visible header.
     */
    private fun clickToTranslateDown(translationView: View, topView: View) {
        val translation = ObjectAnimator.ofFloat(translationView, "translationY", -topHeight.toFloat(), 0F)
        translation.duration = 500L
        translation.start()
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 500L
        // fillAfter keeps the final alpha once the animation ends, so the header does not jump
        // back to its start alpha.
        alphaAnimation.fillAfter = true
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation?) {
                topView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(anim: Animation?) {
                binding.tvTips.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(anim: Animation?) {
            }
        })
        topView.animation = alphaAnimation
        topView.startAnimation(alphaAnimation)
    }

    /**
     * Takes the header height before animating, then moves the list up by exactly that much so it
     * covers the header's spot.
     */
    private fun clickToTranslateUp(translationView: View, topView: View) {
        topHeight = topView.height
        val translation = ObjectAnimator.ofFloat(translationView, "translationY", 0F, -topHeight.toFloat())
        translation.duration = 500L
        translation.start()
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 500L
        alphaAnimation.fillAfter = true
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation?) {
            }

            override fun onAnimationEnd(anim: Animation?) {
                // INVISIBLE keeps the header's space in the layout, which the -topHeight
                // translation depends on. GONE would collapse that space and move the list twice.
                topView.visibility = View.INVISIBLE
                binding.tvTips.visibility = View.GONE
            }

            override fun onAnimationRepeat(anim: Animation?) {
            }
        })
        topView.animation = alphaAnimation
        topView.startAnimation(alphaAnimation)
    }

    private fun initData() {
        mPresenter = FaceDetectPresenter(baseContext, this, this, mDevId)
        mPresenter.getFaceList()
        recognitionState = mPresenter.getRecognitionState()
        // In states other than ALL and SERVICE the switch goes straight to the presenter.
        // Otherwise it needs serviceState "activated". For example, in state SERVICE with
        // serviceState "" the buy dialog opens instead.
        binding.sbOpenFaceDetect.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (recognitionState != CameraFaceDetectModel.AIRecognitionState.ALL && recognitionState != CameraFaceDetectModel.AIRecognitionState.SERVICE)
                mPresenter.setOpen(isChecked)
            else {
                if ("activated" == serviceState) {
                    mPresenter.setOpen(isChecked)
                } else {
                    showBuyDialog()
                }
            }
        })
        // The service entry is hidden for FACE and NONE and shown in every other state.
        if (recognitionState == CameraFaceDetectModel.AIRecognitionState.FACE || recognitionState == CameraFaceDetectModel.AIRecognitionState.NONE) {
            binding.valueAddedService.visibility = View.GONE
        } else {
            binding.valueAddedService.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        ivArrow.visibility = View.VISIBLE
        ivArrow.setOnClickListener {
            initViewBackClick()
        }
        binding.valueAddedService.setOnClickListener()
        {
            initViewAddService()
        }
        binding.tvEditFace.setOnClickListener {
            initViewEdit()
        }
        binding.cvMerge.setOnClickListener {
            initViewMerge()
        }
        binding.tvDelete.setOnClickListener {
            initViewDelete()
        }
        tvCancel.setOnClickListener {
            initViewCancelClick()
        }
    }

    private fun initViewBackClick() {
        ActivityUtils.back(this)
    }

    private fun initViewAddService() {
        // Hands the device id to the service status page. That page's result reaches
        // onActivityResult, which branches on the result code.
        ActivityUtils.startActivity(this, Intent(this, FaceRecognitionAddedServiceStatueActivity::class.java)
                .putExtra("extra_camera_uuid", mDevId), 0, false)
    }

    // Adapter status: 101 browsing, 102 editing, 103 everything selected
    private fun initViewEdit() {
        // While mAdapter is null the status is null, so a tap on the edit label does nothing.
        when (mAdapter?.status) {
            // Enters edit mode: the toolbar swaps the back arrow for Cancel, the edit bar shows,
            // the adapter redraws for status 102 and the header slides up.
            101 -> {
                title = getString(R.string.ipc_ai_fr_list)
                binding.tvEditFace.text= (getString(R.string.thing_ez_select_all))
                ivArrow.visibility = View.GONE
                tvCancel.visibility = View.VISIBLE
                binding.rlEdit.visibility = View.VISIBLE
                mAdapter?.status = 102
                mAdapter?.notifyDataSetChanged()
                binding.tvTips.visibility = View.GONE
                clickToTranslateUp(binding.faceRecognitionRecord, binding.llTop)
            }

            102 -> {
                // This branch runs only after a non-null adapter reported status 102. selectAll
                // returns the selected count, and 2 or more enables merge. With 3 faces it returns
                // 3, so the merge button turns blue.
                if (mAdapter!!.selectAll() >= 2) {
                    binding.cvMerge.isClickable = true
                    binding.cvMerge.setCardBackgroundColor(resources.getColor(R.color.merge_blue))
                } else {
                    binding.cvMerge.isClickable = false
                    binding.cvMerge.setCardBackgroundColor(resources.getColor(R.color.merge_gery))
                }
                binding.tvEditFace.text =(getString(R.string.thing_ez_deselect))
            }

            103 -> {
                // Clears the selection and greys merge, since zero faces can't be merged.
                mAdapter?.selectNone()
                binding.tvEditFace.text =(getString(R.string.thing_ez_select_all))
                binding.cvMerge.isClickable = false
                binding.cvMerge.setCardBackgroundColor(resources.getColor(R.color.merge_gery))
            }
        }
    }

    private fun initViewMerge() {
        mAdapter?.let {
            // Passes the adapter's whole item list, so the presenter gets every item and not only
            // the selected ones.
            mPresenter.mergeFace(it.data)
        }
    }

    private fun initViewDelete() {
        val adapter = mAdapter
        if (adapter != null) {
            // Ends with no dialog when the adapter's total is below 1, for example 0.
            if (adapter.total < 1) {
                return
            }
            // Deletion runs only from the dialog's confirm callback.
            ShowTipsDialog(this, R.style.face_delete_affirm_dialog) { initViewDeleteConfirm(adapter) }.show()
        }
    }

    private fun initViewDeleteConfirm(adapter: FaceDetectAdapter) {
        mPresenter.deleteFace(adapter.data)
        // Merge is greyed right away, without waiting for the presenter's deleteFace callback.
        binding.cvMerge.isClickable = false
        binding.cvMerge.setCardBackgroundColor(resources.getColor(R.color.merge_gery))
    }

    private fun showBuyDialog() {
        val dialog: IDialog?
        dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                this,
                getString(R.string.ipc_ai_fr_value_add_dig_title),
                getString(R.string.ipc_ai_fr_value_add_dig_body),
                getString(R.string.ipc_ai_fr_subscribe_now),
                getString(R.string.thing_cancel),
                false,
                false
        ) { builder, click -> showBuyDialogClick(builder, click) }
        dialog?.show()
    }

    private fun showAddFaceClick() {
        mPresenter.addFace(this)
    }

    /**
     * Returns true for every click type. On cancel the switch goes back off with
     * setCheckedNoEvent, so the listener does not reopen this dialog.
     */
    private fun showBuyDialogClick(builder: DialogBuilder<*>?, type: DialogBuilder.CLICK?): Boolean {
        when (type) {
            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                mPresenter.gotoBuyAIService()
            }
            DialogBuilder.CLICK.TYPE_CANCEL -> {
                binding.sbOpenFaceDetect.setCheckedNoEvent(false)
            }
            else -> {
            }
        }
        return true
    }

    private fun initViewCancelClick() {
        cancel()
    }

    /**
     * Reverses each step of entering edit mode: title, Cancel and arrow swap, adapter selection,
     * edit bar and header slide, then merge disabled.
     */
    fun cancel() {
        setTitle(R.string.ipc_ai_fr)
        binding.tvEditFace.text = getString(R.string.edit)
        tvCancel.visibility = View.GONE
        ivArrow.visibility = View.VISIBLE
        mAdapter?.cancel()
        binding.rlEdit.visibility = View.GONE
        clickToTranslateDown(binding.faceRecognitionRecord,binding.llTop)
        binding.cvMerge.setCardBackgroundColor(resources.getColor(R.color.merge_gery))
        binding.cvMerge.isClickable = false
    }

    /**
     * An empty result only disables the edit label and keeps the old adapter items shown.
     */
    override fun finishMerge(mutableList: MutableList<FaceDetectItem>) {
        if (mutableList.isEmpty()) {
            binding.tvEditFace.setTextColor(Color.GRAY)
            binding.tvEditFace.isClickable = false

        } else {
            mAdapter?.data = mutableList
        }

    }

    /**
     * Asks for a fresh list, which comes back through updateFaceList.
     */
    override fun finishTransform() {
        mPresenter.updateFaceList()
        binding.cvMerge.isClickable = false
        binding.cvMerge.setCardBackgroundColor(resources.getColor(R.color.merge_gery))
    }

    /**
     * Must run before initView, which sets click listeners on ivArrow and tvCancel.
     */
    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.ipc_ai_fr)
        ivArrow = mToolBar.findViewById(R.id.iv_menu_left_1)
        tvCancel = mToolBar.findViewById(R.id.tv_cancel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode, not requestCode. The detail page is opened with request code
        // BACK_CODE_DELETE_FACE but can answer with any of the three codes.
        when (resultCode) {
            BACK_CODE_UPDATE_NAME -> {
                if (data != null) {
                    // A missing position reads as -1 and is skipped. With position 3, item 3 gets
                    // the returned name.
                    if (data.getIntExtra("position", -1) > -1) {
                        val position = data.getIntExtra("position", -1)
                        val name = data.getStringExtra("name")
                        mAdapter?.updateName(position, name)
                    }
                }
            }
            BACK_CODE_DELETE_FACE -> {
                if (data != null) {
                    if (data.getIntExtra("position", -1) > -1) {
                        // Removes item 3, say, from the data and then reports that same index, so
                        // the grid animates out only that cell.
                        mAdapter?.removeData(data.getIntExtra("position", -1))
                        mAdapter?.notifyItemRemoved(data.getIntExtra("position", -1))
                    }
                }
            }
            BACK_CODE_ADD_FACE -> {
                // A new face means the whole list is requested again rather than patched.
                mPresenter.getFaceList()
            }

            else -> {}

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is pushed before super.onCreate so the views inflated next use it. onDestroy
        // pops it.
        CameraUIThemeUtils.getInstance().pushTheme(2)
        super.onCreate(savedInstanceState)
        binding = CameraActivityFaceRecogntionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initView()
        initData()
        mPresenter.checkHaveFace()
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        mPresenter.onDestroy()
        super.onDestroy()
        CameraUIThemeUtils.getInstance().popTopTheme()
    }

    override fun onResume() {
        super.onResume()
        // Fetches the service state on every resume, so it is fresh after returning from the
        // service page.
        if (recognitionState == CameraFaceDetectModel.AIRecognitionState.ALL || recognitionState == CameraFaceDetectModel.AIRecognitionState.SERVICE)
            mPresenter.getServiceState()
    }

    override fun onStart() {
        super.onStart()
        // Syncs the switch with the presenter's state without firing the checked listener, so no
        // buy dialog appears.
        binding.sbOpenFaceDetect.setCheckedNoEvent(mPresenter.getIsOpen())
    }

    override fun showAddFaceListDialog(faceNum: Int) {
        // A count of zero or less shows nothing.
        if (faceNum <= 0) {
            return
        }
        // The dialog gets the screen width in pixels, and its window is set to the bottom through
        // its layout params.
        addFaceDialog = FaceAddDialog(this, R.style.face_detect_dialog, this.baseContext.resources.displayMetrics.widthPixels, faceNum) { showAddFaceClick() }
        val window = addFaceDialog.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        addFaceDialog.setFaceNum(faceNum)
        addFaceDialog.show()
    }

    override fun updateFaceList(faceList: MutableList<FaceDetectItem>) {

        // An empty list only greys the edit label. The empty-state and list views keep whatever
        // visibility they had.
        if (faceList.isEmpty()) {
            binding.tvEditFace.setTextColor(Color.GRAY)
            binding.tvEditFace.isClickable = false
        } else {
            binding.tvEditFace.isClickable = true
            binding.tvEditFace.setTextColor(resources.getColor(R.color.face_TC1))
            binding.tvNoRecord.visibility = View.GONE
            binding.recordFaceList.visibility = View.VISIBLE
            // Each non-empty list builds a new adapter in place of any earlier one.
            mAdapter = FaceDetectAdapter(this, faceList, object : FaceDetectAdapter.OnClickListener {
                override fun onClick(v: View, total: Int, isSelect: Boolean, position: Int) {
                    // In select mode the status follows the selection count. With 4 items, total 4
                    // gives status 103 and the deselect label, while total 2 gives 102 and enables
                    // merge.
                    if (isSelect) {
                        mAdapter?.let {
                            if (total < it.itemCount) {
                                it.status = 102
                                binding.tvEditFace.text =(getString(R.string.thing_ez_select_all))
                            } else {
                                it.status = 103
                                binding.tvEditFace.text =(getString(R.string.thing_ez_deselect))
                            }
                            if (total >=2) {
                                binding.cvMerge.isClickable = true
                                binding.cvMerge.setCardBackgroundColor(resources.getColor(R.color.merge_blue))
                            } else {
                                binding.cvMerge.isClickable = false
                                binding.cvMerge.setCardBackgroundColor(resources.getColor(R.color.merge_gery))
                            }
                        }
                    } else {
                        // Outside select mode a tap opens the detail page. It passes the item
                        // stored in the view's tag, the item's position and the device id.
                        ActivityUtils.startActivityForResult(this@FaceRecognitionActivity, Intent(this@FaceRecognitionActivity,
                                FaceDetailActivity::class.java).putExtra("bean", v.tag as FaceDetectItem).putExtra("position", position)
                                .putExtra("extra_camera_uuid", mDevId),
                                BACK_CODE_DELETE_FACE, 0, false)
                    }
                }
            })
            // The grid has four columns.
            val layoutManager = GridLayoutManager(this, 4)
            binding.recordFaceList.layoutManager = layoutManager
            binding.recordFaceList.adapter = mAdapter

        }

    }

    override fun updateServiceState(bean: FaceServiceStatueBean?) {
        // A null bean changes nothing, including serviceState.
        bean?.let {
            serviceState = bean.serveStatus
            if (bean.serveStatus == "activated") {
                binding.valueAddedServiceState .text =(getString(R.string.ipc_ai_fr_service_activated))
                // With the service active the switch shows the presenter's state. Otherwise it is
                // forced off.
                binding.sbOpenFaceDetect.setCheckedNoEvent(mPresenter.getIsOpen())
            } else {
                binding.valueAddedServiceState .text = (getString(R.string.ipc_ai_fr_service_inactive))
                binding.sbOpenFaceDetect.setCheckedNoEvent(false)
            }
        }
    }

    override fun deleteFace(list: MutableList<FaceDetectItem>) {
        // Replaces the adapter's items with the list the presenter returns.
        mAdapter?.data=(list)
    }

    /**
     * Result codes sent back by child pages and matched in onActivityResult.
     */
    companion object {

        const val BACK_CODE_DELETE_FACE = 200

        const val BACK_CODE_UPDATE_NAME = 201

        const val BACK_CODE_ADD_FACE = 202
    }

    override fun getPageName(): String {
        return "FaceRecognitionActivity"
    }
}
