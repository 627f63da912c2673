/*
 * Hosts five task tabs whose fragments share the fl_task_content container, using views that
 * createBinding looks up by id. reloadData sets up the view model and fragment manager, picks the
 * starting tab from taskTab, and calls selectTab. It then attaches a click listener to each tab
 * container and subscribes lifecycle-bound observers to the vip gift data and two event bus keys.
 * selectTab hides the visible fragments, adds or shows the chosen one, and moves the selected
 * styling from the previous tab to the new one. onKeyDown shows a download dialog the first time
 * back is pressed on the cash tab.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.mine.viewmodel.UserCenterMineViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivityTaskBinding;

import java.util.List;

/**
 * 任务中心
 */
@Route(path = "/view/taskCenter")
public class TaskActivity extends AppBaseActivity {

    public static final int DEFAULT_TAB = 0;

    /**
     * 任务Tab下标
     */
    private static final int TYPE_TASK_PROFIT = 0;
    private static final int TYPE_TASK_SIGN   = 1;
    private static final int TYPE_TASK_CASH   = 2;
    private static final int TYPE_TASK_INTEGRAL= 3;
    private static final int TYPE_TASK_VIP     = 4;

    public FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its tab is first selected. It is then added to
     * fl_task_content once, and after that it is only shown or hidden.
     */
    public TaskProfitFragment profitFragment;
    public TaskSignFragment signFragment;
    public TaskH5SignFragment h5SignFragment;
    public TaskCashFragment cashFragment;
    public TaskVipFragment vipFragment;

    /**
     * Index of the tab that currently has selected styling. The value -1 means none, so the first
     * selectTab call has no previous tab to grey out.
     */
    public int selectedTab = -1;
    /**
     * Used when taskTab is outside 0..4. Index 2 is the cash tab, which onKeyDown checks for.
     */
    public int currentTab = 2;
    public UserCenterMineViewModel mineViewModel;

