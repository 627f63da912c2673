/*
 * Shows one after-sales record, identified by roSeq, with its status, progress, logistics, goods,
 * order data and actions. ARouter injection fills roSeq and createMode from the intent; reloadData
 * then creates the view model, binds views, attaches click listeners, sets up the goods adapter,
 * observes the cancel and detail LiveData results and requests the detail. Cancelling is confirmed
 * through AfterMarketCancelConfirmListener, which calls back into this activity's public view
 * model and roSeq. A RESULT_OK from a launched screen restarts the page, and leaving by back posts
 * an event on after_market_event_bus_key.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.business.aftermarket.mine.viewmodel.AfterMarketViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.stepview.HorizontalStepView;

/**
 * Description : 售后详情页
 */
@Route(path = "/view/afterMarketDetail")
public class AfterMarketDetailActivity extends AppBaseActivity {
    /**
     * Default for createMode, kept when the launch intent has no create_mode extra.
     */
    public static final int DEFAULT_FLAG = 0;

    //单据编号
    @Autowired(name = "ro_seq")
    public String roSeq;

    //进入的类型
    @Autowired(name = "create_mode")
    public int createMode = DEFAULT_FLAG;

    //单据详情
    public AfterMarketDetailBean detailBean;

    //根视图
    public LinearLayout rootLayout;
    //标题的状态
    public TextView titleStatusText;
    //标题状态背景
    public RelativeLayout titleStatusLayout;
    //售后状态
    public TextView statusText;
    //售后状态倒计时
    public CountdownView statusCountdown;
    //售后状态描述
    public TextView statusDescriptionText;
    //待审核提示
    public TextView waitCheckTipsText;
    //售后进度
    public HorizontalStepView stepView;
    //物流信息板块
    public LinearLayout logisticsLayout;
    //物流信息
    public TextView logisticsText;
    //物流信息文字说明
    public TextView logisticsMsgText;
    //物流信息文字提示
    public TextView logisticsTipsText;
    //右侧图标
    public IconFontTextView rightIconText;
    //分割线
    public View dividerView;
    //取件内容
    public TextView takeContentText;
    //收货方信息标题
    public TextView receiveTitleText;
    //用户填写物流信息展示板块
    public LinearLayout sendLogisticsLayout;
    //物流地址复制
    public TextView addressCopyText;
    //用户填写物流的名字
    public TextView sendNameText;
    //用户填写物流的地址
    public TextView sendAddressText;
    //用户填写物流的提示
    public TextView sendTipsText;
    //底部信息板块
    public LinearLayout bottomInfoLayout;
    //商品信息
    public RecyclerView goodsRecyclerView;
    //订单号
    public TextView orderText;
    //复制订单编号
    public SuperButton orderCopyButton;
    //申请时间
    public TextView applyTimeText;
    //服务类型
    public TextView serviceTypeText;
    //退款原因
    public TextView returnReasonText;
    //退款列表
    public LinearLayout refundListLayout;
    //计划进展
    public RelativeLayout plannedSpeedLayout;
    //沟通记录
    public RelativeLayout talkRecordLayout;
    //填写物流
    public RelativeLayout logisticsRelativeLayout;
    //填写物流
    public View writeLogisticsView;
    //沟通记录说明
    public TextView talkDecText;
    //售后地址
    public LinearLayout addressLayout;
    //售后地址的接收人
    public TextView addressUserNameText;
    //售后地址的电话
    public TextView addressUserPhoneText;
    //售后地址
    public TextView addressText;
    //底部
    public LinearLayout bottomLayout;
    //联系客服
    public SuperButton customerServiceButton;
    //取消申请
    public SuperButton cancelApplyButton;

    //商品的适配器
    public AfterMarketDetailGoodsAdapter goodsAdapter;

    public String sendAddressInfo = "";

    public AfterMarketViewModel viewModel;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, finish is called explicitly and an empty string is
        // posted on after_market_event_bus_key, so any LiveEventBus observer of that key learns
        // this page was left.
        finish();
        LiveEventBus.get("after_market_event_bus_key").post("");
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // The result is cast to NormalTitleBar, so the factory must return that type for this
        // argument or the cast throws.
        NormalTitleBar normalTitleBar = (NormalTitleBar) titleBarFactory
                .create(513);
        String titleStr = getString(R.string.title_app_activity_after_market_detail);
        normalTitleBar.titleView.setText(titleStr);

