package com.calverex.smart.activator.ui.kit.utils

/** The body of the runnable the pairing kit posts to the main thread: runs the runner it was handed. */
fun a(runner: () -> Unit) = runner()
