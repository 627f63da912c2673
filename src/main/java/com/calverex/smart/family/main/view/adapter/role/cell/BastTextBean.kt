package com.calverex.smart.family.main.view.adapter.role.cell

import com.calverex.smart.uispec.list.bean.IUIItemBean

/**
 * Base of the permission-setting rows: each row shows a text; subclasses add their own state.
 */
open class BastTextBean : IUIItemBean {
    var text: String? = null
}
