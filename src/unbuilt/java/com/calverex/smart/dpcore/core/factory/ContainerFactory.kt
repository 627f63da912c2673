/*
 * Builds a container from a DSL template by looking up its container name in the registered class
 * maps. It creates an instance by reflection and initialises it with the context and template.
 */
package com.calverex.smart.dpcore.core.factory

import android.content.Context

import com.calverex.smart.dpcore.ThingContainer
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.dpcore.container.ListContainer
import com.calverex.smart.dpcore.container.base.ThingDPCContainer
import com.calverex.smart.dpcore.stat.DPCStateEvent
import com.calverex.smart.dpcore.stat.DpcExceptionCode

object ContainerFactory {

    @JvmStatic
    fun getContainer(context: Context, templateName: String?, dslTemplate: DSLTemplate): ThingDPCContainer {
        // Reporting state is set up before the lookup, so a NOT_FOUND event below is tied to this
        // template and container name.
        DPCStateEvent.init(templateName, dslTemplate.container?.name)
        val containerName = dslTemplate.container?.name
        // The internal map is checked before the custom map, so a name in both resolves to the
        // internal class.
        var containerClass: Class<*>? = ThingContainer.internalMap[containerName]
        if (containerClass == null) {
            containerClass = ThingContainer.customMap[containerName]
        }
        val container = when {
            containerClass == null -> {
                DPCStateEvent.trackContainerException(DpcExceptionCode.NOT_FOUND)
                // An unknown or missing container name records NOT_FOUND and falls back to
                // ListContainer rather than failing.
                ListContainer::class.java.newInstance() as ThingDPCContainer
            }
            else -> containerClass.newInstance() as ThingDPCContainer
        }
        // The container is initialised here before being returned, so callers get it ready for
        // use.
        container.init(context, dslTemplate)
        return container
    }

    private fun internalMap() {}
}
