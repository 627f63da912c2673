package com.calverex.smart.scene.model.rn

/**
 * What the recommended-scene detail page tells the page (RN) that opened it, as JSON: whether it
 * succeeded (status), what happened (type, e.g. 0 the scene was added) and any data with it.
 */
class RecommendCallbackBean {
    var status: Boolean = false
    var type: Int = 0
    var data: Any? = null
}
