/*
 * Runs the scene home screen: a toolbar showing either the family name or the user avatar, a tab
 * strip bound to a ViewPager of scene lists, a guide banner dialog, a guide mask anchor and an
 * advertisement dialog. onCreateView builds the binding, wires the pager, resolves the tab and nav
 * delegates and applies the theme, and onViewCreated registers listeners and starts collecting
 * SceneHomeViewModel flows. Those flows drive the toolbar, the pager position, the banner dialog
 * and the tab's "more" icon. The host calls onTabEnter and onTabLeave, which set mTabSelected;
 * together with isCheckedShowSceneGuide and guideLayerDialog, that flag decides whether the mask
 * and the advertisement may appear. Anything touching binding or the delegate fields needs
 * onCreateView to have run first, and onDestroyView undoes the registrations made in
 * onViewCreated.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.activator.device.guide.ui.fragment.MultiTargetDismissListener
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.facebook.common.util.UriUtil
import com.facebook.drawee.generic.RoundingParams
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.activitypush.api.AbsActivityAdPushService
import com.calverex.smart.activitypush.api.AdTabEnum
import com.calverex.smart.advertisement.api.AbsAdvertisementService
import com.calverex.smart.advertisement.api.view.IADDialog
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver
import com.calverex.smart.homepage.mask.GuideMaskLayer
import com.calverex.smart.homepage.mask.GuideView
import com.calverex.smart.homepage.mask.Priority
import com.calverex.smart.homepage.mask.api.MaskContract
import com.calverex.smart.scene.business.eventbus.FilterCompleteModel
import com.calverex.smart.scene.business.eventbus.IFilterCompleteEvent
import com.calverex.smart.scene.business.eventbus.ToolBarHeadEvent
import com.calverex.smart.scene.business.eventbus.ToolBarHeadModel
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.HomeThemeUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.aircraft.SceneHomePlugUtil
import com.calverex.smart.scene.home.databinding.SceneViewPagerFragmentBinding
import com.calverex.smart.scene.home.exposure.SceneListExposureLifecycleObserver
import com.calverex.smart.scene.home.sort.SceneSortActivity
import com.calverex.smart.scene.home.widget.SceneFamilyNameAdjustor
import com.calverex.smart.scene.home.widget.guidewindow.GuideLayerDialog
import com.calverex.smart.scene.home.widget.theme.SceneStatusBarTransformer
import com.calverex.smart.scene.home.widget.theme.SceneTransparentTransformer
import com.calverex.smart.scene.list.plug.api.home.bean.DropdownMenuData
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneDropDownContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneToolBarContainer
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.ext.BannerList
import com.calverex.smart.scene.model.ext.GuideBanner
import com.calverex.smart.scene.model.home.DropdownMenuType
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav
import com.calverex.smart.uibizcomponents.home.nav.feature.SceneNavFeatureBean
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.scenesTab.IThingSceneScenesTab
import com.calverex.smart.uibizcomponents.scenesTab.bean.ThingSceneScenesTabFeatureBean
import com.calverex.stencil.event.PersonalInfoEvent
import com.calverex.stencil.event.type.PersonalInfoEventModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements MaskContract.View so a mask presenter can ask for activity, context, fragment and
 * anchor views, and implements three event interfaces that take effect only while this object is
 * registered on the ThingSdk event bus, from onViewCreated to onDestroyView.
 */
