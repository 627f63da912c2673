package com.calverex.smart.homepage.simple

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A lifecycle observer whose callbacks all do nothing, so a subclass overrides only the events it
 * cares about (the home page's logic blocks, the main activity holder).
 */
open class SimpleLifecycleWrapper : DefaultLifecycleObserver
