package com.calverex.smart.scene.model.log

import java.io.Serializable

/** One page of a scene log, newest first, with how many runs the log holds in all. */
class ExecuteLogList : Serializable {
    var datas: List<ExecuteLogItem>? = null
    var totalCount: Long = 0L
}
