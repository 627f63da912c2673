/*
 * Shows a grid of selectable images for the icon page of the style dialog. The constructor
 * inflates the layout and wires a six-column RecyclerView whose cells load the URIs in
 * bean.imageUris. The selected choice is kept in bean.currentObject, which tapping a cell
 * overwrites and getData() returns, so whoever holds the same bean sees the choice.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypeChooseImageBeanScene

class SceneSceneContentChooseIconManager(
    context: Context?,
    private val bean: SceneContentTypeChooseImageBeanScene
) : ISceneContentManager(context, R.layout.scene_layout_dialog_content_rv, null) {
    private var adapter: ChooseIconAdapter? = null
    private var rv: RecyclerView? = null

    init {
        initView()
    }

    private fun initView() {
        rv = mContentView!!.findViewById<View>(R.id.rl_rv) as RecyclerView
        // Six cells per row, so 13 image URIs lay out as rows of 6, 6 and 1.
        rv!!.layoutManager = GridLayoutManager(activityWeakReference!!.get(), 6)
        adapter = ChooseIconAdapter()
        rv!!.adapter = adapter
    }

    inner class ChooseIconAdapter : RecyclerView.Adapter<ChooseIconViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseIconViewHolder {
            val inflate = View.inflate(
                activityWeakReference!!.get(),
                R.layout.scene_item_dialog_content_choose_icon,
                null
            )
            return ChooseIconViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: ChooseIconViewHolder, position: Int) {
            val uri = bean.imageUris[position]
            holder.sdvDevice.setImageURI(uri)
            // SRC_IN keeps each icon's shape and paints it in the theme color.
            if (bean.isNeedColorFilter) {
                activityWeakReference!!.get()?.let {
                    val color = ContextCompat.getColor(it, R.color.thing_theme_color_b4_n3)
                    holder.sdvDevice.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            } else {
                // Color 0 is a fully transparent tint, so the image shows in its own colors.
                holder.sdvDevice.setColorFilter(0)
            }

            // The cover is shown only on the cell whose URI text equals the stored choice.
            if (TextUtils.equals(uri, bean.currentObject.toString())) {
                holder.viewCover.visibility = View.VISIBLE
            } else {
                holder.viewCover.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                bean.currentObject = uri
                // Rebinding every cell moves the cover from the old choice to the new one.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return bean.imageUris.size
        }
    }

    class ChooseIconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewCover: View = itemView.findViewById(R.id.view_cover)
        val sdvDevice: SimpleDraweeView = itemView.findViewById(R.id.sdv_device)
    }

    override fun getData(): Any? {
        return bean.currentObject
    }
}
