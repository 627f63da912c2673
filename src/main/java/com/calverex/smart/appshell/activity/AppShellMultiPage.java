/*
 * Shows several tabs as fragments in a pager that cannot be swiped, with a bottom navigation bar.
 * The constructor inflates the multi-page layout into the given root. It then builds the
 * presenter, the pager adapter, the nav bar and the first selection in that order, since each step
 * reads what the previous ones created. Nav bar clicks go to the presenter along with the
 * animation flag. onItem moves both the bar highlight and the pager, and a page change reported by
 * the pager updates the bar and notifies the presenter.
 */
package com.calverex.smart.appshell.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.tab.bar.INavBar;
import com.calverex.smart.appshell.R;
import com.calverex.smart.appshell.adapter.AppShellAdapter;
import com.calverex.smart.appshell.config.AppShellConfig;
import com.calverex.smart.appshell.config.TabConfig;
import com.calverex.smart.appshell.presenter.AppShellPresenter;
import com.calverex.smart.appshell.view.IAppShellView;
import com.calverex.smart.appshell.widget.NoScrollViewPager;
import com.calverex.smart.appshell.widget.SmartCacheViewPager;
import com.calverex.smart.tab.ThingTabConfig;

import java.util.List;

public class AppShellMultiPage extends AppShellPage
        implements IAppShellView, SmartCacheViewPager.OnPageChangeListener{

    private static final String TAG = "AppShellMultiPage";

    private NoScrollViewPager mAppShellViewPager;
    private AppShellAdapter mAdapter;

    private AppShellConfig mConfig;
    private INavBar mNarBar;//底部导航栏
    private AppShellPresenter mPresenter;
    private FragmentActivity mActivity;

    private boolean showTabAnimation = false;

    public AppShellMultiPage(FragmentActivity activity, AppShellConfig config, int contentId) {
        super(activity,config,contentId);
        mActivity = activity;
        mConfig = config;
        initView(contentId);
        // Set after all construction work. The initial selection passes false explicitly, so this
        // flag only affects later clicks and can still be replaced through setShowTabAnimation.
        showTabAnimation = ThingTabConfig.getInstance().isShowTabSwitchAnimation();
    }

    private void containerInit() {
        mAdapter = new AppShellAdapter(mActivity.getSupportFragmentManager());
        // When the adapter reports a restored fragment for a position, the presenter's list is
        // updated with the new instance so later lookups use it.
        mAdapter.setRestoredListener(new AppShellAdapter.FragmentRestoredListener() {
            @Override
            public void onFragmentRestored(int position, Fragment oldFragment, Fragment newFragment) {
                mPresenter.updateFragment(position,newFragment);
            }
        });
        // The adapter's pages come from the presenter, so initPresenter must have run before this.
        mAdapter.addFragments(mPresenter.getFragments());
        mAppShellViewPager = mActivity.findViewById(R.id.app_shell_container);
        mAppShellViewPager.setScrollEnabled(false);//默认不能滑动
        mAppShellViewPager.setAdapter(mAdapter);
    }

    /**
     * Returns the index of the first tab config whose name equals the tag, or -1 when none
     * matches. A null tag matches only a null name, as TextUtils.equals allows. Example: tabs home
     * and mine with indexes 0 and 1, and the tag mine, give 1.
     */
    private int getTabIndex(String firstTabTag) {
        for (TabConfig tabConfig : mConfig.mTabConfigs) {
            if(TextUtils.equals(firstTabTag,tabConfig.name)){
                return tabConfig.index;
            }
        }
        return -1;
    }

    private void initView(int root) {
        ViewGroup viewGroup = activity.findViewById(root);
        mActivity.getLayoutInflater().inflate(R.layout.appshell_activity_multi_page,viewGroup,true);
        initPresenter(mConfig);
        containerInit();
        navbarInit();
        tabSelectInit();
    }
    private void navbarInit() {
        ViewGroup viewGroup = mActivity.findViewById(R.id.ll_narbar);
        mNarBar = ThingTabConfig.getInstance().getNavBar();
        mNarBar.onCreateView(mActivity, viewGroup);
        mNarBar.init(mPresenter.getItemViews(), mPresenter.getFragmentTabViews());
        mNarBar.setNavOnClickListener(mClickListener);

        // Registered only after the bar is initialised, since onPageSelected calls into the bar.
        mAppShellViewPager.addOnPageChangeListener(this);
    }
    private void tabSelectInit(){
        String firstTabTag = mActivity.getIntent().getStringExtra("tab");
        if(!TextUtils.isEmpty(firstTabTag)){
            // An empty or missing "tab" extra falls back to the configured default tab name,
            // mDefaultSelect.
            mPresenter.showTab(getTabIndex(firstTabTag),false);
        }else{
            mPresenter.showTab(getTabIndex(mConfig.mDefaultSelect), false);
        }
    }
    @Override
    public Fragment getCurrentFragment() {
        return mAdapter.getItem(mAppShellViewPager.getCurrentItem());
    }

    @Override
    public void onItem(int position, boolean isShow) {
        mNarBar.onItem(position,isShow);
        mAppShellViewPager.setCurrentItem(position,isShow);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        mAppShellViewPager.setOffscreenPageLimit(limit);
    }

    @Override
    public int getCurrentItem() {
        return mAppShellViewPager.getCurrentItem();
    }

    @Override
    public List<Fragment> getFragments() {
        return mAdapter.getFragments();
    }

    @Override
    public void setShowTabAnimation(boolean isShowAnim) {
        showTabAnimation = isShowAnim;
    }

    @Override
    public void setDivider(int dividerColor, int dividerHeight) {
        // The base implementation is empty, so the nav bar is what applies the divider.
        super.setDivider(dividerColor, dividerHeight);
        mNarBar.setDivider(dividerColor,dividerHeight);
    }

    @Override
    public void setTabBackgroundColor(int tabBackgroundColor) {
        super.setTabBackgroundColor(tabBackgroundColor);
        mNarBar.setTabBackgroundColor(tabBackgroundColor);
    }

    @Override
    public void onNewIntent(Intent intent) {
        String firstTabTag = intent.getStringExtra("tab");
        if(!TextUtils.isEmpty(firstTabTag)){
            int index = getTabIndex(firstTabTag);
            // Unlike at startup, a tag that matches no tab is ignored here and the current tab
            // stays selected.
            if (index >= 0) {
                mPresenter.showTab(index, false);
            }
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The presenter receives the clicked view and the current animation flag. The click is
            // then reported to Sensors Data auto-tracking.
            mPresenter.onTabClick(mActivity, v, showTabAnimation);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void initPresenter(AppShellConfig config) {
        mPresenter = new AppShellPresenter(this, config);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bar highlight in step with the pager, without animation, then lets the
        // presenter react to the new page.
        mNarBar.onItem(position,false);
        mPresenter.onFragmentPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
}
