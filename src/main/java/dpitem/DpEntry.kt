package dpitem

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.bean.SchemaExt
import com.calverex.smart.dp.parser.api.ITorleVo
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean

/** A schema data point as it is, whatever its value (none, or one of another type). */
class DpEntry(
    override val dpId: String,
    override val value: Any?,
    override val schemaBean: SchemaBean,
    val functionSchema: FunctionSchemaBean?,
    val schemaExt: SchemaExt?,
    val displayNames: Map<String, String>?
) : ITorleVo<Any?>
