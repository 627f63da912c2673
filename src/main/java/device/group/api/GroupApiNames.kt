package device.group.api

import com.calverex.smart.android.network.Business

/**
 * 群组相关api集合
 */
class GroupApiNames: Business() {

    /**
     * 群组 设备列表
     */
    val groupDeviceListApi = "thing.m.device.group.standard.dev.list"

    /**
     * 分配Mesh群组本地ID
     */
    val localIdAllocApi = "thing.m.device.ble.mesh.local.id.alloc"
}
