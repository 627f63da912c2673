/*
 * Shows a list of photos and videos in a RecyclerView, inflating a Fresco zoomable image holder or
 * an AlbumVideoView holder depending on each MediaBean's isVideo(). The adapter keeps its own copy
 * of the media list and an immersion flag. Holders reach back to the adapter through weak
 * references to toggle that flag, and each change is reported to the listener. Integer payloads on
 * partial binds send page-scroll, restart and seek events to existing holders without a full
 * rebind. The listener also supplies the current seek progress and says which bean is selected.
 */
package com.calverex.smart.album.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.album.R
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.view.AlbumVideoView
import com.calverex.smart.video.weiget.draweeview.AnimatedZoomableControllerSupport
import com.calverex.smart.video.weiget.draweeview.DefaultZoomableController
import com.calverex.smart.video.weiget.draweeview.DoubleTapGestureListener
import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView
import java.lang.ref.WeakReference

open class AlbumContentAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list; updateData copies the caller's elements into it, so later changes to the
     * caller's list are not seen here.
     */
    private val mMediaList = mutableListOf<MediaBean>()

    var onAlbumContentAdapterListener: OnAlbumContentAdapterListener? = null
        internal set

    /**
     * A read-only view of the same backing list, so it reflects later updates and removals.
     */
    val mediaList: List<MediaBean>
        get() = mMediaList

    /**
     * Changed only through switchImmersionMode, which also notifies the listener.
     */
    var isImmersed: Boolean = false
        private set

    fun setOnAlbumContentAdapterListener(listener: OnAlbumContentAdapterListener) {
        onAlbumContentAdapterListener = listener
    }

    /**
     * Uses MediaBean equality and returns -1 when the bean is absent.
     */
    fun getItemIndex(mediaBean: MediaBean): Int {
        return mMediaList.indexOf(mediaBean)
    }

    /**
     * The listener is called after the full refresh, so it sees the updated item count.
     */
    private fun notifyDataChanged() {
        notifyDataSetChanged()
        onAlbumContentAdapterListener?.onNotifyDataSetChanged()
    }

    /**
     * Returns null instead of throwing for out-of-range positions, for example the -1 that
     * getItemIndex returns for a missing bean.
     */
    fun getItemBean(position: Int): MediaBean? {
        return if (position in mMediaList.indices) {
            mMediaList[position]
        } else null
    }

    override fun getItemViewType(position: Int): Int {
        // Indexes directly, so the position must be within the current list.
        return if (mMediaList[position].isVideo())
            ITEM_VIEW_TYPE_VIDEO
        else
            ITEM_VIEW_TYPE_PHOTO
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? IMediaViewHolder)?.onBindViewHolder(mMediaList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_VIDEO) {
            VideoViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.camera_album_recycle_item_video, parent, false),
                WeakReference(this)
            )

        } else {
            PhotoViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.camera_album_recycle_item_photo, parent, false),
                WeakReference(this)
            )
        }
    }

    fun removeItem(mediaBean: MediaBean) {
        mMediaList.remove(mediaBean)
        notifyDataChanged()
    }

    fun switchImmersionMode() {
        switchImmersionMode(!isImmersed, true)
    }

    /**
     * A null list leaves the current data untouched, while an empty list clears it.
     */
    fun updateData(mediaList: List<MediaBean>?) {
        mediaList ?: return
        mMediaList.clear()
        mMediaList.addAll(mediaList)
        notifyDataChanged()
    }

    fun switchImmersionMode(isImmersed: Boolean, isAnimate: Boolean) {
        // Skipping unchanged states prevents repeated listener calls; for example, every
        // play-state change calls this with true, and only the first one reaches the listener.
        if (this.isImmersed == isImmersed) return
        this.isImmersed = isImmersed
        onAlbumContentAdapterListener?.onSwitchImmersionMode(isImmersed, isAnimate)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is examined; an unknown code binds nothing, and an empty payload
        // list falls through to a full bind.
        if (payloads.isNotEmpty()) {
            when (payloads[0]) {
                PAYLOAD_PAGE_SCROLLED -> (holder as? IMediaViewHolder)?.onViewPagerScrolled()
                PAYLOAD_PAGE_RESTART -> (holder as? VideoViewHolder)?.onActivityRestart()
                PAYLOAD_SEEK_PROGRESS_CHANGED -> (holder as? VideoViewHolder)?.onProgressChanged(
                    onAlbumContentAdapterListener?.seekBarProgress ?: return
                )

                PAYLOAD_SEEK_START -> (holder as? VideoViewHolder)?.onStartTrackingTouch()
                PAYLOAD_SEEK_STOP -> (holder as? VideoViewHolder)?.onStopTrackingTouch()
            }
        } else
            onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return mMediaList.size
    }

    open class PhotoViewHolder(
        itemView: View,
        override var mAlbumContentAdapter: WeakReference<AlbumContentAdapter>?
    ) :
        RecyclerView.ViewHolder(itemView), IMediaViewHolder {

        override fun onViewPagerScrolled() {
        }

        /**
         * Every bind builds a new image request, drawee controller and zoom controller.
         */
        override fun onBindViewHolder(bean: MediaBean) {
            val imageRequest: ImageRequest =
                ImageRequestBuilder.newBuilderWithSource(bean.mediaUri).build()
            val controller: AbstractDraweeController<*, *> =
                Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build()
            val zoomableController: DefaultZoomableController =
                AnimatedZoomableControllerSupport.newInstance()!!
            // Caps zooming at three times the fitted size.
            zoomableController.maxScaleFactor = 3.0f
            val zoomableDraweeView: ZoomableDraweeView =
                itemView.findViewById(R.id.view_zoomable_image)
            zoomableDraweeView.zoomableController = zoomableController
            zoomableDraweeView.controller = controller
            zoomableDraweeView.setAllowTouchInterceptionWhileZoomed(false)
            // enable double-tap gestures
            val doubleTapGestureListener = DoubleTapGestureListener(zoomableDraweeView)
            zoomableDraweeView.setTapListener(object : GestureDetector.SimpleOnGestureListener() {

                // A single confirmed tap toggles immersion through the adapter, if the adapter is
                // still reachable.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    mAlbumContentAdapter?.get()?.switchImmersionMode()
                    return true
                }

                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    // Double-tap handling is passed to DoubleTapGestureListener.
                    return doubleTapGestureListener.onDoubleTapEvent(e)
                }
            })
        }
    }

    open class VideoViewHolder(
        itemView: View,
        override var mAlbumContentAdapter: WeakReference<AlbumContentAdapter>?
    ) : RecyclerView.ViewHolder(itemView), IMediaViewHolder {
        /**
         * Set on the first bind and kept until the holder is rebound; before any bind it stays
         * null, so the forwarding methods do nothing.
         */
        var videoView: AlbumVideoView? = null

        override fun onViewPagerScrolled() {
            // Paging away stops playback of this holder's video.
            videoView?.stopVideo()
        }

        override fun onBindViewHolder(bean: MediaBean) {
            videoView = itemView.findViewById(R.id.view_album_video)
            videoView?.setData(bean)
            videoView?.setOnClickListener {
                // The adapter toggles first, and then the view is told the adapter's resulting
                // state, so both stay in step.
                mAlbumContentAdapter?.get()?.let {
                    it.switchImmersionMode()
                    videoView?.onImmersionModeChanged(it.isImmersed, true)
                }
            }
            videoView?.setOnAlbumVideoViewListener(object : AlbumVideoView.OnAlbumVideoViewListener {
                override fun onPlayStateChanged(isPlaying: Boolean) {
                    // Any play-state change, starting or stopping, forces immersion on without
                    // animation.
                    mAlbumContentAdapter?.get()?.switchImmersionMode(true, false)
                    videoView?.onImmersionModeChanged(true, false)
                }

                override fun onProgressChanged(progress: Int, max: Int) {
                    mAlbumContentAdapter?.get()?.apply {
                        onAlbumContentAdapterListener?.let {
                            // Progress is forwarded only when the listener reports this holder's
                            // bean as selected.
                            if (it.isSelected(bean)) {
                                it.onVideoProgressChanged(progress, max)
                            }
                        }
                    }
                }

                override fun onStartVideoWhenStopTrackingTouch() {
                    // After 2000 ms, immersion is switched on with animation; the weak reference
                    // is read when the delayed action runs, not when it is posted.
                    videoView?.postDelayed({
                        mAlbumContentAdapter?.get()?.switchImmersionMode(true, true)
                    }, 2000)
                }
            })
        }

        open fun onActivityRestart() {
            videoView?.onActivityRestart()
        }

        open fun onProgressChanged(value: Int) {
            videoView?.onProgressChanged(value)
        }

        open fun onStartTrackingTouch() {
            videoView?.onStartTrackingTouch()
        }

        open fun onStopTrackingTouch() {
            videoView?.onStopTrackingTouch()
        }
    }

    /**
     * Implemented by the host so it can react to immersion changes, data refreshes and video
     * progress, and can supply the seek bar value.
     */
    interface OnAlbumContentAdapterListener {
        fun onSwitchImmersionMode(isImmersed: Boolean, isAnimate: Boolean)
        fun onNotifyDataSetChanged()
        /**
         * Read only when a PAYLOAD_SEEK_PROGRESS_CHANGED bind arrives.
         */
        val seekBarProgress: Int
        fun onVideoProgressChanged(progress: Int, max: Int)
        fun isSelected(mediaBean: MediaBean): Boolean
    }

    interface IMediaViewHolder {
        /**
         * A weak reference, so a holder does not keep the adapter reachable.
         */
        var mAlbumContentAdapter: WeakReference<AlbumContentAdapter>?
        fun onBindViewHolder(bean: MediaBean)
        fun onViewPagerScrolled()
    }

    companion object {
        /**
         * Payload codes passed to notifyItemChanged and decoded in the payload overload of
         * onBindViewHolder.
         */
        const val PAYLOAD_PAGE_SCROLLED = 100
        const val PAYLOAD_PAGE_RESTART = 101
        const val PAYLOAD_SEEK_PROGRESS_CHANGED = 102
        const val PAYLOAD_SEEK_START = 103
        const val PAYLOAD_SEEK_STOP = 104
        /**
         * Values returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val ITEM_VIEW_TYPE_PHOTO = 1
        private const val ITEM_VIEW_TYPE_VIDEO = 2
    }
}
