package dpitem

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean

/** A enum data point; displayMsgs holds the product's texts for its values. */
class EnumDp(
    id: String,
    value: String,
    name: String,
    inputType: String,
    schemaBean: SchemaBean,
    functionSchema: FunctionSchemaBean?,
    val displayMsgs: Map<String, String>
) : DpItem<String>(id, value, name, inputType, schemaBean, functionSchema)
