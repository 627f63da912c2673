package com.calverex.smart.gallery.preview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.gallerypick.bean.PhotoInfo
import com.calverex.smart.gallerypick.bean.PreviewConfigBean
import java.util.ArrayList

class ImagePreviewManager {

    /**
     * Opens the gallery preview for the given photos.
     *
     * @param context
     * @param position    click position
     * @param configBean  preview configuration
     * @param photoInfos  photos to preview
     */
    fun loadPhotoWithUri(
        context: Context, position: Int,
        configBean: PreviewConfigBean, photoInfos: ArrayList<PhotoInfo>
    ) {
        val gPreviewBundle = Bundle()
        // Photo collection
        gPreviewBundle.putParcelableArrayList("picture_content", photoInfos)
        // show action item
        configBean.actionItems?.apply {
            // Action items go on the shared PreviewAction, not the bundle; a null list leaves
            // previously set items in place.
            PreviewAction.instance.actionItems = configBean.actionItems
        }
        // Click on the location
        gPreviewBundle.putInt("position", position)
        // drag dismiss
        gPreviewBundle.putBoolean("isDragClose", configBean.panToDismiss)
        //  maxScale
        gPreviewBundle.putFloat("maxZoomScale", configBean.maxZoomScale)
        // show indicator
        gPreviewBundle.putBoolean("isShowIndicator", configBean.showIndexIndicator)
        // show Titled
        gPreviewBundle.putBoolean("isDisplayTitle", configBean.displayActionTitle)
        // show action item
        gPreviewBundle.putBoolean("isContainAction", configBean.containActionItem)

        // Only an Activity context opens the preview; any other context returns without doing
        // anything.
        if (context is Activity) {
            UrlRouter.execute(
                UrlRouter.makeBuilder(context, "gallery_preview", gPreviewBundle)
            )
        }
    }

    companion object {
        /**
         * One shared instance, created on first use under a lock.
         */
        val instance: ImagePreviewManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ImagePreviewManager()
        }
    }
}
