/*
 * Registers, through the ThingService annotation keyed by the AbsImagePreviewService class name,
 * an implementation whose initPhotoWithUri takes a start position, photos and preview configs but
 * does nothing with them.
 */
package com.calverex.smart.gallery.preview.service

import com.calverex.smart.gallerypick.api.AbsImagePreviewService
import com.calverex.smart.gallerypick.bean.PhotoInfo
import com.calverex.smart.gallerypick.bean.PreviewConfigBean
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService("com.calverex.smart.gallerypick.api.AbsImagePreviewService")
class ImagePreviewServiceImpl : AbsImagePreviewService() {

    override fun initPhotoWithUri(
        previewPosition: Int,
        photoInfos: ArrayList<PhotoInfo>,
        configBeans: ArrayList<PreviewConfigBean>
    ) {
    }
}
