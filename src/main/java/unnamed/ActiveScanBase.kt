/*
 * Base for scans that work through device activation. startScan asks the subclass for an
 * activation builder and, if one comes back, hands it to this class's own activation manager.
 * stopScan stops that manager and clears the builder's listener.
 */
package unnamed

import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.utils.logd

abstract class ActiveScanBase : ScanBase() {


    private var builder: ThingDeviceActiveBuilder? = null

    private var activeManager: DeviceActiveManager = DeviceActiveManager()

    abstract fun createBuilder():ThingDeviceActiveBuilder?

    override fun startScan() {
        builder = createBuilder()
        builder?.run {
            activeManager.startActive(this)
        }
    }

    override fun stopScan() {
        logd("stop ${this.javaClass.simpleName} scan !!")
        activeManager.stopActive()
        builder?.setListener(null)
    }
}
