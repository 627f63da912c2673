/*
 * Turns a product's dp schema and the current dp values into typed dp items, and keeps three lists
 * of them plus a switch handler. rebuild is the entry point. It reads the shortcut and schema info
 * from the product bean and picks the switch dp ids. It then builds allList over every schema
 * entry. Last, it calls buildDpItems twice: once with the display dp ids for displayList, and once
 * with the quick-op dp ids for operableList. The getters return these same lists, wrapped as
 * read-only.
 */
package app.torlevo

import dpitem.BoolDp
import dpitem.ColourDp
import dpitem.DpEntry
import dpitem.DpItem
import dpitem.EnumDp
import dpitem.StringDp
import dpitem.ValueDp
import dpswitch.StateSwitch
import dpswitch.SwitchHolder
import dpswitch.WriteOnlySwitch
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IDeviceTorleVo
import com.calverex.smart.dp.parser.api.ITorleVo
import com.calverex.smart.dp.parser.api.ISwitch
import com.calverex.smart.dp.parser.bean.SchemaExt
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.sdk.bean.ProductStandardConfig
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean
import java.util.Collections

class CachedTorleVo : IDeviceTorleVo {

    /**
     * Set by rebuild and returned by getSwitchDp. It is null when none of the chosen switch dp ids
     * has a value in dps.
     */
    var switchDpImpl: SwitchHolder? = null
    var initialized: Boolean = false

    // Builds the dp items for the given dp ids
    fun buildDpItems(
        schemaMap: Map<String, SchemaBean>,
        schemaExt: Map<String, SchemaExt>?,
        dps: Map<String, Any>,
        displayMsgs: MutableMap<String, String>,
        dpIds: List<String>?,
        dpNames: Map<String, String>,
        standardConfig: ProductStandardConfig?
    ): List<DpItem<Any>> {
        // The output follows the order of dpIds. An id is skipped when it has no schema, no value,
        // a value of the wrong runtime type for its schema type, or an unknown schema type, so the
        // result can be shorter than dpIds or empty.
        val items = ArrayList<DpItem<Any>>()
        if (dpIds.isNullOrEmpty()) return items

        for (id in dpIds) {
            val schema = schemaMap[id] ?: continue
            val value = dps[id] ?: continue
            // The whole key is lowercased, so schema code "Switch_1" gives "quickop_dp_switch_1".
            // It only matches lowercase keys in displayMsgs.
            val key = "quickop_dp_${schema.code}".lowercase()
            // Name precedence is the dp name for this id, then the display message under the key,
            // then the key itself. Empty strings count as missing.
            val displayName = dpNames[id].takeIf { !it.isNullOrEmpty() } ?: displayMsgs[key].takeIf { !it.isNullOrEmpty() } ?: key
            val inputType = schemaExt?.get(id)?.inputType ?: "plain"
            // Looked up once per id and passed to whichever item type is built below.
            val functionSchema = standardConfig?.let { findFunctionSchema(it, id) }
            try {
                when (schema.schemaType) {
                    "bool" -> if (value is Boolean) {
                        items.add(BoolDp(id, value, displayName, inputType, schema, functionSchema,displayMsgs))
                    }
                    "enum" -> if (value is String) {
                        items.add(EnumDp(id, value, displayName, inputType, schema, functionSchema,displayMsgs))
                    }
                    "value" -> if (value is Int) {
                        items.add(ValueDp(id, value, displayName, inputType, schema, functionSchema,displayMsgs))
                    }
                    "string" -> if (value is String) {
                        // The standard code from the function schema takes precedence over the raw
                        // schema code. A dp whose own code differs is still treated as colour when
                        // its function schema maps to colour_data or colour_data_v2.
                        val code = functionSchema?.standardCode ?: schema.code
                        // A colour item needs a function schema. Without one, even a colour code
                        // falls through to a plain StringDp.
                        if (functionSchema != null && (code == "colour_data" || code == "colour_data_v2")) {
                            items.add(
                                ColourDp(
                                    id,
                                    value,
                                    displayName,
                                    inputType,
                                    schema,
                                    functionSchema!!,
                                    needUseV2 = code == "colour_data_v2"
                                )
                            )
                        } else {
                            items.add(StringDp(id, value, displayName, inputType, schema, functionSchema))
                        }
                    }
                }
            } catch (e: Throwable) {
                // A failure while building one item drops only that id, and the loop goes on with
                // the next one.
                e.printStackTrace()
            }
        }
        return items
    }

