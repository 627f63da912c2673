package com.calverex.smart.personal.core

import com.calverex.smart.personal.core.api.IPersonalCenterCore

/** Entry of the personal centre's core: hands out its cloud helpers. */
object PersonalCore {
    /** A new personal-centre helper; its user lets it go with onDestroy. */
    @JvmStatic
    fun newPersonalCenterCore(): IPersonalCenterCore = PersonalCenterCoreImpl()
}
