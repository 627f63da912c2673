/*
 * Shows a family's rooms grouped under tags in a drag-sortable list, lets the user delete rooms,
 * and hands the new order to a presenter for saving. When the view is created, the fragment sets
 * up the toolbar, builds the adapter and drag helper, then asks the presenter for the room list.
 * The presenter answers through the interface callbacks: updateData, deleteRoomUpdate, the loading
 * and error hooks, and closePage. While the view exists, the host activity's touch events are
 * routed to the drag helper; onDestroy clears that route.
 */
package com.calverex.smart.family.roomwithtag.fragement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.device.list.api.ext.getService
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.databinding.FragmentRoomSortBinding
import com.calverex.smart.family.roomwithtag.RoomWithTagManagerActivity
import com.calverex.smart.family.roomwithtag.ViewDispatchTouchEvent
import com.calverex.smart.family.roomwithtag.adapter.RoomWithTagSortListener
import com.calverex.smart.family.roomwithtag.adapter.RoomsDragSortAdapter
import com.calverex.smart.family.roomwithtag.iview.IRoomsListManagementFragment
import com.calverex.smart.family.roomwithtag.iview.drag.ItemDragHelper
import com.calverex.smart.family.roomwithtag.presenter.RoomListManagementPresenter
import com.calverex.smart.family.roomwithtag.viewmodel.RoomManagerViewModel
import com.calverex.smart.home.adv.api.service.AbsCustomRoomManagementService
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.ToastUtil
import family.ui.RoomTagsSortClickListener
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment

/**
 * Implements the callback interface the presenter drives, so the presenter receives this fragment
 * both as its view and as its lifecycle owner.
 */
class RoomTagsSortFragment : BaseFragment(), IRoomsListManagementFragment {

