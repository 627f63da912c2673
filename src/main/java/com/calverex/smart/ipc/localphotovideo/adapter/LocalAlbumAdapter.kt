/*
 * A RecyclerView adapter for a device's local photo and video album, showing section headers
 * (MediaTimeBean) and media thumbnails (LocalAlbumBean) from one list. updateFiles fills that
 * list, and getItemViewType and onCreateViewHolder pick a holder type for each entry. Thumbnails
 * are read from the device's thumbnail folder and loaded through Fresco, and a looping
 * background-colour animation runs while a bean is LOADING. A shared state field switches between
 * plain browsing (STATUS_SHOW) and the selection modes, and transformStatus, cancel and setStatus
 * change it. Each bean's isSelect flag holds its selection.
 */
package com.calverex.smart.ipc.localphotovideo.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.receiver.TextJoiner
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.MediaTimeBean
import com.calverex.smart.ipc.localphotovideo.bean.ThumbnailStatus
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * local photo, video album adapter
 */
class LocalAlbumAdapter(
    private val mContext: Context,
    private val devId: String,
    private val mOnItemClickListener: OnItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * select mode status
     */
    private var state = STATUS_SHOW
    /**
     * Mixed list of header and media beans; the selection helpers skip every entry that is not a
     * LocalAlbumBean.
     */
    private var mMediaList: MutableList<IMediaBean> = ArrayList()

    /**
     * Screen width in dp, found by dividing pixels by density; for example, 1080 px at density 3.0
     * gives 360.
     */
    private val screenWidth: Int
        /**
         * get the screen width
         *
         * @return the screen width
         */
        get() {
            val wm =
                mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            return (dm.widthPixels / dm.density).toInt()
        }

    private fun onBindMediaHolder(
        holder: MediaViewHolder,
        bean: LocalAlbumBean,
        position: Int
    ) {
        showStatus(holder, bean)
        val itemView = holder.ivItem
        val imgName = bean.thumbnailName
        val imgPath =
            IPCCameraUtils.drivingRecorderThumbnailPath(devId) + imgName
        // Loads only when the bean is already marked SUCCESS and the file is on disk; otherwise
        // the controller is cleared so a recycled view drops its previous image.
        if (bean.status == ThumbnailStatus.SUCCESS && TextJoiner.fileExists(imgPath)) {
            val fresco: Observable<Boolean> =
                DeviceLocalAlbumTools.loadImgViaFresco(itemView, imgPath)
                    .observeOn(AndroidSchedulers.mainThread())
            // Results arrive through the main-thread scheduler, so the tag set below is in place
            // by the time this check runs.
            fresco.doOnNext({ showImgSuc: Boolean? ->
                // The holder may have been rebound to another item since this load started.
                if (itemView.tag !== bean) {
                    return@doOnNext
                }
                if (showImgSuc!!) {
                    updateStatus(ThumbnailStatus.SUCCESS, holder, bean)
                } else {
                    // A failed load is marked FAILED only when the file exists and
                    // checkImgAvailable returns false; in any other case the status stays as it
                    // is.
                    val imgExist = File(imgPath).exists()
                    val isImageCorrupted =
                        DeviceLocalAlbumTools.checkImgAvailable(imgPath)
                    if (imgExist && !isImageCorrupted) {
                        updateStatus(ThumbnailStatus.FAILED, holder, bean)
                    }
                }
            }).subscribe()
        } else {
            itemView.controller = null
        }
        // The tag ties the view to its current bean, for the stale-load check above and for
        // onViewAttachedToWindow.
        itemView.tag = bean
        itemView.setOnClickListener { mView ->
            bean.isSelect = bean.isSelect.not()
            // Uses the holder's position at click time, not the bound position, so the right row
            // refreshes even if items have moved since binding.
            notifyItemChanged(
                holder.adapterPosition,
                SELECT_TRANSFORMED
            )
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onClick(mView)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(mView)
        }
        // The listener type extends View.OnLongClickListener, so the cast holds; a null listener
        // leaves no long-click handler.
        itemView.setOnLongClickListener(this.mOnItemClickListener as View.OnLongClickListener?)
        holder.ivChoose.setImageResource(if (bean.isSelect) R.drawable.local_album_choose_full else R.drawable.local_album_choose_none_line)
        // The choose icon shows in every mode except STATUS_SHOW.
        holder.ivChoose.visibility =
            if (state == STATUS_SHOW) View.GONE else View.VISIBLE
    }

    /**
     * Resets the video flag, error icon and background first, because holders are recycled and
     * would otherwise keep the last bean's look.
     */
    private fun showStatus(
        holder: MediaViewHolder,
        bean: LocalAlbumBean
    ) {
        holder.videoFlag.visibility = if (bean.type == TYPE_VIDEO) View.VISIBLE else View.GONE
        holder.errIcon.visibility = View.GONE
        holder.viewBg.setBackgroundColor(Color.parseColor("#363636"))
        // Cancelling before a possible restart means a LOADING bean starts its animation from the
        // beginning, and any other status leaves it stopped.
        holder.animation.cancel()
        when (bean.status) {
            ThumbnailStatus.LOADING -> if (!holder.animation.isRunning) {
                holder.animation.start()
            }

            ThumbnailStatus.FAILED -> holder.errIcon.visibility = View.VISIBLE
            ThumbnailStatus.SUCCESS -> L.d(
                TAG,
                "load suc " + bean.filename
            )

            else -> {}
        }
    }

    /**
     * Redraws only when the status really changes, so repeated results for the same bean do
     * nothing.
     */
    private fun updateStatus(
        status: ThumbnailStatus,
        holder: MediaViewHolder,
        bean: LocalAlbumBean
    ) {
        if (bean.status != status) {
            bean.status = status
            showStatus(holder, bean)
        }
    }


    /**
     * Builds a loop of three colour steps: a 1000 ms hold on the base colour, 250 ms to the second
     * colour and 250 ms back. Each update repaints the given view.
     */
    fun buildAnimation(view: View): AnimatorSet {
        val colorAnim1 = ValueAnimator.ofInt(
            Color.parseColor("#363636"), Color.parseColor("#363636")
        ).setDuration(1000)
        val colorAnim2 = ValueAnimator.ofInt(
            Color.parseColor("#363636"), Color.parseColor("#2c2c2c")
        ).setDuration(250)
        val colorAnim3 = ValueAnimator.ofInt(
            Color.parseColor("#2c2c2c"), Color.parseColor("#363636")
        ).setDuration(250)

        val result = AnimatorSet()
        result.playSequentially(colorAnim1, colorAnim2, colorAnim3)

        for (item in result.childAnimations) {
            val anim = item as ValueAnimator
            // ValueAnimator.ofInt would treat the colours as plain integers; ArgbEvaluator blends
            // each channel on its own.
            anim.setEvaluator(ArgbEvaluator())
            anim.addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        }

        // Animator.cancel calls onAnimationCancel before onAnimationEnd, so this flag stops the
        // end callback from starting the loop again after a cancel; onAnimationStart clears it for
        // the next run.
        var canceled = false
        result.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    result.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                canceled = false
            }
        })

        return result
    }

    /**
     * Leaves selection mode and redraws everything so the choose icons hide; isSelect flags are
     * kept.
     */
    fun cancel() {
        this.state =
            STATUS_SHOW
        notifyDataSetChanged()
    }

    /**
     * Returns true when every media bean is selected, and also when the list holds no media beans.
     */
    fun checkSelectAll(): Boolean {
        for (mMedia in mMediaList) {
            if (mMedia !is LocalAlbumBean) {
                continue
            }
            if (!mMedia.isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * The returned list is new, but it holds the adapter's own bean objects, so changing them
     * changes the adapter's data.
     */
    fun getAllMediaBean(): ArrayList<LocalAlbumBean> {
        val clonedList: ArrayList<LocalAlbumBean> =
            ArrayList()
        for (mMedia in mMediaList) {
            if (mMedia !is LocalAlbumBean) {
                continue
            }
            clonedList.add(mMedia)
        }
        return clonedList
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val timeBean = mMediaList[position]
        // A holder whose type does not match its bean is left unbound.
        if (viewHolder is TimeViewHolder && timeBean is MediaTimeBean) {
            onBindTimeHolder(viewHolder, timeBean)
        } else if (viewHolder is MediaViewHolder && timeBean is LocalAlbumBean) {
            onBindMediaHolder(viewHolder, timeBean, position)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 gets a section-header layout, and any other value gets a media item.
        return if (viewType == 0) {
            TimeViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.local_album_section, viewGroup, false)
            )
        } else MediaViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.local_album_item, viewGroup, false)
        )
    }

    /**
     * Restarts the loading animation that onViewDetachedFromWindow stopped, if the tagged bean is
     * still LOADING.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is MediaViewHolder) {
            val bean = holder.ivItem.tag
            if (bean is LocalAlbumBean && bean.status == ThumbnailStatus.LOADING && !holder.animation.isRunning) {
                holder.animation.start()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is MediaViewHolder) {
            holder.animation.cancel()
        }
    }

    /**
     * Clears every selection flag without notifying, so the caller must refresh the views.
     */
    fun selectNone() {
        for (mMedia in mMediaList) {
            if (mMedia !is LocalAlbumBean) {
                continue
            }
            mMedia.isSelect = false
        }
    }

    /**
     * Cycles the mode: SHOW goes to SELECT with no flags changed, SELECT or SELECT_NONE goes to
     * SELECT_ALL with every media bean selected, and SELECT_ALL goes to SELECT_NONE with every
     * flag cleared. Returns the new mode after a full redraw.
     */
    fun transformStatus(): Int {
        when (state) {
            STATUS_SELECT, STATUS_SELECT_NONE -> {
                state =
                    STATUS_SELECT_ALL
                for (mMedia in mMediaList) {
                    if (mMedia !is LocalAlbumBean) {
                        continue
                    }
                    mMedia.isSelect = true
                }
            }

            STATUS_SHOW -> state =
                STATUS_SELECT

            STATUS_SELECT_ALL -> {
                state =
                    STATUS_SELECT_NONE
                for (mMedia in mMediaList) {
                    if (mMedia !is LocalAlbumBean) {
                        continue
                    }
                    mMedia.isSelect = false
                }
            }
        }
        notifyDataSetChanged()

        return state
    }


    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call.
     */
    fun updateFiles(mediaList: List<IMediaBean>) {
        mMediaList.clear()
        mMediaList.addAll(mediaList)
        notifyDataSetChanged()
    }

    private fun onBindTimeHolder(
        holder: TimeViewHolder,
        timeBean: MediaTimeBean
    ) {
        holder.tvTime.text = timeBean.title
    }

    override fun getItemCount(): Int {
        return mMediaList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The bean's itemType is passed straight through as the view type, and onCreateViewHolder
        // treats 0 as a header.
        return mMediaList[position].itemType
    }

    /**
     * Sets the mode without notifying; visible rows show it only when they are bound again.
     */
    fun setStatus(status: Int) {
        state = status
    }

    /**
     * One object serves for both taps and long presses on media items.
     */
    interface OnItemClickListener : View.OnClickListener, View.OnLongClickListener

    inner class TimeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val tvTime: TextView = view.findViewById(R.id.time_title)
    }

    inner class MediaViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var ivChoose: ImageView = view.findViewById(R.id.item_choose)
        var videoFlag: ImageView = view.findViewById(R.id.item_video_flag)
        var ivItem: SimpleDraweeView = view.findViewById(R.id.photo_thumbnail_item)
        var viewBg: View = view.findViewById(R.id.local_album_item_bg)
        /**
         * Each holder owns its animation, bound to its own background view, so cancelling it in
         * one row never affects another.
         */
        val animation = buildAnimation(viewBg)
        var errIcon: ImageView = view.findViewById(R.id.local_album_err_icon)
        var ivFullView: ImageView = view.findViewById(R.id.full_view)
    }

    companion object {
        const val TYPE_PHOTO: Int = 1
        /**
         * Compared with LocalAlbumBean.type to decide whether the video flag shows.
         */
        const val TYPE_VIDEO: Int = 2


        /**
         * Values of state; every one except STATUS_SHOW makes the choose icons visible.
         */
        const val STATUS_SELECT: Int = 100
        const val STATUS_SHOW: Int = 101
        const val STATUS_SELECT_ALL: Int = 102
        const val STATUS_SELECT_NONE: Int = 103
        const val TAG: String = "LocalAlbumAdapter"


        /**
         * Payload passed when the user toggles the selection of an item
         */
        private const val SELECT_TRANSFORMED = 200
    }
}
