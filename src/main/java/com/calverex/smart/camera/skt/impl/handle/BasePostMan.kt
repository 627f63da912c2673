package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.IPostMan

/** A postman whose task ends with -4001 when the camera has not answered in 30 s. */
abstract class BasePostMan : IPostMan {
    override fun timeout(): Long = 30_000L
}
