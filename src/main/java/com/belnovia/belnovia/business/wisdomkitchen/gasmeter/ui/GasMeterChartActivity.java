/*
 * Screen that shows one gas meter's readings and two bar charts, one for daily and one for monthly
 * usage. reloadData binds the views, styles both charts, attaches a GasMeterClickListener to each
 * button and a GasMeterObserver to each view-model LiveData, then starts the meter-info and
 * daily-usage loads. The observers write results into this activity's public fields and call
 * refreshViews or showChartData. The monthly load starts only from the daily-usage observer. The
 * public fields are state shared with the listener and observer classes, which read and write them
 * directly.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterUsageBean;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.viewmodel.GasMeterViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 燃气表页面
 */
@Route(path = "/view/gasMeterChart")
public class GasMeterChartActivity extends AppBaseActivity {
    /**
     * Filled by the generated autowired injector from the extra named "_deivceID"; it is the id
     * sent with every meter, usage and chart request.
     */
    @Autowired(name = "_deivceID")
    public String deviceId;//设备deviceId
    @Autowired(name = "_type")
    public String deviceType;//设备deviceType
    @Autowired(name = "_device_balance")
    public String deviceBalance;//设备deviceBalance

    public SmartKitchenViewModel smartKitchenViewModel;
    public String kitchenHomeId;

    public static final int defaultCode = 0;
    public ImageButton unbindButton;//解绑按钮
    public SuperButton changeChartButton;//切换成月用气 按钮
    public SuperButton preStoreButton;//燃气费预存 按钮
    public SuperButton repairButton;//维修 拨打电话 按钮
    public BarChart dayChart, monthChart;
    public TextView updateTimeView;//更新时间
    public String updateTime = "";
    public TextView meterNumberView;//表编号
    public TextView yesterdayUsageView;//昨日用量
    public TextView signalStatusView;//信号情况
    public TextView valveStatusView;//阀门状态
    public TextView monthUsageView;//本月用量
    public TextView batteryView;//电池电量
    public TextView balanceView;//账户余额

    /**
     * Raw lists, replaced wholesale by GasMeterObserver; the x-axis formatter in styleChart
     * indexes them by bar position, so each must match the data last drawn on its chart.
     */
    public ArrayList dayUsageList = new ArrayList<>();//日用气集合
    public ArrayList monthUsageList = new ArrayList<>();//月用气集合
    public GasMeterViewModel gasMeterViewModel;

