/*
 * Shows the smart-scale home screen: the newest body-fat report, the user's height, age and sex,
 * and a Bluetooth status label on the measure ring. reloadData looks up every view, registers a
 * receiver for Bluetooth state changes and reads the adapter state. Only then does it call init,
 * which wires click listeners and bus observers and sets the first status label, so that order
 * must hold. Report data arrives through SmartScaleViewModel.reportData after loadReportPage(1),
 * and health data through HealthViewModel.recordDetail, reloaded on each onResume. The click
 * listener classes reach back into public fields such as bluetoothEnabled and bluetoothAdapter,
 * and the enable request with code 10 returns to onActivityResult.
 */
package com.belnovia.belnovia.business.smartscale;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.belnovia.belnovia.business.platformhome.viewmodel.HealthViewModel;
import com.belnovia.belnovia.business.smartscale.model.DeviceBean;
import com.belnovia.belnovia.business.smartscale.model.ReportBean;
import com.belnovia.belnovia.business.smartscale.model.ReportSimpleDetailBean;
import com.belnovia.belnovia.business.smartscale.viewmodel.SmartScaleViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.ProgressRing;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 智能体重秤首页
 */
@Route(path = "/view/smartScaleHome")
public class SmartScaleHomeActivity extends AppBaseActivity {

    public TextView bluetoothStatusText;
    public View settingView;
    /**
     * True when Bluetooth is on. It is set from the adapter in reloadData, by the receiver
     * callback, by onActivityResult and by SmartScaleHomeClickListener. It is read to pick the
     * status text and the ring's tap action.
     */
    public boolean bluetoothEnabled;
    public View ringLayout;
    /**
     * Created once, registered in reloadData, and unregistered and cleared in onDestroy.
     */
    public BluetoothStateBroadcastReceive bluetoothReceiver;
    /**
     * Default adapter, null on hardware without Bluetooth; bluetoothEnabled then keeps its false
     * default.
     */
    public BluetoothAdapter bluetoothAdapter;
    public SmartScaleViewModel smartScaleViewModel;
    public HealthViewModel healthViewModel;
    public TextView dayText;
    public TextView monthText;
    public TextView hourText;
    public TextView weightBodyFatText;
    public View reportDetailView;
    //查看全部总览
    public View reportListView;
    //总览数据
    public TextView scoreText;

    public View reportView;
    public TextView heightText;
    public TextView ageText;
    public TextView sexText;
    public TextView bmiText;
    public TextView fatText;
    public TextView waterText;
    public TextView weightText;
    public TextView recordText;
    public TextView bodyFatText;
    public View bodyDataView;

