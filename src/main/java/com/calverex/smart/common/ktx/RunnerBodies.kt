package com.calverex.smart.common.ktx

/*
 * The bodies of the runnables the runOn* helpers post (worker, shared and UI threads): each runs the
 * runner it was handed. FunctionRunnable calls them by these short names.
 */

fun a(runner: () -> Unit) = runner()

fun b(runner: () -> Unit) = runner()

fun c(runner: () -> Unit) = runner()
