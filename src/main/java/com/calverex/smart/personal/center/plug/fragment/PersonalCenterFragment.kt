package com.calverex.smart.personal.center.plug.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.ArcherListManager
import com.calverex.smart.archer.ArcherUIListener
import com.calverex.smart.archer.bean.ArcherSortBean
import com.calverex.smart.personal.PersonalCellsMerger
import com.calverex.smart.personal.center.plug.PersonalCenterPageCost
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R

/**
 * The personal centre ("me") tab of the app shell: its cells (profile head, menu items...) as the
 * merged personal-centre config lists them, each shown when its cell says so. The tab getter
 * passes the tab's enter and leave on; the cells that listen to the tab hear them.
 */
class PersonalCenterFragment : Fragment() {

    private var listManager: ArcherListManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.personal_fragment_center, container, false)
        PersonalThemeInjector.applyProfileRoot(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cellData = PersonalCellsMerger().merge(requireContext())
        val groups = PersonalThemeInjector.applyProfileList(cellData.cellConfigList.toMutableList())
        listManager = ArcherListManager.Builder()
            .setActivity(requireActivity())
            .setRecyclerView(view.findViewById<RecyclerView>(R.id.rv_personal_center))
            .setArcherSortList(groups)
            .setCustomCell(cellData.customCells)
            .setCustomShow(cellData.customShows)
            .setListener(object : ArcherUIListener {
                override fun loadArcherSuccess(mAdapterList: MutableList<ArcherSortBean>) {
                    PersonalCenterPageCost.onCostOver { Handler(Looper.getMainLooper()).post(it) }
                }
            })
            .build()
    }

    /** The tab came to the front. */
    fun onEnter() {
        PersonalCenterPageCost.onEnter()
        activity?.let { PersonalThemeInjector.applyProfileStatusBarEnter(it) }
        PersonalCenterTabListenerManager.onTabEnter(this)
    }

    /** The tab went behind another. */
    fun onLeave() {
        PersonalCenterPageCost.onLeave()
        activity?.let { PersonalThemeInjector.applyProfileStatusBarExit(it) }
        PersonalCenterTabListenerManager.onTabLeave()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        activity?.let { listManager?.onDestroy(it) }
        listManager = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PersonalCenterFragment = PersonalCenterFragment()
    }
}
