/*
 * Carries the product id, product version and an i18n timestamp that defaults to zero.
 */
package com.calverex.smart.panel.i18n.api.model

data class I18nRequestParam(val productId: String?, val productVer: String?, val i18nTime: Long = 0)
