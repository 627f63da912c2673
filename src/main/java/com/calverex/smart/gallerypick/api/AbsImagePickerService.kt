package com.calverex.smart.gallerypick.api

import android.app.Activity

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.gallerypick.callback.ImagePickerCallback

/** The image picker module's service: a picture taken with the camera or picked from the library, answered to the callback. */
abstract class AbsImagePickerService : MicroService() {
    abstract fun launchCamera(activity: Activity, options: HashMap<String, Any>, callback: ImagePickerCallback)

    abstract fun launchImageLibrary(activity: Activity, options: HashMap<String, Any>, callback: ImagePickerCallback)

    /** The activity that launched pickers is going away: what the service holds for it is let go. */
    abstract fun onResDestroy(activity: Activity)
}
