package dpitem

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean

/** A light's colour data point (standard code colour_data, or colour_data_v2 when needUseV2). */
class ColourDp(
    id: String,
    value: String,
    name: String,
    inputType: String,
    schemaBean: SchemaBean,
    functionSchema: FunctionSchemaBean,
    val needUseV2: Boolean
) : DpItem<String>(id, value, name, inputType, schemaBean, functionSchema)
