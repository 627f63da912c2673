package com.calverex.smart.scene.construct.extension.iconstyledialog.bean

/**
 * The choice a page of the icon style sheet holds: the page's position in the sheet and the value
 * picked on it (a colour or an icon address), reported back when the sheet closes.
 */
abstract class SceneAbsContentTypeViewBean {
    var position: Int? = null
    var currentObject: Any? = null
}
