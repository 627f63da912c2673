/*
 * Loads community page data and sends follow and praise changes, publishing each result to a
 * dedicated LiveData that the page observes. Each method builds a request form where the endpoint
 * takes one, calls HomeApi or CommunityApi, and subscribes through the same AfterMarketUtils,
 * RxSchedulersUtils and AutoDispose chain. Success posts to that method's LiveData; failures go to
 * the caller's IServerFailureObserver, except that loadFollowList posts an empty bean and praise
 * drops them. The methods share only the LiveData fields and need no call order, but overlapping
 * calls to one method each set the same LiveData, so the last response to arrive wins.
 */
package com.belnovia.belnovia.business.community.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.community.CommunityMarketingBean;
import com.belnovia.belnovia.business.community.api.CommunityApi;
import com.belnovia.belnovia.business.community.api.CommunityListForm;
import com.belnovia.belnovia.business.community.api.CommunityTagForm;
import com.belnovia.belnovia.business.community.api.EditFollowForm;
import com.belnovia.belnovia.business.community.api.PageForm;
import com.belnovia.belnovia.business.community.api.PraiseForm;
import com.belnovia.belnovia.business.community.api.TopicListForm;
import com.belnovia.belnovia.business.community.entity.CommunityBloggerBean;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.community.entity.CommunityTagBean;
import com.belnovia.belnovia.business.community.entity.EditFollowResultBean;
import com.belnovia.belnovia.business.community.entity.FollowListBean;
import com.belnovia.belnovia.business.community.entity.PraiseEditResultBean;
import com.belnovia.belnovia.business.community.entity.RankListBean;
import com.belnovia.belnovia.business.community.entity.TopListBean;
import com.belnovia.belnovia.business.home.api.HomeApi;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 社区页面ViewModel类
 */
public class CommunityViewModel extends BaseViewModel {

    /**
     * Both service proxies are built once when the ViewModel is created and are reused by every
     * request below.
     */
    public HomeApi homeApi = ApiPrimary.create(HomeApi.class);
    public CommunityApi communityApi = ApiPrimary.create(CommunityApi.class);

    // 营销模块数据
    public MutableLiveData<List<CommunityMarketingBean>> marketingLiveData = new MutableLiveData<>();

    // 社区列表标签列表
    public MutableLiveData<CommunityTagBean> tagLiveData = new MutableLiveData<>();

    // 社区列表
    public MutableLiveData<CommunityListBean> communityListLiveData = new MutableLiveData<>();

    // 精选列表
    public MutableLiveData<CommunityListBean> featuredCommunityListLiveData = new MutableLiveData<>();

    // 话题列表
    public MutableLiveData<TopListBean> topListLiveData = new MutableLiveData<>();

    // 榜单列表
    public MutableLiveData<RankListBean> rankListLiveData = new MutableLiveData<>();

    // 关注列表
    public MutableLiveData<FollowListBean> followListLiveData = new MutableLiveData<>();

    // 推荐街坊
    public MutableLiveData<CommunityBloggerBean> bloggerLiveData = new MutableLiveData<>();

    // 关注/取关结果
    public MutableLiveData<EditFollowResultBean> editFollowResultLiveData = new MutableLiveData<>();

    // 点赞/取消结果
    public MutableLiveData<PraiseEditResultBean> praiseEditResultLiveData = new MutableLiveData<>();

