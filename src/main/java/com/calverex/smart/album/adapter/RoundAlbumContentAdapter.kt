/*
 * Shows round-album media as pages: it picks a video or a photo item layout from the view type and
 * binds each MediaBean from the inherited mediaList to the matching holder. Video holders pass
 * seek-bar and lifecycle calls on to an AlbumRoundVideoView, and report playback progress to the
 * adapter's listener only for the selected bean. Photo holders load a URI from AlbumRoundUtils
 * through Fresco into a zoomable view. Both holders reach the adapter through a WeakReference,
 * toggle its immersion mode on taps, and label the item left or right ear from the mirror flag
 * that AlbumRoundUtils derives from the bean name.
 */
package com.calverex.smart.album.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.album.R
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.utils.AlbumRoundUtils
import com.calverex.smart.album.view.AlbumRoundVideoView
import com.calverex.smart.video.weiget.draweeview.AnimatedZoomableControllerSupport
import com.calverex.smart.video.weiget.draweeview.DoubleTapGestureListener
import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView
import java.lang.ref.WeakReference

class RoundAlbumContentAdapter(private val mContext: Context) : AlbumContentAdapter(mContext) {


    /**
     * Both branches bind the same way; a holder of neither type is left unbound. The cast throws
     * ClassCastException if the list holds something other than a MediaBean.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RoundPhotoViewHolder) {
            holder.onBindViewHolder(mediaList[position] as MediaBean)
        } else if (holder is AlbumContentAdapter.IMediaViewHolder) {
            holder.onBindViewHolder(mediaList[position] as MediaBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        // 2 is the video item type
        if (viewType == 2) {
            viewHolder = RoundVideoViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.camera_album_recycle_item_round_video, parent, false),
                WeakReference(this)
            )
        } else {
            viewHolder = RoundPhotoViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.camera_album_recycle_item_round_photo, parent, false),
                WeakReference(this)
            )
        }
        // Both branches assign viewHolder, so this assertion cannot throw.
        return viewHolder!!
    }


    /**
     * The view is looked up again on each bind, so the forwarding methods below do nothing until
     * the first bind.
     */
    class RoundVideoViewHolder(itemView: View, override var mAlbumContentAdapter: WeakReference<AlbumContentAdapter>?) :
        VideoViewHolder(itemView, mAlbumContentAdapter) {

        private var videoRoundView: AlbumRoundVideoView? = null

        override fun onBindViewHolder(bean: MediaBean) {
            videoRoundView = itemView.findViewById(R.id.view_album_round_video) as AlbumRoundVideoView?
            videoRoundView?.setData(bean)
            // A tap flips immersion, then passes the adapter's new isImmersed value to the view.
            // Nothing happens once the adapter has been collected.
            videoRoundView?.setOnClickListener { view ->
                mAlbumContentAdapter?.get()
                    ?.run {
                        switchImmersionMode()
                        videoRoundView?.onImmersionModeChanged(isImmersed, true)
                    }
            }
            videoRoundView?.setOnAlbumVideoViewListener(object : AlbumRoundVideoView.OnAlbumVideoViewListener {
                override fun onStartVideoWhenStopTrackingTouch() {
                    // When playback resumes after the user releases the seek bar, immersion is
                    // forced on 2000 ms later. The adapter is looked up only when the runnable
                    // runs, so it is skipped if the adapter is gone by then.
                    videoRoundView?.postDelayed({
                        mAlbumContentAdapter?.get()?.switchImmersionMode(true, true)
                    }, 2000)
                }

                override fun onProgressChanged(progress: Int, max: Int) {
                    // Progress from a page whose bean is not the selected one is dropped.
                    if (mAlbumContentAdapter?.get()?.onAlbumContentAdapterListener?.isSelected(bean) == true) {
                        mAlbumContentAdapter?.get()?.onAlbumContentAdapterListener?.onVideoProgressChanged(
                            progress,
                            max
                        )
                    }
                }

                // Every play-state change, whether to playing or to paused, forces immersion on
                // without animation. isPlaying is not read.
                override fun onPlayStateChanged(isPlaying: Boolean) {
                    mAlbumContentAdapter?.get()?.switchImmersionMode(true, false)
                    videoRoundView?.onImmersionModeChanged(true, false)

                }

                override fun onClickVideoView() {
                    mAlbumContentAdapter?.get()
                        ?.run {
                            switchImmersionMode()
                            videoRoundView?.onImmersionModeChanged(isImmersed, true)
                        }
                }

            })

            //等比 右耳、左耳
            val iconRtsp = itemView.findViewById(R.id.rtsp_ear_icon) as ImageView
            val textRtsp = itemView.findViewById(R.id.rtsp_ear_text) as TextView
            // A mirrored bean gets the left-ear icon and text. Any other bean gets the right-ear
            // ones.
            if (AlbumRoundUtils.getAlbumRoundBean(bean.name).isMirror) {
                iconRtsp.setImageResource(R.drawable.local_rtsp_left_detail)
                textRtsp.text = itemView.context.getString(R.string.ipc_photo_left_ear)
            } else {
                iconRtsp.setImageResource(R.drawable.local_rtsp_right_detail)
                textRtsp.text = itemView.context.getString(R.string.ipc_photo_right_ear)
            }

        }

        /**
         * The seek-bar callbacks are forwarded to the bound view, which handles them.
         */
        override fun onStartTrackingTouch() {
            videoRoundView?.onStartTrackingTouch()
        }

        override fun onProgressChanged(value: Int) {
            videoRoundView?.onProgressChanged(value)
        }

        override fun onStopTrackingTouch() {
            videoRoundView?.onStopTrackingTouch()
        }

        /**
         * Scrolling the pager stops playback of this page.
         */
        override fun onViewPagerScrolled() {
            videoRoundView?.stopVideo()
        }

        override fun onActivityRestart() {
            videoRoundView?.onActivityRestart()
        }
    }

