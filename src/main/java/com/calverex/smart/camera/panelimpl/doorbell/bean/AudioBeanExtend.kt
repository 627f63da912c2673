@file:JvmName("AudioBeanExtendKt")

package com.calverex.smart.camera.panelimpl.doorbell.bean

import com.calverex.smart.camera.audiomanager.show.bean.AudioBean

/** The doorbell panel's reply item for an audio library file: same id and name. */
fun AudioBean.transform(): com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean {
    return com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean(id, name)
}
