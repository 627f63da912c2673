/*
 * Shows a settings row with the room that a device or group is in, and lets an admin move it to
 * another room. onCreate takes the activity's DevEditViewModel, seeds the room id and name from
 * its room bean, and observes the view model's room id and name so the row refreshes whenever
 * either changes. Each room name change is also posted to the SDK event bus as a "device_edit"
 * event. onBindView fills the row and wires a click that either shows a permission dialog or opens
 * the room chooser. The chooser's callback asks the view model to move or remove the device or
 * group, and onActivityResult applies results for request codes 1005 and 1006 the same way the
 * name observer does.
 */
package com.calverex.device.base.info.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.calverex.device.base.info.R
import com.calverex.device.base.info.api.custom.AbsDevEditConstructionCustomService
import com.calverex.device.base.info.api.custom.AbsDevEditCustomService
import com.calverex.device.base.info.databinding.CellEditViewBinding
import com.calverex.smart.ota.ui.kit.util.DeviceUtils
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.device.base.info.viewmodel.DevEditViewModel
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device.bean.DeviceDetailEventModel
import com.calverex.smart.family.api.AbsFamilyBusinessService
import com.calverex.smart.family.api.AbsFamilyRoomChooseService
import com.calverex.smart.family.api.RoomSelectCallback
import com.calverex.smart.homepage.getActivity
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

@ArcherCell(name = "set_position", type = CellType.DEFAULT)
class DevEditPositionCell : AbsBaseArcherCell() {


    val TAG = "DeviceEditCell"

    /**
     * Set to true only in onCreate, when home management is supported and the device is not an
     * AP-direct device. show() combines it with the family service check.
     */
    var isShow = false
    var context: Context? = null
    /**
     * -1 means no room is known. gotoPositionChange treats only values above zero as a real
     * current room.
     */
    var currentRoomId = -1L
    var currentRoomName = ""
    var title = ""

    lateinit var viewModel: DevEditViewModel

    lateinit var dataBinding: CellEditViewBinding

    override fun onCreate(context: Context?) {
        this.context = context
        // The cast requires the cell's context to be an AppCompatActivity. Because the activity is
        // the ViewModelStoreOwner, this cell gets the same DevEditViewModel instance as anything
        // else that asks for it from that activity.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DevEditViewModel::class.java)

        // When this check fails, title stays empty and isShow stays false, so show() returns false
        // and the row is hidden.
        if (FamilyConfigUtil.isSupportHomeManager() && !DeviceUtils.isApDirectDev(viewModel.mDevId)) {
            viewModel.mRoomBean?.let {
                currentRoomId = it.roomId
                currentRoomName = it.name
            }
            title = if (viewModel.mIsGroup) {
                context.getString(R.string.group_position)
            } else {
                context.getString(R.string.thing_activator_dev_position)
            }
            isShow = true
        }
        // Called once before the observers are attached so the row shows the seeded values right
        // away.
        containerControl.updateCell(this)
        viewModel.currentRoomId.observe(context as LifecycleOwner) {
            // A null id from the view model maps back to -1, the no-room marker.
            currentRoomId = it ?: -1
            containerControl.updateCell(this)
        }
        viewModel.currentRoomName.observe(context) {
            currentRoomName = it ?: ""
            // The event carries only the new room name, under the key "roomName". onActivityResult
            // posts the same shape.
            val model = DeviceDetailEventModel()
            model.id = "device_edit"
            model.data = hashMapOf<String, Any>("roomName" to currentRoomName)
            ThingSdk.getEventBus().post(model)
            containerControl.updateCell(this)
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.cell_edit_view, parent, false)
    }

