package com.calverex.smart.gallery.preview.contract

import android.content.Context

/** The picture preview page and its presenter, which saves a photo once storage may be written. */
interface ImagePreviewContract {
    interface View

    interface Presenter {
        fun downloadPicture(url: String)
        fun checkSelfPermission(context: Context): Boolean
    }
}
