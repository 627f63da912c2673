/*
 * Reads the bundled user_center_item_list.json asset and turns each entry of its
 * user_center_item_list array into personal-center groups, along with a list of local cell types
 * to hide elsewhere. parseNgConfig drives the work: readFile supplies the text, toLocalItemType
 * and toLocalGroupName map remote names to local keys, and getDefaultIcon, getDefaultKey and
 * getTitle supply fallback icons and titles. Local items (types without the custom_ prefix) are
 * also turned into tab beans and handed to CustomCellDataManager.reloadManager at the end of each
 * parse. Custom keys come from a companion counter that keeps increasing across calls and
 * instances.
 */
package com.calverex.smart.personal

import android.content.res.Resources
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.personal.center.plug.R
import java.io.IOException

class CustomConfigParser {

    /**
     * Resolved from BusinessRequest.BASE_URL only on first use, which is the first icon path that
     * needs a host prefix.
     */
    private val domain: String by lazy { BusinessRequest.BASE_URL }

    private fun getLegalUrl(url: String): String {
        var resultUrl = url
        if (!resultUrl.startsWith("https://")
            && !resultUrl.startsWith("http://")
            && !resultUrl.startsWith("content://")
            && !resultUrl.startsWith("android.resource://")
            && !resultUrl.startsWith("file:///android_asset/")
            && !resultUrl.startsWith("res://")
        ) {
            val builder = StringBuilder()
            if (!domain.startsWith("https://")
                && !domain.startsWith("http://")
            ) {
                builder.append("https://")
            }
            // Dropping a trailing slash here, together with adding one only when the path lacks
            // it, ensures exactly one slash between host and path.
            if (domain.endsWith("/")) {
                val substring = domain.substring(0, domain.length - 1)
                builder.append(substring)
            } else {
                builder.append(domain)
            }
            if (!resultUrl.startsWith("/")) {
                builder.append("/")
            }
            return builder.append(resultUrl).toString()

        } else {
            return resultUrl
        }
    }

