package com.calverex.smart.uibizcomponents.api

/** A UI business component: the template number it is drawn in (null when it has none). */
interface IUiBizBase {
    fun getTemplateNo(): Int?
}
