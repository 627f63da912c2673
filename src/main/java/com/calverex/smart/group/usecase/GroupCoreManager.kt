package com.calverex.smart.group.usecase

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.GroupType
import com.calverex.group_usecase_api.core.model.IGroupModel
import com.calverex.group_usecase_api.core.model.IProxyGroupModel
import com.calverex.smart.group.usecase.groupmodel.GroupModelFactory

/**
 * Entry of the group use cases: a new group model of the given kind for one group page, made
 * around the page's builder. Each call makes a new model, which the page lets go with onDestroy.
 * The model is handed out behind a proxy that tells whether a save would change anything.
 */
object GroupCoreManager {
    fun newGroupInstance(groupType: GroupType, builder: GroupBuilder): IGroupModel {
        return ProxyGroupModel(GroupModelFactory.generate(groupType, builder), builder)
    }

    /** The model, and whether the builder's chosen devices add or remove any. */
    private class ProxyGroupModel(private val model: IGroupModel, private val builder: GroupBuilder) :
        IProxyGroupModel, IGroupModel by model {
        override fun isDataEmpty(): Boolean = builder.addBeans.isEmpty() && builder.removeBeans.isEmpty()
    }
}
