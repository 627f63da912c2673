package com.calverex.smart.scene.construct.extension.iconstyledialog.bean

/**
 * A palette page: the colours offered ("#RRGGBB"); the picked one is currentObject.
 */
class SceneContentTypePaletteBean : SceneAbsContentTypeViewBean() {
    var colors: Array<String> = emptyArray()
}
