package com.calverex.smart.scene.model.constant

/**
 * Where a scene run was carried out, as a scene log reports it in runMode: by the cloud or by a
 * gateway in the home (a local run, whose action details the cloud does not hold).
 */
enum class RunMode(val mode: Int) {
    CLOUD(0),
    LOCAL(1);

    companion object {
        @JvmStatic
        fun getByMode(mode: Int): RunMode = values().firstOrNull { it.mode == mode } ?: CLOUD
    }
}
