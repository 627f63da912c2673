/*
 * Tests the numeric code, not the type: 0 is LoadingInPage and 1 is LoadingFullPage.
 */
package com.calverex.smart.family.base.bean

fun NetRequestState.isLoadingInPage(): Boolean {
    return this.state == 0
}

fun NetRequestState.isLoadingFullPage(): Boolean {
    return this.state == 1
}
