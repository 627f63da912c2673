package com.calverex.smart.thingsmart_videocutter.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.thingsmart_videocutter.Config

/**
 * The cutter's clip strip: the video's thumbnails in a row under a window as wide as the strip, which holds
 * Config.DEFAULT_FRAME_COUNT frames, the longest piece allowed. Scrolling the row moves the chosen piece; the line
 * over it shows the playing position and can be dragged to look at a moment of the piece.
 */
class ClipContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface Callback {
        fun onSelectionChang(startMillSec: Long, endMillSec: Long, finished: Boolean)

        fun onPreviewChang(startMillSec: Long, finished: Boolean)
    }

    private val list = RecyclerView(context)
    private val progressLine = View(context)
    private val thumbs = ArrayList<String?>()
    private var callback: Callback? = null
    private var duration = 0L
    private var thumbGap = 0L

    init {
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = ThumbAdapter()
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        progressLine.setBackgroundColor(Color.WHITE)
        addView(progressLine, LayoutParams((2 * resources.displayMetrics.density).toInt(), LayoutParams.MATCH_PARENT))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx != 0) notifySelection(false)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) notifySelection(true)
            }
        })
        progressLine.setOnTouchListener(PreviewDrag())
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** count empty frames, filled as their thumbnails come. */
    fun initRecyclerList(count: Int) {
        thumbs.clear()
        repeat(count) { thumbs.add(null) }
        list.adapter?.notifyDataSetChanged()
    }

    /** The video's length and its frame count, once the strip has its width: each frame stands for duration / count ms. */
    fun updateInfo(duration: Long, thumbCount: Int) {
        this.duration = duration
        thumbGap = if (thumbCount > 0) (duration + thumbCount - 1) / thumbCount else 0L
        list.adapter?.notifyDataSetChanged()
    }

    fun addThumbnail(index: Int, bitmap: String) {
        if (index !in thumbs.indices) return
        thumbs[index] = bitmap
        list.adapter?.notifyItemChanged(index)
    }

    /** Puts the line at the playing position within the chosen piece. */
    fun setProgress(positionMillSec: Long) {
        val msPerPx = msPerPx()
        if (msPerPx <= 0f) return
        progressLine.translationX = ((positionMillSec - selectionStart()) / msPerPx).coerceIn(0f, (width - progressLine.width).toFloat())
    }

    private fun frameWidth(): Int = maxOf(1, width / Config.DEFAULT_FRAME_COUNT)

    private fun msPerPx(): Float = if (width == 0) 0f else thumbGap.toFloat() / frameWidth()

    private fun selectionStart(): Long = minOf((list.computeHorizontalScrollOffset() * msPerPx()).toLong(), duration)

    private fun notifySelection(finished: Boolean) {
        val start = selectionStart()
        callback?.onSelectionChang(start, minOf(start + Config.maxClipSectionMSec, duration), finished)
    }

    private inner class PreviewDrag : OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val location = IntArray(2)
            getLocationOnScreen(location)
            val x = (event.rawX - location[0]).coerceIn(0f, width.toFloat())
            progressLine.translationX = x
            val position = minOf(selectionStart() + (x * msPerPx()).toLong(), duration)
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> callback?.onPreviewChang(position, false)
                MotionEvent.ACTION_UP -> callback?.onPreviewChang(position, true)
            }
            return true
        }
    }

    private inner class ThumbAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setBackgroundColor(Color.DKGRAY)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            image.layoutParams = RecyclerView.LayoutParams(frameWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
            val path = thumbs[position]
            if (path == null) image.setImageDrawable(null) else image.setImageBitmap(BitmapFactory.decodeFile(path))
        }

        override fun getItemCount(): Int = thumbs.size
    }
}
