/*
 * Binds the health community module: a title with an optional more button, and a looping ViewPager
 * whose pages each hold up to two community entries, with a dot indicator. The entry list is cut
 * into pairs, each pair is packed into a CommunityInfoFragment, and the pager height is set from
 * the entry count. Fragments go through the activity's fragment manager when an activity was
 * given, otherwise through the host fragment's child manager. On every bind the pager gets a new
 * view id from pagerIdCounter before the fragments are set.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeBaseItemProvider;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeHealthButtonClickListener;
import com.belnovia.belnovia.business.platformhome.CommunityInfoFragment;
import com.belnovia.belnovia.widget.LopperViewPager;
import com.belnovia.belnovia.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康社区
 */
public class HomeCommunityItemProvider extends HomeBaseItemProvider {

    public BaseFragment fragment;
    public BaseActivity activity;
    public String clickSource;

    /**
     * Either activity or fragment must be non-null; activity takes precedence when the fragment
     * manager is chosen.
     */
    public HomeCommunityItemProvider(BaseFragment fragment, BaseActivity activity, String clickSource) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.clickSource = clickSource;
    }

    @Override
    public final int getItemViewType() {
        return 15;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_health_life;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean item, int position) {
        //父类控件绑定
        HomeMarketingModuleBean.ButtonBean mButtonBean = item.getButtonBean();
        bindViews(helper);
        titleLayout = helper.getView(R.id.title_layout);
        //标题按钮绑定
        bindTitleAndButton(item);
        //来源
        String clickSource = this.clickSource;

        String pageType = context.getString(R.string.banner_clcik_type_dynamic);

        //按钮数据
        if (mButtonBean != null) {
            // The more button gets a listener only when the button bean, the more layout and a
            // non-empty jump URL all exist.
            if (moreLayout != null) {
                if (!TextUtils.isEmpty(mButtonBean.getJumpUrl())) {
                    moreLayout.setOnClickListener(new HomeHealthButtonClickListener(HomeCommunityItemProvider.this,
                            mButtonBean, clickSource, pageType, item, helper));
                }
            }
        }

        LopperViewPager viewPager = (LopperViewPager) helper.getView(R.id.vp_community);

        //设置数据
        List<Fragment> fragments = new ArrayList<>();
        int height = 0;
        if (item.getCommunityListBean() != null) {
            List beanList = item.getCommunityListBean().getList();
            if (beanList != null && beanList.size() > 0) {
                int size = beanList.size();
                // The page count is the entry count divided by two, rounded up: 5 entries give 3
                // pages holding entries 0-1, 2-3 and 4.
                int page = size % 2 > 0 ? (size / 2 + 1) : (size / 2);
                for (int i = 0; i < page; i++) {
                    int start = i * 2;
                    int end = Math.min(size, (i + 1) * 2);
                    // Each pair is copied into its own ArrayList and passed as the key_data
                    // parcelable list. The local fragment declared here shadows the field of the
                    // same name, and the field is used again after the loop ends.
                    ArrayList listBeans = new ArrayList<>(beanList.subList(start, end));
                    Fragment fragment = new CommunityInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("key_data", listBeans);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }

                //计算出Pager的高度
                height = (int) (beanList.size() == 1 ? context.getResources().getDimension(R.dimen.common_dp_transition_90) :
                        context.getResources().getDimension(R.dimen.common_dp_transition_190));
            }
        }

        //设置viewpager高度
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = height;
        viewPager.setLayoutParams(layoutParams);

        //设置FragmentManager
        FragmentManager fragmentManager;
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        } else {
            fragmentManager = fragment.getChildFragmentManager();
        }

        //创建小圆点
        ViewPagerIndicator indicator = (ViewPagerIndicator) helper.getView(R.id.indicator_app_home_control);
        // The counter starts at 100, so the first bind uses id 101 and each later bind uses a new
        // id.
        pagerIdCounter++;
        viewPager.setId(pagerIdCounter);
        viewPager.setFragments(fragments, fragmentManager);
        // Dots are bound and shown only when there are two or more pages; a single page or no page
        // hides them.
        if (fragments.size() > 1) {
            indicator.bindViewPager(viewPager);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        //设置缓存页
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
    }

    //保证每个viewpager的id唯一，从100开始递增
    public int pagerIdCounter = 100;
}
