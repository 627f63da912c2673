/*
 * Base fragment that ties a presenter to the fragment lifecycle the same way as the activity base:
 * it is created through getPresenter in onCreate, told to release its work in onDestroy, then
 * dropped. After calling the superclass, it also forwards hidden, visible-hint, resume, pause and
 * view-created events to an analytics tracking helper, so subclasses that override these methods
 * must call super to keep the tracking.
 */
package it.sylera.com.commonlib.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 *带有Presenter的BaseFragment
 *
 */
public abstract class BaseMVPFragment<P extends IPresenter> extends Fragment {
    /**
     * Simple name of the concrete subclass; for example, a subclass named OrderFragment gets
     * "OrderFragment".
     */
    public final String TAG = this.getClass().getSimpleName();

    @Nullable
    public P  mPresenter;

    public BaseMVPFragment() {
    }

    public abstract P getPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPresenter is called once per onCreate and may return null, which onDestroy tolerates.
        mPresenter = getPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Cleared so a destroyed fragment no longer holds the presenter.
        mPresenter = null;
    }

    /**
     * 此方法可用于统计 Fragment 显示/隐藏时长。
     * @param hidden 隐藏
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * 此方法可用于统计 Fragment 显示/隐藏时长。
     * @param isVisibleToUser 可见状态
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 此方法可用于统计 Fragment 生命周期。
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * 此方法可用于统计 Fragment 生命周期。
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * 此方法可用于统计 Fragment 生命周期。
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }
}
