/*
 * Hosts one panel or mini-app container at a time as a child fragment, keyed by a string, and
 * covers it with loading, error or placeholder overlays drawn by a status view. Mini-app switches
 * build the container at once through the factory; panel switches first ask the view model to
 * preload, and its LiveData results, observed in onViewCreated, lead to showing the panel or an
 * error with a retry. Before a switch replaces live content, a screenshot of it is shown as a
 * placeholder until the new container reports it is ready. Activity and permission results are
 * passed on to the child fragments.
 */
package com.calverex.smart.paneltab.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.calverex.sdk.blelib.BluetoothContext
import com.calverex.smart.base.utils.ThingBarUtils
import com.calverex.smart.panelcaller.R
import com.calverex.smart.paneltab.api.IContainerFragment
import com.calverex.smart.paneltab.api.IThingPanelTabEntranceView
import com.calverex.smart.paneltab.factory.ThingPanelTabFactory
import com.calverex.smart.paneltab.viewmodel.PanelSourceDataBean
import com.calverex.smart.paneltab.viewmodel.PanelTabResultBean
import com.calverex.smart.paneltab.viewmodel.ThingPanelTabEntranceVM

/**
 * The constructor is private, so instances come from newInstance.
 */
class ThingPanelTabEntranceFragment private constructor() : ThingPanelTabMiniAppProxy(), IThingPanelTabEntranceView {
    private val entranceVM: ThingPanelTabEntranceVM by viewModels()
    /**
     * The key is the entry code for a mini app, or deviceId concatenated with groupId for a panel
     * (deviceId "abc", groupId 5 gives "abc5"; a null deviceId gives "null5"); it is null while a
     * switch is pending or before the first one.
     */
    private var containerFrag: Pair<String, IContainerFragment>? = null

    /**
     * Resolved on first access and cached by lazy, so it must first be read after the view exists.
     */
    private val statusV by lazy { view?.findViewById<ThingPanelTabStatusView>(R.id.paneltab_status_ui) }

    override fun hideEmptyDrawable() {
        statusV?.hideEmptyDrawable()
    }

    override val entranceFragment: Fragment
        get() = this

    override fun hideException() {
        statusV?.hideException()
    }