    companion object {
        /** Done: the new order is saved (the page closes once it is), or the page closes when nothing moved. */
        @JvmStatic
        fun saveSortAndClose(fragment: RoomTagsSortFragment, view: View) {
            // sortList stays null until the adapter reports its first change, so a page where
            // nothing moved just closes without calling the presenter.
            if (fragment.sortList.isNullOrEmpty()) {
                fragment.findNavController().popBackStack()
            } else {
                fragment.mPresenter?.updateSortRoomListWithTag(fragment.sortTagList ?: ArrayList(), fragment.sortList ?: LinkedHashMap())
            }
            // The click is recorded for analytics after the save or close has started.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /** Cancel: the page closes. */
        @JvmStatic
        fun onCancelClicked(fragment: RoomTagsSortFragment, view: View) {
            fragment.findNavController().popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroy has set the backing field to null.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentRoomSortBinding? = null

    /**
     * Scoped to the activity, so its isRoomDelete and isRoomUpdate flags are shared with the
     * activity's other fragments and with the presenter.
     */
    private val roomManagerViewModel: RoomManagerViewModel by activityViewModels()

    /**
     * Created only in setData. It is nulled in onDestroy, so later mPresenter?. calls do nothing.
     */
    private var mPresenter: RoomListManagementPresenter? = null

    private var mAdapter: RoomsDragSortAdapter? = null
    /**
     * Assigned in setView before the touch route that reads it is installed.
     */
    private lateinit var dragHelper: ItemDragHelper
    override fun getPageName(): String {
        return "RoomsSortFragment"
    }

    /**
     * The latest order from the adapter's onSortChanged; both fields are replaced together on each
     * change.
     */
    private var sortList: Map<String, List<String>>? = null
    private var sortTagList: List<String>? = null

    /**
     * Registering the event handler for the back button
     * The [findNavController].popBackStack() is used to set the navigation to go back to the fragment of the stack
     */
    private fun initBackPressed() {
        // Enabled from the start. Because it is registered against viewLifecycleOwner, it is
        // removed with the view, and until then Back pops this destination instead of running the
        // default handling.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun setData() {
        // Built only when missing, so a recreated view reuses the existing presenter; getRoomlist
        // replies through updateData.
        if (mPresenter == null) {
            mPresenter = RoomListManagementPresenter(this, this, roomManagerViewModel)
        }
        mPresenter?.getRoomlist()
    }

    private fun setView() {
        // With no item animator, adapter updates made during a drag redraw at once.
        binding.mRvcList.itemAnimator = null
        binding.mRvcList.layoutManager = LinearLayoutManager(context)
        // The adapter stays null when there is no context; every later use goes through mAdapter?.
        mAdapter = context?.let {
            RoomsDragSortAdapter(it, binding.mRvcList, object : RoomWithTagSortListener {
                // Keeps references to the adapter's own collections, so the saved order is
                // whatever they hold when Done is pressed.
                override fun onSortChanged(tags: MutableList<String>, sort: MutableMap<String, MutableList<String>>) {
                    sortList = sort
                    sortTagList = tags
                }

                // Only the room id, name and device count decide which dialog appears.
                override fun onDeleteRoom(roomGroupId: Long, roomLocation: Int, roomId: Long, name: String, devCount: Int) {
                    showDeleteRoomDialog(roomId, name, devCount)
                }
            })
        }

        // The !! throws if the fragment has no activity, so this must run while it is attached.
        dragHelper = activity?.let { ItemDragHelper(it, binding.mRvcList) }!!
        mAdapter?.setDragHelper(dragHelper)
        binding.mRvcList.adapter = mAdapter
        (activity as RoomWithTagManagerActivity).setViewDispatchTouchEvent(object : ViewDispatchTouchEvent {
            override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
                return dragHelper.onTouch(event!!)
            }
        })
    }

    /**
     * Setting up the toolbar actions and title
     * Colors the system bar to match the theme
     */
    private fun setupToolbar() {
        // The click listener gets this fragment with code 0 for Done, and Cancel below passes 1.
        binding.toolbar.addRightAction(
            ToolbarBean(
                ToolbarActionType.Text,
                getString(R.string.action_done),
                TextType.Bold,
                RoomTagsSortClickListener(this, 0)
            )
        )

        binding.toolbar.addLeftAction(ToolbarBean(ToolbarActionType.Text, getString(R.string.action_cancel), RoomTagsSortClickListener(this, 1)))

        binding.toolbar.setTitle(getString(R.string.thing_adv_home_all_roomlist_manager_title))

        // Paints the system bar in theme colour b1 and picks dark or light bar content from
        // whether b1 is light.
        CommonUtil.initSystemBarColor(activity, ThingTheme.b1, true, ThingTheme.isLightColor(ThingTheme.b1))
        initBackPressed()
    }

    private fun showDeleteRoomDialog(id: Long, name: String, deviceCount: Int) {
        val service = getService(AbsCustomRoomManagementService::class)
        // A missing service compares as null != false, which is true, so it is treated like a
        // service that allows removing rooms that still hold devices.
        if (service?.canRemoveRoomWhenHasDevice() != false) {
            // Rooms with devices need confirmation; an empty room is deleted at once.
            if (deviceCount > 0) {
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    context,
                    getString(R.string.confirm_delete) + "\"" + name + "\"?",
                    getString(R.string.thinf_homeadv_roomremove_devices_not_delete_tip),
                    getString(R.string.confirm_delete),
                    getString(R.string.action_cancel),
                    object : FamilyDialogUtils.ConfirmAndCancelListener {
                        override fun onConfirmClick() {
                            mPresenter?.deleteRoom(id)
                        }

                        override fun onCancelClick() {}
                    }
                )
            } else {
                mPresenter?.deleteRoom(id)
            }
        } else {
            // When removal is not allowed with devices, an empty room still asks for confirmation,
            // while a room with devices only gets an explanatory dialog and is never deleted.
            if (deviceCount <= 0) {
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    context,
                    getString(R.string.thing_light_manage_area_delete_confirm),
                    ""
                ) {
                    mPresenter?.deleteRoom(id)
                }
            } else {
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    context,
                    getString(R.string.thing_light_manage_area_delete_failure),
                    getString(R.string.thing_light_manage_area_delete_tips)
                )
            }
        }
    }

    override fun closePage() {
        // Presenter callbacks that arrive while the fragment is not resumed do not navigate.
        if (this.isResumed) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRoomSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the presenter, the touch route and the binding. The cast again requires the manager
     * activity.
     */
    override fun onDestroy() {
        mPresenter = null
        (activity as RoomWithTagManagerActivity).setViewDispatchTouchEvent(null)
        _binding = null
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setView()
        setData()
    }

    override fun updateData(data: List<RoomGroupBean>) {
        // An empty result swaps the list for the empty view; a non-empty one goes to the adapter.
        if (data.isNotEmpty()) {
            mAdapter?.update(data)
        } else {
            binding.rlEmptyView.visibility = View.VISIBLE
            binding.mRvcList.visibility = View.GONE
        }

        // Result code 5 tells the activity's caller that rooms were deleted or updated, for
        // example after a deleteRoom call that set one of the flags.
        if (roomManagerViewModel.isRoomDelete || roomManagerViewModel.isRoomUpdate) {
            activity?.setResult(5)
        }
    }

    /**
     * Removes the row for the room the presenter has just deleted.
     */
    override fun deleteRoomUpdate(roomId: Long) {
        mAdapter?.deleteRoomUpdate(roomId)
    }

    override fun hideLoadingDialog() {
        ProgressUtils.hideLoadingViewFullPage()
    }

    override fun showErrorMsg(err: String) {
        ToastUtil.shortToast(context, err)
    }

    override fun showLoadingDialog() {
        // requireActivity throws if the fragment is detached when the presenter asks for the
        // loader.
        ProgressUtils.showLoadingViewFullPage(requireActivity())
    }
}