    /**
     * The injector falls back to this field's own value, 0, when the extra is missing, so an
     * activity opened without it starts on the profit tab rather than on currentTab's 2.
     */
    @Autowired(name = "task_tab")
    public int taskTab;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_task_center;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    /**
     * No layout id is given here; the views come from createBinding.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void reloadData() {
        mineViewModel = new ViewModelProvider(this).get(UserCenterMineViewModel.class);
        // This must be assigned before selectTab runs, because selectTab begins its transaction on
        // it.
        fragmentManager= getSupportFragmentManager();
        // Only 0..4 match a tab. For example, a taskTab of 7 or -1 leaves currentTab at 2, the
        // cash tab.
        if (taskTab >=0 && taskTab < 5) {
        	currentTab = taskTab;
        }
        selectTab(currentTab);
        ((ActivityTaskBinding) binding).profitContainer.setOnClickListener(new TaskActivityClickListener(this,TYPE_TASK_PROFIT));
        ((ActivityTaskBinding) binding).signContainer.setOnClickListener(new TaskActivityClickListener(this,TYPE_TASK_SIGN));
        ((ActivityTaskBinding) binding).cashContainer.setOnClickListener(new TaskActivityClickListener(this,TYPE_TASK_CASH));
        ((ActivityTaskBinding) binding).integralContainer.setOnClickListener(new TaskActivityClickListener(this,TYPE_TASK_INTEGRAL));
        ((ActivityTaskBinding) binding).vipContainer.setOnClickListener(new TaskActivityClickListener(this,TYPE_TASK_VIP));

        // The observer is bound to this activity's lifecycle, so it stops receiving gift updates
        // once the activity is destroyed.
        mineViewModel.loadVipGift();
        mineViewModel.vipGiftLiveData.observe(this,new TaskActivityObserver(this,2));

        String eventBusKeyRedPacket = "event_bus_key_red_packet";
        // Both bus observers are tied to this activity's lifecycle. They receive the profit and
        // sign tab indices respectively as their second argument.
        LiveEventBus.get(eventBusKeyRedPacket, String.class).observe(this,new TaskActivityObserver(this,TYPE_TASK_PROFIT));

        String eventBusKeyTask  = "event_bus_key_task";
        LiveEventBus.get(eventBusKeyTask, String.class).observe(this,new TaskActivityObserver(this,TYPE_TASK_SIGN));
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent. Its root must be a RelativeLayout for the cast
        // in the binding constructor.
        View rootView = getLayoutInflater().inflate(R.layout.activity_task, null, false);
        int id;
        // Each lookup stores its id first, so a break out of this block leaves id naming the
        // missing view for the exception below. cl_app_task_tab is checked for presence but not
        // passed to the binding.
        missingId: {
            id = R.id.cl_app_task_tab;
            ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.fl_task_content;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.iv_task_tab_cash;
            AppCompatImageView cashIcon = ViewBindings.findChildViewById(rootView, id);
            if (cashIcon == null) {
                break missingId;
            }
            id = R.id.iv_task_tab_integral;
            AppCompatImageView integralIcon = ViewBindings.findChildViewById(rootView, id);
            if (integralIcon == null) {
                break missingId;
            }
            id = R.id.iv_task_tab_profit;
            AppCompatImageView profitIcon = ViewBindings.findChildViewById(rootView, id);
            if (profitIcon == null) {
                break missingId;
            }
            id = R.id.iv_task_tab_sign;
            AppCompatImageView signIcon = ViewBindings.findChildViewById(rootView, id);
            if (signIcon == null) {
                break missingId;
            }
            id = R.id.iv_task_tab_vip;
            AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }
            id = R.id.rl_task_tab_cash_container;
            RelativeLayout cashContainer = ViewBindings.findChildViewById(rootView, id);
            if (cashContainer == null) {
                break missingId;
            }
            id = R.id.rl_task_tab_integral_container;
            RelativeLayout integralContainer = ViewBindings.findChildViewById(rootView, id);
            if (integralContainer == null) {
                break missingId;
            }
            id = R.id.rl_task_tab_profit_container;
            RelativeLayout profitContainer = ViewBindings.findChildViewById(rootView, id);
            if (profitContainer == null) {
                break missingId;
            }
            id = R.id.rl_task_tab_sign_container;
            RelativeLayout signContainer = ViewBindings.findChildViewById(rootView, id);
            if (signContainer == null) {
                break missingId;
            }
            id = R.id.rl_task_tab_vip_container;
            RelativeLayout vipContainer = ViewBindings.findChildViewById(rootView, id);
            if (vipContainer == null) {
                break missingId;
            }
            id = R.id.tv_task_tab_cash_name;
            AppCompatTextView cashName = ViewBindings.findChildViewById(rootView, id);
            if (cashName == null) {
                break missingId;
            }
            id = R.id.tv_task_tab_integral_name;
            AppCompatTextView integralName = ViewBindings.findChildViewById(rootView, id);
            if (integralName == null) {
                break missingId;
            }
            id = R.id.tv_task_tab_profit_name;
            AppCompatTextView profitName = ViewBindings.findChildViewById(rootView, id);
            if (profitName == null) {
                break missingId;
            }
            id = R.id.tv_task_tab_sign_name;
            AppCompatTextView signName = ViewBindings.findChildViewById(rootView, id);
            if (signName == null) {
                break missingId;
            }
            id = R.id.tv_task_tab_vip_name;
            AppCompatTextView vipName = ViewBindings.findChildViewById(rootView, id);
            if (vipName == null) {
                break missingId;
            }
            return new ActivityTaskBinding((RelativeLayout) rootView, contentLayout, cashIcon, integralIcon,
                    profitIcon, signIcon, vipIcon, cashContainer, integralContainer, profitContainer,
                    signContainer, vipContainer, cashName, integralName, profitName, signName, vipName);
        }
        // Reached only through a break. It turns the first missing view's id into its resource
        // name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * 切换Tab
     */
    public final void selectTab(int type){
    	// All work happens in one transaction: every visible fragment is hidden, then the chosen
    	// tab's fragment is added on first use or shown. Selecting the tab that is already shown
    	// hides it and shows it again within the same transaction.
    	currentTab = type;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null && !fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        }
        // Any type other than 1..4, including negative values, falls into the profit branch.
        switch (type) {
            case TYPE_TASK_PROFIT:
            default: {
                if (profitFragment == null) {
                    profitFragment = new TaskProfitFragment();
                    transaction.add(R.id.fl_task_content, profitFragment);
                } else {
                    transaction.show(profitFragment);
                }
                break;
            }

            case TYPE_TASK_SIGN:
                if (signFragment == null) {
                    signFragment = new TaskSignFragment();
                    transaction.add(R.id.fl_task_content, signFragment);
                } else {
                    transaction.show(signFragment);
                }
                break;
            case TYPE_TASK_CASH:
                if (cashFragment == null) {
                    cashFragment = new TaskCashFragment();
                    transaction.add(R.id.fl_task_content, cashFragment);
                } else {
                    transaction.show(cashFragment);
                }
                break;
            // The integral tab is backed by TaskH5SignFragment.
            case TYPE_TASK_INTEGRAL:
                if (h5SignFragment == null) {
                    h5SignFragment = new TaskH5SignFragment();
                    transaction.add(R.id.fl_task_content, h5SignFragment);
                } else {
                    transaction.show(h5SignFragment);
                }
                break;
            case TYPE_TASK_VIP:
                if (vipFragment == null) {
                    vipFragment = new TaskVipFragment();
                    transaction.add(R.id.fl_task_content, vipFragment);
                } else {
                    transaction.show(vipFragment);
                }
                break;
        }
        // This runs even after the activity's state was saved, where a plain commit would throw.
        // The cost is that the switch may not survive state restoration.
        transaction.commitAllowingStateLoss();

