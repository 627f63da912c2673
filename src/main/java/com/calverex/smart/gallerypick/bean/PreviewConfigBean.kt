package com.calverex.smart.gallerypick.bean

/** How the picture preview shows its photos: the actions under them, zoom, drag to close, indicator, titles. */
class PreviewConfigBean {
    var actionItems: ArrayList<PreviewActionItem>? = null
    var panToDismiss: Boolean = false
    var maxZoomScale: Float = 3f
    var showIndexIndicator: Boolean = false
    var displayActionTitle: Boolean = false
    var containActionItem: Boolean = false
}
