/*
 * Loads an image URL into a Fresco SimpleDraweeView. Once the final image arrives, it resizes a
 * view so the view keeps the image's aspect ratio at a fixed width. Both overloads build the same
 * listener and controller. The first resizes the drawee itself, and the second resizes a separate
 * view. Until decoding finishes, the view keeps its earlier layout size.
 */
package com.calverex.smart.activator.device.guide.ui.view.viewutil

import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

object SimpleDraweeViewUtil {

    fun startPlay(
        simpleDraweeView: SimpleDraweeView,
        url: String?,
        imageWidth: Int
    ) {
        // The params object is read now and changed later inside the callback; assigning it back
        // to layoutParams is what makes the view lay out again with the new size.
        val layoutParams = simpleDraweeView.layoutParams
        val controllerListener = object : BaseControllerListener<ImageInfo?>(){
            override fun onFinalImageSet(
                id: String,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                // Without image info there is nothing to size from, so the view keeps its current
                // size.
                if (imageInfo == null) {
                    return
                }
                val height: Int = imageInfo.height
                val width: Int = imageInfo.width
                layoutParams.width = imageWidth
                // Height follows the image ratio: a 600x400 image shown at imageWidth 300 gives
                // 300 * 400 / 600 = 200.
                layoutParams.height = (imageWidth * height / width.toFloat()).toInt()
                simpleDraweeView.layoutParams =layoutParams
            }

            // Intermediate images are ignored, so only the final image resizes the view.
            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
            }

            override fun onFailure(id: String, throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        // A null url gives a null Uri, and animated images start playing as soon as they are set.
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(controllerListener)
            .setUri(url?.let { Uri.parse(it) })
            .setAutoPlayAnimations(true)
            .build()
        simpleDraweeView.controller = controller
    }

    fun startPlay(
        view: View,
        simpleDraweeView: SimpleDraweeView,
        url: String?,
        imageWidth: Int
    ) {
        // The ratio-based size goes to view, while the drawee keeps its own layout params and only
        // receives the controller.
        val layoutParams = view.layoutParams
        val controllerListener = object : BaseControllerListener<ImageInfo?>(){
            override fun onFinalImageSet(
                id: String,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                if (imageInfo == null) {
                    return
                }
                val height: Int = imageInfo.height
                val width: Int = imageInfo.width
                layoutParams.width = imageWidth
                layoutParams.height = (imageWidth * height / width.toFloat()).toInt()
                view.layoutParams =layoutParams
            }

            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
            }

            override fun onFailure(id: String, throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(controllerListener)
            .setUri(url?.let { Uri.parse(it) })
            .setAutoPlayAnimations(true)
            .build()
        simpleDraweeView.controller = controller
    }
}
