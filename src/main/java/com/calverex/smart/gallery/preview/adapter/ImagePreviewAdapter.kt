/*
 * Supplies ViewPager pages, each a zoomable Fresco view showing one PhotoInfo loaded from a URL or
 * a local file. instantiateItem builds a fresh page for each position, and destroyItem detaches
 * it. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all
 * pages, and removeItemAtPosition relies on that after deleting an entry. Single taps go to an
 * OnGalleryViewClickListener. Every page shares the decode size and the zoom limit.
 */
package com.calverex.smart.gallery.preview.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.gallery.preview.R
import com.calverex.smart.gallery.preview.widget.draweeview.AbstractAnimatedZoomableController
import com.calverex.smart.gallery.preview.widget.draweeview.DoubleTapGestureListener
import com.calverex.smart.gallery.preview.widget.draweeview.ZoomableDraweeViewSupport
import com.calverex.smart.gallerypick.bean.PhotoInfo
import java.io.File
import java.util.ArrayList
import kotlin.math.max

class ImagePreviewAdapter(
    context: Context,
    photoList: List<PhotoInfo>,
    maxScale: Float
) : PagerAdapter() {

    internal var galleryViewClickListener: OnGalleryViewClickListener? = null
    /**
     * Decode bounds for each image; the 1000 defaults remain only if reading display metrics
     * throws.
     */
    private var width = 1000
    private var height = 1000
    private var mContext: Context? = null
    private var list: List<PhotoInfo>
    private var maxZoomScale: Float

    init {
        try {
            width = context.resources.displayMetrics.widthPixels
            // Half the screen height but never below the width: 1080x2400 gives 1080x1200, while
            // 1080x1920 gives 1080x1080.
            height = max((context.resources.displayMetrics.heightPixels * 0.5).toInt(), width)
        } catch (e: Exception) {
            L.w(TAG, "ImagePreviewAdapter  $e")
        }

        mContext = context
        list = photoList

        maxZoomScale = maxScale
    }

    /**
     * Builds a zoomable page for the photo at [position].
     *
     * @param context
     */
    private fun getNormalPreview(
        context: Context,
        position: Int
    ): View {
        val view = View.inflate(context, R.layout.layout_normal_view, null)
        val photoView = view
            .findViewById<ZoomableDraweeViewSupport>(R.id.zd_photo_view)

        // The zoom limit is read when a page is built, so setMaxScale only affects pages created
        // afterwards.
        val zoomableController = photoView.zoomableController as AbstractAnimatedZoomableController
        zoomableController.setMaxScaleFactor(maxZoomScale)

        val photo = list[position]
        // An empty or null originalUrl gives no URI and the view gets no controller; anything
        // starting with http, https included, is parsed as a URL, and the rest is treated as a
        // file path.
        val uri = when {
            TextUtils.isEmpty(photo.originalUrl) -> null
            photo.originalUrl!!.startsWith("http") -> Uri.parse(photo.originalUrl)
            else -> Uri.fromFile(File(photo.originalUrl!!))
        }

        photoView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        photoView.setAllowTouchInterceptionWhileZoomed(true)
        photoView.setIsLongpressEnabled(false)
        // The gallery listener is notified first, then the double-tap listener's own single-tap
        // handling still runs.
        photoView.setTapListener(object : DoubleTapGestureListener(photoView) {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                galleryViewClickListener?.onGalleryViewClick()
                return super.onSingleTapConfirmed(e)
            }
        })
        if (uri != null) {
            // ResizeOptions caps the decoded bitmap at the width and height computed in init,
            // which limits memory for large photos.
            val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(
                            ImageRequestBuilder.newBuilderWithSource(uri)
                                    .setResizeOptions(ResizeOptions(width, height)).build()
                    ).build()
            photoView.controller = controller
        }

        // Clicks are only reported to the analytics helper.
        photoView.setOnClickListener { clickedView -> trackViewClick(clickedView) }

        return view
    }


    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The key returned by instantiateItem is the inflated page view itself, so identity
        // comparison matches a page to its key.
        return view === any
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun getItemPosition(any: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The controller is cleared only when the key is itself a ZoomableDraweeViewSupport; the
        // view is removed from the container in every case.
        if (list.isNotEmpty() && position < list.size) {
            val zoomableDraweeViewSupport =  (any as? ZoomableDraweeViewSupport)
            zoomableDraweeViewSupport?.controller = null
        }
        container.removeView(any as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // mContext is always set in init, so the assertion holds.
        val normalPreview = getNormalPreview(mContext!!, position)
        container.addView(normalPreview)
        return normalPreview
    }

    // remove Item
    fun removeItemAtPosition(removePosition: Int) {
        // The list is cast to ArrayList, so the constructor or setData must supply one. The list
        // is held by reference, so removal also changes the caller's list. Out-of-range positions
        // are ignored.
        if (list.isNotEmpty() && removePosition < list.size) {
            (list as ArrayList<PhotoInfo>).removeAt(removePosition)
            notifyDataSetChanged()
        }
    }

    fun getData(): List<PhotoInfo> {
        return list
    }

    fun setData(list: ArrayList<PhotoInfo>) {
        // This does not call notifyDataSetChanged; the caller must do so for the pager to show the
        // new list.
        this.list = list
    }

    fun setMaxScale(maxScale: Float) {
        this.maxZoomScale = maxScale
    }

    /**
     * set OnGalleryViewClickListener
     *
     * @param listener
     */
   fun setGalleryViewClickListener(listener: OnGalleryViewClickListener) {
       this.galleryViewClickListener = listener
    }

    /**
     * Notified on a single tap on a preview page.
     */
    interface OnGalleryViewClickListener {
        fun onGalleryViewClick()
    }

    companion object {
        private const val TAG = "ImagePreviewAdapter"

        @JvmStatic
        @SensorsDataInstrumented
        fun trackViewClick(view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
