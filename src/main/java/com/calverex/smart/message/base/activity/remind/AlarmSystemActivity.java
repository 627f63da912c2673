package com.calverex.smart.message.base.activity.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.activity.remind.dialog.RemindTimeDialogFragment;
import com.calverex.smart.message.base.activity.remind.repository.RepeatRemindRepository;
import com.calverex.smart.message.base.activity.remind.viewmodel.RemindTimeViewModel;
import com.calverex.smart.message.base.activity.remind.viewmodel.RepeatRemindViewModel;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.adapter.MenuList3Adapter;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.bean.MenuBean;

/**
 * The system alarm sound page, opened from the push settings' system alarm row and from a device's
 * notice settings (type "system"): the reminder's switch and its no-repeat interval, read from the
 * cloud and changed there. The phone and SMS reminder page extends it for its kind.
 */
public class AlarmSystemActivity extends BaseActivity {

    protected RepeatRemindViewModel remindViewModel;
    private MenuList3Adapter remindAdapter;
    /** The no-repeat interval shown, in minutes, until the cloud tells it. */
    private int minute;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AlarmSystemActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_alarm_phone_sms);
        initToolbar();
        setTitle(getTitleRes());
        setDisplayHomeAsUpEnabled();
        initRemindList();
    }

    protected int getTitleRes() {
        return R.string.thing_message_alarm_system;
    }

    protected PushType getPushType() {
        return PushType.PUSH_ALARM_SYSTEM;
    }

    private void initRemindList() {
        RecyclerView rvRemind = findViewById(R.id.rvRemind);
        rvRemind.setLayoutManager(new LinearLayoutManager(this));
        remindAdapter = new MenuList3Adapter(this);
        setRemindListeners(remindAdapter);
        rvRemind.setAdapter(remindAdapter);
        remindViewModel = new ViewModelProvider(this, RepeatRemindViewModel.Companion.getFactory()).get(RepeatRemindViewModel.class);
        showRemindList();
        remindViewModel.getErrorTipLiveData().observe(this, tip -> NetworkErrorHandler.showErrorTip(this, tip.getFirst(), tip.getSecond()));
        // Whatever the cloud answered, the rows show the switch as now stored.
        remindViewModel.getRemindUpdateLiveData().observe(this, updated -> showRemindList());
        remindViewModel.getNoRepeatRemindLiveData().observe(this, value -> {
            minute = value;
            showRemindList();
        });
        new ViewModelProvider(this).get(RemindTimeViewModel.class).getMinute().observe(this,
                value -> remindViewModel.setNonRepeatRemindMinute(getPushType(), value));
        remindViewModel.getRemindSwitchByServer(getPushType());
        remindViewModel.getNonRepeatRemindMinute(getPushType());
    }

    protected void setRemindListeners(MenuList3Adapter adapter) {
        AlarmSystemListener listener = new AlarmSystemListener(this);
        adapter.setOnItem2ClickListener(listener);
        adapter.setOnSwitchCheckedListener(listener);
    }

    private void showRemindList() {
        remindAdapter.setData(remindViewModel.getRemindListByLocal(minute, getPushType()));
    }

    /** The reminder's switch: the cloud is asked to turn it on or off. */
    public static void onMenuSwitchChecked(AlarmSystemActivity activity, MenuBean menuBean, boolean checked) {
        if (RepeatRemindRepository.TAG_OPEN_REMIND.equals(menuBean.getTag())) {
            activity.remindViewModel.updateRemindSwitch(activity.getPushType(), checked);
        }
    }

    /** The no-repeat row opens the interval picker at the interval shown. */
    public static void onMenuItemClick(AlarmSystemActivity activity, MenuBean menuBean) {
        if (RepeatRemindRepository.TAG_REPEAT_REMIND.equals(menuBean.getTag())) {
            RemindTimeDialogFragment.newInstance(activity.minute)
                    .show(activity.getSupportFragmentManager(), RepeatRemindRepository.TAG_REPEAT_REMIND);
        }
    }
}
