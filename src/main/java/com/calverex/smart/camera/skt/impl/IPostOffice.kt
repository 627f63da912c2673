package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.api.msg.EventMsg

/** Takes a camera's tasks in (deliver) and hands them to their postmen (consumer). */
interface IPostOffice {
    fun deliver(msg: EventMsg)

    fun consumer()
}
