/*
 * Plays a list of MJPEG frames as a slideshow in a Fresco drawee view, loading each frame from its
 * local file path. startPlay runs a Timer that every 200 ms advances index on the UI thread and
 * shows the item at index modulo the list size; stopPlay cancels it. selectItem stops playback and
 * jumps to an item. Every shown frame is reported through onSelectedItemCallback.
 */
package com.calverex.smart.ipc.messagecenter.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import java.io.File
import java.util.Timer
import java.util.TimerTask

class CameraCarouselView : SimpleDraweeView {

    private val dataList = ArrayList<MJPEGInfoItemBean>()

    var isPlaying = false

    /**
     * This counter is never wrapped itself; getSelectedItem applies the modulo, so with 3 items an
     * index of 4 shows item 1.
     */
    private var index = 0

    private var mTimer: Timer? = null

    var onSelectedItemCallback: ((item: MJPEGInfoItemBean) -> Unit)? = null


    constructor(context: Context) : super(context) {
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
    }

    private fun setContentImage(bean: MJPEGInfoItemBean) {
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.fromFile(File(bean.filePath)))
            .build()
        setController(controller)
        onSelectedItemCallback?.invoke(bean)
    }

    fun getSelectedItem(): MJPEGInfoItemBean? {
        if (dataList.isEmpty())
            return null
        return dataList.getOrNull(index % dataList.count())
    }

    fun selectItem(bean: MJPEGInfoItemBean?) {
        bean ?: return
        val find = dataList.firstOrNull {
            it == bean
        }
        find?.let {
            stopPlay()
            // The jump uses the bean's own index field, not its position in dataList, so the two
            // must match for the expected frame to follow.
            index = it.index
            setContentImage(bean)
        }
    }

    fun startPlay() {
        if (isPlaying)
            return
        if (dataList.isEmpty())
            return
        mTimer?.cancel()
        mTimer = Timer()
        mTimer?.let {
            it.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's thread, and post moves the update to the UI
                    // thread. Index is incremented before display and the first run has no delay,
                    // so playback from index 0 shows item 1 first.
                    post {
                        index++
                        val bean = getSelectedItem()
                        bean?.let { item -> setContentImage(item) }
                    }
                }
            }, 0L, 200L)
        }
        isPlaying = true
    }

    fun stopPlay() {
        mTimer?.cancel()
        mTimer = null
        isPlaying = false
    }

    /**
     * index is not reset here; the modulo in getSelectedItem keeps it within the new list.
     */
    fun updateList(items: List<MJPEGInfoItemBean>) {
        dataList.clear()
        dataList.addAll(items)
    }
}
