package com.calverex.scene.core.protocol.b.usualimpl

import com.calverex.scene.core.bean.ConditionBase
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.DeviceConditionData
import com.calverex.smart.scene.model.device.OtherTypeData
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A device condition's rule on an option: a bool data point compares the boolean picked, an enum data
 * point the key's text.
 */
class DeviceConditionBuilderTest {

    private fun expr(type: DatapointType, vararg keys: Pair<String, Boolean>): Any? {
        val data = DeviceConditionData("door1", 1, "Door contact", type,
            otherTypeData = keys.map { OtherTypeData(it.first, it.first, it.second) })
        return (DeviceConditionBuilder("door1", "1", 1, data, null).build() as ConditionBase).expr()[0]
    }

    @Test
    fun aBoolChoiceIsComparedAsABoolean() {
        assertEquals(listOf("\$dp1", "==", false), expr(DatapointType.DATAPOINT_TYPE_BOOLEAN, "true" to false, "false" to true))
    }

    @Test
    fun anEnumChoiceKeepsItsKey() {
        assertEquals(listOf("\$dp1", "==", "open"), expr(DatapointType.DATAPOINT_TYPE_ENUM, "open" to true, "closed" to false))
    }
}
