/*
 * Both lateinit fields must be set before a scan reads them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder

abstract class ScanBase() {


    lateinit var mScanInnerCallback: ActivatorCallbacks
    lateinit var mScanBuilder: ThingActivatorScanBuilder


    abstract fun startScan()

    abstract fun stopScan()


}
