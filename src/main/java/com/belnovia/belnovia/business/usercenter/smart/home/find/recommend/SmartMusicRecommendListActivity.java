/*
 * Shows one recommended section's song lists, grouped under tabs, for a chosen smart-home device.
 * reloadData binds the view model, registers SmartMusicDataObserver on groupedItems, shows the
 * loading view and requests the section by the routed group's sectionId and the device id.
 * SmartMusicRecommendSectionCallback parses the reply into recommendList and calls
 * bindRecommendItems. That method either shows the empty header or groups the items off the main
 * thread and hands the result to a consumer built on the view model. The routed fields, viewModel
 * and recommendList are shared state that the callbacks read from this activity.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.home.sdk.IFlyHome;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.find.MusicGroupsBean;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartMusicRecommendListBinding;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 智能家居 精选推荐列表
 */
@Route(path = "/view/smartMusicRecommendList")
public class SmartMusicRecommendListActivity extends AppBaseActivity {

    /**
     * 请求带过来的推荐列表
     */
    @Autowired(name = "music_recommend_list")
    public MusicGroupsBean.GroupsBean group;

    /**
     * 当前智能家居设备信息
     */
    @Autowired(name = "smart_home_device_info")
    public UserDeviceInforBean.UserDevicesBean deviceInfo;

    /**
     * Assigned in reloadData; bindRecommendItems reads it when the reply arrives, so it must be
     * set before the request goes out.
     */
    public SmartMusicRecommendListViewModel viewModel;
    public MusicRecommendListAdapter musicAdapter;
    public RecommendListTabListAdapter tabAdapter;

    /**
     * 推荐列表数据
     */
    public MusicRecommendListBean recommendList;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_music_recommend;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached; the binding below only wraps this detached
        // root.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_smart_music_recommend_list, null, false);
        // id always holds the view currently being looked up, so a failure can name the first
        // missing one.
        int id = R.id.empty;
        RelativeLayout empty = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.empty);
        if (empty != null) {
            id = R.id.emty_icon;
            // The icon is only checked for presence and is not passed to the binding.
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.emty_icon) != null) {
                id = R.id.list_container;
                LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.list_container);
                if (listContainer != null) {
                    id = R.id.music_list;
                    RecyclerView musicList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.music_list);
                    if (musicList != null) {
                        id = R.id.tab_list;
                        RecyclerView tabList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.tab_list);
                        if (tabList != null) {
                            return new ActivitySmartMusicRecommendListBinding((RelativeLayout) root, empty,
                                    listContainer, musicList, tabList);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. For example, if a layout has empty and emty_icon but
        // no list_container, id is list_container and the message names that resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_music_recommend_list;
    }

    @Override
    public final void reloadData() {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, so groupedItems survives a rotation.
        viewModel = new ViewModelProvider(this).get(SmartMusicRecommendListViewModel.class);
        viewModel.groupedItems.observe(this, new SmartMusicDataObserver(this, 1));
        showCommonLoading();
        // group and deviceInfo come from the intent, and either being null throws here before any
        // request is sent.
        IFlyHome.INSTANCE.getGroupSection(group.getSectionId(), deviceInfo.getDeviceId(),
                new SmartMusicRecommendSectionCallback(this));
    }

    /**
     * The empty case covers a null bean, null items or zero items. It swaps the tab list for the
     * header and posts nothing to the view model.
     */
    public static void bindRecommendItems(SmartMusicRecommendListActivity activity, MusicRecommendListBean recommendList) {
        if (recommendList == null || recommendList.getItems() == null || recommendList.getItems().size() == 0) {
            ((ActivitySmartMusicRecommendListBinding) activity.binding).tabLayout.setVisibility(View.GONE);
            ((ActivitySmartMusicRecommendListBinding) activity.binding).headerLayout.setVisibility(View.VISIBLE);
        } else {
            SmartMusicRecommendListViewModel model = activity.viewModel;
            List items = recommendList.getItems();
            // Any error in the grouping pipeline goes to this listener through the second
            // consumer.
            SmartMusicRecommendListListener errorCallback = new SmartMusicRecommendListListener(activity, 0);
            // 在子线程中对歌单分组，结果回到主线程
            Observable.just(items).observeOn(Schedulers.io()).map(com.google.firebase.inappmessaging.internal.RecommendFunctions.GROUP_BY_CATEGORY)
                    .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(model))
                    .subscribe(new SmartMusicRecommendConsumer(model, 0), new SmartMusicRecommendConsumer(errorCallback, 1));
        }
    }

}