        // The previous tab's icon and name are greyed out, then the new tab's are coloured. For
        // example, moving from 1 to 3 greys the sign tab and colours the integral tab. An
        // out-of-range type colours no tab, although the profit fragment is shown.
        ActivityTaskBinding taskBinding = (ActivityTaskBinding) binding;
        if (selectedTab==TYPE_TASK_PROFIT){
            taskBinding.profitIcon.setImageResource(R.drawable.app_task_profit_unselect);
            taskBinding.profitName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_999999));
        }else if (selectedTab==TYPE_TASK_SIGN){
            taskBinding.signIcon.setImageResource(R.drawable.app_task_sign_unselect);
            taskBinding.signName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_999999));
        }else if (selectedTab==TYPE_TASK_CASH){
            taskBinding.cashIcon.setImageResource(R.drawable.app_task_cash_unselect);
            taskBinding.cashName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_999999));
        }else if (selectedTab==TYPE_TASK_INTEGRAL){
            taskBinding.integralIcon.setImageResource(R.drawable.app_task_integral_unselect);
            taskBinding.integralName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_999999));
        }else if (selectedTab==TYPE_TASK_VIP){
            taskBinding.vipLogo.setImageResource(R.drawable.app_task_vip_unselect);
            taskBinding.vipName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_999999));
        }

        if (type==TYPE_TASK_PROFIT){
            taskBinding.profitIcon.setImageResource(R.drawable.app_task_profit_select);
            taskBinding.profitName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_ff433d));
        }else if (type==TYPE_TASK_SIGN){
            taskBinding.signIcon.setImageResource(R.drawable.app_task_sign_select);
            taskBinding.signName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_ff433d));
        }else if (type==TYPE_TASK_CASH){
            taskBinding.cashIcon.setImageResource(R.drawable.app_task_cash_select);
            taskBinding.cashName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_ff433d));
        }else if (type==TYPE_TASK_INTEGRAL){
            taskBinding.integralIcon.setImageResource(R.drawable.app_task_integral_select);
            taskBinding.integralName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_ff433d));
        }else if (type==TYPE_TASK_VIP){
            taskBinding.vipLogo.setImageResource(R.drawable.app_task_vip_select);
            taskBinding.vipName.setTextColor(ContextCompat.getColor(TaskActivity.this,R.color.color_ff433d));
        }

        // Stored last, so the next call knows which tab to grey out.
        selectedTab=type;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event){
        //点击返回键，弹出下载app弹框
        if(KeyEvent.KEYCODE_BACK == keyCode){
            //是否已经弹出过app下载弹框
            boolean cash_dialog_tip = SharedPreferencesHelper.getInstance(this).getBoolean("cash_dialog_tip", false);
            // The flag is saved before the dialog is shown. The dialog therefore appears at most
            // once while that preference persists, and later back presses get the default
            // handling.
            if(currentTab == 2 && !cash_dialog_tip){
                SharedPreferencesHelper.getInstance(this).putBoolean("cash_dialog_tip",true);
                DownLoadAppDialog downLoadAppDialog =new DownLoadAppDialog();
                // Closing the dialog finishes the activity, so the user still leaves after the
                // prompt.
                downLoadAppDialog.closeListener = this :: finish;
                downLoadAppDialog.show(getSupportFragmentManager(),"");
                // Consumes the back press, so the activity stays open behind the dialog.
                return true;
            }
        }
        // The key is passed on unless the dialog was shown.
        return super.onKeyDown(keyCode,event);
    }
}
