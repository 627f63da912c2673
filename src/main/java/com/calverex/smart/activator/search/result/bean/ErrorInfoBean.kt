/*
 * Holds an error code with its title, display type and icon-and-text resource pairs.
 */
package com.calverex.smart.activator.search.result.bean

/**
 * 错误信息
 */
class ErrorInfoBean(val errorCode: String?) {
    var displayType: Int = 0

    /**
     * 错误标题
     */
    var errorTitle: String? = null

    /**
     * 错误信息内容
     */
    var errorContents: List<ErrorDisplayBean>? = null


    /**
     * The text form leaves out displayType.
     */
    override fun toString(): String {
        return "ErrorInfoBean(errorCode=$errorCode, errorTitle=$errorTitle, errorContents=$errorContents)"
    }

    /**
     * Each entry pairs an icon resource with a content resource.
     */
    data class ErrorDisplayBean(val iconRes: Int, val contentRes: Int)
}
