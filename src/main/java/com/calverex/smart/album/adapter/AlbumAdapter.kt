/*
 * Feeds a RecyclerView a mixed list of date headers (MediaTimeBean) and media thumbnails
 * (MediaBean), loading thumbnails through Fresco. A small state machine in state drives selection.
 * transformStatus steps it and sets or clears every item's isSelect. In any non-show state, a
 * thumbnail tap flips that item's flag before the external listener runs. Callers read the result
 * through checkSelectAll and getAllMediaBean and replace the contents with updateFiles.
 */
package com.calverex.smart.album.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.album.R
import com.calverex.smart.album.bean.IMediaBean
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.bean.MediaTimeBean
import com.calverex.smart.album.extend.visibleOrInvisible

open class AlbumAdapter(private val mContext : Context,private val mOnItemClickListener : OnItemClickListener?): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object{
        /**
         * This is the payload for notifyItemChanged on a tap. Since only the two-argument
         * onBindViewHolder is overridden, a payload bind still runs the full bind.
         */
        private const val SELECT_TRANSFORMED = 200
        const val TYPE_PHOTO = 1
        const val TYPE_VIDEO = 2
        const val STATUS_SHOW = 101
        const val STATUS_SELECT = 100
        const val STATUS_SELECT_ALL = 102
        const val STATUS_SELECT_NONE = 103
    }

    private var mMediaList = mutableListOf<IMediaBean>()

    private var state = STATUS_SHOW

    /**
     * Setting status does not notify the view, so thumbnails keep their old choose icons until
     * something rebinds them. cancel and transformStatus do notify.
     */
    var status
        get() = state
        set(value) {
            state = value
        }

    /**
     * Returns pixels. A 1080 px wide screen gives 1080, so images request
     * 360×360 and videos 540×540.
     */
    private fun getScreenWidth(): Int {
        val windowManager: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }



    /**
     * Only the mode returns to show; the isSelect flags stay as they were.
     */
    fun cancel(){
        state = AlbumAdapter.STATUS_SHOW
        notifyDataSetChanged()
    }

    /**
     * Date headers count as selected. So [header, A selected, B unselected] gives false, and an
     * empty or header-only list gives true.
     */
    fun checkSelectAll():Boolean{
        return mMediaList.all {
            if (it is MediaBean){
                it.isSelect
            }else{
                true
            }
        }
    }

    /**
     * Builds a fresh list and drops headers: [header, A, B, header, C] gives [A, B, C].
     */
    fun getAllMediaBean():ArrayList<MediaBean>{
        val result = ArrayList<MediaBean>()
        mMediaList.forEach {
            if (it is MediaBean){
                result.add(it)
            }
        }
        return result
    }

    override fun getItemViewType(position: Int): Int {
        // Positions at or past the end map to -1, which onCreateViewHolder treats as a media item.
        return if (position < itemCount) {
            mMediaList[position].itemType
        } else {
            -1
        }
    }


    open fun onBindMediaHolder(viewHolder: MediaViewHolder, mediaBean: MediaBean){
        visibleOrInvisible(viewHolder.tvTime, mediaBean.isVideo())
        viewHolder.tvTime.text = mediaBean.getDurationString()
        val request = ImageRequestBuilder
            .newBuilderWithSource(mediaBean.mediaUri)
            .apply {
                if (mediaBean.isImage()) setResizeOptions(ResizeOptions(getScreenWidth()/3,getScreenWidth()/3))
                else setResizeOptions(ResizeOptions(getScreenWidth()/2,getScreenWidth()/2))
            }
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .build()
        viewHolder.ivItem.controller = controller
        viewHolder.ivItem.tag = mediaBean
        viewHolder.ivItem.setOnClickListener {v->
            if (status != STATUS_SHOW) mediaBean.isSelect = !mediaBean.isSelect
            notifyItemChanged(viewHolder.adapterPosition, SELECT_TRANSFORMED)
            mOnItemClickListener?.onClick(v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The same listener object handles long presses directly, while its onClick is called from
        // the lambda above.
        viewHolder.ivItem.setOnLongClickListener(mOnItemClickListener)

        viewHolder.ivChoose.setImageResource(if (mediaBean.isSelect)
            R.drawable.local_album_choose_full else R.drawable.local_album_choose_none_line)
        // The choose icon shows isSelect but is visible only outside show mode.
        viewHolder.ivChoose.visibility = if (status == STATUS_SHOW) View.GONE else View.VISIBLE
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = mMediaList[position]
        // Holder and bean must be of matching kinds. A mismatch, such as a header bean with a
        // media holder, binds nothing and leaves the recycled view's old content.
        if (viewHolder is TimeViewHolder && bean is MediaTimeBean) {
            onBindTimeHolder(viewHolder, bean)
        } else if (viewHolder is MediaViewHolder && bean is MediaBean) {
            onBindMediaHolder(viewHolder, bean)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        // Only view type 0 gets the header layout; every other value, including -1, gets the
        // thumbnail layout.
        if (viewType == 0) {
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.photo_thumbnail_section, viewGroup, false)
            holder = TimeViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.photo_thumbnail_item, viewGroup, false)
            holder = MediaViewHolder(view)
        }
        return holder
    }

    /**
     * Clears flags without notifying or changing state, so callers must refresh the view
     * themselves.
     */
    fun selectNone(){
        mMediaList.forEach {
            if (it is MediaBean){
                it.isSelect = false
            }
        }
    }

    /**
     * Show goes to select. Select or select-none goes to select-all and marks every media item.
     * Select-all goes to select-none and clears them. Any other value is left as it is. The whole
     * list is then redrawn and the new state returned; two calls starting from show return 100,
     * then 102.
     */
    fun transformStatus():Int{
        when (state) {
            STATUS_SELECT, STATUS_SELECT_NONE -> {
                state = STATUS_SELECT_ALL
                mMediaList.forEach {
                    if (it is MediaBean){
                        it.isSelect = true
                    }
                }
            }
            STATUS_SHOW -> {
                state = STATUS_SELECT
            }

            STATUS_SELECT_ALL -> {
                state = STATUS_SELECT_NONE
                mMediaList.forEach {
                    if (it is MediaBean){
                        it.isSelect = false
                    }
                }
            }
            else -> {

            }
        }
        notifyDataSetChanged()
        return state
    }

    /**
     * 日期
     * @param holder
     * @param bean
     */
    private fun onBindTimeHolder(holder: TimeViewHolder, bean: MediaTimeBean) {
        holder.tvTime.text = bean.title
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call.
     */
    fun updateFiles(mediaList: List<IMediaBean>) {
        mMediaList.clear()
        mMediaList.addAll(mediaList)
        notifyDataSetChanged()
    }

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivItem: SimpleDraweeView = itemView.findViewById(R.id.photo_thumbnail_item)
        var imageBg: View = itemView.findViewById(R.id.photo_thumbnail_bg)
        var tvTime: TextView = itemView.findViewById(R.id.total_time)
        var ivChoose: ImageView = itemView.findViewById(R.id.item_choose)
    }

    class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.time_title)
    }

    override fun getItemCount(): Int {
        return mMediaList.size
    }

    interface OnItemClickListener: View.OnClickListener,View.OnLongClickListener
}
