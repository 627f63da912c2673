/*
 * Connects the scene home screen to the host app. It keeps one cached SceneViewPagerFragment,
 * which a lifecycle observer clears when the fragment is destroyed. A coroutine on the main scope
 * follows the current relation id and moves a home status listener to each new home; when a device
 * or group is removed, the listener refreshes the normal scene list on the application scope.
 * Scene clicks and detail launches go through an activity-scoped view model, and a single
 * navigation job carries out the navigation actions it emits.
 */
package com.calverex.smart.scene.home.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener
import com.calverex.smart.scene.business.dpc.ISceneDashboadViewModel
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewManager
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.di.ApplicationScope
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel
import com.calverex.smart.scene.home.dashboard.SceneDashboardFragment
import com.calverex.smart.scene.home.dashboard.SceneDashboardManager
import com.calverex.smart.scene.home.dashboard.createViewModel
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment
import com.calverex.smart.scene.list.plug.api.home.IPlugSceneHomeRouter
import com.calverex.smart.scene.list.plug.api.home.bean.DeviceScenesRouter
import com.calverex.smart.thingmodule_annotation.ThingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

@ThingService("com.calverex.smart.scene.business.service.SceneHomeService")
class HomeServiceImpl : SceneHomeService() {

    /**
     * Resolved on first use. If it is null, thingHome stays null and no home status listener is
     * ever registered.
     */
    private val familyService: AbsFamilyService? by lazy {
        MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService::class.java.name)
    }
    /**
     * The home the listener is currently registered on. It is replaced on each relation id change.
     */
    private var thingHome: IThingHome? = null
    private var sceneViewPagerFragment: SceneViewPagerFragment? = null
    /**
     * Kept so the observer can be detached from the old fragment before another fragment is
     * adopted or a new observer is made.
     */
    private var sceneViewpagerFLifecycleObserver: LifecycleEventObserver? = null
    /**
     * Non-null while a navigation collector exists. It is cleared when the owning activity is
     * destroyed or in onDestroy.
     */
    private var navigationJob: Job? = null

    @Deprecated("unused, replace by dpc")
    private var sceneDashboardFragment: SceneDashboardFragment? = null

    /**
     * Lets this class pull singleton-component bindings through EntryPointAccessors instead of
     * constructor injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RouterEntryPoint {
        @get:ApplicationScope
        val applicationScope: CoroutineScope

        val clearEditSceneUseCase: ClearEditSceneUseCase

        val refreshNormalSceneUsecase: RefreshNormalListUseCase
    }

    private val mPlugSceneHomeRouter: IPlugSceneHomeRouter by lazy { createPlugSceneHomeRouter() }

    private val hiltEntryPoint: RouterEntryPoint =
        EntryPointAccessors.fromApplication(MicroContext.getApplication(), RouterEntryPoint::class.java)

    /**
     * The application scope is separate from mainScope, so onDestroy's cancel does not stop
     * refreshes launched from the listener.
     */
    internal val globalCoroutineScope: CoroutineScope = hiltEntryPoint.applicationScope

    /**
     * Resolves the entry point from the given context rather than hiltEntryPoint. The clear runs
     * asynchronously, so this returns before the edit scene is cleared.
     */
    override fun clearCurEditScene(context: Context) {
        val entryPoint = EntryPointAccessors.fromApplication(context, RouterEntryPoint::class.java)
        entryPoint.applicationScope.launch {
            entryPoint.clearEditSceneUseCase(Unit)
        }
    }

    /**
     * The navigation collector is set up first, so navigation actions the view model emits for
     * this click have a receiver bound to this activity.
     */
    override fun clickScene(activity: FragmentActivity, sceneId: String, source: String) {
        ensureNavigationDealer(activity)
        ensureSceneBizVM(activity).clickScene(activity, sceneId, source)
    }

    override fun launchSceneDetail(activity: FragmentActivity, sceneId: String) {
        ensureNavigationDealer(activity)
        ensureSceneBizVM(activity).launchSceneDetail(sceneId)
    }

    override fun onDestroy() {
        super.onDestroy()
        L.e(TAG, "onDestroy")

        sceneDashboardFragment?.onDestroy()
        sceneDashboardFragment = null

        // Cancelling mainScope stops the relationId collector and the stateIn sharing, so the
        // unregister below cannot be undone by a later re-registration.
        mainScope.cancel()
        thingHome?.unRegisterHomeStatusListener(homeStatusListener)
        thingHome = null

        if (navigationJob?.isActive == true) {
            navigationJob?.cancel()
        }
        navigationJob = null
    }

    @Deprecated(message = "unused", replaceWith = ReplaceWith("replace by dpc"))
    override fun providerSceneDashboardFragment(): Fragment? {
        if (sceneDashboardFragment == null) {
            sceneDashboardFragment = SceneDashboardFragment.newInstance()
        }
        return sceneDashboardFragment
    }

    override fun providerSceneDashboardViewModel(
        mFragment: Fragment,
        mContext: Context
    ): ISceneDashboadViewModel? {
        // Scoped to the fragment's ViewModelStore. Repeated calls with the same fragment return
        // the same instance, and different fragments get separate ones.
        return ViewModelLazy(
            SceneDashboardDPCViewModel::class,
            { mFragment.viewModelStore },
            { mFragment.defaultViewModelProviderFactory },
            { mFragment.defaultViewModelCreationExtras }
        ).value
    }

    override fun providerSceneDashboardManager(): ISceneDashboardViewManager? {
        // A new manager is created on every call; nothing is cached.
        return SceneDashboardManager()
    }

    @Deprecated(message = "unused", replaceWith = ReplaceWith("replace by dpc"))
    override fun refreshDashboardRecommend() {
        sceneDashboardFragment?.refreshRecommendData()
    }

    /**
     * Returns the cached fragment or creates one. The old observer is removed before a new one is
     * attached, so this service keeps at most one observer on the current fragment.
     */
    override fun providerSceneHomeFragment(): Fragment? {
        L.i(
            TAG,
            "providerSceneHomeFragment, sceneViewPagerFragment hash: " + sceneViewPagerFragment?.run {
                Integer.toHexString(System.identityHashCode(this))
            }
        )
        // Runs only when a cached fragment is being reused, not on first creation.
        sceneViewPagerFragment?.run {
            AnalysisUtil.eventMap(
                "thing_uc4sdz0rlzt8lwg0qiign0ue9fy6zsj1",
                "providerSceneHomeFragmentHash_570",
                Integer.toHexString(System.identityHashCode(this))
            )
        }
        if (sceneViewPagerFragment == null) {
            sceneViewPagerFragment = SceneViewPagerFragment.newInstance()
        }
        L.i(
            TAG,
            "sceneViewPagerFragment hash: ${Integer.toHexString(System.identityHashCode(sceneViewPagerFragment))}"
        )
        // This must run before autoReleaseFragWhenDestroy replaces the field. Otherwise the
        // previous observer stays registered and can no longer be removed.
        ensureLifecycleObserverClean()
        autoReleaseFragWhenDestroy()
        return sceneViewPagerFragment
    }

    /**
     * Adopts a fragment handed back by the host only if it is a SceneViewPagerFragment other than
     * the cached one. The cleanup must come before the reassignment, because it removes the
     * observer from the fragment still held.
     */
    override fun updateFragment(fragment: Fragment?) {
        L.i(TAG, "updateFragment, fragment: $fragment, isEqualsCurFrag: ${fragment == sceneViewPagerFragment}")
        if (fragment is SceneViewPagerFragment && fragment != sceneViewPagerFragment) {
            ensureLifecycleObserverClean()
            sceneViewPagerFragment = fragment
            L.i(TAG, "updateFragment: updated.")
            AnalysisUtil.eventMap(
                "thing_uc4sdz0rlzt8lwg0qiign0ue9fy6zsj1",
                "updateFragment_570, isEqualsCurFrag",
                "false"
            )
            autoReleaseFragWhenDestroy()
        }
    }

    /**
     * Property initializers and init blocks run in declaration order. mainScope must be set before
     * relationId and the init block use it, even though it sits below the methods.
     */
    private val mainScope: CoroutineScope = MainScope() + CoroutineName(TAG)
    /**
     * stateIn with SharingStarted.Eagerly and currentRelationId as the initial value lets the
     * collector receive the current id at once. After that it receives only changed values,
     * because a StateFlow drops equal ones.
     */
    private val relationId: SharedFlow<Long> =
        RelationUtil.run {
            relationId.stateIn(mainScope, SharingStarted.Eagerly, currentRelationId)
        }

    private val homeStatusListener by lazy { HomeStatusListener(this) }

    /**
     * For each id, the listener is unregistered from the old home, the current home is fetched and
     * the listener is registered there. For example, a switch from home A to home B stops events
     * from A before events from B arrive.
     */
    init {
        mainScope.launch {
            relationId.collectLatest {
                L.i(TAG, "relationId changed, $it")
                thingHome?.unRegisterHomeStatusListener(homeStatusListener)
                thingHome = familyService?.getThingHome()
                thingHome?.registerHomeStatusListener(homeStatusListener)
                L.i(TAG, "already registerHomeStatusListener for homeId: ${thingHome?.homeBean?.homeId}")
            }
        }
    }

    /**
     * When the fragment is destroyed, the observer detaches itself and nulls the cache, so the
     * next providerSceneHomeFragment call builds a fresh fragment.
     */
    private fun autoReleaseFragWhenDestroy() {
        sceneViewpagerFLifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                L.i(TAG, "event: ${event.name}")
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        source.lifecycle.removeObserver(this)
                        sceneViewPagerFragment = null
                        L.i(TAG, "sceneViewPagerFragment reset to null.")
                    }
                    else -> {}
                }
            }
        }
        // Does nothing when no fragment is cached. The field was assigned just above, so the
        // non-null assertion holds.
        sceneViewPagerFragment?.lifecycle?.addObserver(sceneViewpagerFLifecycleObserver!!)
    }

    /**
     * Removes the observer only from the fragment currently cached, then forgets it either way.
     */
    private fun ensureLifecycleObserverClean() {
        if (sceneViewpagerFLifecycleObserver != null) {
            sceneViewPagerFragment?.lifecycle?.removeObserver(sceneViewpagerFLifecycleObserver!!)
        }
        sceneViewpagerFLifecycleObserver = null
    }

    /**
     * Only a call made while navigationJob is null launches a collector. launchWhenStarted pauses
     * collection while the activity is below STARTED. The destroy observer cancels and clears the
     * job, so a later activity's call starts a new one.
     */
    private fun ensureNavigationDealer(activity: FragmentActivity) {
        if (navigationJob == null) {
            navigationJob = activity.lifecycleScope.launchWhenStarted {
                // Each action navigates with this activity and its supportFragmentManager.
                ensureSceneBizVM(activity).navigationActions.collect {
                    it.navigation(activity, activity.supportFragmentManager)
                }
            }
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    L.i(TAG, "event: ${event.name}")
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            source.lifecycle.removeObserver(this)
                            if (navigationJob?.isActive == true) {
                                navigationJob?.cancel()
                            }
                            navigationJob = null
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Activity-scoped, so every call with the same activity returns the same view model. That is
     * why clickScene and the navigation collector share one instance.
     */
    private fun ensureSceneBizVM(activity: FragmentActivity): SceneOperateViewModelDelegate {
        return createViewModel(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )
    }

    /**
     * Creates the activity's view model ahead of the first click or detail launch.
     */
    override fun initSceneBusiness(activity: FragmentActivity) {
        ensureSceneBizVM(activity)
    }

    override fun launchDeviceScenesActivity(context: Context, devId: String?, devName: String?) {
        mPlugSceneHomeRouter.launchDeviceScenesActivity(
            context,
            DeviceScenesRouter(devId, devName)
        )
    }

    /**
     * Forwards to the cached fragment. Does nothing when none is held.
     */
    override fun onTabEnter() {
        sceneViewPagerFragment?.onTabEnter()
    }

    /**
     * Also does nothing when no fragment is cached.
     */
    override fun onTabLeave() {
        sceneViewPagerFragment?.onTabLeave()
    }

    /**
     * Holds the service to reach its application scope and entry point. Device and group additions
     * and mesh events are ignored.
     */
    private class HomeStatusListener(val homeService: HomeServiceImpl) : IThingHomeStatusListener {
        override fun onDeviceAdded(devId: String?) {
        }

        override fun onDeviceRemoved(devId: String?) {
            L.i(TAG, "homeStatusListener onDeviceRemoved: $devId")
            // currentRelationId is read when the coroutine runs, not when the event arrives.
            homeService.globalCoroutineScope.launch {
                homeService.hiltEntryPoint.refreshNormalSceneUsecase(
                    RelationUtil.currentRelationId
                )
            }
        }

        override fun onGroupAdded(groupId: Long) {
        }

        /**
         * Same refresh as for a removed device.
         */
        override fun onGroupRemoved(groupId: Long) {
            L.i(TAG, "homeStatusListener onGroupRemoved: $groupId")
            homeService.globalCoroutineScope.launch {
                homeService.hiltEntryPoint.refreshNormalSceneUsecase(
                    RelationUtil.currentRelationId
                )
            }
        }

        override fun onMeshAdded(meshId: String?) {

        }

    }

    companion object {
        private const val TAG: String = "SceneHomeServiceImpl"
    }

}
