/*
 * Fragment base that inflates its layout in onCreateView and then runs bundle, widget and data
 * setup in onViewCreated, in that order. The presenter is created in initData and destroyed in
 * onDestroy. initData also destroys the presenter it replaces.
 */
package com.calverex.smart.activator.device.guide.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.stencil.base.fragment.BaseFragment

abstract class HBaseFragment<T : BasePresenter>: BaseFragment() {

    var mPresenter: T? = null

    abstract fun getLayoutResId(): Int

    override fun getPageName(): String {
        // Uses the fully qualified class name, whereas the activity base uses the simple name.
        return javaClass.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initWindow()
        // attachToRoot is false, so the fragment framework, not this call, adds the view to the
        // container.
        return LayoutInflater.from(context).inflate(getLayoutResId(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundle(arguments)
        initWidget(view)
        initData()
    }

    open fun initWindow() {}
    open fun initBundle(bundle: Bundle?) {}
    open fun initWidget(contentView: View) {}

    open fun initData() {
        val oldPresenter = mPresenter
        mPresenter = providePresenter()
        // Compares by identity, so a presenter returned again by providePresenter is kept alive,
        // while a null result still destroys the old one.
        if (oldPresenter !== mPresenter) oldPresenter?.onDestroy()
    }

    open fun providePresenter(): T? = null

}
