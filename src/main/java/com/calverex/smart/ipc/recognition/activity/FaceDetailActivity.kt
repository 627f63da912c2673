/*
 * Shows the detail page for one detected face: its decrypted image, its name, and a list of
 * catalog entries that FaceDetailPresenter supplies through the IFaceDetailView callbacks
 * initList, updateList and updateName. onCreate reads the FaceDetectItem passed in the "bean"
 * extra and builds the presenter. It asks the presenter for faces before the toolbar and views are
 * wired. The status field is a small state machine: 101 is browsing, and 103 and 102 are edit mode
 * with some or all records selected. The more menu, the toolbar right action, item taps, cancel
 * and delete move it between these states. Renaming and deleting the person go through dialogs and
 * report back to the caller with result 201 or 200 and the caller's "position" extra.
 */
package com.calverex.smart.ipc.recognition.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.CLICK
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.ipc.recognition.adapter.FaceDetailAdapter
import com.calverex.smart.ipc.recognition.adapter.FaceDetailChildAdapter
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.presenter.FaceDetailPresenter
import com.calverex.smart.ipc.recognition.utils.WidgetUtil
import com.calverex.smart.ipc.recognition.view.IFaceDetailView
import com.calverex.stencil.utils.ActivityUtils

class FaceDetailActivity : BaseCameraActivity(), IFaceDetailView {
    /**
     * The face this page shows, read from the intent in onCreate; when it is absent the activity
     * backs out before anything else is built.
     */
    private var bean: FaceDetectItem? = null
    private lateinit var divFace: DecryptImageView

    private lateinit var rvList: RecyclerView
    private lateinit var tvName: TextView
    lateinit var ivEdit: ImageView
    lateinit var cvDelete: CardView
    lateinit var mAdapter: FaceDetailAdapter
    private lateinit var mPresenter: FaceDetailPresenter
    // 101: normal browsing, 102: edit mode with all records selected, 103: edit mode with not all selected
    var status: Int = 101
    lateinit var ivArrow: ImageView
    lateinit var tvLeft: TextView
    lateinit var tvRight: TextView
    /**
     * Builds the adapter with a child click listener. In browsing status (101) a tap opens the
     * record page. In edit status the state is recomputed after each tap: if checkAll() is true,
     * status becomes 102 and the right label shows deselect; otherwise status becomes 103 and the
     * label shows select all.
     */
    override fun initList(list: MutableList<FaceDetailCatalogBean>) {
        mAdapter = FaceDetailAdapter(this, list, object : FaceDetailChildAdapter.OnClickListener {
            override fun onClick(view: View, position: Int) {
                if (status == 101) {
                    // The tapped view's tag must hold a FaceRecordAllBean, or this cast throws.
                    mPresenter.gotoRecordActivity(this@FaceDetailActivity, view.tag as FaceRecordAllBean, position)
                } else {
                    if (mAdapter.checkAll()) {
                        status = 102
                        mAdapter.setStatus(status)
                        tvRight.setText(R.string.thing_ez_deselect)
                    } else {
                        status = 103
                        mAdapter.setStatus(status)
                        tvRight.setText(R.string.thing_ez_select_all)
                    }
                }
                // Runs after every tap in any status: the delete card is clickable and orange only
                // while at least one record is selected, for example 2 selected gives orange and 0
                // gives grey.
                if (mAdapter.checkSelectNum() > 0) {
                    cvDelete.setClickable(true)
                    cvDelete.setCardBackgroundColor(ContextCompat.getColor(this@FaceDetailActivity, R.color.orange_58))
                } else {
                    cvDelete.setClickable(false)
                    cvDelete.setCardBackgroundColor(ContextCompat.getColor(this@FaceDetailActivity, R.color.merge_gery))
                }
            }
        })
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = mAdapter
    }

    /**
     * Stores and shows the new name, then sets result 201 with the caller's "position" extra (-1
     * if it was not given) and the name, so the calling list can update that row.
     */
    override fun updateName(name: String) {
        mPresenter.name = name
        tvName.text = name
        setResult(201, Intent().putExtra("position", intent.getIntExtra("position", -1)).putExtra("name", name))
    }

    /**
     * Appends a further page of entries. With 10 items already shown and 5 new ones this notifies
     * an insert at 10 of 5 items; an empty page is skipped, so no zero-length insert is sent.
     */
    override fun updateList(list: MutableList<FaceDetailCatalogBean>) {
        val oldSize = mAdapter.itemCount
        if (list.isNotEmpty()) {
            mAdapter.list.addAll(list)
            mAdapter.notifyItemRangeInserted(oldSize, list.size)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_new_face_detail_all)
        // A missing or differently typed extra is cast as nullable, so bean ends up null here.
        bean = intent.extras?.getSerializable("bean") as FaceDetectItem?
        if (bean == null) {
            onBackPressed()
            return
        }
        mPresenter = FaceDetailPresenter(this, this, mDevId, bean!!)
        mPresenter.getMoreFace()
        initToolbar()
        findView()
        initView()
    }

