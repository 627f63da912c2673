package com.calverex.smart.scene.construct.extension.iconstyledialog.bean

/**
 * An icon page: the icon addresses offered, and whether the icons are tinted with the theme's
 * icon colour; the picked address is currentObject.
 */
class SceneContentTypeChooseImageBeanScene : SceneAbsContentTypeViewBean() {
    var imageUris: Array<String> = emptyArray()
    var isNeedColorFilter: Boolean = false
}
