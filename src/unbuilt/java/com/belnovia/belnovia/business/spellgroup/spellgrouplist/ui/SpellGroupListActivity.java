/*
 * Hosts the group-buying list as two SpellGroupListFragment tabs over a ViewPager, beneath a cover
 * image inside an AppBarLayout. initView binds the views, registers RefreshListener and
 * TabDataObserver, and loadData requests tab data; on failure setupViewPager still builds both
 * pages. The fragments report back through Callback. onLoadFinished ends the refresh layout's
 * load-more, hides the common loading view and enables cover scrolling, while setPageLoaded
 * records per-tab state in loadedStates.
 */
package com.belnovia.belnovia.business.spellgroup.spellgrouplist.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.ui.HomeGoodsPagerAdapter;
import com.belnovia.belnovia.business.spellgroup.spellgrouplist.viewmodel.SpellGroupListViewModel;

import app.shop.main.business.spellgroup.spellgrouplist.ui.CheckedListener;
import app.shop.main.business.spellgroup.spellgrouplist.ui.PageChangeListener;
import app.shop.main.business.spellgroup.spellgrouplist.ui.RefreshListener;
import app.shop.main.business.spellgroup.spellgrouplist.ui.TabDataObserver;
import app.shop.main.business.spellgroup.spellgrouplist.viewmodel.SpellGroupTabSubscriber;
import app.shop.main.common.rx.RxLifecycleHelper;
import app.support.tools.outline.ViewHelper;
import app.ui.base.core.titlebar.holder.TitleHolder;
import app.ui.base.core.titlebar.holder.ViewProvider;
import h.a0.a.i_2;

import java.util.ArrayList;

/**
 * 拼团列表页面
 */
@Route(path = SpellGroupListActivity.ROUTE_PATH)
public class SpellGroupListActivity extends BaseActivity implements SpellGroupListFragment.Callback
{
    static final String ROUTE_PATH = "/view/spell_group_list";
    @Autowired(name = "title")
    public String title;// 显示标题
    public ImageView coverImage;// 抬头图
    public RadioGroup tabGroup;
    public RadioButton firstTab, secondTab;
    public ViewPager viewPager;
    public SpellGroupListViewModel viewModel;
    public AppBarLayout.LayoutParams coverLayoutParams;
    public SmartRefreshLayout refreshLayout;
    // 标记两个Tab是否加载过
    public SparseArray loadedStates = new SparseArray<>();

    /**
     * Builds tab 0 with TYPE_PINTUAN and tab 1 with TYPE_TUANXX, then installs the page-change and
     * tab-checked listeners. With selectSecondTab it shows page 1, giving the first tab the main
     * color and the second white; otherwise it shows page 0, checks the first tab and gives the
     * second the main color.
     */
    public static void setupViewPager(SpellGroupListActivity activity, boolean selectSecondTab)
    {
        ArrayList<Fragment> mData = new ArrayList<>();
        Fragment fragment = new SpellGroupListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SpellGroupListFragment.KEY_TYPE, SpellGroupListFragment.TYPE_PINTUAN);
        bundle.putInt(SpellGroupListFragment.KEY_POSITION, 0);
        fragment.setArguments(bundle);
        mData.add(fragment);
        fragment = new SpellGroupListFragment();
        bundle = new Bundle();
        bundle.putInt(SpellGroupListFragment.KEY_TYPE, SpellGroupListFragment.TYPE_TUANXX);
        bundle.putInt(SpellGroupListFragment.KEY_POSITION, 1);
        fragment.setArguments(bundle);
        mData.add(fragment);
        HomeGoodsPagerAdapter adapter = new HomeGoodsPagerAdapter(activity.getSupportFragmentManager(), mData);
        activity.viewPager.setAdapter(adapter);
        activity.viewPager.addOnPageChangeListener(new PageChangeListener(activity));
        activity.tabGroup.setOnCheckedChangeListener(new CheckedListener(activity));
        if (selectSecondTab)
        {
            activity.viewPager.setCurrentItem(1);
            activity.firstTab.setTextColor(ContextCompat.getColor(activity, R.color.common_app_main_color));
            activity.secondTab.setTextColor(Color.WHITE);
        }
        else
        {
            activity.viewPager.setCurrentItem(0);
            activity.firstTab.setChecked(true);
            activity.secondTab.setTextColor(activity.getResources().getColor(R.color.common_app_main_color));
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.spgroup_activity_spell_group_list;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.spgroup_title_spell_group;
    }

