package dpitem

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.ITorleVo
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean

/** A data point whose value has its schema's type, with the name shown for it. */
abstract class DpItem<out T>(
    val id: String,
    override val value: T,
    val name: String,
    val inputType: String,
    override val schemaBean: SchemaBean,
    val functionSchema: FunctionSchemaBean?
) : ITorleVo<T> {
    override val dpId: String
        get() = id
}