    /**
     * Returns the first function schema whose relation map has this dp id among its values; for
     * example, id "20" matches a map containing 20. A non-numeric id makes toInt throw, which is
     * caught and yields null.
     */
    fun findFunctionSchema(standardConfig: ProductStandardConfig, id: String): FunctionSchemaBean? {
        return try {
            standardConfig.functionSchemaList?.firstOrNull {
                it.relationDpIdMaps?.containsValue(id.toInt()) == true
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Created once on first access. rebuild only clears and refills it, so the same instance is
     * kept for the object's lifetime.
     */
    val allList: ArrayList<ITorleVo<Any?>> by lazy {
        ArrayList<ITorleVo<Any?>>()
    }

    val displayList: ArrayList<DpItem<Any>> by lazy {
        ArrayList<DpItem<Any>>()
    }

    val operableList: ArrayList<DpItem<Any>> by lazy {
        ArrayList<DpItem<Any>>()
    }

    fun rebuild(
        productInfoBean: ProductBean?,
        dps: Map<String, Any>,
        dpNames: Map<String, String>,
        standardConfig: ProductStandardConfig?
    ) {
        // Any missing piece returns before any state is touched, so the previous lists and switch
        // handler stay as they were.
        if (productInfoBean == null) return
        val shortcut = productInfoBean.shortcut ?: return
        val schemaInfo = productInfoBean.schemaInfo ?: return
        // schemaExt is parsed as a JSON array. A null result leaves schemaExtMap null, and every
        // later lookup then falls back to the "plain" input type.
        val schemaExtlist = JSON.parseArray(schemaInfo.schemaExt, SchemaExt::class.java)
        // schema extensions keyed by dp id
        val schemaExtMap = schemaExtlist?.associateBy { it.id.toString() }
        val schemaMap: Map<String, SchemaBean> = schemaInfo.schemaMap
        // Copies dpNames and then overlays the shortcut display messages, so on a shared key the
        // shortcut text wins. allList resolves names from this merged map, whereas buildDpItems
        // checks dpNames first.
        val mergedDisplayMsgs: MutableMap<String, String> = HashMap(dpNames).apply { putAll(shortcut.displayMsgs ?: HashMap()) }

        // Rebuild switchDpImpl only if there is actual switch data
        val switchDpIds = if (shortcut.switchDps?.isNotEmpty() == true) {
            // A non-empty switchDps list takes precedence; for example, [1, 2] gives ["1", "2"].
            // Only otherwise is the single switchDp used, and only if it is positive: 20 gives
            // ["20"], while 0 gives an empty list.
            shortcut.switchDps.map { id ->
                id.toString()
            }
        } else if (shortcut.switchDp > 0) {
            listOf(shortcut.switchDp.toString()) // Wrap in a list
        } else {
            listOf() // Empty list
        }
        // Keeps only the switch ids that currently have a value, so a switch dp that is declared
        // but not reported adds nothing to the handler.
        val validSwitchDps = dps.filterKeys { dpId ->
            switchDpIds.contains(dpId)
        }
        val switchSchemas = schemaMap.filterKeys { dpId ->
            switchDpIds.contains(dpId)
        }
        // true if any switch dp has the mode "wr"
        val hasWriteOnlySwitch = switchSchemas.values.any { "wr" == it.mode }
        // One write-only switch dp is enough to select WriteOnlySwitch for the whole set, and that
        // variant also receives this object.
        switchDpImpl = if (validSwitchDps.isNotEmpty()) {
            if (hasWriteOnlySwitch) WriteOnlySwitch(this, validSwitchDps) else StateSwitch(validSwitchDps)
        } else null

        // Rebuild allList
        val list = schemaInfo.schemaMap?.mapNotNull { (k, v) ->
            val value = dps[k]
            // Each schema entry first becomes a DpEntry, which is kept as the element whenever no
            // typed item fits.
            val functionSchema = standardConfig?.let { findFunctionSchema(it, k) }
            val ext = schemaExtMap?.get(k)

            val entry =  DpEntry(k, value as Any?, v,functionSchema, ext, mergedDisplayMsgs)
            try {
                val displayKey = "quickop_dp_${entry.schemaBean.code}".lowercase()
                // Unlike buildDpItems, the last fallback here is the schema's name rather than the
                // quickop key.
                val displayName = entry.displayNames?.get(entry.dpId).takeIf { !it.isNullOrEmpty() }
                        ?: entry.displayNames?.get(displayKey).takeIf { !it.isNullOrEmpty() }
                        ?: entry.schemaBean.name
                val inputType = (entry.schemaExt)?.inputType ?: "plain"
                // The when yields null for a type mismatch, an unknown schema type or a colour dp
                // without a function schema. The elvis below then substitutes the plain entry, so
                // every schema entry keeps exactly one element.
                return@mapNotNull when (entry.schemaBean.schemaType) {
                    "bool" -> if (value is Boolean) {
                        BoolDp(id = entry.dpId, value = value, name = displayName, inputType = inputType, schemaBean = entry.schemaBean, functionSchema = functionSchema,displayMsgs = mergedDisplayMsgs)
                    } else null
                    "enum" -> if (value is String) {
                        EnumDp(id = entry.dpId, value = value, name = displayName, inputType = inputType, schemaBean = entry.schemaBean, functionSchema = entry.functionSchema,displayMsgs = mergedDisplayMsgs)
                    } else null
                    "value" -> if (value is Int) {
                        ValueDp(id = entry.dpId, value = value, name = displayName, inputType = inputType, schemaBean = entry.schemaBean, functionSchema = entry.functionSchema,displayMsgs = mergedDisplayMsgs)
                    } else null
                    "string" -> if (value is String) {
                        // The standard code from the function schema takes precedence over the raw
                        // schema code when choosing colour handling.
                        val ds = entry.functionSchema?.standardCode ?: (entry.schemaBean?.code)
                        when (ds) {
                            "colour_data", "colour_data_v2" -> {
                                val colour = entry.functionSchema?.let {
                                    ColourDp(
                                        id = entry.dpId, value = value, name = displayName, inputType = inputType, schemaBean = entry.schemaBean, functionSchema = it,
                                        needUseV2 = ds == "colour_data_v2"
                                    )
                                }
                                colour
                            }
                            else -> StringDp(id = entry.dpId, value = value, name = displayName, inputType = inputType, schemaBean = entry.schemaBean, functionSchema = entry.functionSchema)
                        }
                    } else null
                    else -> null
                } ?: entry
            } catch (e: Exception) {
                L.e("SimpleDp", e.message)
                e.printStackTrace()
                // On an exception the plain entry is still returned, so a failing entry keeps its
                // place in allList.
                return@mapNotNull entry
            }
        } ?: emptyList()

        // The clear happens only after the new list is fully built. An exception thrown before
        // this point therefore leaves the old contents in place.
        allList.clear()
        allList.addAll(list)

        // Pre-calculate displayList
        displayList.clear()
        // Uses shortcut.displayDps. Ids without a matching typed item are left out here, unlike in
        // allList.
        displayList.addAll(
            buildDpItems(
                schemaMap,
                schemaExtMap,
                dps,
                shortcut.displayMsgs,
                shortcut.displayDps,
                dpNames,
                standardConfig

            )
        )
        // Pre-calculate operableList
        operableList.clear()
        // The same build as displayList, but over shortcut.quickOpDps.
        operableList.addAll(
            buildDpItems(
                schemaMap,
                schemaExtMap,
                dps,
                shortcut.displayMsgs,
                shortcut.quickOpDps,
                dpNames,
                standardConfig
            )
        )
    }

    /**
     * These are read-only views over the live lists, not copies. Callers cannot change them, but
     * they see the next rebuild's clear and refill.
     */
    override fun getAllDp(): List<ITorleVo<Any?>> = Collections.unmodifiableList(allList)

    override fun getDisplayDp(): List<ITorleVo<Any>> = Collections.unmodifiableList(displayList)

    override fun getOperableDp(): List<ITorleVo<Any>> = Collections.unmodifiableList(operableList)

    override fun getSwitchDp(): ISwitch? = switchDpImpl

    companion object
}
