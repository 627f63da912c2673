/*
 * Shows a full-height bottom-sheet dialog that lists the current home's rooms so the user can pick
 * one room or check several, then reports the choice through a callback. The companion show
 * functions load the home's room list behind a loading dialog. If the request fails, they fall
 * back to the locally stored list. Only after that do they create the fragment and set its public
 * fields. Which callback is set decides the selection mode in onCreateView. onViewCreated then
 * sizes the window, adds the Done action and fills the adapter, and the Done click reads the
 * adapter's selection, calls the callback and closes the sheet.
 */
package com.calverex.smart.family.roomwithtag.fragement

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calverex.smart.api.MicroContext
import com.calverex.smart.base.utils.ThingBarUtils
import com.calverex.smart.base.utils.ThingScreenUtils
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.FamilyManagerCoreKit
import com.calverex.smart.family.api.RoomCheckCallback
import com.calverex.smart.family.api.RoomSelectCallback
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.databinding.FragmentDevChooseRoomBinding
import com.calverex.smart.family.roomwithtag.adapter.DevChooseRoomsAdapter
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.util.UiThreadUtil
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean

class DevChooseRoomFragment : BottomSheetDialogFragment() {
    /**
     * Receives the single-select result: the first selected id, or 0 when nothing is selected. It
     * is used only while devRoomCheckCallback is null.
     */
    var devRoomSelectCallback: RoomSelectCallback? = null

    /**
     * Receives the multi-select result. When it is non-null it takes priority over
     * devRoomSelectCallback and switches the fragment to multi-select.
     */
    var devRoomCheckCallback: RoomCheckCallback? = null

    /**
     * Built in setView only when a context exists. If it stays null, Done sends 0 in single mode
     * and calls nothing in multi mode.
     */
    private var mAdapter: DevChooseRoomsAdapter? = null

    /**
     * Assigned in onCreateView, so initWindow, setupToolbar and setView must run after it, which
     * onViewCreated ensures.
     */
    private lateinit var binding: FragmentDevChooseRoomBinding

    // 是否单选
    private var isSingleSelect = true

    // 是否强制选择房间
    var mustChoose: Boolean? = false

    /**
     * Null and empty behave differently in setView: an empty list shows the empty view, while null
     * shows the list container with no rows.
     */
    var roomlist: List<RoomGroupBean>? = null

