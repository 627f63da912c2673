package com.calverex.smart.scene.business

import com.calverex.stencil.base.activity.BaseActivity

/**
 * Base of the scene screens (condition, action and construct pages): the smart-home screen base,
 * whose theme, portrait orientation, system bar colouring and title bar they use; each screen
 * colours its system bar with its own page background.
 */
abstract class SceneBaseActivity : BaseActivity()
