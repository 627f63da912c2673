/*
 * Wraps an ordered list of struct property entries as one value.
 */
package com.calverex.smart.scene.model.device

data class StructTypeData(val properties: List<StructTypePropertyData>)
