/*
 * Paints one linkage row and connects its click. Automation rows use theme colours and a checkbox
 * with no stroke. Other rows use the item's own colour as the background, with white text and a
 * white-stroked checkbox. The checkbox only mirrors the checked flag, and taps on the row send id,
 * checked and containGeo to the adapter's callback.
 */
package com.calverex.smart.scene.action.linkage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.action.R
import com.calverex.smart.scene.action.databinding.ChooseLinkageItemBinding
import com.calverex.smart.scene.model.constant.SceneType

class ChooseLinkageViewHolder(private val binding: ChooseLinkageItemBinding,
                              private val onLinkageClickListener: (String, Boolean, Boolean) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    fun binding(chooseLinkageData: ChooseLinkageData) {
        //bg
        val bg = binding.root.background.mutate() as GradientDrawable
        //set color
        if (chooseLinkageData.sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
            bg.setColor(ContextCompat.getColor(binding.root.context, R.color.thing_theme_color_b3))
            binding.tvLinkageName.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.thing_theme_color_b3_n1
                )
            )
            binding.tvLinkageHint.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.thing_theme_color_b3_n3
                )
            )
            binding.cbLinkage.hasStroke = false
            binding.cbLinkage.strokeColor = ContextCompat.getColor(
                binding.root.context, R.color.thing_theme_color_b3_n7
            )
        } else {
            // A '#' is added in front, so a value like "FF8800" becomes "#FF8800"; parseColor
            // throws if the result isn't a valid colour.
            bg.setColor(Color.parseColor("#" + chooseLinkageData.linkageColor))
            binding.tvLinkageName.setTextColor(Color.WHITE)
            binding.tvLinkageHint.setTextColor(Color.WHITE)
            binding.cbLinkage.hasStroke = true
            binding.cbLinkage.strokeColor = Color.WHITE
        }
        binding.cbLinkage.isChecked = chooseLinkageData.checked
        // The box can't toggle itself, so its state changes only when new data with a different
        // checked value is bound.
        binding.cbLinkage.isClickable = false
        binding.tvLinkageName.text = chooseLinkageData.linkageName
        binding.root.setOnClickListener {
            // This sends the values as they were bound, not a toggled value, so the receiver
            // decides the new state.
            onLinkageClickListener.invoke(
                chooseLinkageData.linkageId,
                chooseLinkageData.checked,
                chooseLinkageData.containGeo
            )
        }
        if (chooseLinkageData.sceneType == SceneType.SCENE_TYPE_AUTOMATION
            && chooseLinkageData.checked
        ) {
            // The hint appears only on checked automation rows, and switch picks between the start
            // and stop text.
            binding.tvLinkageHint.isVisible = true
            binding.tvLinkageHint.text =
                binding.root.context.getString(if (chooseLinkageData.switch) R.string.scene_excute_start else R.string.scene_excute_stop)
        } else {
            // It is hidden explicitly because a recycled view may still show a hint from an
            // earlier automation row.
            binding.tvLinkageHint.isVisible = false
        }
    }
}
