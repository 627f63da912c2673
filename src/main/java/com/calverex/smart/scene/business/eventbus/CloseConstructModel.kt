package com.calverex.smart.scene.business.eventbus

/**
 * Asks the scene creation guide to close (the scene was created elsewhere in the flow).
 */
class CloseConstructModel