    /**
     * Parcelable extra "device" from the launching intent, handed on to the settings route.
     */
    public DeviceBean device;
    public ProgressRing progressRing;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_scale_home;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_weight_measure;
    }

    @Override
    public final void reloadData() {
        // Both view models are scoped to this activity through ViewModelProvider, so the same
        // instances survive configuration changes.
        smartScaleViewModel = new ViewModelProvider(this).get(SmartScaleViewModel.class);
        healthViewModel = new ViewModelProvider(this).get(HealthViewModel.class);
        device = getIntent().getParcelableExtra("device");
        progressRing = findViewById(R.id.ring_circle);
        ringLayout = findViewById(R.id.cons_ring);
        bluetoothStatusText = findViewById(R.id.tv_bluetooth_status);
        settingView = findViewById(R.id.cons_to_setting);
        reportView = findViewById(R.id.cons_report);

        dayText = findViewById(R.id.tv_day);
        monthText = findViewById(R.id.tv_month);
        hourText = findViewById(R.id.tv_hour);

        weightBodyFatText = findViewById(R.id.tv_weight_body_fat);
        reportDetailView = findViewById(R.id.tv_to_report_detail);
        reportListView = findViewById(R.id.ll_to_report_list);

        bmiText = findViewById(R.id.tv_bmi);
        fatText = findViewById(R.id.tv_fat);
        waterText = findViewById(R.id.tv_water);
        recordText = findViewById(R.id.tv_record_tv);

        bodyFatText = findViewById(R.id.tv_body_fat);
        weightText = findViewById(R.id.tv_weight);
        scoreText = findViewById(R.id.tv_score);

        heightText = findViewById(R.id.tv_height);
        ageText = findViewById(R.id.tv_age);
        sexText = findViewById(R.id.tv_sex);

        bodyDataView = findViewById(R.id.cons_body_data);
        bodyDataView.setOnClickListener(new SmartScaleHomeClickListener(this,2));

        // The callback treats status 1 as enabled and any other value as disabled, and rewrites
        // the status label to match.
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BluetoothStateBroadcastReceive(new BluetoothStateBroadcastReceive.OnStatusChange() {
                @Override
                public void onStatusChanged(int status) {
                    bluetoothEnabled = status == 1;
                    if (bluetoothEnabled) {
                        bluetoothStatusText.setText("点击测量");
                    } else {
                        bluetoothStatusText.setText("蓝牙未开启");
                    }
                }
            });
        }
        // Two further action strings join the platform ACTION_STATE_CHANGED in the same filter,
        // and the receiver is registered on every call to reloadData.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bluetoothReceiver, intentFilter);

        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // The state is read here, before init, so init can pick the right label when the screen
        // first shows.
        if (bluetoothAdapter != null) {
            bluetoothEnabled = bluetoothAdapter.isEnabled();
        }
        init();

        //加载体脂数据
        smartScaleViewModel.loadReportPage(1);
        //体脂数据
        smartScaleViewModel.reportData.observe(this, new Observer<ReportBean>() {
            @Override
            public void onChanged(ReportBean result) {
                // Only the first list entry is shown; a null or empty list leaves every report
                // label as laid out.
                if (result.getList() != null && result.getList().size() > 0) {
                    ReportBean.ListBean bean = result.getList().get(0);

                    // createTime is in seconds, hence the times 1000. Splitting the pattern on '-'
                    // gives year, month, day and "HH:mm" in that order, since the colon keeps the
                    // time in one piece.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
                    String date = sdf.format(new Date(bean.getCreateTime() * 1000L));
                    String[] dateArray = date.split("-");
                    String year = dateArray[0];
                    String month = dateArray[1];
                    String day = dateArray[2];
                    String time = dateArray[3];


                    monthText.setText(month+"月");
                    dayText.setText(day+"日");
                    hourText.setText(time);

                    String weight;
                    // A numeric weight is rounded to one decimal, so "72.46" becomes "72.5"; a
                    // string that fails to parse is shown as given.
                    try {
                        weight = formatOneDecimal(Double.valueOf(bean.getWeight()));
                    } catch (Exception e) {
                        weight = bean.getWeight();
                    }
                    // A body fat of zero or less is shown as "-".
                    String bodyFat = "-";
                    if (bean.getBodyFat() > 0) {
                        bodyFat = bean.getBodyFat() + "%";
                    }

                    String title = "体重  ";
                    String value = weight;
                    String unit = "kg";
                    String title2 ="      体脂率";
                    String value2 = bodyFat;
                    // The text is built in pieces so span bounds can come from their lengths. "体重
                    // " is four characters, so index 4 starts the weight number and
                    // weightPart.length() ends it. With weight "72.5", weightPart has length 8,
                    // and bodyFatPrefix adds two spaces, "kg", two spaces and the nine-character
                    // title2, giving length 23. The second set of spans therefore runs from 23 to
                    // the end: the two spaces and the body-fat value.
                    String weightPart = title + value;
                    String bodyFatPrefix = weightPart + "  " + unit + "  " + title2;
                    String text = bodyFatPrefix + "  " + value2;
                    SpannableString spannableString = new SpannableString(text);
                    int color = Color.parseColor("#333333");

                    //加粗放大体重与体脂率的数值
                    spannableString.setSpan(new AbsoluteSizeSpan(18,true),4,weightPart.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The size is 18 dp because the second argument is true; colour and bold then
                    // cover the same two ranges.
                    spannableString.setSpan(new AbsoluteSizeSpan(18,true),bodyFatPrefix.length(),text.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(color),4,weightPart.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(color),bodyFatPrefix.length(),text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),4,weightPart.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),bodyFatPrefix.length(),text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    weightBodyFatText.setText(spannableString);

                    // Both links are rebound on each report update, so the detail link carries the
                    // bean just shown.
                    reportDetailView.setOnClickListener(new MultiActionClickListener(SmartScaleHomeActivity.this, bean, 11));
                    reportListView.setOnClickListener(SharedRouteClickListener.OPEN_MEASURE_REPORT);

                    // detail is a JSON string parsed into ReportSimpleDetailBean; an empty one
                    // skips the score and every item label.
                    String detail = bean.getDetail();
                    if (!TextUtils.isEmpty(detail)) {
                        ReportSimpleDetailBean detailBean = JsonUtil.parseObject(detail, ReportSimpleDetailBean.class);

                        if (detailBean != null&&detailBean.getMeasure()!=null) {
                            double score = detailBean.getMeasure().getScore();
                            scoreText.setText("" + formatOneDecimal(score));
                        }
                        // Items are matched by their exact Chinese names. The weight value is only
                        // remembered here for the check below. BMI appends its unit, water and
                        // body fat show the number alone, and body fat fills two labels.
                        String curWeightValue = "";
                        if (detailBean != null && detailBean.getReportItemList() != null) {
                            for (ReportSimpleDetailBean.ReportItemListBean item : detailBean.getReportItemList()) {
                                if (TextUtils.equals(item.getName(), "体重")) {
                                    curWeightValue = item.getValue();
                                } else if (TextUtils.equals(item.getName(), "BMI")) {
                                    bmiText.setText(formatString(item.getValue()) + item.getUnit());
                                } else if (TextUtils.equals(item.getName(), "体水分")) {
                                    waterText.setText(formatString(item.getValue()));
                                } else if (TextUtils.equals(item.getName(), "体脂率")) {
                                    fatText.setText(formatString(item.getValue()));
                                    bodyFatText.setText(formatString(item.getValue()));
                                }
                            }
                        }
                        // An empty or non-numeric weight throws and is swallowed, and a value of
                        // zero or less is skipped. Either way the weight and record-date labels
                        // stay as they were; otherwise the date is shown as yyyy/MM/dd.
                        try {
                            double curWeight = Double.valueOf(curWeightValue);
                            if (curWeight > 0) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                                String dateString = format.format(new Date(bean.getCreateTime() * 1000L));
                                weightText.setText("" + formatOneDecimal(curWeight));
                                recordText.setText("" + dateString);
                            }
                        } catch (Exception e) {

                        }
                    }

                }
            }
        });

        //健康信息
        healthViewModel.recordDetail.observe(this, new Observer<HealthRecordDetailBean>() {
            @Override
            public void onChanged(HealthRecordDetailBean healthRecordDetailBean) {
                // The record goes to putObject under "event_bus_health_record" before the null
                // check, including when it is null.
                SharedPreferencesHelper.getInstance(SmartScaleHomeActivity.this).putObject("event_bus_health_record", healthRecordDetailBean);
                if (healthRecordDetailBean != null) {
                    heightText.setText(healthRecordDetailBean.getHeight() + "cm");
                    ageText.setText(healthRecordDetailBean.getAge() + "岁");
                    // Gender 2 shows the female label; any other value shows male.
                    if (healthRecordDetailBean.getGender() == 2) {
                        sexText.setText("女");
                    } else {
                        sexText.setText("男");
                    }
                }
            }
        });
    }

    //格式化一位小数
    public final String formatOneDecimal(double value) {
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return String.format("%.1f", value);
    }

    /**
     * Returns the number rounded to one decimal, or an empty string when value is null or not a
     * number. For example, "21.349" gives "21.3" and "abc" gives "".
     */
    public final String formatString(String value) {
        try {
            double doubleValue = Double.valueOf(value);
            return formatOneDecimal(doubleValue);
        } catch (Exception e) {
        }
        return "";
    }


    public final void init() {
        progressRing.setFinishProgress(true);

        // Any post on this key, whatever its value, shows the single-button dialog.
        LiveEventBus.get("event_key_re_deal_device", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showCommonDialog("您尚未绑定手机号与智能称设备");
            }
        });
        // A finished weighing loads the first report page again.
        LiveEventBus.get("event_key_measure_success", String.class).observe(this, new SmartScaleHomeObserver(this, 1));
        // Listener type 0 opens settings and type 1 handles the ring tap; the report card uses the
        // shared route instead.
        settingView.setOnClickListener(new SmartScaleHomeClickListener(this,0));
        reportView.setOnClickListener(SharedRouteClickListener.OPEN_MEASURE_REPORT_2);
        ringLayout.setOnClickListener(new SmartScaleHomeClickListener(this,1));

        // The first label comes from the state read in reloadData; later changes come from the
        // receiver and onActivityResult.
        if (bluetoothEnabled) {
            bluetoothStatusText.setText("点击测量");
        } else {
            bluetoothStatusText.setText("蓝牙未开启");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 is the enable request sent by SmartScaleHomeClickListener. On RESULT_OK the flag
        // is re-read from the adapter, and the label switches to tap-to-measure in either case.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                bluetoothEnabled = bluetoothAdapter.isEnabled();
                bluetoothStatusText.setText("点击测量");
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check and reset make this a no-op when no receiver is held.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requests the health record with argument 0 each time the screen returns to the
        // foreground, so the height, age and sex labels follow later changes.
        healthViewModel.loadRecordDetail(0);
    }

    /**
     * 单按钮提示框，显示给定文字
     */
    public final void showCommonDialog(String message) {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.title = message;
        builder.singleButton = true;
        builder.show(getSupportFragmentManager());
    }
}
