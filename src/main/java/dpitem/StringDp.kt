package dpitem

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean

/** A string data point. */
class StringDp(
    id: String,
    value: String,
    name: String,
    inputType: String,
    schemaBean: SchemaBean,
    functionSchema: FunctionSchemaBean?
) : DpItem<String>(id, value, name, inputType, schemaBean, functionSchema)
