/*
 * Holds an optional presenter and calls its onDestroy once the activity's own onDestroy has run.
 */
package com.calverex.smart.activator.panel.search.presenter

import com.calverex.smart.android.mvp.presenter.BasePresenter

abstract class DefaultBaseActivityImplWithPresenter<T : BasePresenter> : DefaultBaseActivityImpl() {

    var mPresenter: T? = null

    override fun onDestroy() {
        super.onDestroy()
        // Nothing happens if no presenter was assigned.
        mPresenter?.onDestroy()
    }
}
