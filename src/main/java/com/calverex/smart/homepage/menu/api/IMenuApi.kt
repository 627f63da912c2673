/*
 * Declares a menu contract keyed by string identities: items are registered, inflated into a
 * toolbar for a lifecycle owner, opened in detail, and reset. Visibility is checked per identity
 * and read directly or observed as Boolean updates.
 */
package com.calverex.smart.homepage.menu.api

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface IMenuApi {

    fun registerMenuItem(menuItem: IMenuItem)

    fun gotoMenuDetail(context: Context, identity: String)

    fun inflateMenu(context: Context, owner: LifecycleOwner, toolbar: Toolbar)

    fun resetMenus()

    fun checkMenuVisibility(identities: Array<String>, extraParams: Bundle? = null)

    fun observe(identity: String, owner: LifecycleOwner?, observer: Observer<Boolean>)

    fun removeObserver(identity: String, observer: Observer<Boolean>)

    fun getMenuItemVisibility(identity: String): Boolean

    fun setMenuDataSourceFactory(menuDataSourceFactory: IMenuDataSourceFactory)

}
