/*
 * Screen reached through the ARouter path /view/getPointDetail that requests packet detail for the
 * third_order_no and ext route parameters. reloadData copies both into the reused request form,
 * binds the views, creates the view model once, shows the loading state and starts the request.
 * The result arrives through the pointDetail LiveData, which a ResultObserver handles. A server
 * failure instead switches the page to the common error state.
 */
package com.belnovia.belnovia.business.usercenter.point.getpointdetail.ui;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.getpointdetail.viewmodel.GetPointDetailViewModel;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.RedPacketDetailRequestForm;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/getPointDetail")
public class GetPointDetailActivity extends AppBaseActivity {
    public GetPointDetailViewModel viewModel;

    /**
     * ARouter injects this from the route extra named third_order_no. If the caller omits the
     * extra, it stays null and is copied into the form as null.
     */
    @Autowired(name = "third_order_no")
    public String thirdOrderNo;

    @Autowired(name = "ext")
    public String ext;

    public CircularImageView avatarView;  // 赠送者头像
    public TextView resourceText; // 红包来源
    public TextView typeFlagText; // 红包类型标识
    public TextView valueText;  // 领取金额
    public TextView getTimeText; // 领取时间
    public TextView sendTimeText; // 赠送时间
    public TextView tipText; // 提示语

    /**
     * A single form is reused across reloads, and reloadData overwrites both of its fields before
     * each request.
     */
    public RedPacketDetailRequestForm requestForm = new RedPacketDetailRequestForm();

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_get_point_detail;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_get_point_detail;
    }

    @Override
    public void reloadData() {
        requestForm.setThirdOrderNo(thirdOrderNo);
        requestForm.setExt(ext);
        initView();
        // ViewModelProvider returns the same instance each time, so calling observe on every
        // reload would attach one more ResultObserver per reload. The null check limits creation
        // and observation to the first call.
        if (viewModel == null) {
            initViewModel();
        }
        showCommonLoading();
        viewModel.loadPointDetail(requestForm, (e, code, msg) -> showCommonError());
    }

    private void initView() {
        avatarView = findViewById(R.id.point_send_user_avatar);
        resourceText = findViewById(R.id.tv_red_packet_resource);
        typeFlagText = findViewById(R.id.tv_red_packet_type_flag);
        valueText = findViewById(R.id.tv_get_red_packet_value);
        getTimeText = findViewById(R.id.tv_red_packet_get_time);
        sendTimeText = findViewById(R.id.tv_red_packet_send_time);
        tipText = findViewById(R.id.tv_get_red_packet_tip);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GetPointDetailViewModel.class);
        viewModel.pointDetail.observe(this, new ResultObserver(this, 8));
    }
}
