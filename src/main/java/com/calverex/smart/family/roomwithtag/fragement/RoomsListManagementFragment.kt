/*
 * Shows the rooms of a home together with their room tags, and lets a member add rooms and tags,
 * rename or remove a tag, open a room's settings and reach the sort page. onViewCreated builds the
 * toolbar and then the list. It then creates the presenter, which loads the rooms and returns them
 * through updateData to the adapter. The activity-scoped RoomManagerViewModel holds the home id,
 * family data and update flag that both the presenter and the permission check read. Each dialog
 * only collects and checks input and hands it to the presenter, and the binding and presenter live
 * only between onViewCreated and onDestroyView.
 */
package com.calverex.smart.family.roomwithtag.fragement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.databinding.FragmentRoomlistManagentBinding
import com.calverex.smart.family.main.view.databinding.RoomAddWithTagInfoDialogViewBinding
import com.calverex.smart.family.main.view.databinding.RoomTagAddInfoDialogViewBinding
import com.calverex.smart.family.roomwithtag.adapter.RoomListManagementAdapter
import com.calverex.smart.family.roomwithtag.adapter.RoomManagementItemClickListener
import com.calverex.smart.family.roomwithtag.iview.IRoomsListManagementFragment
import com.calverex.smart.family.roomwithtag.iview.TagManagerHubItem
import com.calverex.smart.family.roomwithtag.iview.TagManagerOptionsHub
import com.calverex.smart.family.roomwithtag.presenter.RoomListManagementPresenter
import com.calverex.smart.family.roomwithtag.viewmodel.RoomManagerViewModel
import com.calverex.smart.family.utils.isAdminPermissionRestricted
import com.calverex.smart.family.utils.safelyNavigate
import com.calverex.smart.family.utils.showNoAdminMemberTipDialog
import com.calverex.smart.family.utils.showNoManagerPermissionTip
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.ToastUtil
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.smart.uispecs.component.OnTagItemChecked
import com.calverex.smart.uispecs.component.BindProperty
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.stencil.base.fragment.BaseFragment
import com.calverex.stencil.utils.ActivityUtils
import java.util.ArrayList
import family.ui.ContextEditRunnable
import family.ui.RoomsListClickListener

/**
 * The override methods below are the IRoomsListManagementFragment callbacks, and the presenter
 * receives this fragment when setData constructs it.
 */
class RoomsListManagementFragment : BaseFragment(),IRoomsListManagementFragment {

    /**
     * Static helpers that take the fragment as an explicit argument, so Java callers can reach
     * them without an instance.
     */
    companion object {
        /**
         * The view argument is ignored, and the back action goes through closePage like the system
         * back key.
         */
        @JvmStatic
        fun onBackClick(fragment: RoomsListManagementFragment, view: View) = fragment.closePage()

        /** The sort icon: the sort page, for a member who may manage the rooms. */
        @JvmStatic
        fun onSortClick(fragment: RoomsListManagementFragment, view: View) {
            // checkFamilyPermission shows its own tip when it fails, so here a false result just
            // skips the navigation.
            if (fragment.checkFamilyPermission()) {
                Navigation.findNavController(view).safelyNavigate(R.id.action_roomlist_managent_to_sort)
            }
        }

        /** Opens the soft keyboard on the edit text. */
        @JvmStatic
        fun showSoftKeyboard(context: Context?, editText: EditText) {
            //自动弹出键盘
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 开启软键盘
            inputMethodManager.showSoftInput(editText, 0)
        }
    }
    /**
     * Scoped to the activity, so homeId, familyBean and isRoomUpdate outlive this fragment's view
     * and are shared with the presenter built in setData.
     */
    private val roomManagerViewModel: RoomManagerViewModel by activityViewModels()
    private var _binding: FragmentRoomlistManagentBinding ?=null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private  val binding get() = _binding!!
    /**
     * Stays null if the context was missing when setView ran, and every use goes through a safe
     * call.
     */
    private var mAdapter: RoomListManagementAdapter? = null
    /**
     * Created in setData and cleared in onDestroyView, so callbacks that arrive after the view is
     * gone find it null.
     */
    var mPresenter: RoomListManagementPresenter? = null

    override fun getPageName(): String {
        return "RoomsListManagementFragment"
    }

    override fun hideLoadingDialog() {
        ProgressUtils.hideLoadingViewFullPage()
    }

    override fun showLoadingDialog() {
        ProgressUtils.showLoadingViewFullPage(requireActivity())
    }

