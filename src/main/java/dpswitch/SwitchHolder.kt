package dpswitch

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.dp.parser.api.ISwitch

/** A device's switch data points with their current values, by dp id. */
abstract class SwitchHolder(val switchDps: Map<String, Any>) : ISwitch {
    override fun getDps(on: Boolean): String {
        val dps = JSONObject()
        switchDps.keys.forEach { dps[it] = on }
        return dps.toJSONString()
    }
}
