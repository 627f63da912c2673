/*
 * Drives a room-tag editing screen by observing RoomManagerViewModel LiveData and calling
 * IRoomTagFragment. getRoomTag chooses the group being edited from the current list, and after
 * that every list refresh looks the group up again by roomGroupId, then updates the view or closes
 * the page if it has disappeared. Each action method shows a loading dialog and calls the view
 * model; the fail, success and delete observers hide it again.
 */
package com.calverex.smart.family.roomwithtag.presenter

import androidx.fragment.app.Fragment
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.roomwithtag.iview.IRoomTagFragment
import com.calverex.smart.family.roomwithtag.viewmodel.RoomManagerViewModel

class RoomTagManagementPresenter(val context: Fragment, val view: IRoomTagFragment, val viewModel: RoomManagerViewModel) : BasePresenter() {
    private var mRoomGroupBean : RoomGroupBean? = null
    init {
        // Until getRoomTag has set mRoomGroupBean, list updates are ignored.
        viewModel.getAllRoomLsit().observe(context) { roomGroupBeanList ->
            mRoomGroupBean?.let { roomGroupBean ->
                val filterList = roomGroupBeanList.filter { it.roomGroupId == roomGroupBean.roomGroupId }
                if (filterList.isNotEmpty()){
                    mRoomGroupBean = filterList[0]
                    mRoomGroupBean?.let {
                        view.updateData(it)
                    } ?: kotlin.run {
                        view.closePage()
                    }
                }else{
                    view.closePage()
                }
            }
        }
        viewModel.requestActionFail.observe(context) {
            view.hideLoadingDialog()
            it?.let {
                view.showErrorMsg(it)
            }
        }

        viewModel.requestActionSuccess.observe(context) {
            view.hideLoadingDialog()
            // Only a sort success closes the page; other successful actions just hide the dialog
            // and rely on the list observer to refresh the view.
            if (it == RoomManagerViewModel.ACTION_SORT_ROOM_WITH_TAG){
                //成功
                view.closePage()
            }
        }
        viewModel.deleteRoomSuccess.observe(context){
            view.hideLoadingDialog()
        }
    }

    fun addRoom(homeId: Long, name: String){
        view.showLoadingDialog()
        viewModel.addRoom(homeId,name)
    }
    fun deleteRoom(roomId: Long){
        //删除房间
       view.showLoadingDialog()
       viewModel.deleteRoom(roomId)
    }

    fun getRoomTag(roomGroupId: Long) {
        // Reads the list's current value, so it finds nothing if the list has not loaded yet.
        val list = viewModel.getAllRoomLsit().value
        list?.forEach {
            if (it.roomGroupId == roomGroupId){
                mRoomGroupBean = it
                // This only skips to the next element, so if ids repeat, the last matching group
                // is kept.
                return@forEach
            }
        }

        mRoomGroupBean?.let {
            view.updateData(it)
        }
        // Closes the page when no group matched the id.
        mRoomGroupBean ?: view.closePage()
    }

    fun removeRoomTag(roomGroupId: Long){
        view.showLoadingDialog()
        viewModel.removeRoomTag(roomGroupId)
    }

    fun saveRoomList(roomList: ArrayList<RoomBean>?){
        view.showLoadingDialog()
        val roomIdList = roomList?.let { list ->
            val arrayList = ArrayList<String>(list.size)
            for (room in list) {
                arrayList.add(room.roomId.toString())
            }
            arrayList
        }

        // The key is the group id as a string and the value is the ordered room ids; for group 7
        // with rooms 3 and 5 this becomes {"7": ["3","5"]}, and a null roomList sends an empty
        // list.
        val sortRoomWithTagMap = mutableMapOf<String, ArrayList<String>>()
        mRoomGroupBean?.let {
            sortRoomWithTagMap[it.roomGroupId.toString()] = roomIdList?:arrayListOf()
        }
        // If no group has been chosen, an empty map is sent.
        viewModel.updateSortRoomListWithTag(arrayListOf(),sortRoomWithTagMap)
    }

    fun updateRoomTagName(roomGroupId: Long, name: String){
        view.showLoadingDialog()
        viewModel.updateRoomTagName(roomGroupId,name)
    }

}