    /**
     * Check family permission
     * @return true: normal operation  false: no permission
     */
    private fun checkFamilyPermission():Boolean{
        //Check permission
        if (roomManagerViewModel.familyBean != null){
            // The == false test lets a null flag count as permitted. For example,
            // isFamilyManagerPower = null passes and returns true, while false shows the tip.
            if (roomManagerViewModel.familyBean?.isFamilyManagerPower == false){
                activity?.showNoManagerPermissionTip()
                return false
            }
        }else{
            //Check permission
            if (!roomManagerViewModel.isHomeAdmin){
                activity?.showNoAdminMemberTipDialog()
                return false
            }
            // An admin can still be refused when admin permission is restricted, which shows the
            // same tip as the family branch.
            if (isAdminPermissionRestricted()) {
                activity?.showNoManagerPermissionTip()
                return false
            }
        }
        return true
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRoomlistManagentBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told to stop before the references are dropped, so it can release what
        // it holds before this view goes away.
        mPresenter?.onDestroy()
        mPresenter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setView must run before setData, because setData starts loading and updateData writes
        // into mAdapter. Without an adapter, the loaded list would be dropped.
        setupToolbar()
        setView()
        setData()
    }


    private fun setData() {
        mPresenter = RoomListManagementPresenter(this, this, roomManagerViewModel)
        arguments?.let {
            // getLong gives 0 for a missing key, so the positive check keeps any homeId the shared
            // view model already holds.
            val homeId = it.getLong("homeId")
            if (homeId > 0){
                roomManagerViewModel.homeId = homeId
                L.d("TAG","roomManagerViewModel:homeId"+homeId)
            }
        }
        // The result comes back asynchronously through updateData or showErrorMsg.
        mPresenter?.getRoomlist()
    }

    private fun setView() {
        binding.mRvcList.setItemAnimator(null)
        binding.mRvcList.setLayoutManager(LinearLayoutManager(context))
        // With no context, the adapter is never created and the list gets a null adapter.
        mAdapter = context?.let {
            RoomListManagementAdapter(
                it,
                object : RoomManagementItemClickListener {
                    // Both add actions run the permission check first, and a denied member sees
                    // only the tip.
                    override fun onAddRoom() {
                        if (checkFamilyPermission()){
                            showAddRoomDialog()
                        }
                    }

                    override fun onRoomTagEdit(
                        tagId: Long,
                        tagName: String,
                        anchor: View
                    ) {
                        // Builds a three-entry popup for the tapped tag. The first two entries
                        // share one color and the removal entry uses a different one, and all
                        // three use the t6 text size.
                        val itemList = ArrayList<TagManagerHubItem>()
                        itemList.add(
                            TagManagerHubItem(getString(R.string.home_adv_add_room),
                            ContextCompat.getColor(anchor.context?: MicroContext.getApplication(),com.calverex.smart.uispecs.R.color.thing_theme_color_b4_n2),
                                getAppDimen(R.dimen.thing_theme_dimen_t6),
                            View.OnClickListener {
                                    // Opens the add-room dialog with this tag preselected.
                                    showAddRoomDialog(tagId)
                            })
                        )
                        itemList.add(
                            TagManagerHubItem(getString(R.string.thing_update_name),
                            ContextCompat.getColor(anchor.context?: MicroContext.getApplication(),com.calverex.smart.uispecs.R.color.thing_theme_color_b4_n2),
                                getAppDimen(R.dimen.thing_theme_dimen_t6),
                            View.OnClickListener {
                                    // Nothing happens unless the member is a home admin, because
                                    // showUpdateRoomTagNameDialog checks isHomeAdmin.
                                    showUpdateRoomTagNameDialog(tagId, tagName)
                            })
                        )
                        itemList.add(TagManagerHubItem(getString(R.string.homadv_roomtag_remove),
                            ContextCompat.getColor(anchor.context?: MicroContext.getApplication(),com.calverex.smart.uispecs.R.color.thing_theme_color_m2),
                            getAppDimen(R.dimen.thing_theme_dimen_t6),
                            View.OnClickListener {
                                    showRemoveRoomTagDialog(tagId, tagName)
                            })
                        )
                        // The popup is anchored to the view the user tapped.
                        TagManagerOptionsHub.showHub(requireContext(), anchor, itemList)
                    }

                    override fun onAddRoomTag() {
                        if (checkFamilyPermission()){
                            showAddRoomTagDialog()
                        }
                    }

                    override fun onRoomClick(id: Long) {
                            // Opening the room's settings is left entirely to the presenter.
                            mPresenter?.goToRoomSetting(context, id)
                    }
                })
        }
        binding.mRvcList.setAdapter(mAdapter)
    }

