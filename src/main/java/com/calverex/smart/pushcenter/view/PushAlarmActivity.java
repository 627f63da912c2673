/*
 * Shows an alarm dialog for a pushed device alarm and keeps it updated while it is open. Intent
 * extras fill the title and the parallel label/value arrays behind the recycler rows, so
 * parseIntentData must run before initViews and again on each new intent. The jump button hands
 * the device id and link to PushAlarmPresent, which reports back through the IPushAlarmView
 * methods here: loading, error and finish. Alarms that arrive while the dialog is open come in
 * over the event bus and only raise a counter behind a "more alarms" link. An alert sound starts
 * in onCreate and is stopped in onPause.
 */
package com.calverex.smart.pushcenter.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.components.e_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.pushcenter.R;
import com.calverex.smart.pushcenter.bean.PushAlarmGroupBean;
import com.calverex.smart.pushcenter.error.PushErrorCodeEnum;
import com.calverex.smart.pushcenter.error.PushExceptionStatHelper;
import com.calverex.smart.pushcenter.event.IAlarmsReceiveEvent;
import com.calverex.smart.pushcenter.presenter.PushAlarmPresent;
import com.calverex.smart.pushcenter.view.adapter.AlarmItemAdapter;
import com.calverex.smart.pushcenter.view.adapter.AlarmItemRecyclerView;
import com.calverex.smart.pushcenter.view.adapter.OnBottomCallback;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.util.DrawableUtils;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.smart.utils.DensityUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.component.media.MediaUtils;
import com.calverex.stencil.component.media.PlayMediaEnum;

public class PushAlarmActivity extends BaseActivity implements View.OnClickListener, IAlarmsReceiveEvent, IPushAlarmView {

    private static final String TAG = "Push-PushAlarmActivity";
    private TextView tvTitle;
    private Button btnJump;
    private ImageView imgClose;
    private LinearLayout llRecyclerMask;
    private AlarmItemRecyclerView recyclerItems;
    private TextView tvMoreAlarms;

    private String title;
    private String deviceName;
    private String eventType;
    private String gName;
    private String link;
    private String time;
    private String deviceId;
    private int moreAlarmsCount = 0;    //除去主要显示的第一条告警信息外，其余需要显示的告警消息的数量

    public AlarmItemAdapter adapter;
    /**
     * The field values are still null when this initializer runs. parseIntentData replaces the
     * array in onCreate before initViews hands it to the adapter.
     */
    public String[] itemContent = new String[]{deviceName, eventType, gName, time};

    /**
     * Row labels, index-aligned with itemContent. The two arrays must always be replaced together
     * so their lengths and orders match.
     */
    private String[] alarmItemTitle = new String[]{MicroContext.getApplication().getString(R.string.push_alarm_device),
            MicroContext.getApplication().getString(R.string.push_alarm_event_type),
            MicroContext.getApplication().getString(R.string.push_alarm_family),
            MicroContext.getApplication().getString(R.string.push_alarm_time)};

    private PushAlarmPresent pushAlarmPresent;

    @Override
    public boolean isDefaultScreenOrientation() {
        // Only on API 26 (O) does this clear the requested orientation and return false. Every
        // other version returns true.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        return true;
    }

    private void initViews() {
        btnJump = (Button) findViewById(R.id.btn_jump);
        btnJump.setOnClickListener(this);
        imgClose = (ImageView) findViewById(R.id.close);
        imgClose.setOnClickListener(this);
        llRecyclerMask = findViewById(R.id.ll_alarm_recycler_mask);

        // The mask is hidden when the B6 theme color is dark and shown otherwise. onOntBotton
        // repeats the same rule when it restores the mask.
        if (ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB6())){
            llRecyclerMask.setVisibility(View.GONE);
        } else {
            llRecyclerMask.setVisibility(View.VISIBLE);
        }

        recyclerItems = findViewById(R.id.id_recycler);

        recyclerItems.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlarmItemAdapter(alarmItemTitle, itemContent);
        recyclerItems.setAdapter(adapter);
        // The scroll callback hides the mask at the bottom of the list and brings it back when the
        // list leaves the bottom.
        recyclerItems.setonScrollCallback(onScrollChangeListener);

