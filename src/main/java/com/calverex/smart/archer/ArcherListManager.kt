package com.calverex.smart.archer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.adapter.ArcherAdapter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.IArcherContainerControl
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.IArcherCellReloadView
import com.calverex.smart.archer.bean.ArcherSortBean
import com.calverex.smart.uispecs.component.ProgressUtils
import kotlinx.coroutines.launch
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * Builds a page from cells: the cells the config names (group by group, in order; a custom cell
 * of the same name takes the place of the built-in one), each made from its class, told of the
 * page and created; those whose show() says so (or whose name is forced to show) go into the list,
 * in config order. The cells follow the page's lifecycle through this manager.
 */
class ArcherListManager private constructor(builder: Builder) : IArcherContainerControl {

    private val activity: Activity = builder.activity ?: throw IllegalStateException("no activity")
    private val recyclerView: RecyclerView = builder.recyclerView ?: throw IllegalStateException("no recycler view")
    private val listener: ArcherUIListener? = builder.listener
    private val reloadView: IArcherCellReloadView? = builder.reloadView
    private val forcedShows: Set<String> = builder.customShows.toSet()

    /** Every cell of the config, shown or not, in config order. */
    private val allCells = ArrayList<ArcherSortBean>()
    private val shownCells = ArrayList<ArcherSortBean>()
    private val adapter = ArcherAdapter(shownCells)

    init {
        val customCells = builder.customCells.associateBy { it.name }
        var order = 0
        for (group in builder.archerSortList) {
            for (item in group.items ?: emptyList()) {
                val name = item.cellType ?: continue
                val cell: IArcherCell = customCells[name]?.cell ?: newCell(name) ?: continue
                val type = cell.javaClass.getAnnotation(ArcherCell::class.java)?.type?.index
                    ?: cellTypes[name] ?: 0
                allCells.add(ArcherSortBean(name, type, order++, cell))
            }
        }
        for (sort in allCells) {
            (sort.cell as? AbsBaseArcherCell)?.containerControl = this
            sort.cell.onCreate(activity)
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        reloadView?.let { adapter.setReloadView(it) }
        recyclerView.adapter = adapter
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                allCells.forEach { it.cell.onResume() }
            }

            override fun onPause(owner: LifecycleOwner) {
                allCells.forEach { it.cell.onPause() }
            }

            override fun onStop(owner: LifecycleOwner) {
                allCells.forEach { it.cell.onStop() }
            }
        })
        refresh()
    }

    /** Asks every cell whether it shows now and puts those that do in the list. */
    private fun refresh() {
        val owner = activity as? LifecycleOwner
        if (owner == null) {
            showCells(allCells)
            return
        }
        owner.lifecycleScope.launch {
            val shown = allCells.filter { sort ->
                sort.name in forcedShows || try {
                    sort.cell.show() == true
                } catch (e: Exception) {
                    L.e(TAG, "show of ${sort.name} failed", e)
                    false
                }
            }
            showCells(shown)
        }
    }

    private fun showCells(shown: List<ArcherSortBean>) {
        shownCells.clear()
        shownCells.addAll(shown)
        adapter.notifyDataSetChanged()
        listener?.loadArcherSuccess(ArrayList(shownCells))
    }

    override fun updateCell(cell: IArcherCell) {
        if (allCells.none { it.cell === cell }) return
        refresh()
    }

    override fun showLoading() {
        ProgressUtils.showLoadingViewFullPage(activity)
    }

    override fun hideLoading() {
        ProgressUtils.hideLoadingViewFullPage()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        allCells.forEach { it.cell.onActivityResult(requestCode, resultCode, data) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("UNCHECKED_CAST")
        val names = permissions as Array<String>
        allCells.forEach { it.cell.onRequestPermissionsResult(requestCode, names, grantResults) }
    }

    fun onSaveInstanceState(outState: Bundle) {
        allCells.forEach { it.cell.onSaveInstanceState(outState) }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        allCells.forEach { it.cell.onRestoreInstanceState(savedInstanceState) }
    }

    fun onDestroy(activity: Activity) {
        allCells.forEach { it.cell.onDestroy() }
        ProgressUtils.hideLoadingViewFullPage()
    }

    class Builder {
        internal var activity: Activity? = null
        internal var recyclerView: RecyclerView? = null
        internal var archerSortList: List<ArcherConfigGroupData> = emptyList()
        internal var customCells: List<CustomCell> = emptyList()
        internal var customShows: List<String> = emptyList()
        internal var listener: ArcherUIListener? = null
        internal var reloadView: IArcherCellReloadView? = null

        fun setActivity(activity: Activity) = apply { this.activity = activity }

        fun setRecyclerView(recyclerView: RecyclerView) = apply { this.recyclerView = recyclerView }

        fun setArcherSortList(list: List<ArcherConfigGroupData>) = apply { archerSortList = list }

        fun setCustomCell(cells: List<CustomCell>) = apply { customCells = cells }

        fun setCustomShow(names: List<String>) = apply { customShows = names }

        fun setListener(listener: ArcherUIListener) = apply { this.listener = listener }

        fun setRebindView(reloadView: IArcherCellReloadView) = apply { this.reloadView = reloadView }

        fun build(): ArcherListManager = ArcherListManager(this)
    }

    companion object {
        private const val TAG = "ArcherListManager"
        private const val CELL_CONFIG = "thingarchercell_config.json"

        private class CellInfo {
            var name: String? = null
            var clazz: String? = null
            var type: Int = 0
        }

        private class CellConfig {
            var archerCell: List<CellInfo>? = null
        }

        /** The cells' classes and types by name, from the cell config the build lists every @ArcherCell in. */
        private val cellInfos: Map<String, CellInfo> by lazy {
            try {
                val stream = com.calverex.smart.api.MicroContext.getApplication().assets.open(CELL_CONFIG)
                val text = InputStreamReader(stream, StandardCharsets.UTF_8).use { it.readText() }
                JSON.parseObject(text, CellConfig::class.java)?.archerCell
                    ?.filter { it.name != null && it.clazz != null }
                    ?.associateBy { it.name!! } ?: emptyMap()
            } catch (e: Exception) {
                L.e(TAG, "can't read $CELL_CONFIG", e)
                emptyMap()
            }
        }

        private val cellTypes: Map<String, Int> by lazy { cellInfos.mapValues { it.value.type } }

        /** A new cell of the name's class; null when the name or its class is unknown. */
        private fun newCell(name: String): IArcherCell? {
            val clazz = cellInfos[name]?.clazz ?: return null
            return ArcherCellInstanceManager.getInstance<IArcherCell>(clazz)
        }
    }
}
