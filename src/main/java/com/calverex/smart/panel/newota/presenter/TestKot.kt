/*
 * Holds an OTANormalModel that is built once, at construction, from the given context and device
 * id.
 */
package com.calverex.smart.panel.newota.presenter

import android.annotation.SuppressLint
import android.content.Context
import com.calverex.smart.panel.newota.model.OTANormalModel

class TestKot(mContent: Context, devId: String) {
    @SuppressLint
    var otaModel: OTANormalModel = OTANormalModel(mContent, devId)
}
