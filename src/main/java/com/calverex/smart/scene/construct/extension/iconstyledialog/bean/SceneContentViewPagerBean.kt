package com.calverex.smart.scene.construct.extension.iconstyledialog.bean

import android.net.Uri
import android.text.Spanned

/**
 * One page of the icon style sheet: its kind, its tab (title, or an icon-font glyph or image) and
 * the choice it holds.
 */
class SceneContentViewPagerBean {
    var contentType: SceneDialogContentTypeEnum? = null
    var title: String? = null
    var iconFont: Spanned? = null
    var iconUri: Uri? = null
    lateinit var contentTypeViewBean: SceneAbsContentTypeViewBean
}
