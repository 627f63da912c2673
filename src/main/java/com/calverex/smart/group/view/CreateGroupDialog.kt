/*
 * Builds the create-group dialog, where the user names a group and may bind it to a room.
 * getDefaultRoomId computes the room shared by all given devices. getRoomList supplies the rooms
 * to offer, or none when home management is off. requestFocus focuses the name field and posts a
 * delayed runnable for the keyboard. showAddRoomDialog wires these into a ThingCommonDialog. Once
 * the name is non-empty, it hands the trimmed name and the chosen room id, or -1, to its callback.
 */
package com.calverex.smart.group.view

import family.ui.ContextEditRunnable
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.api.MicroContext
import com.calverex.smart.group.R
import com.calverex.smart.group.databinding.LayoutCreateGroupDialogBinding
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.BindProperty
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

fun getDefaultRoomId(list: List<GroupDeviceDetailBean>): Long {
    // Returns -1 for an empty list or when devices sit in different rooms. Rooms 5, 5, 5 give 5,
    // while 5, 7, 5 give -1. Once temp is reset, it stays -1, because every later comparison
    // either resets it again or matches -1.
    var roomId: Long = -1L
    if (list.isNotEmpty()) {
        //如果列表中所有成员都属于同一个房间，则标签通过班级成员所在房间自动关联
        var temp: Long = -1L
        list.forEachIndexed { index, thingGroupDeviceRespBean ->
            run {
                val deviceRoom =
                    ThingGroupCoreKit.getDeviceRoomId(thingGroupDeviceRespBean.deviceBean.devId)
                if (index == 0) {
                    temp = deviceRoom
                }
                if (index > 0 && temp != deviceRoom) {
                    temp = -1L
                }
            }
        }
        roomId = temp
    }
    return roomId
}

fun getRoomList(): List<RoomBean> {
    // With this resource flag off, or with a null list from the kit, the caller gets an empty list
    // and hides the room section.
    if (!MicroContext.getApplication().resources.getBoolean(R.bool.is_support_home_manager)) {
        return ArrayList()
    }
    return ThingGroupCoreKit.getHomeRoomList() ?: ArrayList()
}

fun requestFocus(context: Context?, mEtContent: EditText?) {
    mEtContent?.let { it ->
        it.requestFocus()
        // Show the soft keyboard once the view has focus
        it.postDelayed(ContextEditRunnable(context, it, 1), 200)
    }
}

/** Opens the soft keyboard on the edit text. */
fun showSoftInput2(context: Context?, editText: EditText) {
    val inputMethodManager = context?.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    inputMethodManager.showSoftInput(editText, 0)
}

fun showAddRoomDialog(
    context: Context,
    defaultRoomId: Long? = null,
    defaultGroupname: String,
    callback: (groupName: String, roomId: Long) -> Unit
) {
    val rootView = LayoutCreateGroupDialogBinding.inflate(LayoutInflater.from(context))
    //获取房间
    val roomList = getRoomList()
    if (roomList.isEmpty()) {
        rootView.tvRoomBind.visibility = View.GONE
        rootView.roomRv.visibility = View.GONE
    } else {
        rootView.tvRoomBind.visibility = View.VISIBLE
        rootView.roomRv.visibility = View.VISIBLE
        // Single-select mode means singleSelectedItem in the positive handler yields at most one
        // room.
        rootView.roomRv.setSingleSelect(true)
        //标签绑定数据
        val bindProperty = object : BindProperty {
            override fun onCreateBindProperty(view: TextView, data: Any?) {
                if (data is RoomBean) {
                    // A room with an empty name still gets a tag, but the tag is hidden.
                    if (data.name.isEmpty()) {
                        view.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                        view.text = data.name
                        view.textSize = 12f
                    }
                }
            }

            // This styling matches the setOnItemChecked handler below, so the initial selection
            // and later taps look the same.
            override fun onUpdateBindProperty(view: TextView, data: Any?, isSelected: Boolean) {
                if (isSelected) {
                    view.setBackgroundResource(R.drawable.create_group_add_room_choose_room_bg)
                    view.setTextColor(ThingTheme.M1().N1)
                } else {
                    view.setBackgroundResource(R.drawable.create_group_add_room_unchoose_room_bg)
                    view.setTextColor(ThingTheme.B4().N2)
                }
            }
        }
        if (defaultRoomId == null) {
            rootView.roomRv.setTags(roomList, bindProperty)
        }else{
            // Every room whose id equals defaultRoomId is preselected, and a default id with no
            // match leaves nothing selected.
            val selectRoomList = mutableListOf<RoomBean>()
            roomList.forEach { room ->
                if(room.roomId == defaultRoomId){
                    selectRoomList.add(room)
                }
            }
            rootView.roomRv.setTags(roomList, selectRoomList, bindProperty)
        }
        rootView.roomRv.setOnItemChecked { view, position, data, isSelected ->
            if (isSelected) {
                view.setBackgroundResource(R.drawable.create_group_add_room_choose_room_bg)
                view.setTextColor(ThingTheme.M1().N1)
            } else {
                view.setBackgroundResource(R.drawable.create_group_add_room_unchoose_room_bg)
                view.setTextColor(ThingTheme.B4().N2)
            }
        }
    }
    requestFocus(context, rootView.groupNameEt)
    rootView.groupNameEt?.apply {
        setText(defaultGroupname)
        // Puts the cursor at the end of the prefilled name.
        setSelection(defaultGroupname.length)
    }

    ThingCommonDialog.Builder(context)
        .setTitle(context.getString(R.string.create_group_dialog_title))
        .setDismissOnTouchOutside(false)
        .setCustomView(rootView.root)
        .setDismissOnAction(false)
        .setPositiveButton(context.getString(R.string.done), object : IThingCommonDialog.OnClickListener {
            override fun onClick(dialog: IThingCommonDialog, which: Int) {
                // Surrounding whitespace is dropped, so "  Lamp  " becomes "Lamp" and a name made
                // only of spaces counts as empty.
                val groupName = rootView.groupNameEt.text.toString().trim()
                if (TextUtils.isEmpty(groupName)) {
                    ThingToast.show(context, context.getString(R.string.group_add_name_empty))
                    return
                }
                val selectRoom = rootView.roomRv.singleSelectedItem
                if (selectRoom != null && selectRoom is RoomBean) {
                    callback.invoke(groupName, selectRoom.roomId)
                } else {
                    // With no room section shown or no room chosen, the callback receives -1 as
                    // the room id.
                    callback.invoke(groupName, -1)
                }
                dialog.dismiss()
            }
        })
        .setNegativeButton(context.getString(R.string.cancel), object : IThingCommonDialog.OnClickListener {
            override fun onClick(dialog: IThingCommonDialog, which: Int) {
                dialog.dismiss()
            }
        }).show()
}
