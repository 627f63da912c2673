/*
 * Base fragment that keeps its inflated root view across view destruction. onCreateView inflates
 * getContentView() once and reuses that root afterwards, then calls initArguments with the
 * fragment arguments and initView; onViewCreated marks the view as created and calls initData. The
 * context from onAttach is kept in mActivity and used for toasts, status bar padding and the
 * activity getters. It also offers the same 1000 ms click throttle, error and hint toasts and
 * dialog closing as the activity base.
 */
package it.sylera.com.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaretor.hk.member.sdk.R;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.mvp.BaseMVPFragment;
import it.sylera.com.commonlib.mvp.ErrorMessage;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;
import it.sylera.com.commonlib.utils.DeviceUtil;
import it.sylera.com.commonlib.utils.ToastUtil;

public abstract class BaseFragment<P extends IPresenter> extends BaseMVPFragment<P> implements IView {

    /**
     * 上下文
     */
    public Context mActivity;
    /**
     * 根View
     */
    public View mRootView;

    /**
     * View 是否已经创建过布局
     */
    public boolean isViewCreated = false;

    /**
     * 一个是点击控件会调用到多次的情况
     */
    private long lastClick = 0;

    /**
     * 获取布局的id
     *
     * @return ID
     */
    public abstract int getContentView();

    @Override
    public P getPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        long st = System.currentTimeMillis();
        // mRootView survives onDestroyView, so later calls reuse it; a reused view is first
        // removed from its old parent, because a view that still has a parent can't be added to
        // the new container.
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentView(), container, false);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        // Gets getArguments(), not savedInstanceState. initView runs on every view creation, even
        // on a reused root, so it must tolerate running more than once.
        initArguments(getArguments());
        initView();
        long et = System.currentTimeMillis();
        LogUtil.d("onCreateView cost:" + (et - st) + "ms  fragment:" + this);
        return mRootView;
    }

    /**
     *
     * @param paramBundle 可用于获取Fragment的参数
     */
    public void initArguments(final Bundle paramBundle) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the flag is reset; mRootView is kept for the next onCreateView.
        isViewCreated = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs on each view creation, after initView, so it too can run more than once
        // per instance.
        isViewCreated = true;
        initData();
    }

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void addPadding(View rootView) {
        // Replaces the top padding with the status bar height rather than adding to it, unlike the
        // toolbar in the activity base.
        rootView.setPadding(rootView.getPaddingLeft(), DeviceUtil.getStatusBarHeight(mActivity),
                rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    /**
     * Same rule as the activity: true within 1000 ms of the last accepted click, and only accepted
     * clicks reset the timer.
     */
    public boolean fastClick() {
        long time = System.currentTimeMillis() - lastClick;
        if (time <=  1000) {
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    public Activity getBaseActivity() {
        // Throws ClassCastException if the attached context is not an Activity.
        return ((Activity)mActivity);
    }

    public Context getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void showErrorView(ErrorMessage errorMessage) {
        // Only type 10001 shows the server error toast; anything else shows nothing.
        if (null != errorMessage) {
            if (errorMessage.getType() == 10001) {
                ToastUtil.showShort(mActivity, getResources().getString(R.string.common_server_error_hint));
            }
        }
    }

    @Override
    public void showHintMessage(@NonNull String message) {
        ToastUtil.showShort(mActivity, message);
    }

    /**
     * Dismisses only a dialog that is showing; any exception is printed and swallowed.
     */
    public void closeBaseDialog(BaseDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