    private fun setupToolbar() {
        // The back icon on the left and the sort icon on the right each get a
        // RoomsListClickListener with this fragment and a distinct index, 0 and 1.
        binding.toolbar.addLeftAction(
            ToolbarBean(
            ToolbarActionType.Icon,
            ToolbarIcon.BACK.resId,
                RoomsListClickListener(this, 0))
        )
        binding.toolbar.setTitle(getString(R.string.room_manage))
        binding.toolbar.addRightAction(ToolbarBean(ToolbarActionType.Icon, R.drawable.icon_sort_rooms_with_tags, RoomsListClickListener(this, 1)))
        // Tints the system bar with theme color b1, and the last argument tells whether b1 is a
        // light color.
        CommonUtil.initSystemBarColor(
            activity,
            ThingTheme.b1,
            true,
            ThingTheme.isLightColor(ThingTheme.b1)
        )
        initBackPressed()
    }

    private fun initBackPressed() {
        // callback for onBackPressed
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closePage()
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and does not pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * Add room
     */
    private fun showAddRoomDialog(tagId: Long? = null) {
        val choseTagId = tagId

        val bind = RoomAddWithTagInfoDialogViewBinding.inflate(LayoutInflater.from(context))
        val roomTagList = mPresenter?.roomTagList
        // The tag picker is hidden when there are no tags, or when the only entry has a
        // roomGroupId of 0 or less. For example, a list holding just one bean with id 0 hides it,
        // while two beans show it.
        if (roomTagList.isNullOrEmpty() || (roomTagList.size == 1 && roomTagList[0].roomGroupId <= 0)){
            bind.tvRoomTagBind.visibility = View.GONE
            bind.roomRv.visibility = View.GONE
        }else{
            bind.tvRoomTagBind.visibility = View.VISIBLE
            bind.roomRv.visibility = View.VISIBLE
            // Single-select mode means singleSelectedItem later yields at most one tag.
            bind.roomRv.setSingleSelect(true)
            val bindProperty = object : BindProperty {
                override fun onCreateBindProperty(textView: TextView?, item: Any?) {
                    if (item is RoomGroupBean){
                        // A tag with an empty name gets a hidden chip, so it cannot be seen or
                        // picked.
                        if (item.roomGroupName.isEmpty()){
                            textView?.visibility = View.GONE
                        }else{
                            textView?.visibility = View.VISIBLE
                            textView?.text = item.roomGroupName
                            textView?.setTextSize(12f)
                        }
                    }
                }

                // Selected and unselected chips swap background and text color, and onItemClick
                // below applies the same styling on taps.
                override fun onUpdateBindProperty(textView: TextView?, item: Any?, isSelected: Boolean) {
                    if (isSelected){
                        textView?.setBackgroundResource(R.drawable.homeadv_add_room_choose_tag_item_bg)
                        textView?.setTextColor(ThingTheme.B4().N2().n1)
                    }else{
                        textView?.setBackgroundResource(R.drawable.homeadv_add_room_unchoose_tag_item_bg)
                        textView?.setTextColor(ThingTheme.B4().n2)
                    }
                }
            }

            if (choseTagId == null){
                bind.roomRv.setTags(roomTagList, bindProperty)
            }else{
                val choseTagList = mutableListOf<RoomGroupBean>()
                // return@forEach ends only the current iteration, so every bean whose id matches
                // is added. With no match the list stays empty and nothing is preselected.
                roomTagList.forEach {
                    if (it.roomGroupId == choseTagId) {
                        choseTagList.add(it)
                        return@forEach
                    }
                }
                bind.roomRv.setTags(roomTagList,choseTagList,bindProperty)
            }

            bind.roomRv.setOnItemChecked(object : OnTagItemChecked {
                override fun onItemClick(
                    textView: TextView?,
                    position: Int,
                    item: Any?,
                    isSelected: Boolean
                ) {
                    if (isSelected){
                        textView?.setBackgroundResource(R.drawable.homeadv_add_room_choose_tag_item_bg)
                        textView?.setTextColor(ThingTheme.B4().N2().n1)
                    }else{
                        textView?.setBackgroundResource(R.drawable.homeadv_add_room_unchoose_tag_item_bg)
                        textView?.setTextColor(ThingTheme.B4().n2)
                    }
                }

            })
        }
        // Focus is requested on the name field before the dialog is shown, and ContextEditRunnable
        // is posted on it 200 ms later.
        requestFocus(context, bind.roomNameEt)
        context?.let {
            ThingCommonDialog.Builder(it)
                .setTitle(getString(R.string.home_adv_add_room))
                .setDismissOnTouchOutside(false)
                .setCustomView(bind.root)
                .setDismissOnAction(false)
                .setPositiveButton(getString(R.string.done), object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        // The name is trimmed first, so a name of only spaces counts as empty.
                        val newRoomName = bind.roomNameEt.text.toString().trim()
                        if (TextUtils.isEmpty(newRoomName)) {
                            ThingToast.show(context,it.getString(R.string.home_adv_add_room_name_not_empty))
                        } else {
                            val selectTag = bind.roomRv.singleSelectedItem
                            // A chosen tag creates the room under that tag's roomGroupId, and
                            // otherwise the room is added with no tag.
                            if (selectTag != null && selectTag is RoomGroupBean){
                                mPresenter?.addRoom(selectTag.roomGroupId,newRoomName)
                            }else{
                                mPresenter?.addRoom(newRoomName)
                            }
                            dialog.dismiss()
                        }
                    }
                })
                .setNegativeButton(
                    getString(R.string.action_cancel), object : IThingCommonDialog.OnClickListener {
                        override fun onClick(dialog: IThingCommonDialog, which: Int) {
                            dialog.dismiss()
                        }
                    })
                .show()
        }
    }

    /**
     * Works like the add-room dialog without a tag picker: a trimmed, non-empty name goes to
     * addRoomTag.
     */
    private fun showAddRoomTagDialog(){
        val bind = RoomTagAddInfoDialogViewBinding.inflate(LayoutInflater.from(context))
        requestFocus(context, bind.roomNameEt)
        context?.let {
            ThingCommonDialog.Builder(it)
                .setTitle(getString(R.string.room_create_room_tag))
                .setDismissOnTouchOutside(false)
                .setCustomView(bind.root)
                .setDismissOnAction(false)
                .setPositiveButton(getString(R.string.save), object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        val newRoomName = bind.roomNameEt.text.toString().trim()
                        if (TextUtils.isEmpty(newRoomName)) {
                            ToastUtil.shortToast(context, R.string.home_adv_add_roomtag_name_not_empty)
                        } else {
                            mPresenter?.addRoomTag(newRoomName)
                            dialog.dismiss()
                        }
                    }
                })
                .setNegativeButton(
                    getString(R.string.action_cancel), object : IThingCommonDialog.OnClickListener {
                        override fun onClick(dialog: IThingCommonDialog, which: Int) {
                            dialog.dismiss()
                        }
                    })
                .show()
        }

    }

    private fun showRemoveRoomTagDialog(tagId: Long, tagName: String) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            context,
            getString(com.calverex.smart.family.main.view.R.string.confirm_dissolve) + "\"" + tagName + "\"?",
            getString(R.string.thinf_homeadv_roomtag_remove_room_not_delete_tip),
            getString(com.calverex.smart.family.main.view.R.string.confirm_dissolve),
            getString(R.string.action_cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // Only the tag is handed to removeRoomTag, and the dialog's message text says
                    // the rooms are not deleted.
                    mPresenter?.removeRoomTag(tagId)
                }

                override fun onCancelClick() {

                }

            })
    }

    private fun showUpdateRoomTagNameDialog(tagId: Long, tagName: String){
        // Non-admins get no dialog and no tip.
        if (roomManagerViewModel.isHomeAdmin){
            FamilyDialogUtils.showInputDialog(
                activity,
                getString(R.string.homadv_roomtag_name_title),
                "",
                getString(R.string.home_adv_add_roomtag_input),
                tagName,
                object : FamilyDialogUtils.SaveListener {
                    // Returns false for an empty name after showing a toast, and true once the new
                    // name has been passed to the presenter.
                    override fun onConfirm(roomName: String): Boolean {
                        if (TextUtils.isEmpty(roomName)) {
                            ToastUtil.shortToast(context, R.string.home_adv_add_roomtag_name_not_empty)
                            return false
                        } else {
                            mPresenter?.updateRoomTagName(tagId, roomName)
                        }
                        return true
                    }

                    override fun onCancel() {

                    }

                })
        }
    }

    override fun closePage() {
        // Acts only while resumed. It first pops the navigation back stack, and when nothing is
        // there to pop, ActivityUtils.back is called on the activity with 1.
        if (isResumed && !findNavController().popBackStack()) {
            ActivityUtils.back(activity, 1)
        }
    }

    fun requestFocus(context: Context?, editText: EditText?) {
        editText?.apply {
            requestFocus()
            // The runnable is posted on the edit text itself, so it runs on the main thread after
            // the delay.
            postDelayed(ContextEditRunnable(context, this, 0), 200)
        }
    }

    override fun showErrorMsg(err: String) {
        // Errors that arrive while the fragment is not resumed are dropped without a toast.
        if (isResumed) {
            ToastUtil.shortToast(context, err)
        }
    }

    override fun deleteRoomUpdate(roomId: Long) {
    }

    override fun updateData(data: List<RoomGroupBean>) {
        // Replaces the adapter's data with the list the presenter delivers.
        mAdapter?.setData(data)
        if (roomManagerViewModel.isRoomUpdate){
            // Reports that rooms changed. Result 5 is set first, and when family data is present
            // it is replaced by 10005 with an empty Intent. For example, with isRoomUpdate true
            // and familyBean set, the activity ends up with 10005.
            activity?.setResult(5)
            if (roomManagerViewModel.familyBean != null){
                activity?.setResult(10005, Intent())
            }
        }
    }

}