@AndroidEntryPoint
class SceneViewPagerFragment : Hilt_SceneViewPagerFragment(), MaskContract.View<MaskContract.Presenter>,
    PersonalInfoEvent, ToolBarHeadEvent, IFilterCompleteEvent {

    companion object {
        private const val TAG = "SceneViewPagerFragment"
        /**
         * Each scene type maps to a "tabTitle" string read once from the application context when
         * the companion is first used. This map is passed to tabContainer.homeTabs, and the key
         * order of the result decides which pager position belongs to which scene type.
         */
        val homeTabConfig :Map<SceneType, Map<String, String>> = mapOf(
            SceneType.SCENE_TYPE_AUTOMATION to mapOf(
                "tabTitle" to MicroContext.getApplication()
                    .getString(com.calverex.smart.scene.business.R.string.thing_automatic)
            ),
            SceneType.SCENE_TYPE_MANUAL to mapOf(
                "tabTitle" to MicroContext.getApplication()
                    .getString(com.calverex.smart.scene.business.R.string.scene_ui_one_click_excute)
            )
        )

        /**
         * 默认空态图 id
         */
        val homeEmptyResConfig: Map<SceneType, Map<String, Int>> = mapOf(
            SceneType.SCENE_TYPE_AUTOMATION to mapOf(
                "resEmptyBgId" to R.drawable.scene_smart_empty
            ),
            SceneType.SCENE_TYPE_MANUAL to mapOf(
                "resEmptyBgId" to R.drawable.scene_manual_empty
            )
        )

        /** The manage icon tapped: the sort screen opens for the given tab. */
        @JvmStatic
        fun onSceneManageClick(fragment: SceneViewPagerFragment, curTabType: SceneType, view: View) {
            // requireActivity throws if the fragment is no longer attached, so this must only run
            // from a live click.
            fragment.requireActivity().let {
                SceneSortActivity.launchSceneSort(
                    it,
                    curTabType
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * 新建 SceneViewPagerFragment 返回值
         */
        fun newInstance(): SceneViewPagerFragment {
            return SceneViewPagerFragment()
        }

        /**
         * 查找 Context 对应的 Activity
         * @param context Context
         * @return Context
         */
        @Suppress("SameParameterValue")
        fun findActivity(context: Context?): Context? {
            // Walks down the wrapper chain until an Activity is found; e.g. a ContextThemeWrapper
            // around an Activity yields that Activity. If the chain ends without one, the
            // innermost non-wrapper context is returned, and null input returns null.
            var ctx = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return ctx
                }
                ctx = ctx.baseContext
            }
            return ctx
        }



    }

    /**
     * 透传viewModel
     */
    private val viewModel by viewModels<SceneHomeViewModel>()

    /**
     * Created in onViewCreated and removed from the lifecycle in onDestroyView; onTabEnter and
     * onTabLeave start and stop its exposure tasks, and both calls do nothing while it is null.
     */
    private var exposureObserver: SceneListExposureLifecycleObserver? = null

    /**
     * Set to true once the guide banner dialog has been shown or the new-scene mask has been
     * requested; shouldShowAdvertisement returns false until then, so the advertisement never
     * opens before a guide step.
     */
    private var isCheckedShowSceneGuide = false

    /**
     * True between onTabEnter and onTabLeave; the mask anchor and the advertisement are only
     * offered while it is true.
     */
    private var mTabSelected: Boolean = false

    /**
     * The lookup can yield null, in which case the default avatar falls back to UriUtil's plain
     * resource URI instead of a themed one.
     */
    private val dynamicDrawableS: AbsDynamicDrawableService? by lazy {
        MicroContext.findServiceByInterface<AbsDynamicDrawableService>(AbsDynamicDrawableService::class.java.name)
    }

    /**
     * Read once, at construction, from the plug API; its homeTabs result is the single source for
     * mapping pager positions to scene types in onPageSelected, setSceneTabsMoreIcon and
     * tabIndexCollector.
     */
    private val tabContainer: ISceneTabContainer =
        SceneHomePlugUtil.mPlugSceneHomeApi.sceneTabContainer.result as ISceneTabContainer

    /**
     * toolbar family update listener
     */
    private val updateToolBarObserver =
        OnFamilyUpdateToolBarObserver { hasLabel ->
            if (hasLabel) {
                // A labelled family shows the name view and hides the avatar; the branch below
                // does the reverse and reloads the avatar image.
                binding.toolbar.draweeViewHead.visibility = View.GONE
                binding.toolbar.navHomeName.visibility = View.VISIBLE
            } else {
                binding.toolbar.draweeViewHead.visibility = View.VISIBLE
                binding.toolbar.navHomeName.visibility = View.GONE
                // The avatar URL is used when non-empty; otherwise the default drawable is loaded,
                // swapped through the dynamic drawable service when one exists. The same fallback
                // is repeated in showFamilyIcon, onCreateView and onEvent.
                val url = RelationUtil.getUserHeadPic()
                if (!url.isNullOrEmpty()) {
                    binding.toolbar.draweeViewHead.setImageURI(url)
                } else {
                    val defaultRsId = R.drawable.personal_user_icon_default
                    binding.toolbar.draweeViewHead.setImageURI(
                        dynamicDrawableS?.swapRes2Uri(defaultRsId) ?:
                        UriUtil.getUriForResourceId(defaultRsId)
                    )
                }
            }
        }

    /**
     * show guide advertisement
     */
    private var iadDialog: IADDialog? = null

    /**
     * Looked up lazily on the first showAdvertisement call that passes the gating checks, then
     * reused.
     */
    private var mAbsAdvertisementService: AbsAdvertisementService? = null


    /**
     * proxy scene nav delegate
     */
    private lateinit var delegateSceneNavV: View
    /**
     * Assigned in onCreateView only when navHomeName has a delegate; setHomeThemeStyle,
     * setHomeStyleStatusColor and showFamilyTitle read it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegateSceneNavI: IThingSceneNav

    /**
     * proxy scene tab delegate
     */
    private var delegateSceneTabI: IThingSceneScenesTab? = null
    /**
     * Assigned only when the tab delegate is a View; setHomeThemeStyle reads it, so it must be set
     * before the theme is applied.
     */
    private lateinit var delegateSceneTabV: View

    private lateinit var binding: SceneViewPagerFragmentBinding

    /**
     * Built once, from the first non-empty banner list seen while resumed, and then reused; later
     * banner lists do not rebuild its items.
     */
    private var guideLayerDialog: GuideLayerDialog? = null

    /**
     * Toolbar background is set only for a non-zero feature color, treating 0 as "not configured".
     * skinSwitch 1 applies the themes unchanged; any other value, or a missing feature bean,
     * applies them through SceneTransparentTransformer.
     */
    private fun setHomeThemeStyle() {
        with(binding) {
            delegateSceneNavI.obtainFeatureBean()?.let { feature ->
                if(feature.backgroundColor!=0){
                    toolbar.root?.setBackgroundColor(feature.backgroundColor)
                }
            }
            val useSkin = (delegateSceneNavI.obtainFeatureBean()?.skinSwitch == 1)
            if (useSkin) {
                HomeThemeUtil.getStyleService()
                    ?.applyTheme(toolbar.root, "scene_toolbar")
                HomeThemeUtil.getStyleService()
                    ?.applyTheme(delegateSceneTabV, "tabScene")
            } else {
                HomeThemeUtil.getStyleService()
                    ?.applyTheme(toolbar.root, "scene_toolbar", SceneTransparentTransformer())
                HomeThemeUtil.getStyleService()
                    ?.applyTheme(delegateSceneTabV, "tabScene", SceneTransparentTransformer())
            }
            // The log badge visibility is only decided when the toolbar plug is consumed;
            // otherwise the layout's own visibility stays.
            if (SceneHomePlugUtil.mPlugSceneHomeApi.sceneToolBarContainer.isConsume) {
                val sceneToolBarContainer =
                    SceneHomePlugUtil.mPlugSceneHomeApi.sceneToolBarContainer.result as ISceneToolBarContainer
                if (sceneToolBarContainer.showSceneLog()) {
                    toolbar.badgeContainerSceneLog.visibility = View.VISIBLE
                } else {
                    toolbar.badgeContainerSceneLog.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Run via repeatOnLifecycle(CREATED) on the view lifecycle, so collection starts with the view
     * and is cancelled when it is destroyed.
     */
    private val viewCreatedStateBlock: suspend CoroutineScope.() -> Unit = {
        launch {
            SceneBroadCastReceiver.sceneRefreshFlow.collect {
                // Null or empty broadcasts are skipped, and any tag other than add, delete or
                // modify is ignored, so only scene changes trigger a data resync.
                if (it.isNullOrEmpty()) return@collect
                if (it == AnalysisUtil.TAG_SCENE_ADD ||
                    it == AnalysisUtil.TAG_SCENE_DELETE ||
                    it == AnalysisUtil.TAG_SCENE_MODIFY
                ) {
                    viewModel.syncSceneData()
                }
            }
        }
    }

    /**
     * Run via repeatOnLifecycle(RESUMED): collection is cancelled on pause and restarted on each
     * resume, so a true value re-applies the more icon after every resume.
     */
    private val viewResumedStateBlock: suspend CoroutineScope.() -> Unit = {
        launch {
            LeafExperienceViewModel.guideHasShow.collect {
                if (it) {
                    setSceneTabsMoreIcon()
                }
            }
        }
    }

    /**
     * Picks the tab's "more" icon from the current tab type and the available dropdown options.
     * Example: with homeTabs keys [AUTOMATION, MANUAL] and currentItem 1, the type is MANUAL; if
     * homeTabs is null or the index has no key, AUTOMATION is assumed. Called on page change, on
     * refreshTabMoreIcon emissions and when the guide has shown.
     */
    internal fun setSceneTabsMoreIcon(){
        val curIndex = binding.vpSceneList.currentItem
        val curTabType = tabContainer.homeTabs(homeTabConfig)?.let { tabs ->
            tabs.keys.filterIndexed { index, _ -> curIndex == index}.firstOrNull()
        } ?:  SceneType.SCENE_TYPE_AUTOMATION
        // Default menu with both options and their icon names and drawables; a consumed dropdown
        // plug may replace or trim it below.
        val dropdownMenuData = DropdownMenuData(
            DropdownMenuType.values().toList(),
            mutableMapOf(
                DropdownMenuType.SCENE_LOG to mutableMapOf<String, Any>(
                    "keyDropdownsIconfront" to "popover_log_IC3_N1",
                    "keyDropdownsBgId" to R.drawable.scene_ic_log
                ),
                DropdownMenuType.SCENE_MANAGER to mutableMapOf<String, Any>(
                    "keyDropdownsIconfront" to "popover_device_IC3_N1",
                    "keyDropdownsBgId" to R.drawable.scene_ic_manager
                )
            )
        )
        // The plug's result can be null, which falls through to hiding the icon.
        val newDropdownMenuData = if(SceneHomePlugUtil.mPlugSceneHomeApi.sceneDropDownContainer.isConsume) {
            (SceneHomePlugUtil.mPlugSceneHomeApi.sceneDropDownContainer.result as ISceneDropDownContainer)
                .dropDownOptions(dropdownMenuData)
        } else {
            dropdownMenuData
        }


        val bean = delegateSceneTabI?.feature
        // With both options present only the manage icon is ever shown, and only when the current
        // tab has scenes; an empty list hides the icon.
        if(newDropdownMenuData != null && newDropdownMenuData.options?.size == 2) {
            val isSceneEmpty = viewModel.isSceneListEmpty(curTabType)
            if (!isSceneEmpty) {
                setSceneManageIcon(bean, newDropdownMenuData, curTabType)
            } else {
                delegateSceneTabI?.obtainMoreIcon()?.visibility = View.GONE
            }
        } else if(newDropdownMenuData != null && newDropdownMenuData.options?.size == 1) {
            // The size of 1 was just checked, so index 0 exists; the log icon is shown regardless
            // of whether the scene list is empty.
            if(newDropdownMenuData.options!![0] == DropdownMenuType.SCENE_LOG) {
                setSceneLogIcon(bean, newDropdownMenuData, curTabType)
            } else if(newDropdownMenuData.options!![0] == DropdownMenuType.SCENE_MANAGER) {
                val isSceneEmpty = viewModel.isSceneListEmpty(curTabType)
                if (!isSceneEmpty) {
                    setSceneManageIcon(bean, newDropdownMenuData, curTabType)
                } else {
                    delegateSceneTabI?.obtainMoreIcon()?.visibility = View.GONE
                }
            } else delegateSceneTabI?.obtainMoreIcon()?.visibility = View.GONE
        } else delegateSceneTabI?.obtainMoreIcon()?.visibility = View.GONE
    }

    /**
     * Shows the more icon, makes it open the scene log screen, and takes the icon name from the
     * SCENE_LOG extras, falling back to the built-in log icon name.
     */
    private fun setSceneLogIcon(
        bean: ThingSceneScenesTabFeatureBean?,
        newDropdownMenuData: DropdownMenuData,
        curTabType: SceneType
    ) {
        delegateSceneTabI?.obtainMoreIcon()?.visibility = View.VISIBLE
        // Each call replaces the previous click listener, so whichever icon was set last decides
        // the action.
        delegateSceneTabI?.setMoreOnClickListener(View.OnClickListener { view ->
            AnalysisUtil.eventMap("thing_wqp0kytssrrhfwem5t8110fn19aghkrb")
            val logService = MicroServiceUtil.getLogService()
            logService?.goSceneLogActivity(requireActivity())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        )
        val iconRes = newDropdownMenuData.extra?.get(DropdownMenuType.SCENE_LOG)?.get("keyDropdownsIconfront")
        if (iconRes != null) {
            delegateSceneTabI?.obtainMoreIcon()?.let {
                setIconfont(
                    it,
                    bean?.iconfontStyle,
                    iconRes as String
                )
            }
        } else {
            delegateSceneTabI?.obtainMoreIcon()?.let {
                setIconfont(
                    it,
                    bean?.iconfontStyle,
                    "popover_log_IC3_N1"
                )
            }
        }
    }

    /**
     * Shows the more icon and makes it open the sort screen for curTabType; the listener captures
     * the type at call time, which stays correct because a page change calls setSceneTabsMoreIcon
     * again.
     */
    private fun setSceneManageIcon(
        bean: ThingSceneScenesTabFeatureBean?,
        newDropdownMenuData: DropdownMenuData,
        curTabType: SceneType
    ) {
        delegateSceneTabI?.obtainMoreIcon()?.visibility = View.VISIBLE
        delegateSceneTabI?.setMoreOnClickListener(
            View.OnClickListener { view ->
                onSceneManageClick(this, curTabType, view)
            }
        )
        // The icon name comes from the SCENE_MANAGER extras when present, otherwise the built-in
        // manager icon name is used.
        val iconRes = newDropdownMenuData.extra?.get(DropdownMenuType.SCENE_MANAGER)?.get("keyDropdownsIconfront")
        if (iconRes != null) {
            delegateSceneTabI?.obtainMoreIcon()?.let {
                setIconfont(
                    it,
                    bean?.iconfontStyle,
                    iconRes as String
                )
            }
        } else {
            delegateSceneTabI?.obtainMoreIcon()?.let {
                setIconfont(
                    it,
                    bean?.iconfontStyle,
                    "popover_device_IC3_N1"
                )
            }
        }
    }

    /**
     * Called from onResume and onTabEnter; pad mode and a false shouldShowAdvertisement stop it
     * early. Each passing call asks the service for a dialog for "smartScene" and shows it,
     * replacing the reference kept for hideAdvertisement.
     */
    private fun showAdvertisement() {
        if (PadWrapperUtil.isPadMode()) {
            return
        }
        if (shouldShowAdvertisement().not()) return
        if (mAbsAdvertisementService == null) {
            mAbsAdvertisementService = MicroContext.findServiceByInterface(
                AbsAdvertisementService::class.java.name
            )
        }
        iadDialog = mAbsAdvertisementService?.getADDialogView(
            requireContext(),
            "smartScene"
        )
        iadDialog?.showDialog()
    }

    /**
     * Yields -1 when homeTabs is null or lacks the type, which leaves the pager alone. The jump is
     * not animated; if the position changes, the pager fires onPageSelected, which writes the same
     * type back to the view model.
     */
    private val tabIndexCollector: suspend (SceneType) -> Unit = { type ->
        // The pager position of a tab type is its place in the key order of homeTabs.
        val position = tabContainer.homeTabs(homeTabConfig)?.keys?.indexOf(type) ?: -1
        if (position >= 0) binding.vpSceneList.setCurrentItem(position, false)
    }

    /**
     * With home management supported, manage-only mode always shows the family name; otherwise a
     * non-zero relation id shows the name and 0 shows the avatar. Example: Pair(0L, "Home") with
     * manage-only off shows the avatar. A null name is shown as "".
     */
    private val relationPairCollector: suspend (Pair<Long, String?>) -> Unit = {
        if (FamilyConfigUtil.isSupportHomeManager()) {
           if(ConfigUtil.showFamilyManageOnly()) {
                showFamilyTitle(it.second ?: "")
            } else {
                if (it.first != 0L) {
                    showFamilyTitle(it.second ?: "")
                } else {
                    // show family icon view
                    showFamilyIcon()
                }
            }
        } else {
            showFamilyIcon()
        }
    }

    /**
     * A null banner list becomes an empty one, which shows nothing.
     */
    private val guideBannerListCollector: suspend (BannerList?) -> Unit = {
        showGuideBannerLayer(it?.bannerLeadList.orEmpty())
    }

    /**
     * Shows the guide banner dialog from the given banners. It does nothing in pad mode, for an
     * empty list or when not resumed, and in those cases isCheckedShowSceneGuide stays unchanged,
     * so the advertisement stays blocked.
     */
    internal fun showGuideBannerLayer(list: List<GuideBanner>) {
        if (PadWrapperUtil.isPadMode()) {
            return
        }
        if (list.isNotEmpty() && isResumed) {
            val guideItems: MutableList<GuideLayerDialog.GuideItem> = mutableListOf()
            for (index in list.indices) {
                guideItems.add(GuideLayerDialog.GuideItem(list[index].context, list[index].iconUrl))
            }
            if (guideLayerDialog == null) {
                guideLayerDialog = GuideLayerDialog.Builder(requireActivity())
                    .setGuideList(guideItems.toTypedArray())
                    .setOnDismissListener(MultiTargetDismissListener(this, 3)).build()
            }
            // Avoids a second show while the dialog is already on screen; the guide flag is set
            // even when it was already showing.
            if (guideLayerDialog?.isShowing == false) {
                guideLayerDialog?.show()
            }

            isCheckedShowSceneGuide = true
        }
    }

    /**
     * Asks ConfigUtil for the guide mask with this fragment as the mask view, records in the view
     * model that the guide was shown, and unblocks the advertisement.
     */
    fun showNewSceneMask() {
        ConfigUtil.requestGuideMask(this)
        viewModel.writeGuideShownConfig()
        isCheckedShowSceneGuide = true
    }

    private val showGoogleCommentCollector: suspend (Boolean) -> Unit = {
        if (it) {
            L.d(TAG, "handle showGoogleCommentCollector")
        }
    }

    /**
     * Called for ToolBarHeadModel events; applies the same name-or-avatar rules as
     * relationPairCollector.
     */
    internal fun updateFamilyInfo(relationPair: Pair<Long, String?>) {
        if (FamilyConfigUtil.isSupportHomeManager()) {
            if(ConfigUtil.showFamilyManageOnly()) {
                showFamilyTitle(relationPair.second ?: "")
            } else {
                if (relationPair.first != 0L) {
                    showFamilyTitle(relationPair.second ?: "")
                } else {
                    showFamilyIcon()
                }
            }
        } else {
            showFamilyIcon()
        }
    }

    /**
     * Loads the avatar and makes it open the personal info screen; it does not change visibility,
     * which onCreateView and updateToolBarObserver control.
     */
    private fun showFamilyIcon() {
        with(binding.toolbar) {
            val url = RelationUtil.getUserHeadPic()
            if (!url.isNullOrEmpty()) {
                draweeViewHead.setImageURI(url)
            } else {
                val defaultRsId = R.drawable.personal_user_icon_default
                draweeViewHead.setImageURI(
                    dynamicDrawableS?.swapRes2Uri(defaultRsId) ?:
                            UriUtil.getUriForResourceId(defaultRsId)
                )
            }
            draweeViewHead.setOnClickListener(View.OnClickListener { view ->
                RouterManager.launchPersonInfo(requireContext())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            })
        }
    }

    /**
     * Sets the family name on the nav delegate and makes a tap open the family list anchored to
     * the home-name view.
     */
    private fun showFamilyTitle(name: String) {
        with(binding.toolbar){
            delegateSceneNavI.setHomeName(name)
            delegateSceneNavV.setOnClickListener(View.OnClickListener { view ->
                RelationUtil.showFamilyList(
                    requireActivity(),
                    delegateSceneNavI.obtainHomeNameView()!!
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            })
        }

    }

    /**
     * The context is unwrapped with findActivity so the hex identity hash refers to the host
     * Activity even when a wrapper is passed in.
     */
    override fun onAttach(context: Context) {
        L.i(
            TAG,
            "onAttach, hash: ${Integer.toHexString(System.identityHashCode(this))}, context(activity): ${
                Integer.toHexString(
                    System.identityHashCode(
                        findActivity(context)
                    )
                )
            }"
        )
        try {
            super.onAttach(context)
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        L.e(TAG, "onConfigurationChanged, newConfig: $newConfig")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With retaining off, the fragment is rebuilt with its activity on a configuration change
        // instead of surviving it.
        setRetainInstance(false)
        L.i(
            TAG,
            "onCreate, hash: ${Integer.toHexString(System.identityHashCode(this))}, saveInstanceState is null: ${
                savedInstanceState == null
            }"
        )
    }

    /**
     * The order here matters: binding before anything else, delegates before setHomeThemeStyle
     * (which reads delegateSceneNavI and delegateSceneTabV), and the toolbar's initial mode last.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        L.i(TAG, "onCreateView, hash: ${Integer.toHexString(System.identityHashCode(this))}")
        binding = SceneViewPagerFragmentBinding.inflate(inflater, container, false)
        with(binding) {
            vpSceneList.adapter = ScenePagerAdapter(this@SceneViewPagerFragment)
            vpSceneList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Finds the scene type whose key index equals the new position, stores it in the
                // view model and sends that type's analytics event; the more icon is refreshed
                // even if no type matched.
                override fun onPageSelected(position: Int) {
                    tabContainer.homeTabs(homeTabConfig)?.let { tabs ->
                        tabs.keys.forEachIndexed { index, sceneType ->
                            if (position == index) {
                                viewModel.setTabIndex(sceneType)
                                if(sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                                    AnalysisUtil.eventMap("thing_fi0c6570euysr1ffzl9o0s1mz2pswy3m")
                                } else if(sceneType == SceneType.SCENE_TYPE_MANUAL) {
                                    AnalysisUtil.eventMap("thing_b8btizvlkpgrgnp9fi57q9rmittwpp9x")
                                }
                            }
                        }
                    }
                    setSceneTabsMoreIcon()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            
            // Only a delegate that is a View is installed as the tab's view and kept for theming.
            if(binding.tabScene.delegate is View) {
                binding.tabScene.setDelegateView(binding.tabScene.delegate as View)
                delegateSceneTabV = binding.tabScene.delegate as View
            }

            binding.tabScene.delegate?.let {
                delegateSceneTabI = binding.tabScene.delegate as IThingSceneScenesTab
            }

            // Binds the tab strip to the pager so tab taps and page swipes stay in step.
            delegateSceneTabI?.setViewPager(vpSceneList)

            if(binding.toolbar.navHomeName.delegate is View) {
                delegateSceneNavV = binding.toolbar.navHomeName.delegate as View
            }

            binding.toolbar.navHomeName.delegate?.let {
                delegateSceneNavI = binding.toolbar.navHomeName.delegate as IThingSceneNav
            }
            // Needs navHomeName's delegate to be a View; otherwise delegateSceneNavV is still
            // unassigned here and this line throws.
            binding.toolbar.navHomeName.setDelegateView(delegateSceneNavV)
        }

        // Collected on the fragment lifecycle rather than the view's; each emission re-evaluates
        // the more icon.
        lifecycleScope.launchWhenCreated {
            viewModel.refreshTabMoreIcon.collect {
                setSceneTabsMoreIcon()
            }
        }

        setHomeThemeStyle()

        val viewTreeObserver = binding.root.viewTreeObserver
        // The adjustor receives the home-name view and the menu container, and runs before every
        // draw of the root view.
        viewTreeObserver.addOnPreDrawListener(
            SceneFamilyNameAdjustor(binding.toolbar.navHomeName,
            listOf(
                binding.toolbar.menuContainer
            ))
        )
        with(binding.toolbar) {
            draweeViewHead.hierarchy.roundingParams = RoundingParams.asCircle()
            // Initial mode mirrors updateToolBarObserver; a null family service compares unequal
            // to true and falls back to avatar mode.
            if (RelationUtil.toolBarFamilyService?.isToolbarShowFamilyName() == true) {
               draweeViewHead.visibility = View.GONE
                navHomeName.visibility = View.VISIBLE
            } else {
                draweeViewHead.visibility = View.VISIBLE
                navHomeName.visibility = View.GONE
                val url = RelationUtil.getUserHeadPic()
                if (!url.isNullOrEmpty()) {
                    draweeViewHead.setImageURI(url)
                } else {
                    val defaultRsId = R.drawable.personal_user_icon_default
                    draweeViewHead.setImageURI(
                        dynamicDrawableS?.swapRes2Uri(defaultRsId) ?:
                                UriUtil.getUriForResourceId(defaultRsId)
                    )
                }
                draweeViewHead.setOnClickListener(View.OnClickListener { view ->
                    RouterManager.launchPersonInfo(requireContext())
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                })
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        L.i(TAG, "onDestroy, hash: ${Integer.toHexString(System.identityHashCode(this))}")
        super.onDestroy()
    }

    /**
     * Undoes what onViewCreated registered (event bus, family toolbar observer, exposure observer)
     * so a later view does not receive them twice.
     */
    override fun onDestroyView() {
        L.i(TAG, "onDestroyView, hash: ${Integer.toHexString(System.identityHashCode(this))}")
        ThingSdk.getEventBus().unregister(this)
        unregisterHeadTitleBar()
        exposureObserver?.let { lifecycle.removeObserver(it) }
        super.onDestroyView()
    }


    override fun onDetach() {
        L.i(TAG, "onDetach, hash: ${Integer.toHexString(System.identityHashCode(this))}")
        super.onDetach()
    }

    /**
     * The model is not read; the avatar image is reloaded from RelationUtil regardless of which
     * toolbar mode is visible.
     */
    override fun onEvent(model: PersonalInfoEventModel?) {
        with(binding.toolbar) {
            val url = RelationUtil.getUserHeadPic()
            if (!url.isNullOrEmpty()) {
                draweeViewHead.setImageURI(url)
            } else {
                val defaultRsId = R.drawable.personal_user_icon_default
                draweeViewHead.setImageURI(
                    dynamicDrawableS?.swapRes2Uri(defaultRsId) ?:
                            UriUtil.getUriForResourceId(defaultRsId)
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the last advertisement dialog; onResume asks for a new one, which only appears if
        // this tab is still selected.
        hideAdvertisement()
    }

    override fun onResume() {
        super.onResume()
        showAdvertisement()
    }

    /**
     * tab是否被选中
     */
    fun onTabEnter() {
        // A detached fragment returns early and leaves mTabSelected unchanged; the flag is set
        // before showAdvertisement, which requires it.
        if (!isAdded) return
        this.mTabSelected = true
        L.i("SceneListExposure", "expose on tab enter")
        exposureObserver?.exposureTaskOnStart()
        // Requests banners and the log red-dot state; the banner result reaches the dialog through
        // guideBannerListCollector.
        viewModel.loadGuideBanner()
        viewModel.checkHasNewSceneLogRedDot()
        L.d(TAG, "loadNewSceneLogRedDot when tabEnter")
        showAdvertisement()
        (MicroContext.findServiceByInterface(
            AbsActivityAdPushService::class.java.name
        ) as AbsActivityAdPushService?)
            ?.changeTab(AdTabEnum.SMART_SCENE, activity)
        // Re-applies the status bar color, since another tab may have changed it.
        setHomeStyleStatusColor()
        AnalysisUtil.eventMap("thing_1dj9m7601po4cj529lea1iwj17kk6iz3")
        AnalysisUtil.eventMap("thing_osa9pau0cu3e5j79cevw7ldi41a5hosn")
    }

    /**
     * tab是否没有被选中
     */
    fun onTabLeave() {
        // Clears the selection, so the mask and advertisement gates fail until the next
        // onTabEnter, and dismisses any banner dialog.
        this.mTabSelected = false
        guideLayerDialog?.dismiss()
        L.i("SceneListExposure", "stop expose on tab leave")
        exposureObserver?.exposureTaskOnStop()
    }

    /**
     * Registrations here are paired with the removals in onDestroyView; scene data, device
     * listener and the saved tab index are requested before the flows below start collecting.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThingSdk.getEventBus().register(this)
        registerHeadTitleBar()
        viewModel.syncSceneData()
        viewModel.registerDeviceBeanReadyListener() // 透传viewModel注册设备全量更新
        viewModel.loadTabIndex()
        // 設置埋點
        exposureObserver = SceneListExposureLifecycleObserver(
            this.childFragmentManager, binding.vpSceneList
        )
        // The observer was assigned just above, so the non-null assertion holds.
        lifecycle.addObserver(exposureObserver!!)
        // The add button opens the scene creation guide after sending its analytics event with the
        // current relation id.
        UIUtil.preventRepeatedClick(binding.toolbar.ivMenuAddSmart, View.OnClickListener { clickView ->
            val map = mutableMapOf<String, String>()
            map["tab_from"] = "4"
            map["homeId"] = RelationUtil.getRelationId().toString()
            map["position"] = "topButton"
            AnalysisUtil.eventMap("thing_hkb0hxyofprzt0a3kuvh0iiok78r6sre", map)
            MicroServiceUtil.getConstructService()?.launchConstructGuideActivity(requireContext())
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
        })

        // The toolbar log button opens the same scene log screen as the log variant of the tab's
        // more icon.
        UIUtil.preventRepeatedClick(binding.toolbar.ivMenuSceneLog, View.OnClickListener { clickView ->
            AnalysisUtil.eventMap("thing_wqp0kytssrrhfwem5t8110fn19aghkrb")
            MicroServiceUtil.getLogService()?.goSceneLogActivity(requireActivity())
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
        })

        // family update
        lifecycleScope.launchWhenStarted {
            viewModel.relationPair.collect(relationPairCollector)
        }

        lifecycleScope.launchWhenStarted {
            viewModel.showGoogleComment.collect(showGoogleCommentCollector)
        }

        // loading guide operate guide layer state
        lifecycleScope.launchWhenStarted {
            viewModel.guideBannerList.collect(guideBannerListCollector)
        }

        // Collected from CREATED so the pager follows the stored tab type even before the fragment
        // starts.
        lifecycleScope.launchWhenCreated {
            viewModel.tabIndex.collect(tabIndexCollector)
        }

        // Bound to viewLifecycleOwner, so the block restarts each time the view reaches the state
        // and is cancelled when it leaves it.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, viewCreatedStateBlock)
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED, viewResumedStateBlock)
        }
    }

    /**
     * Changes the system bar color only for a non-zero feature color while attached to an
     * activity; skinSwitch 1 uses SceneStatusBarTransformer and any other value uses the raw
     * color.
     */
    fun setHomeStyleStatusColor() {
        delegateSceneNavI.obtainFeatureBean()?.let { feature: SceneNavFeatureBean ->
            if(feature.backgroundColor!=0 && binding.toolbar!=null && activity!=null) {
                if(feature.skinSwitch==1) {
                    HomeThemeUtil.getStyleService()?.initSystemBarColor(
                        "thing_scene",
                        SceneStatusBarTransformer()
                    )
                } else {
                    HomeThemeUtil.getStyleService()?.initSystemBarColor(
                        "thing_scene",
                        feature.backgroundColor
                    )
                }
            }
        }
    }

    override fun activity(): Activity? {
        return activity
    }

    /**
     * requireActivity throws when detached, unlike activity(), which returns null.
     */
    override fun context(): Context {
        return requireActivity()
    }

    override fun fragment(): Fragment {
        return this@SceneViewPagerFragment
    }

    /**
     * Refreshes the toolbar from the relation pair carried by the event.
     */
    override fun onEvent(event: ToolBarHeadModel) {
        updateFamilyInfo(event.relationPair)
    }

    /**
     * 设置界面背景色，更新观察
     * @param completeModel Filter's Update Progress
     */
    override fun onEvent(completeModel: FilterCompleteModel) {
        // The model's contents are not read; any filter completion re-applies the status bar
        // color.
        setHomeStyleStatusColor()
    }

    override fun setPresenter(presenter: MaskContract.Presenter?) {
        // 忽略
    }

    override fun onShowGuideMaskLayer(guideMaskLayer: GuideMaskLayer) {
        // 忽略, 空实现
    }

    override fun onGuideClicked(clickedView: View) {
        // 忽略, 空实现
    }

    /**
     * Returns an empty map unless shouldShowNewScenePreviewMask holds; otherwise one entry anchors
     * the add button with a circular highlight, the inflated scene_guide_mask layout as
     * interaction view and its tv_button as the confirm view, at ADD_DEVICE_OR_SCENE priority.
     */
    override fun anchorViewMap(): Map<GuideView.Builder, Priority> {
        val map = mutableMapOf<GuideView.Builder, Priority>()
        if (shouldShowNewScenePreviewMask()) {
            val anchorView = binding.toolbar.ivMenuAddSmart
            // Tags the anchor view so it can be recognised by that tag elsewhere.
            anchorView.tag = "add_scene_preview_anchor"
            val interactionView = LayoutInflater.from(context)
                .inflate(R.layout.scene_guide_mask, null)
            map[GuideView.Builder.DefaultConfig.with(requireActivity(), anchorView)
                .setCustomInteractionView(interactionView)
                .setPositiveView(interactionView.findViewById<View>(R.id.tv_button))
                .setInsideCircleHighlight(true)] = Priority.ADD_DEVICE_OR_SCENE
        }
        return map
    }

    // 显示引导蒙版的前置条件
    private fun shouldShowNewScenePreviewMask(): Boolean {
        // Tab selected, fragment resumed and the activity neither finishing nor destroyed; all
        // three must hold.
        return mTabSelected && isResumed && !isFinished()
    }

    /**
     * 检查是否需要显示内嵌广告
     * @return  true： 需要， false： 不需要
     */
    private fun shouldShowAdvertisement(): Boolean {
        // All five must hold. Example: right after onTabEnter, with the banner dialog still
        // showing, the result is false; a never-built dialog counts as not showing.
        return mTabSelected && isResumed && !isFinished() && isCheckedShowSceneGuide &&
                guideLayerDialog?.isShowing != true
    }

    /**
     * 判断 Activity 是否已经关闭
     * @return  true： 已关闭， false： 未关闭
     */
    private fun isFinished(): Boolean {
        // A detached fragment counts as finished, so both gates fail when no activity is attached.
        return if (activity == null) {
            true
        } else {
            activity != null && (requireActivity().isFinishing || requireActivity().isDestroyed)
        }
    }

    /**
     * 隐藏广告
     */
    private fun hideAdvertisement() {
        // Only the most recently requested dialog is hidden, because showAdvertisement replaces
        // the reference on every call.
        iadDialog?.hideDialog()
    }

    /**
     * Nothing is registered when the family toolbar service is absent; the same observer instance
     * is passed to unregisterHeadTitleBar so it can be matched.
     */
    private fun registerHeadTitleBar() {
        RelationUtil.toolBarFamilyService?.let {
            it.registerFamilyUpdateToolBarObserver(updateToolBarObserver)
        }
    }

    private fun unregisterHeadTitleBar() {
        RelationUtil.toolBarFamilyService?.let {
            it.unRegisterFamilyUpdateToolBarObserver(updateToolBarObserver)
        }
    }

}
