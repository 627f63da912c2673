/*
 * A dialog that plots gas concentration records as a line chart, one point per record in list
 * order, with the point's index on the x axis. The constructor supplies the list. onCreateView
 * strips the dialog's title and background. onViewCreated configures the axes and, when records
 * exist, builds the data set and zooms so about four points fit the view. The x-axis labels read
 * records by index, so they depend on the same list that was plotted.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.AlarmLogListBean;

import java.util.ArrayList;
import java.util.List;

public class GasAlarmRecordDialog extends DialogFragment {

    /**
     * Plotted in list order; each entry's getValue must parse as a float, and getTime supplies the
     * x label.
     */
    public List<AlarmLogListBean.LogEventInfoBean> records;

    public GasAlarmRecordDialog() {
        // Used when the fragment is recreated; records are then null and the no-data text shows.
    }

    public GasAlarmRecordDialog(List<AlarmLogListBean.LogEventInfoBean> records) {
        this.records = records;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before content is added to the window, which is
        // why this runs before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏dialog标题
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置dialog背景透明
        return inflater.inflate(R.layout.app_gas_alarm_record_dialog, container, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LineChart chart = view.findViewById(R.id.gas_alarm_record_chart);
        chart.setDrawGridBackground(false);

        chart.getDescription().setEnabled(true);
        chart.getDescription().setText("浓度");
        // A custom position in pixels, measured from the chart's top-left corner.
        chart.getDescription().setPosition(95f, 25f);
        chart.getDescription().setTextSize(10f);
        chart.getDescription().setTextColor(Color.parseColor("#ff000000"));

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps labels on whole numbers, so each label's value casts to a valid
        // record index.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public final String getAxisLabel(float value, AxisBase axis) {
                // The float is truncated to an index, so a value of 3.0 reads records.get(3). A
                // time shorter than 8 characters gives a blank label; a longer one shows its last
                // 8 characters, so a 19-character time shows characters 11 through 18.
                String recordData = records.get((int) value).getTime();
                if (recordData.length() < 8) {
                    return "";
                }
                return recordData.substring(recordData.length() - 8, recordData.length());
            }
        });

        YAxis leftAxis = chart.getAxisLeft();

        leftAxis.setInverted(false);
        leftAxis.setAxisMinimum(0f); // 设置起点位置 不设置就是0
        leftAxis.setDrawGridLines(true);
        leftAxis.enableAxisLineDashedLine(10f, 10f, 0f);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public final String getAxisLabel(float value, AxisBase axis) {
                // The cast truncates toward zero, so 12.7 shows as "12%LEL".
                return ((int) value) + "%LEL";
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setForm(Legend.LegendForm.EMPTY);
        chart.setNoDataText("暂时没有数据！");
        // Returning before setData leaves the chart without data, so the no-data text set just
        // above is shown; that text must be set before this return.
        if(records == null || records.size() == 0){
            return;
        }
        ArrayList<Entry> values = new ArrayList<>();
        int showLen = records.size();
        for (int i = 0; i < showLen; i++) {
            // x is the list index, which matches the x-axis formatter; a value that is not a
            // number makes parseFloat throw NumberFormatException.
            Entry entry = new Entry(i, Float.parseFloat(records.get(i).getValue()));
            values.add(entry);
        }

        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        set1.setLineWidth(1f);
        set1.setCircleRadius(1.5f);
        // getActivity() is used here, so the dialog must be attached when its view is created.
        set1.setCircleHoleColor(getActivity().getResources().getColor(R.color.color_5B8FF9));
        set1.setCircleColor(getActivity().getResources().getColor(R.color.color_5B8FF9));
        set1.setColor(getActivity().getResources().getColor(R.color.color_5B8FF9));
        set1.setLabel("");

        // create a data object with the data sets
        LineData data = new LineData(set1);
        chart.setData(data);

        Matrix m = new Matrix();
        // Scaling x by a quarter of the record count lets about four points fill the width; for
        // example, 20 records give 5x, and fewer than 4 records give a factor below 1.
        m.postScale(showLen / 4f, 1f);//两个参数分别是x,y轴的缩放比例
        chart.getViewPortHandler().refresh(m, chart, true);
        // The line draws in from left to right over 1000 ms.
        chart.animateX(1000);
    }

}
