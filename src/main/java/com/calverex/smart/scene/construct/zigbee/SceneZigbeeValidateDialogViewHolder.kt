/*
 * Fills one validation result row with the device label, a success or failure icon and an optional
 * error text.
 */
package com.calverex.smart.scene.construct.zigbee

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.construct.databinding.SceneDialogZigbeeValidateResultItemBinding
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultItemBean
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.IconView

class SceneZigbeeValidateDialogViewHolder(private val binding: SceneDialogZigbeeValidateResultItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun binding(sceneZigbeeValidateDialogBean: ValidateSceneResultItemBean) {
        val builder = StringBuilder()
        // Only the first room found for the entity is used as a prefix; with no entity id or no
        // rooms, the label starts with the entity name.
        sceneZigbeeValidateDialogBean.sceneAction.entityId?.let {
            val queryRoomNameByDevice = RelationUtil.queryRoomNameByDevice(it)
            if (queryRoomNameByDevice.isNotEmpty()) {
                builder.append(queryRoomNameByDevice[0]).append(" ")
            }
        }
        builder.append(sceneZigbeeValidateDialogBean.sceneAction.entityName).append(" ")
        // Each non-null entry value is read as a list whose items 0 and 1 are joined by a colon,
        // and entries follow each other with no separator. For example, room "Kitchen", name
        // "Lamp" and one entry ["Power","On"] give "Kitchen Lamp Power:On".
        sceneZigbeeValidateDialogBean.sceneAction.actionDisplayNew?.forEach { entry ->
            entry.value?.run {
                builder.append(this[0])
                    .append(":")
                    .append(this[1])
            }
        }

        binding.tvDevName.text = builder
        // The result is already known, so the progress indicator is hidden.
        binding.pbSceneExecute.visibility = View.GONE
        if (!sceneZigbeeValidateDialogBean.success) {
            binding.ivDevIcon.setData(IconView.IconType.CLOSE, ThingTheme.B4().n6)
        } else {
            binding.ivDevIcon.setData(IconView.IconType.TICK, ThingTheme.m3)
        }

        // The status line is shown only when an error string resource id is present, and its text
        // is then loaded from that id.
        binding.tvSceneStatus.visibility =
            if (sceneZigbeeValidateDialogBean.errMsgRes != null) View.VISIBLE else View.GONE
        sceneZigbeeValidateDialogBean.errMsgRes?.let {
            binding.tvSceneStatus.text = binding.root.context.resources.getString(it)
        }

    }

}
