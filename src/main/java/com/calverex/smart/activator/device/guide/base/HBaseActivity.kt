/*
 * Base activity that runs a fixed setup order in onCreate and owns an optional presenter of type
 * T. providePresenter creates the presenter during initData, and onDestroy destroys it. System bar
 * coloring is customized only when a subclass opts in through needImmerseSystemBar.
 */
package com.calverex.smart.activator.device.guide.base

import android.os.Bundle

import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.base.activity.BaseActivity

abstract class HBaseActivity<T : BasePresenter>: BaseActivity() {

    var mPresenter: T? = null

    private val defaultSystemBarColor: Int = ThingTheme.b3

    override fun initSystemBarColor() {
        if (needImmerseSystemBar()) {
            // systemBarColor() is called twice, once for the color and once to pick light or dark
            // bar content, so an override should return the same value on each call.
            CommonUtil.initSystemBarColor(this, systemBarColor(), true, ThingTheme.isLightColor(systemBarColor()))
        } else {
            super.initSystemBarColor()
        }
    }

    abstract fun getLayoutResId(): Int

    override fun getPageName(): String {
        return javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        // initWindow runs before the content view is set, while initWidget and initData run after
        // it, so views can be looked up when those two run.
        setContentView(getLayoutResId())
        initBundle(intent.extras)
        initWidget()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    open fun initWindow() {}
    open fun initBundle(bundle: Bundle?) {}

    open fun initWidget() {
        // Overrides that skip super.initWidget() also skip toolbar setup.
        initToolbar()
    }

    open fun initData() {
        mPresenter = providePresenter()
    }

    /**
     * With the default null, mPresenter stays null and onDestroy has nothing to destroy.
     */
    open fun providePresenter(): T? = null

    open fun needImmerseSystemBar(): Boolean {
        return false
    }

    open fun systemBarColor(): Int {
        return getActivatorColor()
    }

}
