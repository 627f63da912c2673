/*
 * Base activity that builds its views and data on creation and turns NetRequestState values from a
 * BaseViewModel into loading indicators, toasts, error tips or subclass hooks. Subclasses must
 * call initStateObserver themselves. Hiding the loading indicators is done by
 * BaseViewModel.updateEndState, not here.
 */
package com.calverex.smart.family.base

import android.os.Bundle

import com.calverex.smart.family.base.bean.NetRequestState
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.stencil.base.activity.BaseActivity

abstract class BaseStateActivity : BaseActivity() {

    abstract fun initView()

    abstract fun initData()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs before initData, so data loading can rely on the views already existing.
        initView()
        initData()
    }

    fun initStateObserver(viewModel: BaseViewModel) {
        // The activity is the lifecycle owner, so LiveData stops delivering updates once the
        // activity is destroyed.
        viewModel.progressLiveData.observe(this) { state ->
            handleLoadingState(state)
        }
    }

    open fun onLoading() {}

    open fun showErrorLayout() {}

    open fun showEmptyLayout() {}

    private fun handleLoadingState(state: NetRequestState) {
        // Both loading states show their indicator and then call onLoading. Success and any other
        // state do nothing.
        when (state) {
            is NetRequestState.LoadingFullPage -> {
                ProgressUtils.showLoadingViewFullPage(this)
                onLoading()
            }

            is NetRequestState.LoadingInPage -> {
                ProgressUtils.showLoadViewInPage(this)
                onLoading()
            }

            is NetRequestState.ErrorToast -> {
                ThingToast.show(this, state.errorMsg)
            }

            is NetRequestState.ErrorLayout -> {
                showErrorLayout()
            }

            is NetRequestState.ErrorDialog -> {
                NetworkErrorHandler.showErrorTip(this, state.errorCode, state.errorMsg)
            }

            is NetRequestState.SuccessEmpty -> {
                showEmptyLayout()
            }

            else -> {

            }
        }
    }
}
