/*
 * Binds one styled text into a row so that clickable spans inside it respond to taps.
 */
package com.calverex.smart.activator.search.result.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.search.result.R

class ActivatorFailureViewHolder(val context: Context,
                                 val item: View) : RecyclerView.ViewHolder(item) {
    private val tvName: TextView = item.findViewById(R.id.tv_name)
    private val tvSymbol: TextView = item.findViewById(R.id.tv_symbol)

    fun binding(name: SpannableStringBuilder, position: Int, listener: OnItemClickListener? = null) {
        tvName.text = name
        // LinkMovementMethod routes touches to the clickable spans in the text; without it they
        // would not react.
        tvName.movementMethod = LinkMovementMethod.getInstance()
        tvName.highlightColor = Color.TRANSPARENT
        // Setting a movement method makes the TextView focusable, so this reset must come after
        // it.
        tvName.isFocusable = false
    }

}
