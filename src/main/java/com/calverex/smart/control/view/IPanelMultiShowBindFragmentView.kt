package com.calverex.smart.control.view

import com.calverex.smart.control.bean.GroupExprBean

/** One multi-control group page: its member switches, whether the group is on, and its name. */
interface IPanelMultiShowBindFragmentView {

    /** The members in order, the first being this page's own switch; maxBindValue is how many a group takes. */
    fun updateAdapter(groupDetailBeans: MutableList<GroupExprBean.GroupDetailBean>?, maxBindValue: Int?)

    fun updateMutilCheck(check: Boolean)

    fun updateMutilName(name: String)

    fun finishActivity()

    fun showLoading()

    fun hideLoading()

    /** Whether the group switch is on as shown. */
    fun mutilCheck(): Boolean

    /** The group name as shown. */
    fun mutilGroupName(): String
}
