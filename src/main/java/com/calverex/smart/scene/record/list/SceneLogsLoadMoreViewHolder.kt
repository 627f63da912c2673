/*
 * Binds the list footer by turning the load-more status into the matching hint text.
 */
package com.calverex.smart.scene.record.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.record.R
import com.calverex.smart.scene.record.databinding.SceneLogsItemLoadmoreBinding

internal class SceneLogsLoadMoreViewHolder(private val binding: SceneLogsItemLoadmoreBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Visibility is set in every branch because a recycled holder may arrive with the tip hidden
     * by an earlier bind.
     */
    fun binding(item: LogStatus) {
        // Idle, refreshing and no-more each show their own string resource; any other status hides
        // the tip text entirely.
        when (item.loadMoreStatus) {
            LoadMoreStatus.IDLE -> {
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text = binding.root.context.getString(R.string.thing_refresh_footer_idle)
            }

            LoadMoreStatus.REFRESHING -> {
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text =
                    binding.root.context.getString(R.string.thing_refresh_footer_refreshing)
            }

            LoadMoreStatus.NO_MORE -> {
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text =
                    binding.root.context.getString(R.string.thing_refresh_footer_nomoredata)
            }

            else -> {
                binding.tvTip.visibility = View.GONE
            }
        }
    }
}
