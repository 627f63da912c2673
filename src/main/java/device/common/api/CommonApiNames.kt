package device.common.api

import com.calverex.smart.android.network.Business

/**
 * 通用设备相关API集合
 *
 */
class CommonApiNames : Business() {

    /**
     * 协议同意书相关语板
     */
    val serviceAgreementApi = "thing.m.app.build.common.get"

    /**
     * 配置
     */
    val configApi = "thing.m.client.conf.get"
}