    @Override
    public void initView()
    {
        // Scoped to the activity, apart from the view models each fragment gets from its own
        // ViewModelProvider.
        viewModel = new ViewModelProvider(this).get(SpellGroupListViewModel.class);
        tabGroup = findViewById(R.id.rg_spell_tab);
        firstTab = findViewById(R.id.rb_spell_tab1);
        secondTab = findViewById(R.id.rb_spell_tab2);
        viewPager = findViewById(R.id.vp_spell_group);
        coverImage = findViewById(R.id.iv_spell_cover);
        // Kept so setScrollEnabled can change flags on this same LayoutParams instance and set it
        // back.
        coverLayoutParams = (AppBarLayout.LayoutParams) coverImage.getLayoutParams();
        refreshLayout = findViewById(R.id.sr_spell_group);
        refreshLayout.V = new RefreshListener(this);
        viewModel.tabData.observe(this, new TabDataObserver(this));
        loadData();
    }

    public final void loadData()
    {
        // On failure the tab data is skipped and the pager is built with the first tab selected,
        // so both lists still appear.
        BaseViewModel.ErrorCallback errorCallback = new BaseViewModel.ErrorCallback()
        {
            @Override
            public void onError(Throwable throwable, int code, String msg)
            {
                setupViewPager(SpellGroupListActivity.this, false);
            }
        };
        ((i_2) ViewHelper.observeOnMain(ViewHelper.subscribeOnIo(viewModel.repository.getSpellGroupTab()))
                .b(RxLifecycleHelper.bindLifecycle(viewModel)))
                .a(new SpellGroupTabSubscriber(viewModel, errorCallback));
    }

    @Override
    public View createTitleBar(ViewProvider provider)
    {
        // The provider's holder 513 is cast to TitleHolder. A null or empty title falls back to
        // the default title string.
        TitleHolder titleHolder = (TitleHolder) provider.findHolder(513);
        String defTitle = getResources().getString(R.string.spgroup_title_spell_group);
        titleHolder.titleView.setText(TextUtils.isEmpty(title) ? defTitle : title);
        return titleHolder.rootView;
    }

    /**
     * True sets SCROLL_FLAG_SCROLL so the cover scrolls away with the content. False sets
     * EXIT_UNTIL_COLLAPSED without the scroll flag, which keeps it fixed. Setting the params back
     * on the image applies the change.
     */
    public void setScrollEnabled(boolean enabled)
    {
        if (enabled)
        {
            coverLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }
        else
        {
            coverLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        coverImage.setLayoutParams(coverLayoutParams);
    }

    /**
     * From the fragment, the start of a first load sends (true, false), which changes nothing
     * here. A first-page failure sends (false, false), which finishes load-more and hides loading
     * but leaves scrolling unchanged.
     */
    @Override
    public void onLoadFinished(boolean alreadyLoaded, boolean isLoaded)
    {
        if (!alreadyLoaded)
        {
            refreshLayout.finishLoadMore();
            hideCommonLoading();
        }
        if (isLoaded)
        {
            setScrollEnabled(true);
        }
    }

    /**
     * Overwrites any earlier value for that tab; SpellGroupListFragment's error path passes false
     * for its own position.
     */
    @Override
    public void setPageLoaded(boolean isLoaded, int position)
    {
        loadedStates.put(position, isLoaded);
    }
}