    /**
     * Returns Pair(null, null) when the asset is missing or empty; otherwise the first list holds
     * groups in file order and the second holds local cell types that the merger strips from other
     * groups. Throws IllegalArgumentException when a cell type is accepted twice.
     */
    fun parseNgConfig(): Pair<List<ArcherConfigGroupData>?, List<String>?> {
        val fileString = readFile()
        if (fileString.isEmpty()) {
            return Pair(null, null)
        }
        val resultList: MutableList<ArcherConfigGroupData> = mutableListOf()
        val miniAppList: MutableList<String> = mutableListOf()
        // Collects every accepted cell type across all groups, so the same type appearing in two
        // different groups also counts as a duplicate.
        val keys: MutableList<String> = mutableListOf()
        val tabDataList: MutableList<SuperCellBean> = mutableListOf()
        val configList = JSON.parseObject(fileString).getJSONArray("user_center_item_list")
        for (group in configList) {
            val jsonGroup = group as JSONObject
            val name = jsonGroup.getString("name")
            // The voiceService group becomes an empty IgnoreArcherGroup placeholder, which the
            // merger never matches against base groups.
            if (isVoiceGroup(name)) {
                val archerCustomGroup = IgnoreArcherGroup()
                archerCustomGroup.name = "personal_center_third_service_group"
                archerCustomGroup.items = mutableListOf()
                resultList.add(archerCustomGroup)
                val itemsJsonArray = jsonGroup.getJSONArray("items")
                // When the group lists no items, its mapped type (personal_center_third_service)
                // is queued for hiding.
                if (itemsJsonArray == null || itemsJsonArray.isEmpty()) {
                    val type = toLocalItemType(name)
                    type?.let { miniAppList.add(type) }
                }
                continue
            }
            // Mini-app items carry only their mapped cellType; unknown cellTypes are dropped.
            if (isMiniApp(name)) {
                val items = mutableListOf<ArcherConfigGroupData.Items>()
                val archerCustomGroup = ArcherConfigGroupData()
                archerCustomGroup.name = name
                archerCustomGroup.items = items
                resultList.add(archerCustomGroup)
                val itemsJsonArray = jsonGroup.getJSONArray("items")
                for (o in itemsJsonArray) {
                    val itemJsonObject = o as JSONObject
                    val cellType = itemJsonObject.getString("cellType")

                    val localItemType = toLocalItemType(cellType)
                    if (!localItemType.isNullOrEmpty()) {
                        val item: ArcherConfigGroupData.Items = ArcherConfigGroupData.Items()
                        item.cellType = localItemType
                        // Queuing the widget type for hiding removes it from the other merged
                        // groups, so it appears only in this group.
                        if (cellType == "miniAppWidget") {
                            miniAppList.add("personal_center_mini_widget")
                        }
                        items.add(item)
                    }

                }

            } else {
                // Any other group; "common" is renamed to personal_center_menu_list_group and
                // other names are kept as they are.
                val archerCustomGroup = ArcherConfigGroupData()
                resultList.add(archerCustomGroup)
                archerCustomGroup.name = toLocalGroupName(name)
                val items = mutableListOf<ArcherConfigGroupData.Items>()
                archerCustomGroup.items = items
                val jsonArray = jsonGroup.getJSONArray("items")
                for (o in jsonArray) {
                    val json = o as JSONObject
                    // A missing or empty support value means every platform; otherwise the value
                    // must contain "android", so "ios,android" is kept and "ios" is skipped.
                    val support: String? = json.getString("support")
                    var supportAndroid = true
                    if (!support.isNullOrEmpty()) {
                        supportAndroid = support.contains("android")
                    }
                    if (!supportAndroid) {
                        continue
                    }
                    val cellType = json.getString("cellType")
                    // Each "custom" cell gets a fresh key such as custom_0, then custom_1, because
                    // every mapping call advances the counter.
                    val localCellType = toLocalItemType(cellType)
                    if (localCellType != null) {
                        val iconPath =
                            json.getString("icon")?.let { getLegalUrl(it) }
                        val defaultIconId = getDefaultIcon(localCellType)
                        var defaultLink = json.getString("defaultLink")
                        val linkKey = json.getString("linkKey")
                        val resource = MicroContext.getApplication().resources
                        var title = json.getString("title")
                        // The JSON title is treated as a string resource name. When it is not
                        // found, getIdentifier returns 0 and getString throws, so the title falls
                        // back to the built-in string for known types or to the raw text.
                        try {
                            val id = resource.getIdentifier(
                                title,
                                "string",
                                MicroContext.getApplication().packageName
                            )
                            title = resource.getString(id)
                        } catch (e: Exception) {
                            title = getTitle(getDefaultKey(localCellType), title)
                        }
                        // A resolvable linkKey resource overrides defaultLink; if the lookup
                        // fails, defaultLink is kept.
                        try {
                            val linkId = resource.getIdentifier(
                                linkKey,
                                "string",
                                MicroContext.getApplication().packageName
                            )
                            defaultLink = resource.getString(linkId)
                        } catch (e: Exception) {
                        }
                        // The item is kept only if it has a title and is either non-custom or has
                        // a link. For example, a custom item without a link is dropped, while a
                        // health item without a link is kept.
                        if ((title.isNotEmpty()) && (!defaultLink.isNullOrEmpty() || !localCellType.startsWith(
                                "custom"
                            ))
                        ) {
                            // Custom keys are unique by construction, so this check in practice
                            // catches repeated built-in types.
                            if (localCellType in keys) {
                                throw IllegalArgumentException("duplicate key: $localCellType")
                            }
                            keys.add(localCellType)
                            val superItem = SuperItem(
                                type = localCellType,
                                local = isLocalItem(localCellType),
                                icon = iconPath,
                                iconRes = defaultIconId,
                                title = title,
                                link = defaultLink,
                            )
                            superItem.cellType = localCellType
                            if (superItem.local) {
                                tabDataList.add(superItem.toTabBean())
                            }
                            items.add(superItem)
                        }

                    }

                }

            }

        }
        // Called even when tabDataList is empty, so the manager always reflects the latest parse.
        CustomCellDataManager.reloadManager(tabDataList)
        return Pair(resultList, miniAppList)
    }