    override fun hideLoading() {
        statusV?.hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each child receives the result, so the current container can handle requests it started
        // itself.
        childFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.paneltab_fragment_entrance, container, false)
    }

    override fun onEnter() {
        // Only the current container is told; during a pending switch nothing receives it.
        containerFrag?.second?.onEnter()
        // The activity is read inside the delayed task, which does nothing if the fragment is
        // detached by then.
        BluetoothContext.postDelayed({ activity?.let { ThingBarUtils.setStatusBarColor(it, 0) } }, 20L)
    }

    override fun onLeave() {
        containerFrag?.second?.onLeave()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        childFragmentManager.fragments.forEach { fragment ->
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entranceVM.also {
            // All observers use viewLifecycleOwner, so they are removed when the view is destroyed
            // and attached again on a new view.
            it.loadingStatus.observe(viewLifecycleOwner) { loading ->
                if (loading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
            it.exceptionStatus.observe(viewLifecycleOwner) { preloadResultBean ->
                if (!preloadResultBean.isSuccess) {
                    showException(preloadResultBean.errorCode ?: "", preloadResultBean.errorMsg ?: "") { true }
                }
            }
            // Handling is delegated to the companion so the retry closure captures only the view
            // model, fragment and result bean.
            it.preloadPanelResult.observe(viewLifecycleOwner) { preloadResultBean -> onPreloadResult(it, this, preloadResultBean) }
            it.shiftPanelFrag.observe(viewLifecycleOwner) { shiftPanelData ->
                val panelTabFrag = ThingPanelTabFactory.getPanelTabFragInstance(shiftPanelData.uiInfo.type, shiftPanelData.deviceId, shiftPanelData.groupId)
                panelTabFrag?.let { frag ->
                    frag.createOrGetPanelFragment(shiftPanelData.deviceId, shiftPanelData.groupId, shiftPanelData.uiInfo, shiftPanelData.params) {
                        hideLoading()
                        hideEmptyDrawable()
                    }?.let { panelFrag ->
                        containerFrag = shiftPanelData.deviceId + shiftPanelData.groupId to panelFrag
                        // Committing with state loss avoids an exception after the state is saved,
                        // at the cost of the transaction possibly being dropped on restore.
                        childFragmentManager.beginTransaction().replace(R.id.paneltab_container_ui, panelFrag.containerFrag, panelFrag::class.java.name).commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun shiftMiniApp(entryCode: String, initialParams: Bundle?) {
        // The requested container is already shown, so only a leftover spinner is cleared.
        if (entryCode == containerFrag?.first) {
            hideLoading()
            return
        }
        // With nothing shown yet a spinner appears; otherwise the old content is frozen as a
        // screenshot to avoid a blank gap.
        if (containerFrag == null){
            showLoading()
        }else {
            screenshotAndShowEmpty()
        }
        // Cleared before the new container exists, so a repeated request during the switch is not
        // treated as already shown.
        containerFrag = null
        val hybridFrag = ThingPanelTabFactory.getHybirdContainerTabFragmnet(entryCode)
        hybridFrag?.createOrGetPanelFragment(entryCode, initialParams) {
            hideLoading()
            hideEmptyDrawable()
        }?.let { panelFrag ->
            containerFrag = entryCode to panelFrag
            childFragmentManager.beginTransaction().replace(R.id.paneltab_container_ui, panelFrag.containerFrag, panelFrag::class.java.name).commitAllowingStateLoss()
        }
    }

    override fun shiftPanel(deviceId: String?, groupId: Long, initialParams: Bundle?, contextParams: Bundle?, isTab: Boolean) {
        if (deviceId + groupId == containerFrag?.first){
            hideLoading()
            return
        }
        if (containerFrag == null){
            showLoading()
        }else {
            screenshotAndShowEmpty()
        }
        containerFrag = null
        // requireActivity throws if the fragment is not attached when a switch is requested.
        entranceVM.preloadPanel(requireActivity(), deviceId, groupId, initialParams, contextParams)
    }

    override fun showException(
        errorCode: String,
        errorMsg: String,
        retryCallback: () -> Boolean
    ) {
        hideLoading()
        statusV?.showException(errorCode, errorMsg, retryCallback)
    }

    private fun screenshotAndShowEmpty() {
        val view = containerFrag?.second?.containerFrag?.view
        // A view that is not laid out (width or height 0) gives no placeholder; a 1080×1920 view
        // at ARGB_8888 takes about 8.3 MB.
        if (view != null && view.width > 0 && view.height > 0) {
            val drawable = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                view.draw(canvas)
            }.let {
                BitmapDrawable(it)
            }
            showEmptyDrawable(drawable)
        }
    }

    override fun showEmptyDrawable(drawable: Drawable) {
        statusV?.showEmptyDrawable(drawable)
    }

    override fun showLoading() {
        statusV?.showLoading()
    }
    companion object {
        @JvmStatic
        fun newInstance(): ThingPanelTabEntranceFragment {
            return ThingPanelTabEntranceFragment()
        }

        /** A panel's preload ended: shows the panel, or the failure with a retry of the same panel. */
        @JvmStatic
        fun onPreloadResult(vm: ThingPanelTabEntranceVM, fragment: ThingPanelTabEntranceFragment, preloadResultBean: PanelTabResultBean<PanelSourceDataBean?>) {
            // A result without parameters cannot be retried or shown, so it is ignored.
            if (preloadResultBean.params == null) {
                return
            }
            if (preloadResultBean.isSuccess) {
                vm.shiftPanel(preloadResultBean.params!!.deviceId, preloadResultBean.params!!.groupId, preloadResultBean.params!!.initialParams)
            } else {
                fragment.showException(
                        preloadResultBean.errorCode ?: "",
                        preloadResultBean.errorMsg ?: "") {
                    // The retry goes through the fragment rather than the view model, so the key
                    // check, overlays and preload run again, now also with contextParams.
                    fragment.shiftPanel(
                        preloadResultBean.params!!.deviceId, preloadResultBean.params!!.groupId, preloadResultBean.params!!.initialParams, preloadResultBean.params!!.contextParams)
                    false
                }
            }
        }
    }
}
