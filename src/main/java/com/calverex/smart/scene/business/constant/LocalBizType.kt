package com.calverex.smart.scene.business.constant

/**
 * LocalBizType
 */
const val LOCAL_BIZ_TYPE_PUBLIC = 0x80                             // 公有类型
/**
 * 0x81 already has the public bit set, so the OR leaves it at 0x81.
 */
const val LOCAL_BIZ_TYPE_LIGHT = 0x81 or LOCAL_BIZ_TYPE_PUBLIC     // 灯类型
/**
 * 0x02 or 0x80 gives 0x82. isLightMeshDistributed checks only the 0x02 bit, so any value with that
 * bit set, such as 0x83, also counts.
 */
const val LOCAL_BIZ_TYPE_LIGHT_MESH_DISTRIBUTED = 0x02 or LOCAL_BIZ_TYPE_PUBLIC // 灯的分布式

/**
 * LocalBizType
 */
private const val LOCAL_BIZ_TYPE_LIGHT_MESH_DISTRIBUTED_MASK = 0x02

/**
 * 是否是同屋内显示的设备
 * @param localBizType lan返回的业务类型
 * @param isSingleRoom 是单品房间
 * @return true: 同屋 false: 不同屋
 */
fun isSingleRoomDevList(localBizType: Int? = null, isSingleRoom: Boolean = false): Boolean =
    isSingleRoom || localBizType?.isLightMeshDistributed() == true

/**
 * 是否是支持分布式的灯
 */
fun Int.isLightMeshDistributed() =
    (this and LOCAL_BIZ_TYPE_LIGHT_MESH_DISTRIBUTED_MASK) == LOCAL_BIZ_TYPE_LIGHT_MESH_DISTRIBUTED_MASK