    override fun onBindView(parentView: View): IThingBaseData? {
        L.e(TAG, "editPosition onBindView")
        dataBinding = CellEditViewBinding.bind(parentView)
        dataBinding.tvTitle.text = title
        dataBinding.tvSubTitle.text = currentRoomName
        // INVISIBLE rather than GONE keeps the arrow's space in the layout whether or not editing
        // is allowed.
        if (viewModel.isAdmin && isSupportEditPosition()) {
            dataBinding.ivMore.visibility = View.VISIBLE
        } else {
            dataBinding.ivMore.visibility = View.INVISIBLE
        }
        // The click repeats the admin and capability check, so for anyone else a tap does nothing.
        parentView.setOnClickListener {
            if (viewModel.isAdmin && isSupportEditPosition()) {
                val act = context?.let { getActivity(it) } as FragmentActivity
                // A restricted admin only sees an informational dialog whose callbacks do nothing,
                // and the room chooser is not opened.
                if (viewModel.isAdminPermissionRestricted) {
                    FamilyDialogUtils.showConfirmDialog(act,
                        act.getString(R.string.family_permission_action_illegal_tip), act.getString(
                            R.string.family_permission_action_illegal_desc),
                        act.getString(R.string.family_permission_iknow), object : DialogCallback() {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                            }

                        })
                    return@setOnClickListener
                } else {
                    gotoPositionChange(parentView)
                }
            }
        }
        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not OK, or that come from other request codes, are ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1005 || requestCode == 1006)) {
            // Reloads the room bean from the view model before the extras from the result are
            // applied.
            viewModel.mRoomBean = viewModel.getRoomBean()
            // A missing extra keeps the current value. For example, a result without
            // "intent_action_roomid" leaves currentRoomId unchanged.
            currentRoomName = data?.getStringExtra("intent_action_roomname") ?: currentRoomName
            currentRoomId = data?.getLongExtra("intent_action_roomid", currentRoomId)
                ?: currentRoomId
            val model = DeviceDetailEventModel()
            model.id = "device_edit"
            model.data = hashMapOf<String, Any>("roomName" to currentRoomName)
            ThingSdk.getEventBus().post(model)
            containerControl.updateCell(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override suspend fun show(): Boolean? {
        // Without the family service the cell's own flag decides
        var isShow = true
        val familyBusinessService =
            MicroServiceManager.getInstance().findServiceByInterface<AbsFamilyBusinessService>(
                AbsFamilyBusinessService::class.java.name
            )
        if (familyBusinessService != null) {
            isShow = familyBusinessService.isSupportRoom(context)
        }
        // Both checks must pass. For example, if the family service reports rooms as unsupported,
        // the result is false even when the field isShow is true.
        return isShow && this.isShow
    }

    private fun gotoPositionChange(it: View) {
        val roomService = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsFamilyRoomChooseService>(AbsFamilyRoomChooseService::class.java.name)

        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsDevEditCustomService>(
                AbsDevEditCustomService::class.java.name)
        // Whether the chooser's unknown-room state applies comes from the custom service, and
        // defaults to false when that service is not registered.
        val pIsShowRoomUnknown = service?.defaultChosenStatus ?: false
        // Disables the row for one second so that rapid taps cannot open several chooser dialogs.
        it.isEnabled = false
        it.postDelayed({
            it.isEnabled = true
        }, 1000)
        // If no room choose service is registered, the safe call skips this and nothing opens.
        roomService?.showChooseRoomDialog(
            context?.let { ctx -> getActivity(ctx) } as FragmentActivity, pIsShowRoomUnknown, currentRoomId,
            object : RoomSelectCallback {
                override fun onCompleteSelected(roomId: Long?) {
                    // A null room id becomes 0, which the branches below treat as no room.
                    val rId: Long = roomId ?: 0
                    val roomName = if (roomId != null) {
                        val iThingHomePlugin = PluginManager.service(
                            IThingHomePlugin::class.java)
                        val roomBean = iThingHomePlugin.dataInstance.getRoomBean(roomId)
                        roomBean?.name ?: ""
                    } else {
                        ""
                    }
                    // A positive id that differs from the current one moves the item there, and
                    // the same id does nothing. Zero removes the item from its current room, but
                    // only if it has one. For example, current room 12 with a null pick gives rId
                    // 0, so the item is removed from room 12.
                    if (rId > 0) {
                        if (rId != currentRoomId) {
                            // An mGroupId of -1 means a single device is being edited rather than
                            // a group.
                            if (viewModel.mGroupId != -1L) {
                                viewModel.setGroupToRoom(rId, viewModel.mGroupId, roomName)
                            } else {
                                viewModel.setDeviceToRoom(rId, viewModel.mDevId, roomName)
                            }
                        }
                    } else if (currentRoomId > 0) {
                        if (viewModel.mGroupId != -1L) {
                            viewModel.removeGroupFromRoom(currentRoomId, viewModel.mGroupId, "")
                        } else {
                            viewModel.removeDeviceFromRoom(currentRoomId, viewModel.mDevId, "")
                        }
                    }
                }
            })
    }

    private fun isSupportEditPosition(): Boolean {
        val constructionCustomService = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsDevEditConstructionCustomService>(
                AbsDevEditConstructionCustomService::class.java.name)
        // When the construction service is not registered, editing the position is allowed.
        return constructionCustomService?.isSupportEditPosition ?: true
    }
}
