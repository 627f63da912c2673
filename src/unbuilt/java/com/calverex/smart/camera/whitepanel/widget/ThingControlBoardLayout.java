/*
 * Hosts a two-page control panel, with preview at page 0 and playback at page 1, plus a sliding
 * tab strip bound to the pager. Callers must construct the view, call initControlBoardPresenter,
 * then initWidget, because the adapter is built from the presenter's preview and playback lists
 * and every listener calls mPresenter. Page swipes and function clicks flow to the presenter,
 * which calls back through the IThingControlBoardView methods to refresh lists, lock the tabs or
 * switch pages.
 */
package com.calverex.smart.camera.whitepanel.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.camera.base.adapter.ControlBoardAdapter;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.PanelVersionUtil;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.view.PagerSlidingTabStrip;
import com.calverex.smart.camera.whitepanel.presenter.ThingControlBoardPresenter;
import com.calverex.smart.camera.whitepanel.view.IThingCameraPanelView;
import com.calverex.smart.camera.whitepanel.view.IThingControlBoardView;
import com.calverex.smart.uispecs.component.ScrollViewPager;
import com.calverex.stencil.utils.ActivityUtils;

public class ThingControlBoardLayout extends RelativeLayout implements IThingControlBoardView {
    /**
     * Keeps up to two pages on each side of the current one alive, so both panel pages stay built
     * while switching.
     */
    private static final int PAGE_LIMIT = 2;
    private Context mContext;
    private ControlBoardAdapter mAdapter;
    private PagerSlidingTabStrip mSlidingTab;
    private ScrollViewPager mPager;
    private ThingControlBoardPresenter mPresenter;

    /**
     * Turns adapter clicks and page changes into presenter calls; it needs mPresenter to be set
     * before any of these fire.
     */
    private OnControlBoardListener mOnControlBoardListener = new OnControlBoardListener() {
        @Override
        public void onFuncClick(String funName) {
            mPresenter.onFuncClick(funName);
        }

        @Override
        public void onMonitorPageSelected() {
            requestShift2Preview();
        }

        @Override
        public void onPlaybackPageSelected() {
            requestShift2Playback();
        }
    };

    public ThingControlBoardLayout(Context context) {
        this(context, null);
    }

    public ThingControlBoardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingControlBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.camera_layout_control_panel, this, true);

        mPager = (ScrollViewPager) findViewById(R.id.pager);
        // The pager starts unlocked; initWidget later passes true to lockedPageTab, which sets the
        // pager lock and the tab enabled state from that one flag.
        mPager.setLocked(false);
        mPager.setOffscreenPageLimit(PAGE_LIMIT);
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 counts as playback, so a third page would also start
                // playback.
                if (position == 0) {
                    mOnControlBoardListener.onMonitorPageSelected();
                } else {
                    mOnControlBoardListener.onPlaybackPageSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void requestShift2Playback() {
        mPresenter.startPlayback();
    }

    private void requestShift2Preview() {
        mPresenter.startPreview();
    }

    public void initControlBoardPresenter(Context context, IThingCameraPanelView thingCameraPanelView, String devId) {
        mPresenter = new ThingControlBoardPresenter(context, this, thingCameraPanelView, devId);
    }

    @Override
    public void gotoMonitionMonitorActivity(String devId) {
        // Panel version 1 opens the old motion screen with a fixed argument of 2; every other
        // version opens the themed one.
        if (PanelVersionUtil.getCurrentPanelVersion() == 1) {
            UrlRouterUtils.gotoOldCameraMotionActivity(mContext, devId, 2);
        } else {
            UrlRouterUtils.gotoCameraMotionActivity(mContext, devId, CameraUIThemeUtils.getCurrentThemeId());
        }
    }

    @Override
    public void gotoPhotosActivity(String devId) {
        UrlRouterUtils.gotoLocalVideoPhoto(mContext, devId, CameraUIThemeUtils.getCurrentThemeId());
    }

    /**
     * mContext must be an Activity, or the cast throws ClassCastException.
     */
    public void gotoActivity(Intent intent) {
        ActivityUtils.startActivityForResult((Activity) mContext, intent, 0, 0, false);
    }

    public void initWidget() {
        // Requires initControlBoardPresenter to have run, since the lists are taken from
        // mPresenter here.
        mAdapter = new ControlBoardAdapter(getContext(), mPresenter.getDataPreviewList(), mPresenter.getPlaybackDataList(), new ControlBoardAdapter.OnPanelListener() {
            @Override
            public void onFuncClick(String funcName) {
                if (mOnControlBoardListener != null) {
                    mOnControlBoardListener.onFuncClick(funcName);
                }
            }
        }, mPager);
        mPager.setAdapter(mAdapter);

        mSlidingTab = findViewById(R.id.pager_sliding_tab);
        mSlidingTab.setViewPager(mPager);
        mSlidingTab.setSelectedColor(Color.BLACK);
        mSlidingTab.setAllCaps(false);
        lockedPageTab(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is destroyed when the view leaves the window, so it must have been created
        // before detach.
        mPresenter.onDestroy();
    }

    @Override
    public void lockedPageTab(boolean isLock) {
        mSlidingTab.setViewEnabled(isLock);
        mPager.setLocked(isLock);
    }

    @Override
    public void updatePlayBackUIstatus() {
        // Replaces the playback page data with the presenter's current list; initWidget must have
        // created mAdapter first.
        mAdapter.updateDataPlayBackList(mPresenter.getPlaybackDataList());
    }

    @Override
    public void updatePreviewUIstatus() {
        mAdapter.updateDataPreviewList(mPresenter.getDataPreviewList());
    }

    @Override
    public void shift2MoniterMode() {
        // Moving to a different page fires onPageSelected, which asks the presenter to start
        // preview.
        if (mPager.getCurrentItem() != 0) {
            mPager.setCurrentItem(0);
        }
    }

    @Override
    public void shift2PlayBackMode() {
        if (mPager.getCurrentItem() != 1) {
            mPager.setCurrentItem(1);
        }
    }

    /*Interface for handling page switching and monitoring button interactions*/
    public interface OnControlBoardListener extends ControlBoardAdapter.OnPanelListener {
        void onMonitorPageSelected();

        void onPlaybackPageSelected();
    }
}
