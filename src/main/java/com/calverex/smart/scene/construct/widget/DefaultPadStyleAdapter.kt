package com.calverex.smart.scene.construct.widget

import com.calverex.stencil.base.activity.PadStyleAdapter

/**
 * The pad style of the scene construct screens when they show as a normal pad page.
 */
class DefaultPadStyleAdapter : PadStyleAdapter