    // 默认选中的房间
    var defaultRoomIds: List<Long>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rooms and callbacks are only set by show(); a restored instance has neither, so it closes.
        if (savedInstanceState != null && roomlist == null) {
            dismissAllowingStateLoss()
        }
    }


    /**
     * 初始化窗口
     */
    private fun initWindow() {
        // When the fragment is not shown as a dialog, no window or background changes are made.
        if (showsDialog) {
            val bg = R.drawable.choose_room_bg

            ((binding.rootLayout.parent) as View).setBackgroundResource(bg)

            binding.rootLayout.setBackgroundResource(bg)
            // Example: a 2400 px screen with an 80 px status bar gives a height of 2400 - 2 * 80 =
            // 2240 px. The window height below uses the same formula, so the content fills the
            // window.
            val params = binding.rootLayout.layoutParams

            // 设置页面高度为Dialog高度
            params.height = ThingScreenUtils.getScreenHeight() -
                    ThingBarUtils.getStatusBarHeight() * 2
            binding.rootLayout.layoutParams = params

            dialog?.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable())
                // 设置dialog动画
                window.setWindowAnimations(R.style.dialogBottomAnimation)
                val attributes = window.attributes

                attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

                // 设置dialog高度
                attributes?.height =
                    ThingScreenUtils.getScreenHeight() - ThingBarUtils.getStatusBarHeight() * 2
                // Full width and anchored to the bottom edge, so the sheet rises from the bottom
                // of the screen.
                attributes?.gravity = Gravity.BOTTOM
                window.attributes = attributes
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    private fun setView() {
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        // A null mustChoose counts as false. isSingleSelect was already fixed in onCreateView, so
        // the adapter gets the final mode.
        mAdapter = context?.let { DevChooseRoomsAdapter(it, isSingleSelect, mustChoose ?: false) }

        binding.mRecyclerView.adapter = mAdapter
        if (roomlist?.isEmpty() == true) {
            binding.rlEmptyView.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        } else {
            binding.container.visibility = View.VISIBLE
            binding.rlEmptyView.visibility = View.GONE
            // The default ids go to the adapter together with the rooms; in single mode show wraps
            // one id into this list.
            roomlist?.let { mAdapter?.setData(it, defaultRoomIds) }
        }
    }

    private fun setupToolbar() {
        // Done is the only path that calls a callback. Dragging the sheet away closes it without
        // reporting anything.
        val doneAction = ToolbarBean(
            ToolbarActionType.Text,
            getString(R.string.action_done),
            TextType.Bold,
            View.OnClickListener { onDoneClick(it) }
        )
        binding.toolbar.addRightAction(doneAction)
        binding.toolbar.setTitle(getString(R.string.room_select_title))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The check callback wins if both are set. If neither is set, isSingleSelect keeps its
        // default of true. Example: the multi-select show passes only multiCallback, so
        // isSingleSelect becomes false.
        if (devRoomCheckCallback != null) {
            isSingleSelect = false
        } else if (devRoomSelectCallback != null) {
            isSingleSelect = true
        }

        binding = FragmentDevChooseRoomBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWindow()
        setupToolbar()
        setView()
        view.setBackgroundColor(Color.TRANSPARENT)
        (dialog as BottomSheetDialog).behavior.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.setPeekHeight(0)
            it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // The state-loss variant avoids an exception if the host state has already
                        // been saved.
                        dismissAllowingStateLoss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    /**
     * Example: if the adapter's selection is [12, 7], single mode reports 12 and multi mode
     * reports the whole list. An empty selection reports 0 in single mode and an empty list in
     * multi mode.
     */
    private fun onDoneClick(view: View) {
        if (isSingleSelect) {
            if (mAdapter?.mSelectRoomIdList?.isNotEmpty() == true)
                devRoomSelectCallback?.onCompleteSelected(
                    mAdapter?.mSelectRoomIdList?.get(0)
                )
            else devRoomSelectCallback?.onCompleteSelected(0)
        } else {
            mAdapter?.mSelectRoomIdList?.let {
                devRoomCheckCallback?.onCompleteSelected(it)
            }
        }

        // The sheet closes only after the callback has run, while the fragment is still attached.
        dismiss()
    }


    companion object {

        /**
         * Choose a single room
         */
        fun show(
            activity: FragmentActivity,
            mustChoose: Boolean? = false,
            roomId: Long? = null,
            callback: RoomSelectCallback
        ) {
            // Example: roomId 5 becomes the preselection [5]; a null roomId means nothing is
            // preselected.
            roomId?.let {
                show(activity, activity.supportFragmentManager, mustChoose, arrayListOf(it), callback, null)
            } ?: show(activity, activity.supportFragmentManager, mustChoose, null, callback, null)
        }

        /**
         * Choose multi rooms
         */
        fun show(
            activity: FragmentActivity,
            defaultRoomIds: List<Long>? = null,
            callback: RoomCheckCallback
        ) {
            // Multi-select never forces a choice: mustChoose is always false here.
            show(activity, activity.supportFragmentManager, false, defaultRoomIds, null, callback)
        }
        private fun show(
            activity: Context?,
            manager: FragmentManager,
            mustChoose:Boolean?=false,
            defaultRoomId: List<Long>? = null,
            callback: RoomSelectCallback?,
            multiCallback: RoomCheckCallback?
        ) {
            // The current home id is read once, and both the remote request and the local fallback
            // use this same value.
            val homeService: AbsFamilyService =
                MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService::class.java.name)
            val currentHomeId = homeService.currentHomeId
            val loadingDialog= ProgressUtils.showLoadingDialog(activity)
            // The loading dialog cannot be cancelled by the user; each response branch dismisses
            // it.
            loadingDialog?.setCancelable(false)

            FamilyManagerCoreKit.getRoomTagUseCase().getAllRoomLists(
                currentHomeId, object : IResponse<ArrayList<RoomGroupBean>> {
                    override fun onSuccess(result: ArrayList<RoomGroupBean>) {
                        // Dialog and fragment work is posted to the UI thread because the response
                        // callback may run elsewhere.
                        UiThreadUtil.runOnUiThread {
                            loadingDialog?.dismiss()
                            // Committing a fragment after the manager has saved its state throws
                            // an exception. In that case the rooms are dropped and no callback
                            // fires.
                            if (!manager.isDestroyed && !manager.isStateSaved) {
                                DevChooseRoomFragment().apply {
                                    roomlist = result
                                    this.mustChoose=mustChoose
                                    this.defaultRoomIds = defaultRoomId
                                    this.devRoomSelectCallback = callback
                                    this.devRoomCheckCallback = multiCallback
                                    // The fragment is added under this tag on the given manager.
                                    this.show(manager, "DeviceFilterFragment")
                                }
                            }
                        }


                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        UiThreadUtil.runOnUiThread {
                            loadingDialog?.dismiss()
                            // 请求失败时使用本地缓存的房间列表
                            val localRoomLists = FamilyManagerCoreKit.getRoomTagUseCase()
                                .getAllRoomsListFromLocal(currentHomeId)
                            // Only a null local list shows the error tip. An empty list still
                            // opens the sheet, which then shows its empty view.
                            if (localRoomLists != null) {
                                if (!manager.isDestroyed && !manager.isStateSaved) {
                                    DevChooseRoomFragment().apply {
                                        roomlist = localRoomLists
                                        this.mustChoose=mustChoose
                                        this.defaultRoomIds = defaultRoomId
                                        this.devRoomSelectCallback = callback
                                        this.devRoomCheckCallback = multiCallback
                                        this.show(manager, "DeviceFilterFragment")
                                    }
                                }
                            } else {
                                NetworkErrorHandler.showErrorTip(activity, errorCode, errorMessage)
                            }
                        }
                    }
                }
            )

        }
    }

}
