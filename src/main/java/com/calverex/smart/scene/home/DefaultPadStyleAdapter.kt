package com.calverex.smart.scene.home

import com.calverex.stencil.base.activity.PadStyleAdapter

/**
 * The pad style of the scene home's screens when they show as a normal pad page.
 */
class DefaultPadStyleAdapter : PadStyleAdapter
