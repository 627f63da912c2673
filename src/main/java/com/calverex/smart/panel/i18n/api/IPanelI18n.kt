package com.calverex.smart.panel.i18n.api

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.panel.i18n.api.model.I18nRequestParam

/**
 * A product's panel texts per language: updateI18n makes sure the tables of the product's version
 * and i18n time are on the phone, getI18nMap reads them (language -> key -> text).
 */
interface IPanelI18n {
    fun updateI18n(requestParam: I18nRequestParam, listener: IThingResultCallback<Any>)

    fun getI18nMap(requestParam: I18nRequestParam): Map<String, Map<String, Any>>
}
