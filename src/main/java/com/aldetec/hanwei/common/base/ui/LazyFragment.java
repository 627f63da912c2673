/*
 * Delays a subclass's data load until the view is initialized and the user-visible hint is true,
 * calling lazyLoadData once per view lifetime. initView2 and setUserVisibleHint each check the
 * other's flag, so whichever arrives last triggers the load. onDestroyView resets both flags, so a
 * recreated view loads again.
 */
package com.aldetec.hanwei.common.base.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * @Description:懒加载的Fragment<br/>
 */
public abstract class LazyFragment<T extends ViewBinding> extends BaseFragment<T> {

    public boolean dataLoaded = false;//数据是否已经加载使用
    public boolean viewInitialized = false;//视图是否已经初始化
    public boolean userVisible = false;//当前view是否对用户可见

    @Override
    public void initView2(View parentView) {
        viewInitialized = true;
        if (userVisible && !dataLoaded) {
            lazyLoadData();
            dataLoaded = true;
        }
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewInitialized = false;
        dataLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (userVisible && !dataLoaded && viewInitialized) {
            lazyLoadData();
            dataLoaded = true;
        }
    }

    /**
     * 该方法在数据可以被加載得时候才会被回调，默认只会回调一次
     */
    public abstract void lazyLoadData();
}
