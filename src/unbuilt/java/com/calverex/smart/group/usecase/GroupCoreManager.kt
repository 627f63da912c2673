package com.calverex.smart.group.usecase

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.GroupType
import com.calverex.group_usecase_api.core.model.IGroupModel
import com.calverex.smart.group.usecase.groupmodel.GroupModelFactory

/**
 * Entry of the group use cases: a new group model of the given kind for one group page, made
 * around the page's builder. Each call makes a new model, which the page lets go with onDestroy.
 */
object GroupCoreManager {
    fun newGroupInstance(groupType: GroupType, builder: GroupBuilder): IGroupModel {
        return GroupModelFactory.generate(groupType, builder)
    }
}
