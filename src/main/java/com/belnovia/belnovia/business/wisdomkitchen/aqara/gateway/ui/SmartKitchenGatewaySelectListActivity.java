/*
 * Screen at route /view/selectGatewayList that lists gateways for a kitchen home and lets the user
 * choose M1 or M2. reloadData binds the views and attaches GatewaySelectClickListener ids 0, 1 and
 * 2 to the M1 container, the M2 container and the next button. It then creates GatewayViewModel,
 * observes its status and tick LiveData through GatewayStatusObserver ids 0 and 1, and loads the
 * list. The load sends the home id and gateway model injected by ARouter. onDestroy stops the
 * ViewModel countdown.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GatewayStatusListBean;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GatewayStatusRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.viewmodel.GatewayViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.List;

@Route(path = "/view/selectGatewayList")
public class SmartKitchenGatewaySelectListActivity extends AppBaseActivity {
    public static final int DEFAULT_VALUE30 = 0;
    /**
     * Marked for ARouter injection from the key_kitchen_home_id extra; it is sent as the home id
     * of every list request.
     */
    @Autowired(name = "key_kitchen_home_id")
    public String kitchenHomeId;
    @Autowired(name = "gateway_device_model")
    public String gatewayModel;
    /**
     * One form instance serves every load, and each load overwrites its home id and model before
     * sending it.
     */
    public GatewayStatusRequestForm requestForm = new GatewayStatusRequestForm();
    public GatewayViewModel viewModel;

    public LinearLayout rootLayout;//内容区域
    public LinearLayout defaultRootLayout;

    public IconFontTextView m1SelectIcon;//M1选中图标
    public IconFontTextView m2SelectIcon;//M2选中图标
    public SuperButton nextStepButton;//下一步按钮

    public String m1Selection = "";
    public String m2Selection = "";
    public String selectedGatewayId = "";
    /**
     * The selected type is kept as a string and starts at "0".
     */
    public String selectedGatewayType = "0";
    public boolean m1Selected = false;
    public List<GatewayStatusListBean.GatewayStatusBean> gatewayStatusList;//网关列表

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_add_gateway;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_aqara_gateway_select_list;
    }

    @Override
    public final void reloadData() {
        rootLayout = findViewById(R.id.ll_gateway_list_root);
        defaultRootLayout = findViewById(R.id.ll_gateway_list_default_root);
        RelativeLayout m1Container = findViewById(R.id.rl_gateway_m1_container);
        m1Container.setOnClickListener(new GatewaySelectClickListener(this, 0));
        RelativeLayout m2Container = findViewById(R.id.rl_gateway_m2_container);
        m2Container.setOnClickListener(new GatewaySelectClickListener(this, 1));
        m1SelectIcon = findViewById(R.id.tv_select_icon);
        m2SelectIcon = findViewById(R.id.tv_gateway_m2_select_icon);
        nextStepButton = findViewById(R.id.tv_next_step_btn);
        nextStepButton.setOnClickListener(new GatewaySelectClickListener(this, 2));

        // The ViewModel is scoped to this activity and must exist before the observers are
        // attached and loadGatewayList runs, since both use it.
        viewModel = new ViewModelProvider(this).get(GatewayViewModel.class);
        // Both observers are bound to this activity's lifecycle, so they receive updates only
        // while it is active.
        viewModel.gatewayStatusLiveData.observe(this, new GatewayStatusObserver(this, 0));
        viewModel.tickLiveData.observe(this, new GatewayStatusObserver(this, 1));

        // 加载数据
        loadGatewayList();
    }

    //加载网关列表
    public final void loadGatewayList() {
        // The home id and model are written just before the fetch, so a reload picks up the
        // current field values.
        requestForm.setHomeId(kitchenHomeId);
        requestForm.setModel(gatewayModel);
        viewModel.fetchGatewayStatus(requestForm, new MultiCallbackDispatcher(this, 21));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        //停止倒计时
        viewModel.stopCountdown();
    }
}
