/*
 * Connects the room management fragment to RoomManagerViewModel. Each action method shows a
 * loading dialog and calls the view model. Results come back through the LiveData observers
 * registered in init, which hide the dialog and send data or errors to the view. roomTagList stays
 * one list instance that is cleared and refilled. onDestroy removes the observers so that no
 * callback reaches the view afterwards.
 */
package com.calverex.smart.family.roomwithtag.presenter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.bean.TRoomBean
import com.calverex.smart.family.roomwithtag.iview.IRoomsListManagementFragment
import com.calverex.smart.family.roomwithtag.viewmodel.RoomManagerViewModel

class RoomListManagementPresenter(
    val context: Fragment,
    val view: IRoomsListManagementFragment,
    val viewModel: RoomManagerViewModel,
) : BasePresenter() {

    var roomTagList = ArrayList<RoomGroupBean>()


    /**
     * The observers use the fragment as lifecycle owner, so they only fire while the fragment is
     * started or resumed.
     */
    init {
        viewModel.allRoomLsit.observe(context) {
            roomTagList.clear()
            roomTagList.addAll(it)
            view.updateData(roomTagList)
        }
        viewModel.requestActionFail.observe(context) {
            view.hideLoadingDialog()
            it?.let {
                view.showErrorMsg(it)
            }
        }
        viewModel.requestActionSuccess.observe(context) {
            view.hideLoadingDialog()
            // Only a completed sort closes the page. Other successful actions just hide the
            // dialog.
            if (it == RoomManagerViewModel.ACTION_SORT_ROOM_WITH_TAG) {
                view.closePage()
            }
        }

        viewModel.deleteRoomSuccess.observe(context) {
            L.d("TAG", "deleteRoomSuccess" + it)
            view.hideLoadingDialog()

            view.deleteRoomUpdate(it)
        }
    }


    fun addRoom(name: String) {
        view.showLoadingDialog()
        viewModel.addRoom(name)
    }

    fun addRoom(tagId: Long, name: String) {
        view.showLoadingDialog()
        viewModel.addRoom(tagId, name)
    }

    fun deleteRoom(roomId: Long) {
        view.showLoadingDialog()
        viewModel.deleteRoom(roomId)
    }

    fun addRoomTag(name: String) {
        view.showLoadingDialog()
        viewModel.addRoomTag(name)
    }

    fun updateSortRoomListWithTag(
        tags: List<String>, data: Map<String, List<String>>
    ) {
        view.showLoadingDialog()
        // Copies the tags and map into new mutable collections for the view model, leaving the
        // caller's list and map untouched.
        viewModel.updateSortRoomListWithTag(tags.toMutableList(), data.toMutableMap())
    }

    fun updateRoomTagName(aimTagId: Long, name: String) {
        view.showLoadingDialog()
        viewModel.updateRoomTagName(aimTagId, name)
    }

    fun removeRoomTag(aimTagId: Long, ) {
        view.showLoadingDialog()
        viewModel.removeRoomTag(aimTagId)
    }

    /**
     * Uses the cached room list when there is one. Otherwise it starts a fetch and shows an empty
     * list at once, which the allRoomLsit observer replaces when the data arrives.
     */
    fun getRoomlist() {
        roomTagList.clear()
        if (viewModel.allRoomLsit.value != null) {
            viewModel.allRoomLsit.value.let {
                if (it != null) {
                    roomTagList.addAll(it)
                }
            }
        } else {
            viewModel.getRoomList()
        }
        view.updateData(roomTagList)
    }

    fun goToRoomSetting(context: Context?, roomID: Long) {
        view.showLoadingDialog()
        // Fetches the room first so the settings route receives the full bean. The loading dialog
        // is hidden on both success and error.
        viewModel.getTRoomBean(roomID, object : IResponse<TRoomBean> {
            override fun onSuccess(room: TRoomBean) {
                view.hideLoadingDialog()
                val urlBuilder = UrlBuilder(context, "room_setting")
                val bundle = Bundle()
                // Clears the ids on the bean before it is serialized into the bundle under
                // roomBean, together with homeId.
                room.setIds(null)
                bundle.putSerializable("roomBean", room)
                bundle.putLong("homeId", viewModel.homeId)
                urlBuilder.params = bundle
                UrlRouter.execute(urlBuilder)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                view.hideLoadingDialog()
                // A null error message is shown as an empty string.
                view.showErrorMsg(errorMessage ?: "")
            }
        }
        )
    }

    override fun onDestroy() {
        viewModel.allRoomLsit.removeObservers(context)
        viewModel.deleteRoomSuccess.removeObservers(context)
        viewModel.requestActionFail.removeObservers(context)
        viewModel.requestActionSuccess.removeObservers(context)
        super.onDestroy()
    }


}
