/*
 * Lists the signed-in user's do-not-disturb alarm entries under a master switch, handing loading,
 * editing, removal and status changes to NodisturbListPresenter, which answers through
 * INoDisturbView. onCreate reads whether the page was opened from Flutter and builds the views
 * before creating the presenter, which at once requests the switch status. onResume reloads the
 * list each time the page returns to the foreground. When opened from Flutter, leaving sends the
 * switch state and item count on a ThingLiveBus channel and closes the page. Otherwise leaving
 * opens NodisturbSwitchActivity with CLEAR_TOP.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.nodisturb.NodisturbAlarmListAdapter;
import com.calverex.smart.message.base.event.MessageEventForFlutter;
import com.calverex.smart.message.base.presenter.nodisturb.NodisturbListPresenter;
import com.calverex.smart.message.base.view.INoDisturbView;
import com.calverex.smart.message.weiget.recycler.ItemDecoration;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.List;

public class NoDisturbListActivity extends BaseActivity implements View.OnClickListener, INoDisturbView{
    private static final String TAG = "NoDisturbListActivity";

    private RelativeLayout rlAdd;
    private RecyclerView lvNodisturb;
    public List<DeviceAlarmNotDisturbVO> beans;
    private NodisturbAlarmListAdapter adapter;
    /**
     * Set to this activity in onCreate; the later casts to Activity depend on that.
     */
    private Context context;
    private SwitchButton sbNodisturbCheck;
    private View mNnodisturLayout;
    private NodisturbListPresenter mPresenter;
    /**
     * Set only in initData; it picks the exit path and decides whether callbackResult sends
     * anything.
     */
    private boolean isFromFlutter = false;
    /**
     * Intent extra key, read in initData and passed on to NoDisturbSettingActivity.
     */
    public static final String FROM_FLUTTER = "from_flutter";
    /**
     * ThingLiveBus channel on which the result for Flutter is sent.
     */
    public static final String CHANNEL_FLUTTER = "channel_flutter_dnd";

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    public NodisturbAlarmListAdapter.OnItemClickListener itemClickListener = new NodisturbAlarmListAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(int position, DeviceAlarmNotDisturbVO deviceNoDisturbBean) {
            // A tap hands the tapped entry to the presenter's edit flow, with the flag set to
            // true.
            mPresenter.gotoEditSetting(context, true, deviceNoDisturbBean);

        }
    };

    public NodisturbAlarmListAdapter.OnItemLongClickListener itemLongClickListener = new NodisturbAlarmListAdapter.OnItemLongClickListener() {
        @Override
        public void OnItemLongClick(int position, final DeviceAlarmNotDisturbVO deviceNoDisturbBean, String devName) {
            // The confirmation text is the delete label, a space and the device name. Only
            // confirming removes the entry by its id; cancel does nothing.
            String content = context.getString(R.string.thing_delete) + " " + devName;

            FamilyDialogUtils.showDefaultConfirmAndCancelDialog((Activity) context, null, content, new FamilyDialogUtils.ConfirmAndCancelListener() {

                @Override
                public void onConfirmClick() {
                    mPresenter.removeNodisturb(deviceNoDisturbBean.getId());
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
    };

    public CompoundButton.OnCheckedChangeListener noDisturbCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Forwards the new state to the presenter and then reports the tap for tracking.
            mPresenter.changeNoDisturbStatus(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb);
        context = this;
        initData();
        initToolbar();
        initMenu();
        setTitle(getString(R.string.thing_message_alarm_dnd_title));
        initViews();
        // initPresenter runs last because the presenter requests the status at once, and its
        // callback changeNoDisturbStatus uses sbNodisturbCheck, which is set in initViews.
        initPresenter(this, this);
    }

    private void initData() {
        // With no intent or no extra, the page behaves as if it was not opened from Flutter.
        if (getIntent() != null && getIntent().hasExtra(FROM_FLUTTER)){
            isFromFlutter = getIntent().getBooleanExtra(FROM_FLUTTER, false);
        }else {
            isFromFlutter = false;
        }
    }

    private void initPresenter(Context context,INoDisturbView iNoDisturbView){
        mPresenter = new NodisturbListPresenter(context,iNoDisturbView);
        mPresenter.getNoDisturbStatus();
    }

    private void initViews(){
        sbNodisturbCheck = (SwitchButton) findViewById(R.id.sb_message_check);
        sbNodisturbCheck.setOnCheckedChangeListener(noDisturbCheckListener);
        lvNodisturb = (RecyclerView) findViewById(R.id.recycler_no_disturb_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        lvNodisturb.setLayoutManager(layoutManager);
        adapter = new NodisturbAlarmListAdapter(context);
        adapter.setOnItemLongClickListener(itemLongClickListener);
        adapter.setOnItemClickListener(itemClickListener);
        lvNodisturb.setAdapter(adapter);
        ItemDecoration itemDecoration = new ItemDecoration(lvNodisturb, layoutManager);
        lvNodisturb.addItemDecoration(itemDecoration);
        rlAdd = (RelativeLayout) findViewById(R.id.rl_add);
        rlAdd.setOnClickListener(this);
        // Row holding the master switch; refreshNoDisturbList hides it while the list is empty.
        mNnodisturLayout = this.findViewById(R.id.rl_message_check);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the base class, including request code 1001 from
        // gotoSetting.
        mPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the add row navigates, but every click is reported for tracking.
        if(view.getId() == R.id.rl_add) {
            gotoSetting();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void gotoSetting() {
        // Stores true under nodisturb_select_all before the setting page opens. The Flutter flag
        // is passed along, and the result comes back to onActivityResult with request code 1001.
        PreferencesUtil.set("nodisturb_select_all", true);
        Intent intent = new Intent(this, NoDisturbSettingActivity.class);
        intent.putExtra(FROM_FLUTTER ,isFromFlutter);
        ActivityUtils.startActivityForResult((Activity) context, intent, 1001, 3, false);
    }

    @Override
    public void onBackPressed() {
        // From Flutter, the result is sent before the normal back handling finishes the page.
        // Otherwise super is not called: NodisturbSwitchActivity is started with CLEAR_TOP, which
        // removes activities stacked above an existing instance of it.
        if(isFromFlutter) {
            callbackResult();
            super.onBackPressed();
        }else {
            Intent intent = new Intent(this, NodisturbSwitchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtils.startActivity(this, intent, 1, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including on return from the setting page.
        mPresenter.refreshList();
    }

    @Override
    public void refreshNoDisturbList(List<DeviceAlarmNotDisturbVO> list) {
        // Expects a non-null list. An empty one hides the switch row but is still passed to the
        // adapter.
        if(list.size() == 0) {
            mNnodisturLayout.setVisibility(View.GONE);
        }else{
            mNnodisturLayout.setVisibility(View.VISIBLE);
        }
        adapter.refreshAdapter(list);
    }

    private void destroyPresenter() {
        mPresenter.onDestroy();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down.
        destroyPresenter();
        super.onDestroy();
    }

    private void initMenu() {
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Mirrors onBackPressed, except that the Flutter path calls finish directly.
                if(isFromFlutter) {
                    callbackResult();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }else {
                    Intent intent = new Intent(NoDisturbListActivity.this, NodisturbSwitchActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ActivityUtils.startActivity(NoDisturbListActivity.this, intent, 1, true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
    }

    @Override
    public void changeNoDisturbStatus(boolean isChecked) {
        // Detaching the listener around setChecked keeps a status pushed by the presenter from
        // being sent back as a user change.
        sbNodisturbCheck.setOnCheckedChangeListener(null);
        sbNodisturbCheck.setChecked(isChecked);
        sbNodisturbCheck.setOnCheckedChangeListener(noDisturbCheckListener);
    }

    private void callbackResult() {
        // Sends only when opened from Flutter. Missing views fall back to false and 0, so values
        // are still sent.
        if(isFromFlutter) {
            ThingLiveBus.with(CHANNEL_FLUTTER)
                    .send(new MessageEventForFlutter(sbNodisturbCheck != null ? sbNodisturbCheck.isChecked() : false , adapter != null ? adapter.getItemCount() : 0));

        }
    }
}