        tvMoreAlarms = findViewById(R.id.tv_more_alarms);
        tvMoreAlarms.setVisibility(View.GONE);
        tvMoreAlarms.setOnClickListener(this);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.push_alarm_more);
        if (null != drawable) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set here to
            // 6×10 dp converted to pixels.
            drawable.setBounds(0, 0, DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 10));
            tvMoreAlarms.setCompoundDrawables(null, null, drawable, null);
        }

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);

        ImageView pushAlarmIcon = findViewById(R.id.push_alarm_icon);
        Drawable pushAlarmDrawable = DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.push_alarm_icon), ThingTheme.INSTANCE.M2().getN1());
        pushAlarmIcon.setImageDrawable(pushAlarmDrawable);
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        deviceName = intent.getStringExtra("deviceName");
        eventType = intent.getStringExtra("eventType");
        gName = intent.getStringExtra("gName");
        link = intent.getStringExtra("link");
        time = intent.getStringExtra("time");
        deviceId = intent.getStringExtra("devId");
        //如果当前不支持多家庭，就不显示所在家庭栏
        if (!FamilyConfigUtil.isSupportHomeManager()) {
            itemContent = new String[]{deviceName, eventType, time};
            alarmItemTitle = new String[]{MicroContext.getApplication().getString(R.string.push_alarm_device),
                    MicroContext.getApplication().getString(R.string.push_alarm_event_type),
                    MicroContext.getApplication().getString(R.string.push_alarm_time)};
        } else {
            itemContent = new String[]{deviceName, eventType, gName, time};
            alarmItemTitle = new String[]{MicroContext.getApplication().getString(R.string.push_alarm_device),
                    MicroContext.getApplication().getString(R.string.push_alarm_event_type),
                    MicroContext.getApplication().getString(R.string.push_alarm_family),
                    MicroContext.getApplication().getString(R.string.push_alarm_time)};
        }

    }

    private void playMedia() {
        try {
            // A failure is only logged and reported under ERROR_CODE_110008; the dialog still
            // opens without sound.
            MediaUtils.playMedia(
                    ThingBaseSdk.getApplication(),
                    true,
                    PlayMediaEnum.to(13));
        } catch (Exception e) {
            L.e(TAG, e.getMessage());
            PushExceptionStatHelper.statException(PushErrorCodeEnum.ERROR_CODE_110008.getErrorCode(), e.getMessage(), null);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_jump) {
            // The presenter resolves the family for this device and link. Its results come back
            // through showLoadingDialog, showErrorDialog and finishActivity.
            pushAlarmPresent.getFamilyByDevice(deviceId, link);
        } else if (v.getId() == R.id.close) {
            finish();
        } else if (v.getId() == R.id.tv_more_alarms) {
            Intent messageCenterIntent = new Intent("com.calverex.smart.action.router");
            // setPackage limits the router action to this app. NEW_TASK is required because the
            // start goes through the application context, not this activity.
            messageCenterIntent.setPackage(MicroContext.getApplication().getPackageName());
            messageCenterIntent.putExtra("url", UrlRouter.getScheme() + "://messageCenter");
            messageCenterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MicroContext.getApplication().startActivity(messageCenterIntent);
        }
        // Runs for every click, including ids that matched none of the branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_dialog);
        // Order matters here: initViews builds the adapter from the arrays that parseIntentData
        // fills.
        parseIntentData();
        initViews();
        initPresenter(this, this);
        // Registration is what delivers onEventMainThread. It is undone in onDestroy.
        ThingBaseSdk.getEventBus().register(this);
        playMedia();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingBaseSdk.getEventBus().unregister(this);
        if (null != pushAlarmPresent) {
            pushAlarmPresent.onDestroy();
        }
    }

    @Override
    public void onEventMainThread(PushAlarmGroupBean pushAlarmGroupBean) {
        L.i(TAG, "onEventMainThread");
        // Each bus event adds one. For example, after three events the format argument is 3. The
        // first alarm, shown in the rows, is never counted.
        moreAlarmsCount++;
        String alarmCountString = String.format(getResources().getString(R.string.push_alarm_more), moreAlarmsCount);
        tvMoreAlarms.setVisibility(View.VISIBLE);
        e_2.w(alarmCountString, " ", tvMoreAlarms);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, parseIntentData's getIntent would return the old intent and re-read
        // stale extras.
        setIntent(intent);
        parseIntentData();
        if (null != adapter) {
            // parseIntentData created new arrays, possibly of a different length, so a fresh
            // adapter is needed to show them.
            adapter = new AlarmItemAdapter(alarmItemTitle, itemContent);
            recyclerItems.setAdapter(adapter);
        }
        tvTitle.setText(title);
    }

    public OnBottomCallback onScrollChangeListener = new OnBottomCallback() {
        @Override
        public void onBottom() {
            // Reaching the bottom always hides the mask. Leaving the bottom restores it only if it
            // was hidden, using the theme rule from initViews.
            if (llRecyclerMask.getVisibility() == View.VISIBLE) {
                llRecyclerMask.setVisibility(View.GONE);
            }
        }

        @Override
        public void onOntBotton() {
            if (llRecyclerMask.getVisibility() == View.GONE) {
                if (ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB6())){
                    llRecyclerMask.setVisibility(View.GONE);
                } else {
                    llRecyclerMask.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the alarm sound whenever the dialog leaves the foreground, not only when it
        // closes.
        MediaUtils.stopMedia(this);
    }

    private void initPresenter(Context context, IPushAlarmView pushAlarmView) {
        pushAlarmPresent = new PushAlarmPresent(context, pushAlarmView);
    }

    @Override
    public void dismissLoaddingDialog() {
        ProgressUtils.hideLoadingViewInPage();
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public String getPageName() {
        // Takes the text after the last "-" in TAG, giving "PushAlarmActivity".
        return TAG.substring(TAG.lastIndexOf("-") + 1);
    }

    @Override
    public void initSystemBarColor() {
        CommonUtil.initSystemBarColor(this, 0, true, true);

    }

    @Override
    public void showErrorDialog(String message) {
        // Shows a confirm/cancel dialog with no title and the presenter's message as its body.
        FamilyDialogUtils.showConfirmAndCancelDialog(this, null, message);
    }

    @Override
    public void showLoadingDialog() {

        ProgressUtils.showLoadViewInPage(this);
    }
}
