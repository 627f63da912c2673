package com.calverex.smart.paneltab.viewmodel

/**
 * @property isSuccess true if PanelTabResultBean success, otherwise false.
 */
data class PanelTabResultBean<T>(
    val isSuccess: Boolean,
    val errorCode: String? = null,
    val errorMsg: String? = null,
    val params: T? = null

)
