package com.calverex.smart.activator.ui.kit.eventbus.model

/**
 * Posted on the SDK event bus to close pairing pages: the pages named in actionList (such as
 * "activity_all_dms", the add-device home), or all of them when type is "close_all".
 */
class ActivityCloseEventModel(var type: String? = null, var actionList: List<String>? = null)
