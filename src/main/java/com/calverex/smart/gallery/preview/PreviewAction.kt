/*
 * Keeps one shared list of preview action items, which ImagePreviewManager fills before opening
 * the preview, and routes a click on an item to that item's listener.
 */
package com.calverex.smart.gallery.preview

import android.app.Activity
import com.calverex.smart.gallery.preview.impl.DownloadPreviewItemClickListener
import com.calverex.smart.gallerypick.bean.PhotoInfo
import com.calverex.smart.gallerypick.bean.PreviewActionItem
import java.util.ArrayList

class PreviewAction {
    var actionItems: ArrayList<PreviewActionItem>? = null

    /**
     * Dispatches a click on the action item at [actionIndex] for the photo at [position].
     */
    fun invokeItemClick(context: Activity, actionIndex: Int, position: Int, photoInfo: PhotoInfo) {
        actionItems?.apply {
            // An index at or past the list size is ignored, as is a null list.
            if (actionIndex < this.size) {
                // A download listener is not called directly; a fresh
                // DownloadPreviewItemClickListener handles the click instead.
                if (this[actionIndex].clickListener is DownloadPreviewItemClickListener) {
                    DownloadPreviewItemClickListener().onActionItemClick(context, position, photoInfo)
                } else {
                    this[actionIndex].clickListener?.onActionItemClick(context, position, photoInfo)
                }
            }
        }
    }

    companion object {
        /**
         * Created on first access; SYNCHRONIZED mode gives every thread the same instance.
         */
        val instance: PreviewAction by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PreviewAction()
        }
    }
}
