package dpswitch

import app.torlevo.CachedTorleVo
import java.util.WeakHashMap

/**
 * A switch with a write-only data point (mode "wr"): it reports no state, so it is on as it was
 * last turned through the device's parser; the parser keeps that across its rebuilds.
 */
class WriteOnlySwitch(private val torleVo: CachedTorleVo, switchDps: Map<String, Any>) : SwitchHolder(switchDps) {
    override fun isOn(): Boolean = synchronized(lastWritten) { lastWritten[torleVo] ?: false }

    override fun getDps(on: Boolean): String {
        synchronized(lastWritten) { lastWritten[torleVo] = on }
        return super.getDps(on)
    }

    companion object {
        private val lastWritten = WeakHashMap<CachedTorleVo, Boolean>()
    }
}
