package com.calverex.smart.gallerypick.api

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.gallerypick.bean.PhotoInfo
import com.calverex.smart.gallerypick.bean.PreviewConfigBean

/** The picture preview module's service. */
abstract class AbsImagePreviewService : MicroService() {
    abstract fun initPhotoWithUri(previewPosition: Int, photoInfos: ArrayList<PhotoInfo>, configBeans: ArrayList<PreviewConfigBean>)
}
