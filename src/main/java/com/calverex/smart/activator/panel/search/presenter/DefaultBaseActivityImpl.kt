/*
 * Fixes the startup order for subclasses: onCreate sets the layout from getLayoutId and calls the
 * empty hooks in a set sequence, so each subclass overrides only the steps it needs.
 */
package com.calverex.smart.activator.panel.search.presenter

import android.os.Bundle
import com.calverex.stencil.base.activity.BaseActivity

abstract class DefaultBaseActivityImpl : BaseActivity() {

    abstract fun getLayoutId() : Int

    open fun initBeforeLayout () {

    }

    open fun initPresenter () {

    }

    open fun initTitle () {

    }

    open fun initData () {

    }

    open fun initView () {

    }

    open fun initEvent () {

    }

    /**
     * Defaults to the simple name of the runtime subclass.
     */
    open override fun getPageName(): String {
        return javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBeforeLayout()
        // initBeforeLayout is the only hook that runs before the content view is set, and every
        // later hook can look up views.
        setContentView(getLayoutId())
        initPresenter()
        initToolbar()
        initTitle()
        initData()
        initView()
        initEvent()

    }
}
