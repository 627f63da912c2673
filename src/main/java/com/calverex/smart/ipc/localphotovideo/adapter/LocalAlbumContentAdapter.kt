package com.calverex.smart.ipc.localphotovideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView

/**
 * The pages of an album's viewer, one photo or video each. A photo's page hands its image view to
 * the photo listener, a video's page hands its cover to the cover listener; a tap switches the
 * immersion mode. Partial binds carry the payloads of AbsAlbumContentActivity: 100 the pager moved,
 * 101 the screen came back, 102 the seek bar was dragged, 103/104 its touch started/ended.
 */
class LocalAlbumContentAdapter(
    private val mContext: Context,
    private val showPhotoListener: ShowPhotoListener,
    private val showVideoCoverListener: LocalAlbumVideoView.ShowVideoCoverListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ShowPhotoListener {
        fun onShowPhoto(ig: DraweeView<GenericDraweeHierarchy>, mediaBean: MediaContentBean?)
    }

    interface OnAlbumContentAdapterListener {
        fun onSwitchImmersionMode(isImmersed: Boolean, isAnimate: Boolean)
        fun onVideoProgressChanged(progress: Int, max: Int)
        fun isSelected(mediaBean: MediaContentBean): Boolean
        fun getSeekBarProgress(): Int
    }

    private val mMediaList = mutableListOf<MediaContentBean>()

    private var onAlbumContentAdapterListener: OnAlbumContentAdapterListener? = null

    /** The page shown; kept by the activity. */
    var currentPosition = 0

    var isImmersed: Boolean = false
        private set

    fun setOnAlbumContentAdapterListener(listener: OnAlbumContentAdapterListener) {
        onAlbumContentAdapterListener = listener
    }

    fun updateData(mediaList: List<MediaContentBean>?) {
        mediaList ?: return
        mMediaList.clear()
        mMediaList.addAll(mediaList)
        notifyDataSetChanged()
    }

    fun getItemBean(position: Int): MediaContentBean? {
        return if (position in mMediaList.indices) mMediaList[position] else null
    }

    fun getItemIndex(mediaBean: MediaContentBean): Int {
        return mMediaList.indexOf(mediaBean)
    }

    fun removeItem(mediaBean: MediaContentBean) {
        val index = mMediaList.indexOf(mediaBean)
        if (index >= 0) {
            mMediaList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun switchImmersionMode(isImmersed: Boolean, isAnimate: Boolean) {
        if (this.isImmersed == isImmersed) return
        this.isImmersed = isImmersed
        onAlbumContentAdapterListener?.onSwitchImmersionMode(isImmersed, isAnimate)
    }

    override fun getItemCount(): Int = mMediaList.size

    override fun getItemViewType(position: Int): Int {
        // type 2 is a video; photos and panoramas show as images
        return if (mMediaList[position].type == 2) ITEM_VIEW_TYPE_VIDEO else ITEM_VIEW_TYPE_PHOTO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return if (viewType == ITEM_VIEW_TYPE_VIDEO) {
            VideoViewHolder(inflater.inflate(R.layout.local_album_content_item_video, parent, false))
        } else {
            PhotoViewHolder(inflater.inflate(R.layout.local_album_content_item_photo, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mMediaList[position]
        when (holder) {
            is PhotoViewHolder -> holder.bind(bean)
            is VideoViewHolder -> holder.bind(bean)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        val videoView = (holder as? VideoViewHolder)?.videoView ?: return
        when (payloads[0]) {
            PAYLOAD_PAGE_SCROLLED -> videoView.stopVideo()
            PAYLOAD_PAGE_RESTART -> videoView.onActivityRestart()
            PAYLOAD_SEEK_PROGRESS_CHANGED -> onAlbumContentAdapterListener?.let {
                videoView.onProgressChanged(it.getSeekBarProgress())
            }
            PAYLOAD_SEEK_START -> videoView.onStartTrackingTouch()
            PAYLOAD_SEEK_STOP -> videoView.onStopTrackingTouch()
        }
    }

    private inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @Suppress("UNCHECKED_CAST")
        private val ig = itemView.findViewById<View>(R.id.album_content_photo) as DraweeView<GenericDraweeHierarchy>

        fun bind(bean: MediaContentBean) {
            ig.setOnClickListener { switchImmersionMode(!isImmersed, true) }
            showPhotoListener.onShowPhoto(ig, bean)
        }
    }

    private inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoView: LocalAlbumVideoView = itemView.findViewById(R.id.album_content_video)

        fun bind(bean: MediaContentBean) {
            videoView.setData(bean, showVideoCoverListener)
            videoView.setOnClickListener {
                switchImmersionMode(!isImmersed, true)
                videoView.onImmersionModeChanged(isImmersed, true)
            }
            videoView.setOnAlbumVideoViewListener(object : LocalAlbumVideoView.OnAlbumVideoViewListener {
                override fun onPlayStateChanged(isPlaying: Boolean) {
                    switchImmersionMode(true, false)
                    videoView.onImmersionModeChanged(true, false)
                }

                override fun onProgressChanged(progress: Int, max: Int) {
                    onAlbumContentAdapterListener?.let {
                        // only the page shown moves the shared seek bar
                        if (it.isSelected(bean)) {
                            it.onVideoProgressChanged(progress, max)
                        }
                    }
                }
            })
        }
    }

    companion object {
        const val PAYLOAD_PAGE_SCROLLED = 100
        const val PAYLOAD_PAGE_RESTART = 101
        const val PAYLOAD_SEEK_PROGRESS_CHANGED = 102
        const val PAYLOAD_SEEK_START = 103
        const val PAYLOAD_SEEK_STOP = 104
        private const val ITEM_VIEW_TYPE_PHOTO = 1
        private const val ITEM_VIEW_TYPE_VIDEO = 2
    }
}
