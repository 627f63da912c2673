package dpitem

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean

/** A bool data point; displayMsgs holds the product's texts for its values. */
class BoolDp(
    id: String,
    value: Boolean,
    name: String,
    inputType: String,
    schemaBean: SchemaBean,
    functionSchema: FunctionSchemaBean?,
    val displayMsgs: Map<String, String>
) : DpItem<Boolean>(id, value, name, inputType, schemaBean, functionSchema)
