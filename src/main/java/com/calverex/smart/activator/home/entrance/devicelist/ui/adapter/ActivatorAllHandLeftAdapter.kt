/*
 * Lists strings in a left-hand pane and draws exactly one row, the one at checkedPosition, in bold
 * with a highlight color. Taps are not applied here. They are forwarded as positions to the
 * IHandClickCallBack, and the caller decides whether to call setCheckedPosition, which rebinds
 * every row.
 */
package com.calverex.smart.activator.home.entrance.devicelist.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.devicelist.interfaces.IHandClickCallBack

class ActivatorAllHandLeftAdapter
    (
    private val mContext: Context?,
    private val mStrings: ArrayList<String>,
    private val partClickCallBack: IHandClickCallBack,
) :
    RecyclerView.Adapter<ActivatorAllHandLeftAdapter.ViewHolder>() {
    // Starts at 0, so the first row is highlighted before any selection is made.
    private var checkedPosition: Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        var view = LayoutInflater.from(
            mContext,
        ).inflate(R.layout.activator_item_hand_left, null)
        return ViewHolder(view)
    }

    fun setCheckedPosition(checkedPosition: Int) {
        this.checkedPosition = checkedPosition
        // A full rebind is needed because both the previously selected row and the newly selected
        // row change style.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // The text is read by layout position, while the highlight test below uses the bound
        // position.
        var item: String = mStrings[holder.getLayoutPosition()]
        holder.config_left_item_tv?.setText(item)
        // 选中某个 item ， 让其 TextView 字体颜色 和 字体样式变化
        if (position == checkedPosition) {
            holder.config_left_item_tv?.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.thing_theme_color_b_activator_n1,
                ),
            )
            holder.config_left_item_tv?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            holder.config_left_item_tv?.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.thing_theme_color_b_activator_n3,
                ),
            )
            holder.config_left_item_tv?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        // Every row gets the same description string, or none when the context is null.
        holder.itemView.setContentDescription(
            if (mContext != null
            ) mContext.getString(R.string.auto_test_catalog_mode1_list)
            else null,
        )
        // The position is read when the row is tapped, not captured at bind time, so it follows
        // the row if it has moved since binding.
        holder.itemView.setOnClickListener {
            partClickCallBack.leftClick(holder.getLayoutPosition())
        }
    }

    override fun getItemCount(): Int {
        return mStrings.size
    }

    // Views are looked up once per holder, and every use goes through a safe call, so a layout
    // without these ids shows no text instead of failing.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var config_left_item_rel: RelativeLayout? = null
        var config_left_item_tv: AppCompatTextView? = null

        init {
            config_left_item_rel =
                itemView.findViewById(R.id.rl_config_left_item_rel)

            config_left_item_tv =
                itemView.findViewById(R.id.tv_config_left_item)
        }
    }
}
