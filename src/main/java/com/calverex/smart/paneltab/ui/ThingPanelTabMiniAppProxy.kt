/*
 * Lets a panel tab stand in for a mini app container by passing each container, navigator,
 * navigation bar, background, scroll and debug call to its hosted child fragments. Apart from the
 * background and pull-refresh methods, each interface method first checks that the child fragment
 * list is non-empty. It then fetches the child at index 0 through ScanHelperUtils and safe-casts
 * it to the interface that declares the method, so the call is dropped when no child exists or the
 * child lacks that interface. The proxy keeps no state of its own, so every result depends on
 * which children are attached at call time. The lifecycle overrides only report hide, pause,
 * resume, view creation and visibility hints to the Sensors Data tracking helper after the base
 * class has run.
 */
package com.calverex.smart.paneltab.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.zenlanex.smart.gzlminiapp.core.api.background.BackgroundProtocol
import com.zenlanex.smart.gzlminiapp.core.api.bean.GZLBoardItem
import com.zenlanex.smart.gzlminiapp.core.api.callback.IChannelCallback
import com.zenlanex.smart.gzlminiapp.core.api.container.IContainerView
import com.zenlanex.smart.gzlminiapp.core.api.debug.IDebugKitSpec
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.AnimPropObject
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.NavigationBarProtocol
import com.zenlanex.smart.gzlminiapp.core.api.navigationbar.VoidCallBack
import com.zenlanex.smart.gzlminiapp.core.api.navigator.INavigatorSpec
import com.zenlanex.smart.gzlminiapp.core.api.pullrefresh.IUniScrollManagerSpec
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils

import kotlin.jvm.functions.Function1

/**
 * Forwards mini app container calls to the first child fragment; background and
 * pull-refresh calls go to every child fragment.
 */