        // The left title-bar button gets its own AfterMarketDetailClickListener built with 5,
        // while the page's other click targets use 0 to 4.
        normalTitleBar.setLeftClickListener(new AfterMarketDetailClickListener(this, 5));
        return normalTitleBar.rootView;
    }

    /**
     * Sets the page up in a fixed order: view model, view binding, hiding the root, click
     * listeners (AfterMarketDetailClickListener with 0 for progress, 1 for communication records,
     * 2 for cancel, 3 for copying the order number, 4 for copying the address), goods list,
     * observers for the cancel and detail results, then the loading indicator and the detail
     * request. Listeners and observers come after binding because they are attached to the bound
     * views; a listener set on an unbound field would throw on the null reference.
     */
    @Override
    public final void reloadData() {
        //初始化viewModel
        viewModel = new ViewModelProvider(this).get(AfterMarketViewModel.class);
        //绑定view
        rootLayout = findViewById(R.id.ll_app_after_market_detail_root);
        // Each lookup returns null if the id is not in app_activity_after_market_detail, so the
        // layout must contain all of these ids.
        titleStatusText = findViewById(R.id.tv_app_after_market_detail_title_status);
        titleStatusLayout = findViewById(R.id.rl_app_after_market_detail_title_status);
        statusText = findViewById(R.id.tv_app_after_market_detail_status);
        statusCountdown = findViewById(R.id.tv_app_after_market_detail_status_time);
        statusDescriptionText = findViewById(R.id.tv_app_after_market_detail_status_description);
        waitCheckTipsText = findViewById(R.id.tv_app_after_market_detail_wait_check_tips);
        stepView = findViewById(R.id.tv_app_after_market_detail_step);
        logisticsLayout = findViewById(R.id.ll_app_after_market_detail_logistics);
        logisticsText = findViewById(R.id.tv_app_after_market_detail_logistics);
        logisticsMsgText = findViewById(R.id.tv_app_after_market_detail_logistics_msg);
        logisticsTipsText = findViewById(R.id.tv_app_after_market_detail_logistics_tips);
        rightIconText = findViewById(R.id.tv_app_after_market_detail_right_icon);
        dividerView = findViewById(R.id.view_divider);
        takeContentText = findViewById(R.id.tv_take_content);
        receiveTitleText = findViewById(R.id.tv_receive_title);
        sendLogisticsLayout = findViewById(R.id.ll_app_after_market_detail_send_logistics);
        addressCopyText = findViewById(R.id.tv_app_address_copy);
        sendNameText = findViewById(R.id.tv_app_after_market_send_name);
        sendAddressText = findViewById(R.id.tv_app_after_market_send_address);
        sendTipsText = findViewById(R.id.tv_app_after_market_send_tips);
        bottomInfoLayout = findViewById(R.id.ll_bottom_info_block);
        orderText = findViewById(R.id.tv_app_after_market_detail_order);
        orderCopyButton = findViewById(R.id.tv_app_after_market_detail_order_copy);
        applyTimeText = findViewById(R.id.tv_app_after_market_detail_apply_time);
        serviceTypeText = findViewById(R.id.tv_app_after_market_detail_service_type);
        returnReasonText = findViewById(R.id.tv_app_after_market_detail_return_reason);
        refundListLayout = findViewById(R.id.ll_app_after_market_detail_refund_list);
        plannedSpeedLayout = findViewById(R.id.rl_app_after_market_planned_speed);
        talkRecordLayout = findViewById(R.id.rl_app_after_market_talk_record);
        logisticsRelativeLayout = findViewById(R.id.rl_app_after_market_detail_logistics);
        writeLogisticsView = findViewById(R.id.tv_app_after_market_detail_write_logistics);
        bottomLayout = findViewById(R.id.ll_app_after_market_bottom);
        customerServiceButton = findViewById(R.id.tv_app_after_market_detail_customer_service);
        cancelApplyButton = findViewById(R.id.tv_app_after_market_detail_cancel_apply);
        talkDecText = findViewById(R.id.tv_app_after_market_detail_talk_dec);
        addressLayout = findViewById(R.id.ll_app_after_market_address);
        addressUserNameText = findViewById(R.id.tv_app_after_market_address_user_name);
        addressUserPhoneText = findViewById(R.id.tv_app_after_market_address_user_phone);
        addressText = findViewById(R.id.tv_app_after_market_address);

        //初始状态下，隐藏根视图
        rootLayout.setVisibility(View.GONE);

        //设置点击监听
        //点进度
        plannedSpeedLayout.setOnClickListener(new AfterMarketDetailClickListener(this, 0));
        //用户沟通
        talkRecordLayout.setOnClickListener(new AfterMarketDetailClickListener(this, 1));
        //联系客服
        customerServiceButton.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler6);
        //取消申请
        cancelApplyButton.setOnClickListener(new AfterMarketDetailClickListener(this, 2));
        //复制订单编号
        orderCopyButton.setOnClickListener(new AfterMarketDetailClickListener(this, 3));
        //复制地址
        addressCopyText.setOnClickListener(new AfterMarketDetailClickListener(this, 4));

        //商品
        goodsRecyclerView = findViewById(R.id.rv_app_after_market_detail_goods);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no list, so it reports zero rows until goodsList is assigned.
        goodsAdapter = new AfterMarketDetailGoodsAdapter(this);
        goodsRecyclerView.setAdapter(goodsAdapter);
        // With nested scrolling off and a vertical linear layout manager, the goods rows scroll
        // together with the surrounding page instead of on their own.
        goodsRecyclerView.setNestedScrollingEnabled(false);

        //取消申请
        viewModel.cancelAfterMarketResult.observe(this, new AfterMarketDetailObserver(this, 0));
        //售后详情
        viewModel.afterMarketDetailResult.observe(this, new AfterMarketDetailObserver(this, 1));

        //请求详情
        showCommonLoading();
        // The root was hidden above, so only the loading indicator shows while this request runs.
        // The detail request uses AfterMarketDetailCallback built with 1, whereas the cancel path
        // in the confirm listener uses the same class with 0; both result LiveData are already
        // observed at this point.
        viewModel.loadAfterMarketDetail(roSeq, new AfterMarketDetailCallback(this, 1));
    }


    /**
     * 返回结果为RESULT_OK时，重新打开本页面
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the page as it is.
        if (resultCode == RESULT_OK) {
            finish();
            // Finishing and restarting with the same intent reloads the page from scratch; the
            // intent still carries ro_seq and create_mode, so injection restores the same record.
            startActivity(getIntent());
            // Zero enter and exit animations make the restart look like an in-place refresh.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_after_market_detail;
    }

    @Override
    public final int getTitleResId() {
        // Same string resource that initTitleBar puts into the title view.
        return R.string.title_app_activity_after_market_detail;
    }


}
