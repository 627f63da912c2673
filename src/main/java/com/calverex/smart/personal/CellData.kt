package com.calverex.smart.personal

import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.archer.api.extension.CustomCell

/**
 * 设置列表数据
 */
data class CellData(val cellConfigList: List<ArcherConfigGroupData>,
                    val customCells: List<CustomCell>,
                    val customShows: List<String>)
