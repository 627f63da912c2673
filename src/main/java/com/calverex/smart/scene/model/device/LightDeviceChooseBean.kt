package com.calverex.smart.scene.model.device

/**
 * What the light picker chose for a light function, one field per kind of light data point: the
 * white brightness and temperature, or the colour in the format the light's colour point takes
 * (old rgb+hsv text, new hsv text, beacon hsv text, Matter hsv text). Unset fields stay null.
 */
class LightDeviceChooseBean {
    var brightness: Int? = null
    var temp: Int? = null
    var colorOldRgb: String? = null
    var colorNewStr: String? = null
    var beaconColor: String? = null
    var matterColor: String? = null
}
