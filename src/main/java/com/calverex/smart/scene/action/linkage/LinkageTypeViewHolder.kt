package com.calverex.smart.scene.action.linkage

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.action.databinding.LinkageTypeItemBinding
import com.calverex.smart.scene.edit.plug.api.action.bean.ActionLinkeageBean

/**
 * One kind of smart to run (run a tap-to-run scene, enable or disable an automation, a light
 * scene...): its name, how many there are, and an arrow; a kind that can't be used now is dimmed
 * but still reports its taps, so the screen can say why.
 */
class LinkageTypeViewHolder(
    private val binding: LinkageTypeItemBinding,
    private val onTypeClickListener: (Int, ActionLinkeageBean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun binding(position: Int, item: ActionLinkeageBean) {
        binding.cellLinkageType.apply {
            setTitle(item.name)
            setInfoText(if (item.number > 0) item.number.toString() else "")
            setShowArrow(true)
            alpha = if (item.enable) 1f else 0.4f
        }
        binding.root.setOnClickListener {
            onTypeClickListener(position, item)
        }
    }
}