    /**
     * Any value other than 0, 1 or 2 leaves the valve text as it was.
     */
    public int valveStatus = 0;//0：开阀；1：关阀；2关阀锁定
    public int electricPercent = 0;//电池电量
    /**
     * Holds the raw code from meter info until refreshViews replaces it with its label text, so
     * between refreshes it may hold either form.
     */
    public String signalQuality = "null";//信号质量
    public String dailyUsage = "null";//昨日（日）用量
    public String monthUsage = "null";//本月（月）用量
    public String balance = "null";//账户余额
    /**
     * subsId and orgId are appended to the pre-store web address; before meter info arrives they
     * are null and concatenate as the text "null".
     */
    public String subsId;//subsId -- 用于燃气费预存
    public String orgId, orgCode;//orgId 用于燃气费预存；orgCode 用于获取电话
    public String subsCode;
    /**
     * Cached after the first phone lookup, so later repair taps open the dialog without another
     * request.
     */
    public String phone;//电话号码


    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_wisdom_kitchen_gas_meter_chart;
    }

    /**
     * No title bar view is supplied; the header views are looked up from the layout in reloadData.
     */
    @Override
    public final View initTitleBar(TitleBarFactory barFactory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    /**
     * The base onCreate runs first, then the workaround is attached and the status bar is made
     * transparent.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AndroidBug5497Workaround(this);
        //设置状态栏，透明
        StatusBarCompat.setTransparentStatusBar(this, false);
    }

    /**
     * Views must be found before refreshViews runs, since it writes to them. Observers are
     * registered before any load starts, so no response arrives without a listener. One loading
     * indicator is shown for two requests, and each response observer hides it.
     */
    @Override
    public final void reloadData() {
        //关闭
        ((IconFontTextView) findViewById(R.id.tv_left_back_icon)).setOnClickListener(new GasMeterClickListener(this, 4));

        //title
        TextView homeNameTv = findViewById(R.id.tv_home_name);
        // The weather, area and home-name views are looked up here, but nothing else in this
        // method uses them.
        TextView weatherTv = findViewById(R.id.tv_weather_info);
        TextView areaTv = findViewById(R.id.tv_area);
        LinearLayoutShape areaLl = findViewById(R.id.ll_area_name);

        changeChartButton = findViewById(R.id.bt_gas_meter_change_chart);
        preStoreButton = findViewById(R.id.btn_gas_fee_pre_store);
        repairButton = findViewById(R.id.btn_mobile_repair);
        //常规信息
        updateTimeView = findViewById(R.id.tv_gas_meter_update_time);
        meterNumberView = findViewById(R.id.tv_gas_meter_num);
        yesterdayUsageView = findViewById(R.id.tv_gas_meter_yesterday_use);
        signalStatusView = findViewById(R.id.tv_gas_meter_signal_status);
        valveStatusView = findViewById(R.id.tv_gas_meter_fa_men_status);
        monthUsageView = findViewById(R.id.tv_gas_meter_yue_use);
        batteryView = findViewById(R.id.tv_gas_meter_diang_liang);
        balanceView = findViewById(R.id.tv_gas_meter_yu_e);
        unbindButton = findViewById(R.id.img_btn_gas_meter_unbind);

        //chart
        dayChart = findViewById(R.id.gas_meter_day_chart);
        monthChart = findViewById(R.id.gas_meter_month_chart);
        styleChart(dayChart);
        styleChart(monthChart);

        //设置解绑按钮的显示情况
        if (SmartDeviceHomeActivity.userRole != 1) {
            // The unbind button is shown for every userRole except 1; role 1 has it removed from
            // the layout.
            unbindButton.setVisibility(View.VISIBLE);
        } else {
            unbindButton.setVisibility(View.GONE);
        }

        //切换燃气（月用气、日用气）
        changeChartButton.setOnClickListener(new GasMeterClickListener(this, 0));
        //燃气费预存
        preStoreButton.setOnClickListener(new GasMeterClickListener(this, 1));
        //拨打电话
        repairButton.setOnClickListener(new GasMeterClickListener(this, 2));
        //解绑
        unbindButton.setOnClickListener(new GasMeterClickListener(this, 3));

        /*绑定用户-燃气表-视图模型*/
        smartKitchenViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        // Observer ids pick the branch in GasMeterObserver. 0 handles the bind/unbind result, 1
        // meter info, 2 and 3 daily and monthly usage, 4 the phone lookup, and 5 removal.
        smartKitchenViewModel.gasAlarmBindResult.observe(this, new GasMeterObserver(this, 0));

        /*燃气表-视图模型*/
        gasMeterViewModel = new ViewModelProvider(this).get(GasMeterViewModel.class);
        /*获取燃气表信息*/
        gasMeterViewModel.gasMeterInfo.observe(this, new GasMeterObserver(this, 1));
        /*日用气*/
        gasMeterViewModel.usageType1.observe(this, new GasMeterObserver(this, 2));
        /*月用气*/
        gasMeterViewModel.usageType2.observe(this, new GasMeterObserver(this, 3));
        /*拨打电话*/
        gasMeterViewModel.phoneInfo.observe(this, new GasMeterObserver(this, 4));
        /*子京设备删除结果*/
        smartKitchenViewModel.removeDeviceResult.observe(this, new GasMeterObserver(this, 5));

        // Falls back to "0" when no kitchen home id has been stored.
        kitchenHomeId =SharedPreferencesHelper.getInstance(this).getStringWithDefault("kitchen_home_id_key", "0");

        // Draws the placeholder values first, so fields such as balance show the text "null" until
        // meter info arrives.
        refreshViews();
        showCommonLoading();
        // Failure observer ids 0 and 1 tell meter-info failures apart from daily-usage failures.
        gasMeterViewModel.loadGasMeterInfo(deviceId, kitchenHomeId, new GasMeterChartFailureObserver(this,0));
        gasMeterViewModel.loadUsageType1(deviceId, new GasMeterChartFailureObserver(this,1));
    }

    /**
     * Called once per chart during reloadData. The formatter checks which chart it belongs to only
     * when labels are drawn, and by then both chart fields are set.
     */
    public final void styleChart(BarChart mChart) {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // Scaling is enabled here, but the calls at the end of this method turn all scaling off,
        // and the zoom set in showChartData is applied through the viewport matrix instead.
        mChart.setScaleXEnabled(true);
        int color = getResources().getColor(R.color.color_666666);

        // 设置 X坐标轴的属性
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Seven labels match the roughly seven bars per screen set by showChartData.
        xAxis.setLabelCount(7);
        // An axis value is a bar index, because showChartData uses x = 0..n-1. Casting it to int
        // selects the entry in the list for this chart.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public final String getAxisLabel(float value, AxisBase axis) {
                String time = "";
                if (mChart == monthChart) {
                    // The list lookup sits outside the try, so it needs an entry for every label
                    // index; the try only guards the date parsing.
                    String monthTime = ((GasMeterUsageBean.GasMeterUsageListBean) monthUsageList.get((int) value)).getUsageDate();
                    try {
                        // Takes the first dash-separated field as an integer, so a date starting
                        // "03-" becomes "3月". A non-numeric field leaves the label empty.
                        time = Integer.parseInt(monthTime.split("-")[0]) + "月";
                    } catch (Exception e) {
                    }
                } else {
                    String dayTime = ((GasMeterUsageBean.GasMeterUsageListBean) dayUsageList.get((int) value)).getUsageDate();
                    try {
                        // Joins the first two dash-separated fields with a dot, so "03-15" gives
                        // "03.15". A date with no dash throws inside the try and leaves the label
                        // empty.
                        time = dayTime.split("-")[0] + "." + dayTime.split("-")[1];
                    } catch (Exception e) {
                    }
                }
                return time;
            }
        });
        xAxis.setDrawGridLines(false);

        xAxis.setTextSize(12f);
        xAxis.setTextColor(color);

        // One formatter instance is shared by both Y axes; their labels are hidden anyway.
        MyAxisValueFormatter custom = new MyAxisValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft(); // 设置Y坐标轴属性
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Bars always start from zero; setSpaceTop adds 15% headroom above the tallest bar.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        //创建图例对象
        Legend legend = mChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // The EMPTY form, together with the empty data-set label, keeps any legend marker or text
        // from showing.
        legend.setForm(Legend.LegendForm.EMPTY);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);

        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setScaleEnabled(false);
        // Shown while the chart has no data, for example when a usage response was null or its
        // list empty.
        mChart.setNoDataText("暂时没有数据！");
    }

    /**
     * Rebuilds the chart's whole data set from the list. Bar i takes its height from the i-th
     * usage string, which must parse as a float, or the parse exception propagates.
     */
    @SuppressLint({"RestrictedApi"})
    public final void showChartData(BarChart mChart, List<GasMeterUsageBean.GasMeterUsageListBean> list) {
        int dataCount = list.size();
        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < dataCount; i++) {
            float val = Float.parseFloat(list.get(i).getUsage());
            values.add(new BarEntry(i, val));
        }

        BarDataSet set1;

        // The constructor label is overwritten two lines later, so it never appears.
        set1 = new BarDataSet(values, "The year 2017");
        set1.setDrawIcons(false);

        set1.setLabel(""); // 若不设置，则会自动显示默认值

        int color = getResources().getColor(R.color.color_666666);

        // Each bar is filled with a gradient between these two colours.
        set1.setGradientColor(getResources().getColor(R.color.color_ffa813), getResources().getColor(R.color.color_ffbf52));//（开始渐变色，结束渐变色）

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(12f);
        data.setValueTextColor(color);
        // Bars take half of each one-unit x slot, which leaves gaps between them.
        data.setBarWidth(0.5f);

        mChart.setData(data);

        //按每屏 7 条缩放 X 轴
        Matrix matrix = new Matrix();
        // The chart zooms so that about seven bars fill the width. With 30 entries scaleX is 30/7
        // ≈ 4.29, and the rest is reached by scrolling.
        float scaleX = (float) dataCount / 7f;
        float scaleY = 1f;
        matrix.postScale(scaleX, scaleY);
        // Applies the zoom matrix to the viewport; passing true also invalidates the chart so it
        // redraws.
        mChart.getViewPortHandler().refresh(matrix, mChart, true);

        // Bars rise from zero over 1000 ms.
        mChart.animateY(1000);
    }

    /**
     * Rewrites every status text from the current fields. It is called once with the defaults and
     * again after each meter-info update.
     */
    @SuppressLint({"RestrictedApi"})
    public final void refreshViews() {
        updateTimeView.setText(new StringBuilder("更新时间\n").append(updateTime).toString());
        meterNumberView.setText(new StringBuilder("表  编  号：").append(deviceId).toString());
        yesterdayUsageView.setText(new StringBuilder("昨日用量：").append(dailyUsage).append("m³").toString());
        // Codes "1" to "5" map to labels from very poor to excellent; anything else, including the
        // initial "null", shows as no signal.
        if ("1".equals(signalQuality)) {
            signalQuality = "极差";
        } else if ("2".equals(signalQuality)) {
            signalQuality = "差";
        } else if ("3".equals(signalQuality)) {
            signalQuality = "一般";
        } else if ("4".equals(signalQuality)) {
            signalQuality = "好";
        } else if ("5".equals(signalQuality)) {
            signalQuality = "极好";
        } else {
            signalQuality = "无信号";
        }
        signalStatusView.setText(new StringBuilder("信号情况：").append(signalQuality).toString());
        // A valve code outside 0–2 leaves the text unchanged.
        if (valveStatus == 0) {
            valveStatusView.setText("阀门状态：开阀");
        } else if (valveStatus == 1) {
            valveStatusView.setText("阀门状态：关阀");
        } else if (valveStatus == 2) {
            valveStatusView.setText("阀门状态：关阀锁定");
        }

        monthUsageView.setText(new StringBuilder("本月用量：").append(monthUsage).append("m³").toString());
        batteryView.setText(new StringBuilder("电池电量：").append(electricPercent).append("%").toString());
        // The balance is shown exactly as received, followed by the currency unit.
        balanceView.setText(new StringBuilder("账户余额：").append(balance).append("元").toString());
    }

    /**
     * Shows a confirm dialog with the number as its content. Confirming opens the system dialer
     * with a tel: URI; ACTION_DIAL only fills in the number and does not start the call.
     */
    public final void showCallDialog(String phone) {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.type = 1;
        builder.title = "拨打电话";
        builder.content = phone;
        builder.confirmMsg = "呼叫";
        builder.cancelMsg = "取消";
        builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse(new StringBuilder("tel:").append(phone).toString());
                        intent.setData(data);
                        startActivity(intent);
                    }

                    // Cancelling needs no action; the dialog fragment handles its own dismissal.
                    @Override
                    public void onCancelClick() {

                    }
                });
        builder.show(getSupportFragmentManager());
    }
}
