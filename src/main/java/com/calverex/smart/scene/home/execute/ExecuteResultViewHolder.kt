package com.calverex.smart.scene.home.execute

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.extensions.getCloudIcon
import com.calverex.smart.scene.business.extensions.getLocalIcon
import com.calverex.smart.scene.business.extensions.title
import com.calverex.smart.scene.execute.model.ActionExecuteResult
import com.calverex.smart.scene.execute.model.ExecuteStatus
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.ExecuteResultItemBinding

/**
 * One action of the run result: its icon and title, and whether it succeeded, failed or is still
 * running.
 */
class ExecuteResultViewHolder(private val binding: ExecuteResultItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun binding(item: ActionExecuteResult) {
        val context = binding.root.context
        val cloudIcon = item.action.getCloudIcon()
        if (!cloudIcon.isNullOrEmpty()) {
            binding.sdvIcon.setImageURI(cloudIcon)
        } else if (item.action.getLocalIcon() != 0) {
            binding.sdvIcon.setActualImageResource(item.action.getLocalIcon())
        } else {
            binding.sdvIcon.setImageURI(null as String?)
        }
        binding.tvTitle.text = item.action.title(context)
        val (text, color) = when (item.status) {
            ExecuteStatus.EXECUTE_SUCCESS_TYPE -> R.string.scene_execute_result_success to "#FF27AE60"
            ExecuteStatus.EXECUTE_RUNNING_TYPE -> R.string.scene_execute_result_running to "#FF888888"
            else -> R.string.scene_execute_result_failure to "#FFFFA000"
        }
        binding.tvStatus.setText(text)
        binding.tvStatus.setTextColor(Color.parseColor(color))
    }
}
