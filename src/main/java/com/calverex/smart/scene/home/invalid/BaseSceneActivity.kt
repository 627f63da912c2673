package com.calverex.smart.scene.home.invalid

import com.calverex.stencil.base.activity.BaseActivity

/**
 * Base of the scene home's own screens (the invalid-scenes list): the smart-home screen base,
 * whose theme, orientation, system bar colouring and pad style they use.
 */
abstract class BaseSceneActivity : BaseActivity()
