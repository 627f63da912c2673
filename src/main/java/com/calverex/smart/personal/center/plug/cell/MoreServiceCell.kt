/*
 * Shows a "more services" entry whose visibility is a stored preference, refreshed by the
 * curated-intelligence request for the current home. onCreate registers for tab changes and starts
 * the request; the result writes the preference and asks the container to rebind, and show() reads
 * it back. onCreateView attaches an exposure reporter to the parent RecyclerView. Exposure
 * callbacks recognise this cell by the view tag that onBindViewHolder sets. Tab enter and leave,
 * plus onResume, keep the reporter resumed only while the tab is selected, and onDestroy
 * unregisters, cancels delayed work and releases the reporter and request core.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellBean
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.api.IPersonalCenterCore
import com.calverex.smart.personal.core.bean.IntelResult
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.homepage.exposure.api.AbsItemViewReporterService
import com.calverex.smart.homepage.exposure.api.ItemViewReporterApi

@ArcherCell(
    name = "personal_center_more_service",
    type = CellType.DEFAULT
)
class MoreServiceCell : PersonalTabCell("personal_center_more_service"), View.OnClickListener,ITabChangeListener {

    companion object {
        /** Items of the personal centre came into view: this cell's exposure is counted. */
        @JvmStatic
        fun reportExposure(positions: List<Int>?, views: List<View>?) {
            // A null list reports nothing. Each exposed view tagged with a MoreServiceCell fires
            // both events, so two such views in one callback fire them twice.
            if (views != null) {
                for (view in views) {
                    if (view.getTag(R.id.thing_archer_view_holder_more_service_id) is MoreServiceCell) {
                        L.d("BaseArcherCell", "onExpose: personal_center_more_service")
                        StatUtils.event("thing_t8vr14fhliiy35difxjod6gfwa9hv4rc")
                        StatUtils.event(
                            THING_EVENT_MORE_SERVICE,
                            mapOf("position" to THING_EVENT_MORE_SERVICE_POSITION)
                        )
                    }
                }
            }
        }

        const val THING_EVENT_MORE_SERVICE = "thing_e0bkg0m6e4vz97zkxnojtcxvg8m79ynz"
        const val THING_EVENT_MORE_SERVICE_POSITION = "goodServices"
        const val EXTRA_SERVICE_TYPE = "extra_service_type"
        const val ACTIVITY_MORE_SERVICE = "more_service"

    }
    /**
     * Replaced in initReporterApi each time a view is created with a RecyclerView parent.
     */
    private var itemViewReporterApi: ItemViewReporterApi? = null
    private var linkBean: LinkBean?=null
    private val personalCenter: IPersonalCenterCore = PersonalCore.newPersonalCenterCore()
    /**
     * Starts true so onResume resumes the reporter before any tab callback has arrived.
     */
    private var mTabSelected = true
    /**
     * Main-looper handler for the delayed reporter resume; onDestroy clears its queue so the
     * resume does not run after teardown.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun initReporterApi(recyclerView: RecyclerView) {
        // Releasing the earlier reporter first keeps only one reporter bound when the view is
        // created again.
        itemViewReporterApi?.release()
        val itemReporterService =
            MicroContext.findServiceByInterface<Any>(AbsItemViewReporterService::class.java.name) as AbsItemViewReporterService?
        itemViewReporterApi = itemReporterService?.getItemReporter(recyclerView)?.also {
            // Report exposure once this cell's view is among the exposed views
            it.setOnExposeCallback { positions, views -> reportExposure(positions, views) }
        }
        // Resumes the reporter one second after setup, whether or not the tab is selected.
        handler.postDelayed({
            itemViewReporterApi?.onResume()
        }, 1000)
    }

    private fun requestData() {
        val familyService = serviceOf(AbsFamilyService::class)
        // Without a family service, or with home id 0, no request is made, and show() keeps
        // returning whatever value is already stored.
        if (familyService != null && familyService.currentHomeId != 0L) {
            personalCenter.requestCuratedIntelligenceBusiness(
                familyService.currentHomeId,
                object :
                    Business.ResultListener<IntelResult> {
                    // Failure marks the service closed and hidden but does not call updateCell, so
                    // the cell only changes on its next bind.
                    override fun onFailure(bizResponse: BusinessResponse?, bizResult: IntelResult?, apiName: String?) {
                        setThirdServiceFlag(false)
                    }

                    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: IntelResult?, apiName: String?) {
                        // A null result leaves the preference and the cell untouched. Otherwise a
                        // non-empty userCenterList makes the entry visible, an empty or null list
                        // hides it, and updateCell re-runs show().
                        if (bizResult != null) {
                            if (!bizResult.userCenterList.isNullOrEmpty()) {
                                PreferencesUtil.set("common_personal_more_service_is_visiable", true)
                            } else {
                                PreferencesUtil.set("common_personal_more_service_is_visiable", false)
                            }
                            containerControl.updateCell(this@MoreServiceCell)
                        }
                    }
                })
        }
    }

    private fun setThirdServiceFlag(isOpen: Boolean) {
        PreferencesUtil.set("common_personal_more_service_is_open", isOpen)
        PreferencesUtil.set("common_personal_more_service_is_visiable", false)
    }

    override fun onClick(v: View) {
        trackMenuEvent(THING_EVENT_MORE_SERVICE_POSITION,"4VzodLLDpFRLVXFuMflAJ")
        StatUtils.event("thing_ijr93pol97n9hqs212qp57lxgklwh71g")
        getCustomLink()?.let { it ->
            UrlRouter.execute(v.context,it)
            return
        }
        // Without a custom link, the more-service page is opened with service type 2 in the
        // bundle.
        val bundle = Bundle().apply { putInt(EXTRA_SERVICE_TYPE, 2) }
        UrlRouter.execute(UrlRouter.makeBuilder(v.context, "settingMoreService",bundle))
    }


    override fun onCreate(context: Context?) {
        super.onCreate(context)
        (MicroContext.findServiceByInterface<Any>(IPlugPersonalCenterService::class.java.name) as IPlugPersonalCenterService?)?.registerTabChangeListener(this)
        requestData()
    }

    override fun onCreateView(parent: ViewGroup): View? {
        if (parent is RecyclerView) {
            initReporterApi(parent)
        }
        return super.onCreateView(parent)
    }

    override fun onDestroy() {
        super.onDestroy()
        (MicroContext.findServiceByInterface<Any>(IPlugPersonalCenterService::class.java.name) as IPlugPersonalCenterService?)?.unregisterTabChangeListener(this)
        // Drops the pending delayed resume from initReporterApi so it cannot touch a released
        // reporter.
        handler.removeCallbacksAndMessages(null)
        personalCenter.onDestroy()
        // The reporter is reset before it is released, and only if one was created.
        itemViewReporterApi?.apply {
            reset()
            release()
        }
    }


    override fun onResume() {
        super.onResume()
        // Resume only while the tab is selected; onTabLeave clears the flag, so coming back to the
        // app on another tab skips the resume.
        if (mTabSelected) {
            resumeReporterItem()
        }
    }

    private fun resumeReporterItem() {
        itemViewReporterApi?.onResume()
    }


    override suspend fun show(): Boolean {
        // The preference persists, so a value stored by an earlier request decides visibility
        // until a new result is written.
        val visible = PreferencesUtil.getBoolean("common_personal_more_service_is_visiable")
        return visible
    }
    override fun onBindViewHolder(viewHolder: TabCellViewHolder) {
        TabCellBean().apply {
            text = viewHolder.itemView.context.getString(R.string.more_service_recommand_service)
            iconResId = R.drawable.personal_icon_moreserve
            viewHolder.update(this)
        }
        viewHolder.itemView.setOnClickListener(this)
        // This tag is what reportExposure checks to recognise this cell's view among the exposed
        // views.
        viewHolder.itemView.setTag(R.id.thing_archer_view_holder_more_service_id,this)
    }


    override fun onTabEnter() {
        mTabSelected = true
        resumeReporterItem()
    }

    override fun onTabLeave() {
        mTabSelected = false
    }
}
