/*
 * Builds the final personal-center layout. It loads base groups from a plug service's replacement
 * file or the default asset, overlays groups parsed by CustomConfigParser, and registers a
 * CustomIotCell for each new non-local item. It then strips hidden cell types, positions mini-app
 * groups, and adds a menu group when none exists. The returned CellData carries the groups, the
 * custom cells and the collected replaceShows names.
 */
package com.calverex.smart.personal

import android.content.Context
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.loader.ArcherConfigJsonLoader
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterCellConfigService
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterMenuCellConfigService
import com.calverex.smart.personal.center.plug.cell.CustomIotCell

class PersonalCellsMerger {

    fun merge(context: Context): CellData {
        val tmpMBAConfigList: MutableList<ArcherConfigGroupData> = ArrayList()
        val tmpReplaceCellData: MutableList<CustomCell> = mutableListOf()
        val tmpReplaceShowsData: MutableList<String> = mutableListOf()
        val personalService = serviceOf<IPlugPersonalCenterCellConfigService>()
        // Evaluates to null when no service is registered, which selects the default asset below.
        val replaceConfigFileName = personalService?.run {
            replaceCells().let {
                if (it.isNotEmpty()) {
                    tmpReplaceCellData.addAll(it)
                }
            }

            replaceShows().let {
                if (it.isNotEmpty()) {
                    tmpReplaceShowsData.addAll(it)
                }
            }

            replaceConfigFile()

        }
        val mMbaConfigList = if (replaceConfigFileName.isNullOrEmpty()) {
            ArcherConfigJsonLoader("personal_center_config_list.json", "").readJsonConfig()
        } else {
            ArcherConfigJsonLoader(replaceConfigFileName).readJsonConfig()
        }

        // Keyed by cell name, so a parsed item whose type already has a service-provided cell does
        // not replace that cell.
        val mMbaCellDataList = HashMap(tmpReplaceCellData.associateBy { it.name })
        val parser = CustomConfigParser()
        val mNgConfigs: Pair<List<ArcherConfigGroupData>?, List<String>?> =
            parser.parseNgConfig()
        mNgConfigs.let { pair ->
            pair.first?.takeIf { it.isNotEmpty() }?.let { ngList ->
                mMbaConfigList.forEachIndexed { index, mbaGroup ->
                    try {
                        // The first non-placeholder parsed group with the same name replaces the
                        // base group at the same index, so that base group's own items are
                        // discarded. If an exception is thrown, for example from the SuperItem
                        // cast, the base group stays in place, but cells registered before the
                        // failure remain in the map.
                        ngList.firstOrNull { it.name == mbaGroup.name && it !is IgnoreArcherGroup }
                            ?.let { ngGroup ->
                                ngGroup.items?.forEach { ngItem ->
                                    val item = ngItem as SuperItem
                                    if (!mMbaCellDataList.containsKey(item.cellType) && !item.local) {
                                        val customCellName = item.cellType
                                        val customCellData = CustomCell(
                                            customCellName,
                                            CustomIotCell(context, item.toTabBean())
                                        )
                                        mMbaCellDataList[customCellName] = customCellData
                                    }
                                }
                                mMbaConfigList.set(index, ngGroup)
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Appends every map value, both service-provided cells and newly created CustomIotCells,
        // to the returned cell list.
        tmpReplaceCellData.apply {
            mMbaCellDataList.values.takeIf { it.isNotEmpty() }?.let { newReplaceCustomCellList ->
                this.addAll(newReplaceCustomCellList)
            }
        }
        // Copies references to the same group objects, so the items reassignment on mMbaConfigList
        // below also changes the groups in tmpMBAConfigList.
        tmpMBAConfigList.apply {
            tmpReplaceCellData.let {
                this.addAll(mMbaConfigList)
            }
        }
        // For example, a second list of [personal_center_mini_widget] removes that cell from every
        // base or overlaid group.
        mNgConfigs.apply {
            second?.let {
                if (this.second!!.isNotEmpty()) {
                    mMbaConfigList.forEach { group ->
                        group.items =
                            group.items.filterNot { item -> item.cellType in this.second!! }
                    }
                }
            }
        }
        // Mini-app groups are inserted after filtering, so they keep their widget items.
        insertCustomGroup(tmpMBAConfigList, mNgConfigs.first)
        var menuList = tmpMBAConfigList.firstOrNull {
            it.name == "personal_center_menu_list_group"
        }

        // The menu service is consulted only when no menu group exists. Only the first group in
        // its file is used, inserted before the temporary exit group when present and appended
        // otherwise.
        if (menuList == null) {
            val replacePersonal = serviceOf<IPlugPersonalCenterMenuCellConfigService>().run {
                this?.replaceCells()?.let {
                    if (it.isNotEmpty()) {
                        tmpReplaceCellData.addAll(it)
                    }
                }

                this?.replaceShows()?.let {
                    if (it.isNotEmpty()) {
                        tmpReplaceShowsData.addAll(it)
                    }
                }
                this?.replaceConfigFile()

            }
            val menuConfigs = if (replacePersonal.isNullOrEmpty()) {
                emptyList<ArcherConfigGroupData>()
            } else {
                ArcherConfigJsonLoader(replacePersonal).readJsonConfig()
            }
            if (menuConfigs.isNotEmpty()) menuList = menuConfigs[0]

            menuList?.apply {
                val exitList = tmpMBAConfigList.firstOrNull {
                    it.name == "personal_center_temporary_exit_group"
                }
                // indexOf(null) returns -1 when there is no exit group, which leads to appending.
                val index = tmpMBAConfigList.indexOf(exitList)
                if (index != -1) {
                    tmpMBAConfigList.add(
                        index,
                        this
                    )
                } else {
                    tmpMBAConfigList.add(this)
                }
            }
        }
        return CellData(tmpMBAConfigList, tmpReplaceCellData, tmpReplaceShowsData)
    }

    // Places each mini-app group beside the nearest neighbouring group already present in the final list
    private fun insertCustomGroup(
        finalList: MutableList<ArcherConfigGroupData>,
        ngs: List<ArcherConfigGroupData>?
    ) {
        val checkGroup = arrayOf("miniAppWidget")

        ngs?.forEachIndexed { index, archerConfigGroupData ->
            if (archerConfigGroupData.name in checkGroup) {
                // Looks backwards in the parsed order for the nearest earlier group present in
                // finalList, then forwards. For example, with parsed groups [menu, miniAppWidget,
                // help] and menu at position 2, the widget group is inserted at index 2, which
                // pushes the menu group to 3.
                var lastPosition = -1
                for (i in index - 1 downTo 0) {
                    val position = finalList.indexOfFirst { it.name == ngs[i].name }
                    if (position >= 0) {
                        lastPosition = position;
                        break;
                    }
                }
                if (lastPosition < 0) {
                    for (i in index + 1 until ngs.size) {
                        val position = finalList.indexOfFirst { it.name == ngs[i].name }
                        if (position >= 0) {
                            lastPosition = position;
                            break;
                        }
                    }
                }
                // With no neighbour found in finalList, the group is appended.
                if (lastPosition < 0) {
                    finalList.add(archerConfigGroupData)
                } else {
                    finalList.add(lastPosition, archerConfigGroupData)
                }
            }
        }
    }
}