    override fun onDestroy() {
        // Guards the early-exit path of onCreate, where the presenter was never created.
        if (::mPresenter.isInitialized) {
            mPresenter.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Takes three toolbar views: the left arrow for going back, tv_cancel which is shown in edit
     * mode to leave it, and tv_right_color which toggles between select all and deselect.
     */
    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.ipc_ai_fr_list_person_toptitle))
        ivArrow = mToolBar.findViewById(R.id.iv_menu_left_1)
        tvLeft = mToolBar.findViewById(R.id.tv_cancel)
        tvRight = mToolBar.findViewById(R.id.tv_right_color)
    }

    private fun findView() {
        divFace = findViewById(R.id.iv_face_item_aver)
        cvDelete = findViewById(R.id.cv_delete)
        rvList = findViewById(R.id.rv_face_list)
        tvName = findViewById(R.id.tv_face_name)
        ivEdit = findViewById(R.id.iv_edit)
    }

    private fun initView() {
        bean?.run {
            WidgetUtil.setDecryptImage(this, divFace)
        }
        // Falls back to the unnamed label when the face has no name, and keeps the presenter's
        // copy in step with the title.
        mPresenter.name = bean?.name ?: getString(R.string.ipc_ai_fr_list_person_unnamed)
        tvName.setText(mPresenter.name)
        tvRight.typeface = Typeface.DEFAULT
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.textColor))
        // Handlers live in the companion object and get the activity passed in explicitly.
        tvRight.setOnClickListener { onRightActionClick(this, tvRight, it) }
        tvLeft.setOnClickListener {
            cancel()
        }
        ivArrow.visibility = View.VISIBLE
        ivArrow.setOnClickListener { onBackClick(this, it) }

        cvDelete.setOnClickListener { onDeleteSelectedClick(this, it) }

        ivEdit.setOnClickListener(
            { onMoreClick(this, it) }
        )

    }

    /**
     * Leaves edit mode: it resets the adapter and status to 101, hides the edit-only controls and
     * restores the arrow and edit icon. The delete card is also reset to grey and unclickable, so
     * it starts disabled the next time edit mode opens.
     */
    private fun cancel() {
        mAdapter.cancel()
        status = 101
        tvRight.visibility = View.GONE
        cvDelete.visibility = View.GONE
        cvDelete.isClickable = false
        cvDelete.setCardBackgroundColor(ContextCompat.getColor(this, R.color.merge_gery))
        tvLeft.visibility = View.GONE
        ivArrow.visibility = View.VISIBLE
        ivEdit.visibility = View.VISIBLE
    }

    fun showEditDialog() {
        // bean is non-null here because onCreate returns early without it. The hint text appears
        // only when the current name is null or empty.
        val explain = if (TextUtils.isEmpty(bean!!.name)) getString(R.string.ipc_ai_fr_list_person_name_tip) else ""
        // Pre-fills the input with the current name, or with an empty string when there is none.
        var personName = bean?.name
        if (personName == null) {
            personName = ""
        }
        // The typed text is handed to onRenameConfirm with the clicked button.
        var dialog: IDialog? = CameraDialogUtil.getInstance().getInputDialog(
            this,
            getString(R.string.ipc_ai_fr_list_person_name),
            explain,
            personName,
            getString(com.calverex.smart.uispecs.R.string.save),
            getString(R.string.cancel),
            false, false,
            { builder, click, msg -> onRenameConfirm(this, builder, click, msg) }
        )
        dialog?.show();
    }

    /**
     * Asks before deleting the whole person; the callback receives which button was pressed, and
     * onDeleteConfirm acts only on confirm.
     */
    fun showTipDialog() {
        var dialog: IDialog? = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            this,
            getString(R.string.ipc_ai_fr_list_person_delete_confirm),
            getString(R.string.ipc_ai_fr_list_person_delete_warn),
            getString(R.string.operation_delete),
            getString(R.string.cancel),
            true, false,
            { builder, click -> onDeleteConfirm(this, builder, click) }
        )
        dialog?.show();
    }

    override fun getPageName(): String {
        return "FaceDetailActivity"
    }
    companion object{
        @JvmStatic
        fun onRightActionClick(activity: FaceDetailActivity, tvRight: TextView, view: View) {
            // Only the two edit states react; in browsing status (101) the right action does
            // nothing.
            when (activity.status) {
                102 -> {
                    // From all selected (102): it clears every selection, switches to 103 and
                    // disables the delete card, because nothing is selected now.
                    activity.mAdapter.selectNone()
                    activity.status = 103
                    tvRight.setText(R.string.thing_ez_select_all)
                    activity.cvDelete.isClickable = false
                    activity.cvDelete.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.merge_gery))
                }

                103 -> {
                    // Status becomes 102 and the label shows deselect either way. The delete card
                    // is enabled only when selectAll reports true.
                    val allSelect = activity.mAdapter.selectAll()
                    activity.status = 102
                    tvRight.setText(R.string.thing_ez_deselect)
                    if (allSelect) {
                        activity.cvDelete.isClickable = true
                        activity.cvDelete.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.orange_58))
                    } else {
                        activity.cvDelete.isClickable = false
                        activity.cvDelete.setCardBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.merge_gery
                            )
                        )
                    }

                }
            }
        }

        @JvmStatic
        fun onBackClick(activity: FaceDetailActivity, view: View) {
            ActivityUtils.back(activity)
        }

        @JvmStatic
        fun onDeleteSelectedClick(activity: FaceDetailActivity, view: View) {
            // Sends the records returned by deleteSelected to the presenter, then leaves edit
            // mode.
            activity.mPresenter.deleteRecord(activity.mAdapter.deleteSelected())
            activity.cancel()
            activity.mAdapter.cancel()
            activity.status = 101
        }

        @JvmStatic
        fun onCancelClick(activity: FaceDetailActivity, view: View) {
            // Does the same as the toolbar cancel: it leaves edit mode.
            activity.cancel()
        }

        @JvmStatic
        fun onMoreClick(activity: FaceDetailActivity, view: View) {
            // The order of the menu entries matters, because onItemClick maps positions 0, 1 and 2
            // to edit, rename and delete.
            val items: MutableList<Int> =
                ArrayList()
            items.add(R.string.ipc_ai_fr_list_person_more_edit)
            items.add(R.string.rename)
            items.add(R.string.ipc_ai_fr_list_person_more_delete)
            var list: MutableList<String> = mutableListOf()
            for (i in items) list.add(activity.getString(i))
            var dialog = CameraDialogUtil.getInstance().getSingleChooseDialog(
                activity,
                "", "", list.toTypedArray(), true, false,
                object : DialogBuilder.DialogItemClick<String?> {
                    override fun onItemClick(
                        builder: DialogBuilder<String?>?,
                        clickType: CLICK?,
                        position: Int,
                        item: String?
                    ): Boolean {
                        when (position) {
                            // Enters edit mode in status 103 with the select all label. The delete
                            // card is visible but unclickable until something is selected, the
                            // back arrow is swapped for cancel, and the adapter is switched with
                            // transformStatus.
                            0 -> {
                                activity.ivEdit.visibility = View.GONE
                                activity.tvRight.visibility = View.VISIBLE
                                activity.tvRight.setText(R.string.thing_ez_select_all)
                                activity.status = 103
                                activity.cvDelete.isClickable = false
                                activity.cvDelete.visibility = View.VISIBLE

                                activity.ivEdit.visibility = View.GONE
                                activity.ivArrow.visibility = View.GONE
                                activity.tvLeft.visibility = View.VISIBLE
                                activity.mAdapter.transformStatus()
                            }
                            1 -> activity.showEditDialog()
                            2 ->
                                activity.showTipDialog()
                        }
                        return true
                    }

                    override fun onClick(builder: DialogBuilder<*>?, clickType: CLICK?): Boolean {
                        return true
                    }
                })
            dialog?.show()
        }

        @JvmStatic
        fun onRenameConfirm(activity: FaceDetailActivity, builder: DialogBuilder<*>?, click: CLICK?, msg: String) : Boolean{
            activity.mPresenter.renameFace(msg, activity.bean!!.id)
            activity.tvName.text = msg
            return true;
        }

        @JvmStatic
        fun onDeleteConfirm(activity: FaceDetailActivity, builder: DialogBuilder<*>?, click: CLICK?) : Boolean{
            // Only the confirm button deletes. It then sets result 200 with the caller's
            // "position" so the caller can drop that row, and closes the page.
            if (click === CLICK.TYPE_CONFIRM) {
                activity.mPresenter.deleteFace(activity.bean!!.id)
                activity.setResult(
                    200,
                    Intent().putExtra("position", activity.intent.getIntExtra("position", -1))
                )
                ActivityUtils.back(activity)
            }
            return true
        }
    }


}
