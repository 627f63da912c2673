package dpitem

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean

/** A value data point; displayMsgs holds the product's texts for its values. */
class ValueDp(
    id: String,
    value: Int,
    name: String,
    inputType: String,
    schemaBean: SchemaBean,
    functionSchema: FunctionSchemaBean?,
    val displayMsgs: Map<String, String>
) : DpItem<Int>(id, value, name, inputType, schemaBean, functionSchema)
