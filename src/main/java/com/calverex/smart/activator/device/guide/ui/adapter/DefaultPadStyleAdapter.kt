package com.calverex.smart.activator.device.guide.ui.adapter

import com.calverex.stencil.base.activity.PadStyleAdapter

/** The default pad style for the guide's screens: shown as a pad page instead of the phone layout. */
class DefaultPadStyleAdapter : PadStyleAdapter
