package com.calverex.smart.family.main.vm

import com.calverex.smart.family.main.model.IFamilyCustomRoleUseCase
import com.calverex.smart.family.main.model.impl.FamilyCustomRoleUseCase

/** The custom role calls the role pages' view models use. */
fun createFamilyPmsUseCase(): IFamilyCustomRoleUseCase = FamilyCustomRoleUseCase()
