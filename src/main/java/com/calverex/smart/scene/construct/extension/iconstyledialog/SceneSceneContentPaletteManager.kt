/*
 * Shows a color swatch grid for the palette page of the style dialog. The constructor inflates the
 * centered layout and sets up a four-column RecyclerView with 28dp between rows. Each cell tints
 * its fill with a color from bean.colors, and the cell whose color equals bean.currentObject also
 * shows an oval ring drawn in that same color. Tapping a cell stores its color string in
 * bean.currentObject, which getData() returns.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypePaletteBean
import com.calverex.smart.uispecs.component.util.Utils

class SceneSceneContentPaletteManager(
    context: Context?,
    private val bean: SceneContentTypePaletteBean
) : ISceneContentManager(context, R.layout.scene_layout_dialog_content_rv_center, null) {
    private var adapter: PaletteAdapter? = null
    private var rv: RecyclerView? = null

    init {
        initView()
    }

    private fun initView() {
        rv = mContentView!!.findViewById<View>(R.id.rl_rv) as RecyclerView
        rv!!.layoutManager = GridLayoutManager(activityWeakReference!!.get(), 4)
        val convertDpToPixel =
            Utils.convertDpToPixel(activityWeakReference!!.get(), 28.0F)
        // The decoration's span count must equal the grid's column count of 4 for it to leave
        // exactly the first row unpadded.
        rv!!.addItemDecoration(ItemDecoration(4, convertDpToPixel))
        adapter = PaletteAdapter()
        rv!!.adapter = adapter
    }

    override fun getData(): Any? {
        return bean.currentObject
    }

    // Adds top spacing to every item below the first row.
    class ItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // With spanCount 4, positions 0 to 3 form the first row and get no top offset, while
            // position 4 onward gets the spacing. A view without an adapter position reports -1
            // and is left alone.
            if (childAdapterPosition >= spanCount) {
                outRect.top = spacing
            }
        }
    }

    inner class PaletteAdapter : RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaletteViewHolder {
            val inflate = View.inflate(
                activityWeakReference!!.get(),
                R.layout.scene_item_dialog_content_palette,
                null
            )
            return PaletteViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: PaletteViewHolder, position: Int) {
            val ss: String = bean.colors[position]
            // Strings are accepted with or without a leading '#', so "FF8800" is parsed as
            // "#FF8800". Color.parseColor throws IllegalArgumentException for text it cannot
            // parse.
            val colorInt: Int = if (ss.startsWith("#")) {
                Color.parseColor(bean.colors[position])
            } else {
                Color.parseColor('#' + bean.colors[position])
            }
            holder.ivFill.setColorFilter(colorInt)
            // Compares the raw entry, so "FF8800" does not match a stored "#FF8800".
            if (TextUtils.equals(bean.colors[position], bean.currentObject.toString())) {
                val shapeDrawable = GradientDrawable()
                shapeDrawable.shape = GradientDrawable.OVAL
                // The drawable has no fill, so only a 2dp ring shows around the swatch.
                shapeDrawable.setStroke(
                    Utils.convertDpToPixel(activityWeakReference!!.get(), 2.0F),
                    colorInt
                )
                holder.ivStroke.setImageDrawable(shapeDrawable)
                holder.ivStroke.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the ring view's space in the layout.
                holder.ivStroke.visibility = View.INVISIBLE
            }

            holder.itemView.setOnClickListener {
                bean.currentObject = bean.colors[position]
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return bean.colors.size
        }

        inner class PaletteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivStroke: ImageView = itemView.findViewById(R.id.iv_stroke)
            val ivFill: ImageView = itemView.findViewById(R.id.iv_fill)
        }
    }
}
