/*
 * Renders a fixed list of failure hints as rows, each showing one icon and one line of text. Each
 * created holder inflates the row layout and looks up its two views once. Binding then turns the
 * item's string id into text and sets its drawable id on the icon.
 */
package com.calverex.smart.activator.search.result.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ErrorInfoBean
import com.calverex.smart.activator.ui.kit.utils.getString

class ActivateFailureAdapter(
    val context: Context,
    private val mDataList: List<ErrorInfoBean.ErrorDisplayBean>
) : RecyclerView.Adapter<ActivateFailureAdapter.ActivateFailureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivateFailureViewHolder {
        val item: View = LayoutInflater.from(context).inflate(R.layout.activator_item_failure_content, parent, false)
        return ActivateFailureViewHolder(context, item)
    }

    override fun onBindViewHolder(holder: ActivateFailureViewHolder, position: Int) {
        val bean = mDataList[position]
        // contentRes is a string resource id, turned into text here at bind time using the
        // resources current at that moment.
        holder.tvContent.text =  getString(bean.contentRes)
        holder.ivIcon.setImageResource(bean.iconRes)
    }

    override fun getItemCount(): Int = mDataList.size
    
    class ActivateFailureViewHolder(val context: Context,
        val item: View) : RecyclerView.ViewHolder(item) {
        val tvContent: TextView = item.findViewById(R.id.contentTv)
        val ivIcon: ImageView = item.findViewById(R.id.iconIv)

    }
}
