/*
 * Shows the points that one gift packet handed out: who sent it, its message, its total and how
 * many have been claimed, plus a paged list of who received how much. reloadData fills the request
 * form, finds the views, then wires the list, the refresh gestures and the ViewModel before the
 * first load. Each loadData call sends the current page. Success comes back through the
 * ViewModel's LiveData and failure through a callback. The page value when a result arrives
 * decides whether the rows replace the list or are added to it.
 */
package com.belnovia.belnovia.business.usercenter.point.givepointdetail.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.GivePointDetailBean;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.RedPacketDetailRequestForm;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.viewmodel.GivePointDetailViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 赠送积分详情列表页
 */
@Route(path = "/view/givePointDetail")
public class GivePointDetailActivity extends AppBaseActivity {
    /**
     * Used for totalCount when the response has no packet section, so later load-more gestures
     * stop at once because no list size is below zero.
     */
    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;//积分明细列表
    public SmartRefreshLayout refreshLayout;  //刷新
    /**
     * Total rows the server reports. Load-more compares it with packets.size() to decide whether
     * another page exists.
     */
    public int totalCount; //总条数
    /**
     * The same list object is handed to the adapter, so adding to or clearing it here, then
     * calling notifyDataSetChanged, is what changes the rows on screen.
     */
    public ArrayList<GivePointDetailBean.MyPacketBean.ListBean> packets = new ArrayList<>();
    public SendRedPacketDetailListAdapter adapter;
    public RedPacketDetailRequestForm requestForm = new RedPacketDetailRequestForm();
    public GivePointDetailViewModel viewModel;
    /**
     * Page numbers start at 1. Refresh resets it and load-more increases it before each request.
     */
    public int page = 1;
    public LinearLayout emptyContentLayout;//空状态布局
    /**
     * 礼包唯一标识thirdOrderNo
     */
    @Autowired(name = "third_order_no")
    public String thirdOrderNo;
    /**
     * ext
     * 扩展字段
     */
    @Autowired(name = "ext")
    public String ext;
    public CircularImageView avatarView;//发包人头像
    public TextView resourceText;//领取积分来源
    public TextView typeFlagText;//领取积分标识
    public TextView remarkText;//红包留言
    public TextView valueText;//红包发送金额
    public TextView countText;//领取积分个数

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_give_point_detail;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_give_point_detail;
    }

    /**
     * Views must be found before the init calls, because those calls use recyclerView and
     * refreshLayout. initViewModel must run before loadData, which uses viewModel. The page size
     * is fixed at 10 rows per request.
     */
    @Override
    public final void reloadData() {
        requestForm.setThirdOrderNo(thirdOrderNo);
        requestForm.setExt(ext);
        requestForm.setPage(page);
        requestForm.setPageSize(10);
        refreshLayout = findViewById(R.id.point_red_packet_list_refreshLayout);
        recyclerView = findViewById(R.id.point_list_recyclerView);
        emptyContentLayout = findViewById(R.id.tv_have_no_point_content);
        avatarView = findViewById(R.id.point_send_user_avatar);
        resourceText = findViewById(R.id.tv_red_packet_resource);
        typeFlagText = findViewById(R.id.tv_red_packet_type_flag);
        remarkText = findViewById(R.id.tv_get_red_packet_remark);
        valueText = findViewById(R.id.tv_send_red_packet_value);
        countText = findViewById(R.id.tv_get_red_packet_count);
        initRecyclerView();
        initRefreshLayout();
        initViewModel();
        loadData();
    }

    /**
     * The page is copied into the form on every call because refresh and load-more change it
     * between requests. The failure callback stops both refresh indicators so the gesture does not
     * stay spinning. Its retry action requests the same page again.
     */
    public final void loadData() {
        showCommonLoading();
        requestForm.setPage(page);
        viewModel.loadPacketDetail(requestForm, (e, code, msg) -> {
            hideCommonLoading();
            showCommonFailure(code, msg, v -> {
                showCommonLoading();
                loadData();
            });
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        });
    }

    private void initViewModel() {
        // The provider is scoped to this activity, so the ViewModel and its last LiveData value
        // outlive configuration changes.
        viewModel = new ViewModelProvider(this).get(GivePointDetailViewModel.class);
        // This one observer handles the first load, refresh and load-more alike.
        viewModel.packetLiveData.observe(this, result -> {
            hideCommonLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (result != null) {
                // With pageSize 10 and a total of 25, load-more fires after 10 and 20 rows and
                // stops once 25 rows are held.
                totalCount = result.getMyPacket() != null ? result.getMyPacket().getTotal() : DEFAULT_VALUE;
                // With no sender image, the packet portrait drawable is shown, not the avatar
                // placeholder that the image loader uses while loading.
                if (result.getOwnerUserImg() != null) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.imageView = avatarView;
                    builder.url = result.getOwnerUserImg();
                    builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                    builder.build().load();
                } else {
                    avatarView.setImageDrawable(ContextCompat.getDrawable(GivePointDetailActivity.this, R.drawable.app_red_packet_portrait_default));
                }
                if (result.getOwnerUserName() != null) {
                    resourceText.setText(result.getOwnerUserName());
                }
                // Only packet type 1 shows the type flag; any other value hides it.
                typeFlagText.setVisibility(result.getPacketType() == 1 ? View.VISIBLE : View.GONE);
                if (result.getRemark() != null) {
                    remarkText.setText(result.getRemark());
                }
                // With no packet section, the amount, the claim count and the list are left as
                // they were, including their empty-state visibility.
                if (result.getMyPacket() == null) {
                    return;
                }
                Context context = GivePointDetailActivity.this;
                valueText.setText(StringUtil.stripDecimalPart(StringUtil.formatAmountSpannable(context, String.valueOf(result.getMyPacket().getTotalAmount()), 12f, 12f).toString()) + " " + getResources().getString(R.string.user_center_mine_point));
                // Shown as claimed over total, for example "3/10" when 3 of 10 shares have been
                // received.
                countText.setText(result.getMyPacket().getReceivedNum() + "/" + result.getMyPacket().getPacketNum());
                // The first page replaces the list, and each later page is appended to it.
                if (page == 1) {
                    // Clearing and notifying before the add means a refresh that returns no rows
                    // still removes the old rows.
                    packets.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result.getMyPacket().getList() != null && result.getMyPacket().getList().size() > 0) {
                    packets.addAll(result.getMyPacket().getList());
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyContentLayout.setVisibility(View.GONE);
                } else if (packets.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyContentLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the observer replace the list, not add to it.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops asking for pages once the held rows reach the server total.
                // finishLoadMoreWithNoMoreData also ends the gesture here, since no request runs
                // to end it.
                if (packets.size() < totalCount) {
                    page += 1;
                    loadData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new SendRedPacketDetailListAdapter(this, packets);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
