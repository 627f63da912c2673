/*
 * Marks the add-to-home step as done in a shared flag, and runs the final callback only once the
 * bind flag is also set.
 */
package com.calverex.smart.activator.search.result.ui.control

import kotlin.jvm.internal.Ref

internal class BindHomeDevInfoAddHomeCallback(
    private val addHomeSuccess: Ref.BooleanRef,
    private val bindSuccess: Ref.BooleanRef,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        addHomeSuccess.element = true
        // 添加卡片和绑定空间顺序不定，要确保两个都执行完成才能收尾
        if (bindSuccess.element) {
            callback.invoke()
        }
    }
}
