/*
 * Pairs a nullable business code with a nullable support flag.
 */
package com.calverex.smart.activator.panel.search.sub.bean

data class DeviceSupportBean(val bizCode : String?, val support : Boolean?)
