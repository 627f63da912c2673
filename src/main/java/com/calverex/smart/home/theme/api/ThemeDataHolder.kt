package com.calverex.smart.home.theme.api

/** A home theme service that can tell the theme it holds and its style (1 plain, 2 and 3 skinned). */
interface ThemeDataHolder {
    /** The theme in force, or null while none is set. */
    val homeTheme: HomeTheme?

    fun getStyle(): Int
}
