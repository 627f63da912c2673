package com.calverex.smart.gallerypick.preview.listener

import android.app.Activity
import com.calverex.smart.gallerypick.bean.PhotoInfo

/** What an action of the picture preview does with the photo shown at fragmentPosition. */
interface IPreviewItemClickListener {
    fun onActionItemClick(context: Activity, fragmentPosition: Int, photoInfo: PhotoInfo)
}