    /**
     * Returns null for null, empty or unknown input. Mapping "custom" also has the side effect of
     * incrementing the shared counter.
     */
    private fun toLocalItemType(
        cellType: String?,
    ): String? {
        if (cellType.isNullOrEmpty()) {
            return null
        }
        return when (cellType) {
            "health" -> {
                "personal_center_health_center"
            }
            "help" -> {
                "personal_center_help"
            }
            "voiceService" -> {
                "personal_center_third_service"
            }
            "family" -> {
                "personal_center_family"
            }
            "mall" -> {
                "personal_center_mall"
            }
            "moreService" -> {
                "personal_center_more_service"
            }
            "customerOnline" -> {
                "personal_center_online_customer_service"
            }
            "message" -> {
                "personal_center_message"
            }
            "deviceList" -> {
                "personal_center_device_list"
            }
            "thirdService" -> {
                "personal_simple_third_service"
            }
            "custom" -> {
                "custom_${customCount++}"
            }
            "miniAppWidget" -> {
                "personal_center_mini_widget"
            }
            "outdoorStore" -> {
                "personal_center_outdoor_offline_store"
            }
            else -> {
                null
            }
        }

    }

    private fun isMiniApp(name: String?) = "miniAppWidget" == name

    private fun isVoiceGroup(name: String?) = "voiceService" == name

    /**
     * Unrecognised names pass through unchanged, so they merge only if they match a base config
     * group name exactly.
     */
    private fun toLocalGroupName(name: String?): String? {

        return when (name) {
            "common" -> {
                "personal_center_menu_list_group"
            }
            else -> {
                name
            }
        }

    }

    /**
     * Reads the whole asset into a buffer sized by available(). An IOException yields "", which
     * parseNgConfig treats as having no config.
     */
    private fun readFile(): String {
        try {
            val open = MicroContext.getApplication().assets.open("user_center_item_list.json")
            val buffer = ByteArray(open.available())
            open.read(buffer)
            open.close()
            return String(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun getDefaultIcon(type: String): Int {
        return when (type) {
            "personal_center_mall" -> R.drawable.personal_icon_mall
            "personal_center_device_list" -> R.drawable.personal_icon_device_list
            "personal_center_help" -> R.drawable.personal_icon_helpcenter
            "personal_center_more_service" -> R.drawable.personal_icon_moreserve
            "personal_simple_third_service" -> R.drawable.personal_icon_third_service
            "personal_center_online_customer_service" -> R.drawable.personal_icon_custom_service
            "personal_center_message" -> R.drawable.personal_icon_message
            "personal_center_protect_setting" -> R.drawable.personal_icon_protect
            "personal_center_health_center" -> R.drawable.personal_icon_healthcenter
            "personal_center_family" -> R.drawable.personal_icon_family
            "personal_center_outdoor_offline_store" -> R.drawable.personal_icon_outdoor_offline_store
            else -> R.drawable.personal_icon_custom
        }
    }

    /**
     * Returns -1 as the marker for types that have no built-in title string.
     */
    private fun getDefaultKey(type: String): Int {
        return when (type) {
            "personal_center_mall" -> R.string.thing_profile_myorder
            "personal_center_device_list" -> R.string.thing_device_list_entry

            "personal_center_help" -> R.string.help_center
            "personal_center_more_service" -> R.string.more_service_recommand_service

            "personal_simple_third_service" -> R.string.more_service_thirdparty_service

            "personal_center_online_customer_service" -> R.string.thing_online_customer_service

            "personal_center_message" -> R.string.message_center

            "personal_center_protect_setting" -> R.string.hs_security_modes

            "personal_center_health_center" -> R.string.thing_health_center
            "personal_center_family" -> R.string.family_manage
            "personal_center_outdoor_offline_store" -> R.string.thing_outdoor_offline_store
            else -> -1
        }
    }

    /**
     * With -1, the JSON text is used, or an empty string when it is null; an empty title then
     * fails the check in parseNgConfig and the item is dropped.
     */
    private fun getTitle(id: Int, adbout: String?): String {
        if (id == -1) {
            return adbout ?: ""
        } else {
            return MicroContext.getApplication().getString(id)
        }
    }

    /**
     * Only custom_ keys produced by toLocalItemType are non-local; these get a CustomIotCell in
     * the merger instead of a tab bean.
     */
    private fun isLocalItem(type: String): Boolean {
        return !type.startsWith("custom_")
    }

    companion object {
        // Shared across parser instances so custom cell keys stay unique
        private var customCount = 0
    }

}
