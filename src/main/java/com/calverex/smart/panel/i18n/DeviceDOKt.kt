/*
 * Converts a request parameter into a DeviceDO, throwing NullPointerException when productId is
 * null.
 */
package com.calverex.smart.panel.i18n

import com.calverex.smart.panel.i18n.api.model.I18nRequestParam

fun I18nRequestParam.toDeviceDO(): DeviceDO = DeviceDO(productId ?: throw NullPointerException("productId can not be NULL !!!"), i18nTime, productVer)