    class RoundPhotoViewHolder(itemView: View, override var mAlbumContentAdapter: WeakReference<AlbumContentAdapter>?) :
        PhotoViewHolder(itemView, mAlbumContentAdapter) {

        override fun onBindViewHolder(bean: MediaBean) {

            // Fresco loads the URI built from both mediaUri and name, not mediaUri itself.
            val uri = AlbumRoundUtils.getAlbumRoundUri(itemView.context, bean.mediaUri, bean.name)

            val request = ImageRequestBuilder.newBuilderWithSource(uri).build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build()

            val zoomableController = AnimatedZoomableControllerSupport.newInstance()
            // Zoom is capped at 3 times the base scale. The assertion throws if newInstance
            // returns null.
            zoomableController!!.setMaxScaleFactor(3f)

            val simpleDraweeView = itemView.findViewById(R.id.view_zoomable_image) as ZoomableDraweeView

            simpleDraweeView.setZoomableController(zoomableController)
            simpleDraweeView.setController(controller)
            // While zoomed in, the view does not let a parent such as the pager take over its
            // touch events.
            simpleDraweeView.setAllowTouchInterceptionWhileZoomed(false)
            val listener = DoubleTapGestureListener(simpleDraweeView)
            // Double-tap events go to a DoubleTapGestureListener bound to the same view. A single
            // tap is confirmed only once no second tap follows, and then it toggles immersion.
            simpleDraweeView.setTapListener(object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return listener.onDoubleTapEvent(e)
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    mAlbumContentAdapter?.get()?.switchImmersionMode()
                    return true
                }
            })

            val iconRtsp = itemView.findViewById(R.id.rtsp_ear_icon) as ImageView
            val textRtsp = itemView.findViewById(R.id.rtsp_ear_text) as TextView
            // The ear label follows the same mirror rule as in the video holder.
            if (AlbumRoundUtils.getAlbumRoundBean(bean.name).isMirror) {
                iconRtsp.setImageResource(R.drawable.local_rtsp_left_detail)
                textRtsp.text = itemView.context.getString(R.string.ipc_photo_left_ear)
            } else {
                iconRtsp.setImageResource(R.drawable.local_rtsp_right_detail)
                textRtsp.text = itemView.context.getString(R.string.ipc_photo_right_ear)
            }
        }
    }
}
