/*
 * Holds a nullable list of selectable values for one struct property.
 */
package com.calverex.smart.scene.model.device

data class StructTypePropertyOptionsData(val propertyValues: List<StructTypeValueData>?)
