/*
 * Builds dialog-style fragments that wrap a subclass layout in a shared frame with a loading view
 * and a content area, and replaces that content with a no-network page when offline. onCreateView
 * builds the frame, inflates getLayoutId into it and calls refreshNoNetWork. refreshNoNetWork
 * either shows the no-network child fragment or reveals the content and calls
 * onContentViewCreated. onViewCreated and onActivityCreated then position and size the window from
 * getGravity, getDialogWidth and getDialogHeight. Lifecycle hooks also report to the Sensors Data
 * tracking helper, and onDestroyView drops view references and removes child fragments.
 */
package com.aldetec.hanwei.common.base.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkUtils;
import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.loading.CommonLoading;
import com.syverio.commonutilslib.FragmentUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.ui.CouponListDialogFragment;
import com.belnovia.belnovia.business.music.ui.MusicDialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Title:对话框fragment的基类<br>
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Zero value, meaning no flag bits are set.
     */
    public static final int NO_FLAG = 0x00000000;

    /**
     * Source-only annotation on getGravity's result; it has no members and does not survive
     * compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogFragmentGravity {

    }

    /**
     * Root of the subclass layout; set in onCreateView, passed to onContentViewCreated and nulled
     * in onDestroyView.
     */
    public View contentView;//页面布局

    public CommonLoading loadingView;//加载布局

    /**
     * The previous instance is handed to resetFragment on each offline refresh. When the network
     * returns, this fragment is hidden rather than removed, and onDestroyView does not clear the
     * field.
     */
    public CommonNoNetWorkFragment noNetWorkFragment;//无网络提示页

    /**
     * Runs after onViewCreated, so setLayout applies the same size again. The transparent
     * background keeps the window from drawing behind the content's own corners.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//边角透明
        int width = getDialogWidth();
        int height = getDialogHeight();
        getDialog().getWindow().setLayout(width, height);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this has to
        // happen here in onCreateView and not later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去掉标题部分

        //准备添加到Activity中的页面
        View view = inflater.inflate(R.layout.common_fragment_base_layout, null);

        loadingView = view.findViewById(R.id.cl_common_fragment_loading);//加载loading框

        FrameLayout contentWrapper = view.findViewById(R.id.fl_common_fragment_content_wrapper);

        // Inflated with no parent, so the root layout_* attributes of the subclass layout are
        // ignored. The FrameLayout wrapper it joins supplies its layout params.
        contentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);

        // By default only coupon list dialogs get the shared dialog background; subclasses can
        // override hasDialogBackground.
        if (hasDialogBackground()) {
            contentWrapper.setBackgroundResource(R.drawable.common_dialog_bg);
        }
        contentWrapper.addView(contentView);

        // This is the only route to onContentViewCreated, so subclasses get it before onCreateView
        // returns and before onViewCreated runs.
        refreshNoNetWork();

        return view;
    }

    /**
     * Final, so every subclass clears its view references and removes all child fragments,
     * including the no-network page.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (loadingView != null) {
            loadingView = null;
        }
        if (contentView != null) {
            contentView = null;
        }
        FragmentUtils.removeAll(getChildFragmentManager());
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = getGravity();
        attributes.width = getDialogWidth();
        attributes.height = getDialogHeight();
        // Bottom-aligned dialogs get the shared bottom animation style, except music dialogs,
        // which keep the window's existing animation.
        if (attributes.gravity == Gravity.BOTTOM && !(this instanceof MusicDialogFragment)) {
            attributes.windowAnimations = R.style.DialogFragmentnBottomimation;
        }
        window.setAttributes(attributes);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 系统主动调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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
     * There are two paths. With a non-null callback and no connection, the content is hidden and
     * the no-network fragment is reset, given the callback and shown in the content wrapper.
     * Otherwise the content is shown, any no-network page is hidden and onContentViewCreated runs.
     * A retry that finds the network restored calls onContentViewCreated again for the same view.
     */
    public final void refreshNoNetWork() {
        CommonNoNetWorkFragment.OnNoNetWorkCallBack callBack = createNoNetWorkCallBack();
        if (callBack != null && !CommonNoNetWorkUtils.isNetworkConnected(getActivity())) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);//用户网络无连接则隐藏链接布局
            }
            FragmentManager fm = getChildFragmentManager();
            noNetWorkFragment = CommonNoNetWorkUtils.getInstance().resetFragment(fm, noNetWorkFragment);
            noNetWorkFragment.callBack = callBack;
            CommonNoNetWorkUtils.getInstance().showOrAddFragment(R.id.fl_common_fragment_content_wrapper, fm, noNetWorkFragment);
        } else {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            if (noNetWorkFragment != null) {
                CommonNoNetWorkUtils.getInstance().hideFragment(getChildFragmentManager(), noNetWorkFragment);
            }
            // Turns off analytics auto-tracking for this concrete fragment class each time content
            // is revealed.
            SensorsDataAPI.sharedInstance().ignoreAutoTrackFragment(getClass());
            onContentViewCreated(contentView);
        }
    }


    /**
     * 创建网络变化回调
     */
    public CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallBack() {
        // The default retry simply re-runs the connectivity check; a subclass that returns null
        // never sees the no-network page.
        return new CommonNoNetWorkFragment.OnNoNetWorkCallBack() {
            @Override
            public final void onRetry() {
                refreshNoNetWork();
            }
        };
    }


    /**
     * 弹出加载loading框
     */
    public final void showLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removing this fragment first avoids adding it twice on a repeated show. An
     * IllegalStateException, such as committing after state is saved, is swallowed, and the dialog
     * then is not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction beginTransaction = manager.beginTransaction();
            beginTransaction.remove(this).commit();
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * 显示toast
     */
    public final void showToast(String content) {
        // Null or empty text is dropped here, while showToastWithDetail shows whatever it
        // receives.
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
     * 传入主布局id
     */
    public abstract int getLayoutId();


    /**
     * 获取当前布局对齐方式
     */
    @DialogFragmentGravity
    public abstract int getGravity();


    /**
     * 设置对话框的高度，默认当前view的高度
     */
    public int getDialogHeight() {
        // Both size hooks are read by onViewCreated and onActivityCreated, so an override affects
        // both the window attributes and setLayout.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 设置对话框的宽度，默认当前屏幕宽度
     */
    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 是否绘制dialog背景
     */
    public boolean hasDialogBackground() {
        return this instanceof CouponListDialogFragment;
    }

    /**
     * 当内容区域顶部布局加载完成
     */
    public abstract void onContentViewCreated(View parentView);

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }


    /**
     * Final, so subclasses cannot skip the pause tracking call.
     */
    @Override
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * 当前Fragment是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