    public CommunityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 营销模块数据获取
     */
    public final void loadMarketingModules(IServerFailureObserver observer) {
        // The shop id "0" and position "community_home" are fixed, so every call asks for the same
        // marketing slot whatever the caller.
        HomeLocationForm form = new HomeLocationForm();
        form.setShopId("0");
        form.setPosition("community_home");
        // Every method repeats this chain: AfterMarketUtils.applyGeneralResponse wraps the API
        // observable, RxSchedulersUtils.applySchedulers sets its threads, and
        // AutoDispose.autoDisposable(this) disposes the subscription when this ViewModel's scope
        // ends.
        AfterMarketUtils.applyGeneralResponse(homeApi.getMarketingModules(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeMarketingModuleBean>() {
                    // MutableLiveData.setValue may only run on the main thread, so the success and
                    // failure callbacks in this class depend on the scheduler chain delivering
                    // them there.
                    @Override
                    public void handleServerSuccess(HomeMarketingModuleBean homeMarketingModuleBean) {
                        List<HomeMarketingModuleBean.ListBean> list = homeMarketingModuleBean.getList();
                        // An empty list is posted rather than nothing, so observers can clear a
                        // previously shown module when the server returns none.
                        if (list == null || list.size() == 0) {
                            marketingLiveData.setValue(new ArrayList<>());
                            return;
                        }

                        // Only the first matching item is used. For [marketing/one_line_two,
                        // marketing/one_line_three, marketing/one_line_three], only the second
                        // item is wrapped. If nothing matches, no value is posted and the LiveData
                        // keeps whatever it held before.
                        for (HomeMarketingModuleBean.ListBean bean : list) {
                            // 只匹配一行三个的类型
                            if (TextUtils.equals("marketing", bean.getComponentType()) &&
                                    TextUtils.equals("one_line_three", bean.getChildStyle())) {
                                CommunityMarketingBean marketingBean = new CommunityMarketingBean();
                                // The wrapper is tagged with marketing type 2, and the posted list
                                // has exactly one element.
                                marketingBean.setMarketingType(2);
                                marketingBean.setBean(bean);
                                List<CommunityMarketingBean> communityMarketingBeans = new ArrayList<>();
                                communityMarketingBeans.add(marketingBean);
                                marketingLiveData.setValue(communityMarketingBeans);
                                break;
                            }
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        // The failure is not written to marketingLiveData, so the caller's
                        // observer is the only place the error surfaces.
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * 获取社区列表标签数据
     */
    public final void loadTags(IServerFailureObserver observer) {
        // An empty form is sent, and the tag data is posted to tagLiveData unchanged.
        CommunityTagForm form = new CommunityTagForm();
        AfterMarketUtils.applyGeneralResponse(communityApi.listCategoryContents(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CommunityTagBean>() {
                    @Override
                    public void handleServerSuccess(CommunityTagBean communityTagBean) {
                        tagLiveData.setValue(communityTagBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * 加载动态列表数据
     *
     * @param page            当前第几页
     * @param contentCategory 内容分类
     */
    public final void loadCommunityList(boolean isRefresh, int page, String contentCategory, IServerFailureObserver observer) {
        CommunityListForm form = new CommunityListForm();
        form.setPage(page);
        // The page size is fixed at 20, while the page number and category come from the caller;
        // contentCategory is passed through unchecked, null included.
        form.setPageSize(20);
        form.setContentCategory(contentCategory);
        AfterMarketUtils.applyGeneralResponse(communityApi.listSiftedContents(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CommunityListBean>() {
                    @Override
                    public void handleServerSuccess(CommunityListBean communityListBean) {
                        // Every page lands in one LiveData, so the caller's isRefresh is stamped
                        // on the result; loadCommunityList(true, 1, ...) and
                        // loadCommunityList(false, 2, ...) post beans that differ by this flag.
                        communityListBean.setRefreshTag(isRefresh);
                        communityListLiveData.setValue(communityListBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * 加载精选街坊数据
     */
    public final void loadFeaturedCommunities(IServerFailureObserver observer) {
        // Takes no form and posts to featuredCommunityListLiveData rather than
        // communityListLiveData, so this result and the paged list never overwrite each other.
        AfterMarketUtils.applyGeneralResponse(communityApi.listFollowedUserContents())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CommunityListBean>() {
                    @Override
                    public void handleServerSuccess(CommunityListBean communityListBean) {
                        featuredCommunityListLiveData.setValue(communityListBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * 获取话题列表
     */
    public final void loadTopics(IServerFailureObserver observer) {
        // Topics are requested with an empty TopicListForm and posted unchanged to
        // topListLiveData.
        TopicListForm form = new TopicListForm();
        AfterMarketUtils.applyGeneralResponse(communityApi.listTopics(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<TopListBean>() {
                    @Override
                    public void handleServerSuccess(TopListBean bean) {
                        topListLiveData.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * 获取榜单列表数据
     */
    public final void loadRankList(IServerFailureObserver observer) {
        PageForm form = new PageForm();
        form.setPage(1);
        // Every call asks for page 1 with a page size of 3, so this method fetches only the first
        // three rankings and offers no paging.
        form.setPageSize(3);
        AfterMarketUtils.applyGeneralResponse(communityApi.listRankings(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<RankListBean>() {
                    @Override
                    public void handleServerSuccess(RankListBean bean) {
                        rankListLiveData.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * 获取用户已关注的博主列表数据
     */
    public final void loadFollowList() {
        // Unlike the other loaders, this one takes no failure observer.
        AfterMarketUtils.applyGeneralResponse(communityApi.listFollowedUsers())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<FollowListBean>() {
                    @Override
                    public void handleServerSuccess(FollowListBean bean) {
                        followListLiveData.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                         // On failure an empty FollowListBean is posted, so observers get a value
                         // on both paths and can show an empty state instead of waiting.
                         followListLiveData.setValue(new FollowListBean());
                    }
                });
    }

    /**
     * 获取推荐博主列表数据
     */
    public final void loadBloggers(IServerFailureObserver observer) {
        // Takes no form; recommended bloggers go to bloggerLiveData and failures go to the
        // caller's observer.
        AfterMarketUtils.applyGeneralResponse(communityApi.listRecommendedBloggers())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CommunityBloggerBean>() {
                    @Override
                    public void handleServerSuccess(CommunityBloggerBean bean) {
                        bloggerLiveData.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * 关注/取关
     */
    public final void editFollow(final int followUserId, final int isCancel, final IServerFailureObserver observer) {
        EditFollowForm form = new EditFollowForm();
        form.setFollowUserId(followUserId);
        form.setIsCancel(isCancel);
        AfterMarketUtils.applyGeneralResponse(communityApi.editFollow(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<EditFollowResultBean>() {
                    @Override
                    public void handleServerSuccess(EditFollowResultBean bean) {
                        // The request's followUserId and isCancel are copied onto the result, so
                        // the observer knows which user and which direction the response belongs
                        // to. For example, editFollow(42, 1, obs) posts a bean carrying 42 and 1.
                        bean.setFollowUserId(followUserId);
                        bean.setIsCancel(isCancel);
                        editFollowResultLiveData.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * 点赞（点赞和取消点赞都用这个接口）
     */
    public final void praise(final int position, final int targetType, final int targetId, final int isCancel) {
        // position is never sent to the server; it is only echoed onto the result so the observer
        // can find the list item to update.
        PraiseForm form = new PraiseForm();
        form.setTargetType(targetType);
        form.setTargetId(targetId);
        form.setIsCancel(isCancel);
        AfterMarketUtils.applyGeneralResponse(communityApi.editPraise(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<PraiseEditResultBean>() {
                    @Override
                    public void handleServerSuccess(PraiseEditResultBean bean) {
                        bean.setPosition(position);
                        // 0是取消点赞，1是点赞
                        bean.setStatus(isCancel == 1 ? 0 : 1);
                        praiseEditResultLiveData.setValue(bean);
                    }

                    // Because nothing is posted, the item keeps its previous praise state and the
                    // caller is never told the request failed.
                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        // 失败时不做处理
                    }
                });
    }

}
