/*
 * Parses template JSON into a DSLTemplate with fastjson and passes it, with the template name, to
 * ContainerFactory.
 */
package com.calverex.smart.dpcore.core

import android.content.Context

import com.alibaba.fastjson.JSON
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.dpcore.container.base.ThingDPCContainer
import com.calverex.smart.dpcore.core.factory.ContainerFactory

/**
 * 容器管理
 */
object ThingContainerManager {

    /**
     * 创建容器
     */
    @JvmStatic
    fun getContainer(
        context: Context,
        templateName: String?,
        templateJson: String?
    ): ThingDPCContainer? {
        // A null parse result returns null here, so the factory is only called with a real
        // template.
        val template = JSON.parseObject(
            templateJson,
            DSLTemplate::class.java
        ) ?: return null
        return ContainerFactory.getContainer(context, templateName, template)
    }
}
