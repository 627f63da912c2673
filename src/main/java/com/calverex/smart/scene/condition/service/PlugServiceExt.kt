package com.calverex.smart.scene.condition.service

import com.calverex.smart.scene.edit.plug.api.servicehook.PlugServiceLoader

/** The plug implementation of router interface T (routes answer UNPROCESSED when none is registered). */
internal inline fun <reified T> plugService(): T = PlugServiceLoader.findOrUnprocessed(T::class.java)