open class ThingPanelTabMiniAppProxy : Fragment(), IUniScrollManagerSpec, IDebugKitSpec,
    NavigationBarProtocol, BackgroundProtocol, INavigatorSpec, IContainerView {

    override fun evaluateScript(script: String?) {
        // The guard means getFragmentAt is only reached when at least one child is attached; with
        // no child, or a child that is not an IDebugKitSpec, the script is not evaluated and
        // nothing reports that.
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IDebugKitSpec)?.evaluateScript(script)
        }
    }

    override fun getCurrentBundle(): Bundle? {
        // Null comes back both when no child is attached and when the child at index 0 is not an
        // IContainerView, so a null result does not tell the caller which case applied.
        if (childFragmentManager.fragments.isEmpty()) {
            return null
        }
        return (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)
            ?.getCurrentBundle()
    }

    override fun getCurrentPageId(): String? {
        // Same two null cases as getCurrentBundle: an empty child list or a child without
        // IContainerView.
        if (childFragmentManager.fragments.isEmpty()) {
            return null
        }
        return (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)?.getCurrentPageId()
    }

    /**
     * The cast targets NavigationBarProtocol rather than IContainerView, so the child must
     * implement that interface; when the call is dropped, callBack is never invoked from here.
     */
    override fun hideHomeButton(callBack: VoidCallBack?) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? NavigationBarProtocol)?.hideHomeButton(
                callBack
            )
        }
    }

    /**
     * Menu button, status bar, red dot and board calls cast to IContainerView, so a child that
     * implements only NavigationBarProtocol never receives them.
     */
    override fun hideMenuButton() {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)?.hideMenuButton()
        }
    }

    override fun hideNavigationBarLoading(callBack: VoidCallBack?) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? NavigationBarProtocol)
                ?.hideNavigationBarLoading(callBack)
        }
    }

    /**
     * key and onlyCurrent reach the child unchanged; this proxy applies no scoping of its own.
     */
    override fun hideRedBot(key: String, onlyCurrent: Boolean) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)
                ?.hideRedBot(key, onlyCurrent)
        }
    }

    override fun hideStatusBar() {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)?.hideStatusBar()
        }
    }

    /**
     * The elvis fallback turns a null from the safe cast into false, so a missing or mismatched
     * child reads as not current; an empty child list returns false before any lookup.
     */
    override fun isCurrentMiniAppFragment(miniAppId: String?): Boolean {
        if (childFragmentManager.fragments.isEmpty()) {
            return false
        }
        return (ScanHelperUtils.getFragmentAt(this, 0) as? IUniScrollManagerSpec)
            ?.isCurrentMiniAppFragment(miniAppId) ?: false
    }

    /**
     * Navigation requests go to the child as INavigatorSpec with url, delta and callback
     * unchanged; when the request is dropped, the callback gets no reply from here.
     */
    override fun navigateBack(url: String?, delta: Int?, callback: IChannelCallback) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? INavigatorSpec)?.navigateBack(
                url, delta, callback
            )
        }
    }

    override fun navigateTo(url: String?, type: String?, callback: IChannelCallback) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? INavigatorSpec)?.navigateTo(
                url, type, callback
            )
        }
    }

    /**
     * reLaunch, redirectTo and switchTab follow the same rule as navigateTo: only the child at
     * index 0 is asked, and only if it is an INavigatorSpec.
     */
    override fun reLaunch(url: String?, callback: IChannelCallback) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? INavigatorSpec)?.reLaunch(url, callback)

        }
    }

    override fun redirectTo(url: String?, callback: IChannelCallback) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? INavigatorSpec)?.redirectTo(
                url, callback
            )

        }
    }

    /**
     * The menu list is forwarded as given, so an empty list still reaches the child and is not
     * treated as a no-op here.
     */
    override fun resetBordMenus(onlyCurrent: Boolean, menus: List<GZLBoardItem>) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)?.resetBordMenus(
                onlyCurrent, menus
            )
        }
    }

    override fun resetSystemMenus(onlyCurrent: Boolean, menus: List<GZLBoardItem>) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)?.resetSystemMenus(
                onlyCurrent, menus
            )
        }
    }

    /**
     * Unlike the single-child methods, this loop reaches every attached child that implements
     * BackgroundProtocol, so with two hosted fragments both get the colour; an empty child list
     * makes the call a no-op.
     */
    override fun setBackgroundColor(backgroundColor: String?) {
        for (fragment in childFragmentManager.fragments) {
            (fragment as? BackgroundProtocol)?.setBackgroundColor(backgroundColor)
        }
    }

    /**
     * The text style fans out to all BackgroundProtocol children in the same way as the background
     * colour.
     */
    override fun setBackgroundTextStyle(textStyle: String?) {
        for (fragment in childFragmentManager.fragments) {
            (fragment as? BackgroundProtocol)?.setBackgroundTextStyle(textStyle)
        }

    }

    /**
     * The colour strings and the animation are forwarded without parsing, and only the child at
     * index 0 is recoloured, unlike setBackgroundColor.
     */
    override fun setNavigationBarColor(
        frontColorIn: String?,
        backgroundColorIn: String?,
        animation: AnimPropObject?,
        callBack: VoidCallBack?,
    ) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? NavigationBarProtocol)
                ?.setNavigationBarColor(frontColorIn, backgroundColorIn, animation, callBack)
        }
    }

    /**
     * Both callbacks pass through untouched: resultCallback as a VoidCallBack and callBack as a
     * function taking an Int. Neither is called here, even when the request is dropped.
     */
    override fun setNavigationBarColorAnim(
        frontColor: String?,
        backgroundColor: String?,
        animation: AnimPropObject?,
        resultCallback: VoidCallBack?,
        callBack: Function1<Int, Unit>?,
    ) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? NavigationBarProtocol)
                ?.setNavigationBarColorAnim(
                    frontColor,
                    backgroundColor,
                    animation,
                    resultCallback,
                    callBack
                )
        }
    }

    /**
     * The title goes only to a NavigationBarProtocol child at index 0; callBack is left to that
     * child.
     */
    override fun setNavigationBarTitle(
        title: String?,
        callBack: VoidCallBack?,
    ) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? NavigationBarProtocol)?.setNavigationBarTitle(
                title,
                callBack
            )
        }
    }

    override fun showBoard() {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)?.showBoard()
        }
    }

    override fun showMenuButton() {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)?.showMenuButton()
        }
    }

    override fun showNavigationBarLoading(callback: VoidCallBack?) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? NavigationBarProtocol)
                ?.showNavigationBarLoading(callback)
        }
    }

    override fun showRedBot(key: String, onlyCurrent: Boolean) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)
                ?.showRedBot(key, onlyCurrent)

        }
    }

    override fun showStatusBar() {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? IContainerView)?.showStatusBar()

        }
    }

    /**
     * miniAppId is handed to every IUniScrollManagerSpec child, so each child decides whether the
     * id concerns it; isCurrentMiniAppFragment, by contrast, asks only the first child.
     */
    override fun startPullDownRefresh(miniAppId: String?) {
        for (fragment in childFragmentManager.fragments) {
            (fragment as? IUniScrollManagerSpec)?.startPullDownRefresh(miniAppId)
        }
    }

    /**
     * Stopping fans out to the same set of children as startPullDownRefresh, so a refresh begun on
     * any child can be stopped through this proxy.
     */
    override fun stopPullDownRefresh(miniAppId: String?) {
        for (fragment in childFragmentManager.fragments) {
            (fragment as? IUniScrollManagerSpec)?.stopPullDownRefresh(miniAppId)
        }
    }

    override fun switchTab(url: String?, callback: IChannelCallback) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (ScanHelperUtils.getFragmentAt(this, 0) as? INavigatorSpec)?.switchTab(url, callback)
        }
    }

    /**
     * This overload adds extraId to the query but keeps the same empty-list guard and false
     * fallback as the one-argument version.
     */
    override fun isCurrentMiniAppFragment(
        miniAppId: String?,
        extraId: String?,
    ): Boolean {
        if (childFragmentManager.fragments.isEmpty()) {
            return false
        }
        return (ScanHelperUtils.getFragmentAt(this, 0) as? IUniScrollManagerSpec)
            ?.isCurrentMiniAppFragment(miniAppId, extraId) ?: false
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        // Tracking runs after the base class has handled the hidden change and receives the new
        // hidden flag.
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        // onPause and onResume must call super or the Fragment framework throws, so tracking
        // follows once the base state change is complete.
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view and saved state reach the tracker only after the base class has finished view
        // creation.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
