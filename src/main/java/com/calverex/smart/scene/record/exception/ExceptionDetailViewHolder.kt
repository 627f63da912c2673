package com.calverex.smart.scene.record.exception

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.constant.ExecuteDetailStatus
import com.calverex.smart.scene.model.log.LogDetail
import com.calverex.smart.scene.record.R
import com.calverex.smart.scene.record.databinding.SceneExceptionDetailItemBinding

/**
 * One step of a failed action: its name, and the message the step ended with, in the alarm
 * colour unless the step succeeded. An empty message is hidden.
 */
internal class ExceptionDetailViewHolder(private val binding: SceneExceptionDetailItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun binding(item: LogDetail) {
        binding.tvDetailName.text = item.detailName
        binding.tvDetailMsg.text = item.msg
        binding.tvDetailMsg.visibility = if (item.msg.isNullOrEmpty()) View.GONE else View.VISIBLE
        val succeeded = ExecuteDetailStatus.getByValue(item.status) == ExecuteDetailStatus.EXECUTE_STATUS_SUCCESS
        binding.tvDetailMsg.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (succeeded) R.color.thing_theme_color_b3_n3 else R.color.thing_theme_color_m2
            )
        )
    }
}
