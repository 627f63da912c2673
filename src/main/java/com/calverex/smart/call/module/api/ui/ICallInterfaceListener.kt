package com.calverex.smart.call.module.api.ui

/** What the call screen tells the call module: the user's actions and the screen's media state. */
interface ICallInterfaceListener {
    fun onRing()

    fun acceptClick()

    fun hangupClick()

    fun onConnect(success: Boolean)

    fun onDisconnect()

    fun onViewDestroy()
}
