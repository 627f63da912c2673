/*
 * Provides a base for content fragments that place a subclass layout or view binding inside a
 * shared frame with a loading view and a back-to-top button. It also derives one visibility state
 * from several lifecycle signals. Attach, detach, start, stop, hidden changes, user-visible hints
 * and window attach events of the root view all call dispatchVisibility. dispatchVisibility
 * recomputes visibility and reports changes to subclass hooks. onCreateView builds the frame,
 * calls initView2 and sets viewCreated, while onDestroyView releases view references and child
 * fragments.
 */
package com.aldetec.hanwei.common.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.loading.CommonLoading;
import com.syverio.commonutilslib.FragmentUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

/**
 * Title:所有Fragment的基类<br>
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements View.OnAttachStateChangeListener {

    /**
     * Cast from the attaching context, so a host that is not a BaseActivity makes onAttach throw
     * ClassCastException.
     */
    public BaseActivity activity;          //所属Activity
    public Context context;                //所属Activity的Context，onAttach时赋值
    public View viewToTop;                 //回到顶部的按钮
    public View contentView;               //内容页面
    public T binding;                      //viewbinding
    public CommonLoading loadingView;      //加载布局
    /**
     * Set at the end of onCreateView and cleared by the next reported visibility change, which
     * then skips onUserVisibleChanged.
     */
    public boolean viewCreated = false;    //视图是否已经被创建
    public boolean started = false;        //fragment是否开始
    /**
     * Last reported visibility; callbacks fire only when the recomputed value differs from it.
     */
    public boolean visibleState = false;   //当前可见状态，仅在状态变化得时候才刷新状态


    /**
     * started is still false during attach, so the dispatch here computes false and reports
     * nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (BaseActivity) context;
        dispatchVisibility(true);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
        dispatchVisibility(true);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        dispatchVisibility(false);
    }

    /**
     * started must be set before dispatching, because dispatchVisibility needs it to report a
     * visible state.
     */
    @Override
    public final void onStart() {
        super.onStart();
        started = true;
        dispatchVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        dispatchVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(!hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        dispatchVisibility(true);
    }

    /**
     * The listener is removed on detach, so a reattached view reports nothing until onViewCreated
     * registers again.
     */
    @Override
    public final void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        dispatchVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets window attach and detach of the root view feed dispatchVisibility.
        view.addOnAttachStateChangeListener(this);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //准备添加到Activity中的页面
        View view = inflater.inflate(R.layout.common_fragment_base_layout, null);

        viewToTop = view.findViewById(R.id.iv_view_to_top);//返回顶部的按钮

        loadingView = view.findViewById(R.id.cl_common_fragment_loading);//加载loading框

        FrameLayout contentWrapper = view.findViewById(R.id.fl_common_fragment_content_wrapper);

        // If the override returns a binding, it is called a second time and that second binding's
        // root becomes the content. A null result falls back to inflating getLayoutId with the
        // activity set in onAttach.
        if (createViewBinding(inflater, container) == null) {
            contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        } else {
            binding = createViewBinding(inflater, container);
            contentView = binding.getRoot();
        }

        contentWrapper.addView(contentView);//内容布局区域

        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }

        // Runs before onCreateView returns, so before onViewCreated and before the view is placed
        // in the fragment container.
        initView2(contentView);

        viewCreated = true;

        return view;
    }

    /**
     * viewCreated is not reset here; only dispatchVisibility clears it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingView != null) {
            loadingView = null;
        }
        if (contentView != null) {
            contentView = null;
        }
        if (binding != null) {
            binding = null;
        }

        FragmentUtils.removeAll(getChildFragmentManager());
    }


    /**
     * viewbinding模式，重写此方法
     */
    public T createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Null selects plain layout inflation in onCreateView.
        return null;
    }


    ///////////////////////////////
    // 懒加载机制
    ///////////////////////////////
    public final void dispatchVisibility(boolean visible) {
        // The argument is only compared with the last reported state and never becomes the new
        // state. For example, a call with false while visibleState is false returns even if the
        // real state has changed.
        if (visible == visibleState) {
            return;
        }
        // Visible only when started, isVisible() holds (added, not hidden, view attached and
        // shown) and the user hint is set. For example, started and shown with the hint false
        // gives false.
        boolean state = this.started && isVisible() && getUserVisibleHint();
        if (state != visibleState) {
            visibleState = state;
            onVisibleChanged(visibleState);
            // The first change after onCreateView skips onUserVisibleChanged because viewCreated
            // is still true; later changes call it.
            if (!viewCreated) {
                onUserVisibleChanged(visibleState);
            }
            viewCreated = false;
        }

    }

    /**
     * 可见状态变化时回调
     */
    public void onVisibleChanged(boolean visible) {
    }

    /**
     * 当前Fragment是否对用户可见
     */
    public void onUserVisibleChanged(boolean usrVisible) {
    }


    /**
     * 在初始化之后调用的方法
     */
    public abstract void initView2(View parentView);

    /**
     * 传入主布局id
     */
    public abstract int getLayoutId();


    ///////////////////////////////////////
    //加载框，toast框
    ///////////////////////////////////////

    /**
     * 显示toast
     */
    public final void showToast(String content) {
        // Null or empty text is ignored.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        showToastWithDetail(content, null);
    }

    /**
     * 显示toast
     */
    public final void showToastWithDetail(String toast, String detail) {
        // Needs an attached fragment, since getActivity returns null after detach.
        CommonToast commonToast = new CommonToast(getActivity());
        commonToast.textView.setText(toast);
        commonToast.setMessage(detail);
        commonToast.show();
    }


    /**
     * 隐藏加载页面
     */
    public final void hideLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出加载loading框
     */
    public final void showLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

}
