/*
 * Builds the community featured page: a sticky outer list of five fixed marketing slots, a
 * horizontal tag row shown in the title bar once the list sticks, a pull-to-refresh header and a
 * floating icon. initView2 creates the views, attaches listeners plus LiveData and event-bus
 * observers, then calls loadData, which fires five requests whose results return through those
 * observers. Observers address slots by index, so the order of marketingItems decides which
 * observer writes where. The topic and rank requests feed one slot and are paired through
 * topListState and rankListState, and refreshMarketingIfReady redraws that slot only when both
 * have finished.
 */
package com.belnovia.belnovia.business.community;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.CommonRefreshWebPHeader;
import com.syverio.commonutilslib.UiUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.community.entity.CommunityTagBean;
import com.belnovia.belnovia.business.community.entity.CommunityTagEventBean;
import com.belnovia.belnovia.business.community.entity.RankListBean;
import com.belnovia.belnovia.business.community.entity.TopListBean;
import com.belnovia.belnovia.business.community.viewmodel.CommunityViewModel;
import com.belnovia.belnovia.business.home.model.FloatWindowBean;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.widget.AttachImageView;
import com.belnovia.belnovia.widget.nestrecyclerview.ParentRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页精选
 */
@SensorsDataFragmentTitle(title = "社区首页")
public class CommunityChoiceFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Owned by this fragment; it serves the marketing modules, tags, topics and rank list.
     */
    public CommunityViewModel communityViewModel;

    public HomeViewModel homeViewModel;

    /**
     * Pull-to-refresh container; the banner observer ends its refresh.
     */
    public SmartRefreshLayout refreshLayout;

    // 粘性列表
    public ParentRecyclerView stickyRecyclerView;
    /**
     * Adapter over marketingItems; observers redraw single slots with notifyItemChanged.
     */
    public CommunityMarketingAdapter marketingAdapter;
    /**
     * Five slots in fixed order: the banner at 0, one with no type set at 1, and types 3, 4 and 5
     * at indexes 2 to 4. Observers reach them by index, so inserting or moving a slot changes what
     * each observer updates.
     */
    public ArrayList<CommunityMarketingBean> marketingItems;

    /**
     * 选项卡RecyclerView
     */
    public RecyclerView tagRecyclerView;

    /**
     * Starts empty until the tag observer supplies data.
     */
    public CommunityTagAdapter tagAdapter;
    /**
     * Adapter position of the first visible tag, saved on scroll state changes and sent with each
     * tag click.
     */
    public int tagScrollPosition;
    /**
     * Left edge in pixels of that first visible tag, sent along with its position.
     */
    public int tagScrollOffset;
    /**
     * Empty means no tag has been chosen yet. The tag observer fills it with the first tag's id,
     * and the refresh handler posts it.
     */
    public String selectedTagId = "";

    /**
     * 标题栏导航TabLayout
     */
    public View tabLayout;
    /**
     * 社区选项卡弹出窗
     */
    public CommunityTagPopWindow tagPopWindow;

    /**
     * 发布入口按钮
     */
    public View releaseButton;

    /**
     * 悬浮小入口
     */
    public AttachImageView floatImage;

    public static final int DEFAULT_INDEX = 0;

    /**
     * 社区选项标签列表
     */
    public List<CommunityTagBean.ListBean> tagList;

    /**
     * 当前列表项吸顶状态
     */
    public boolean isStuck = false;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_community_choice;
    }

    /**
     * Order matters here: views and adapters exist before the observers that write to them are
     * attached, and loadData runs last.
     */
    @Override
    public final void initView2(View view) {
        // Both providers use this fragment as owner, so these view models live as long as the
        // fragment, not the activity.
        communityViewModel = new ViewModelProvider(this).get(CommunityViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        stickyRecyclerView = view.findViewById(R.id.rv_community_choice);
        marketingItems = new ArrayList<CommunityMarketingBean>();
        // Banner slot; the banner observer later sets its type to 1 or 0.
        CommunityMarketingBean bannerBean = new CommunityMarketingBean();
        marketingItems.add(bannerBean);
        // Slot 1 keeps the bean's default type.
        CommunityMarketingBean topBean = new CommunityMarketingBean();
        marketingItems.add(topBean);
        CommunityMarketingBean tagBean = new CommunityMarketingBean();
        // Index 2; refreshMarketingIfReady writes the topic and rank beans here.
        tagBean.setMarketingType(3);
        marketingItems.add(tagBean);
        CommunityMarketingBean rankBean = new CommunityMarketingBean();
        // Index 3; the tag observer writes the tag list here.
        rankBean.setMarketingType(4);
        marketingItems.add(rankBean);
        CommunityMarketingBean bloggerBean = new CommunityMarketingBean();
        bloggerBean.setMarketingType(5);
        marketingItems.add(bloggerBean);
        marketingAdapter = new CommunityMarketingAdapter(this, marketingItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        stickyRecyclerView.setLayoutManager(layoutManager);
        stickyRecyclerView.setAdapter(marketingAdapter);
        // Sticky height of 60 dp, converted to pixels for the screen density.
        stickyRecyclerView.setStickyHeight(UiUtil.dp2px(activity, 60.0F));
        // Shows or hides the title-bar tab row as the stuck state changes.
        stickyRecyclerView.setListener(new CommunityChoiceFragment$1(this));

        refreshLayout = view.findViewById(R.id.rl_refresh);
        // Refresh header with a fixed background colour.
        CommonRefreshWebPHeader commonRefreshWebPHeader = new CommonRefreshWebPHeader(activity);
        commonRefreshWebPHeader.setBackgroundColor(Color.parseColor("#FCDDA7"));
        refreshLayout.setRefreshHeader(commonRefreshWebPHeader);
        refreshLayout.setOnRefreshListener(new CommunityChoiceFragment$2(this));

        releaseButton = view.findViewById(R.id.iv_community_release);
        // Clicks go through OnClickDelegate with code 5.
        releaseButton.setOnClickListener(new OnClickDelegate(this, 5));

        floatImage = view.findViewById(R.id.iv_float);
        // Scrolling the main list may animate floatImage; the listener checks it for null.
        stickyRecyclerView.addOnScrollListener(new CommunityChoiceFragment$3(this));

        // The pop-up has no tags until the tag observer calls setTags.
        tagPopWindow = new CommunityTagPopWindow(activity);
        tagRecyclerView = view.findViewById(R.id.rv_tag);
        tabLayout = view.findViewById(R.id.cons_tab_ll);
        // Anchor that the tag pop-up drops below.
        final View topView = view.findViewById(R.id.view_top);
        final View tagAllView = view.findViewById(R.id.ll_tag_all);
        tagAdapter = new CommunityTagAdapter(new ArrayList<>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Horizontal, so tags scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagRecyclerView.setAdapter(tagAdapter);

        // Tag clicks post a bus event that includes the saved scroll state.
        tagAdapter.checkListener = new CommunityChoiceFragment$14(this);

        // Keeps tagScrollPosition and tagScrollOffset current.
        tagRecyclerView.addOnScrollListener(new CommunityChoiceFragment$15(this));

        // Clicking tagAllView toggles the pop-up below topView.
        tagAllView.setOnClickListener(new CommunityChoiceFragment$16(this, topView));

        // These observers use the view lifecycle owner, so they stop when the view is destroyed,
        // and a new view attaches fresh ones. Each CommunityChoiceObserver gets a distinct code
        // from 0 to 5.
        communityViewModel.marketingLiveData.observe(getViewLifecycleOwner(), new CommunityChoiceObserver(this, 0));
        homeViewModel.bannersLiveData.observe(getViewLifecycleOwner(), new CommunityChoiceFragment$5(this));
        communityViewModel.tagLiveData.observe(getViewLifecycleOwner(), new CommunityChoiceFragment$6(this));
        communityViewModel.topListLiveData.observe(getViewLifecycleOwner(), new CommunityChoiceFragment$7(this));
        communityViewModel.rankListLiveData.observe(getViewLifecycleOwner(), new CommunityChoiceFragment$8(this));

        // Tag clicks that CommunityChoiceFragment$14 posts on this key come back here.
        LiveEventBus.get("event_bus_tag_check", CommunityTagEventBean.class).observe(getViewLifecycleOwner(), new CommunityChoiceObserver(this, 1));

        LiveEventBus.get("event_bus_key_to_community_choice", String.class).observe(getViewLifecycleOwner(), new CommunityChoiceObserver(this, 2));

        // Login and logout events also reach this page through CommunityChoiceObserver.
        LiveEventBus.get("event_bus_login", LoginEventBusBean.class).observe(getViewLifecycleOwner(), new CommunityChoiceObserver(this, 3));

        LiveEventBus.get("event_bus_logout", String.class).observe(getViewLifecycleOwner(), new CommunityChoiceObserver(this, 4));

        LiveEventBus.get("event_bus_key_float", FloatWindowBean.class).observe(getViewLifecycleOwner(), new CommunityChoiceObserver(this, 5));

        // First load, which runs after all observers are attached.
        loadData();
    }

    /**
     * 0 while the topic request is pending, 1 on success and 2 on failure.
     */
    public int topListState;
    /**
     * Same three states for the rank request.
     */
    public int rankListState;
    /**
     * Kept across reloads, so a failed reload leaves the previous bean in place, or null if the
     * first load fails.
     */
    public TopListBean topListBean;
    public RankListBean rankListBean;

    /**
     * Starts all five requests together; results arrive asynchronously and in any order through
     * the observers set up in initView2.
     */
    public final void loadData() {
        communityViewModel.loadMarketingModules(new CommunityChoiceFragment$10());

        homeViewModel.fetchBanners("0", "community_home", "");

        communityViewModel.loadTags(new CommunityChoiceFragment$11());

        // Both states return to 0 before their requests, so the shared slot waits for this round
        // instead of the previous one.
        topListState = 0;
        communityViewModel.loadTopics(new BaseViewModel.IServerFailureObserver() {
            @Override
            public final void onFailure2(Throwable throwable, int resultCode, String resultMsg) {
                // State 2 counts as finished, so the slot still updates, using whatever topic bean
                // is held.
                topListState = 2;
                refreshMarketingIfReady(CommunityChoiceFragment.this);
            }
        });

        rankListState = 0;
        communityViewModel.loadRankList(new BaseViewModel.IServerFailureObserver() {
            @Override
            public final void onFailure2(Throwable throwable, int resultCode, String resultMsg) {
                // Same as the topic failure: the rank request counts as finished, and any held
                // rank bean is used.
                rankListState = 2;
                refreshMarketingIfReady(CommunityChoiceFragment.this);
            }
        });
    }

    /**
     * Called from both success observers and both failure callbacks. Whichever of the pair
     * finishes first fails the check; the second passes it. For example, a topic success (1) with
     * the rank still pending (0) skips, and a later rank failure (2) redraws slot 2 with the new
     * topic bean and the earlier rank bean.
     */
    public static void refreshMarketingIfReady(CommunityChoiceFragment fragment) {
        if (fragment.rankListState > 0 && fragment.topListState > 0) {
            CommunityMarketingBean topListRankMarketingBean = (CommunityMarketingBean) fragment.marketingItems.get(2);
            topListRankMarketingBean.setTopListBean(fragment.topListBean);
            topListRankMarketingBean.setRankListBean(fragment.rankListBean);
            fragment.marketingAdapter.notifyItemChanged(2);
        }
    }
}
