/*
 * Binds each health report row from a creation timestamp in seconds. It derives the row's year and
 * month and compares them with the previous data item to decide whether the month header shows. It
 * then fills the day, month and time labels, picks left- or right-finger text and image, and
 * attaches a MultiActionClickListener to the open button.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui;

import android.content.Context;

import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.maizhenyi.index.model.ReportListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 麦臻医健康报告界面列表
 */
public class ReportListAdapter extends BaseQuickAdapter<ReportListBean.ListBean, BaseViewHolder> {
    /**
     * Holds the month of the item before the row being bound. A month header is shown only when the
     * month differs from that item's.
     */
    public String lastDate = "";
    public String currentDate = "";
    public Context context;

    public ReportListAdapter(Context context) {
        super(R.layout.app_item_report_list, null);
        this.context = context;
    }

    @Override
    protected final void convert(BaseViewHolder helper, ReportListBean.ListBean item) {
        // Timestamps are in seconds. The L suffix makes the multiply-by-1000 a long operation
        // before the value is formatted as milliseconds.
        currentDate = TimeUtil.formatTime(item.getReportCreateTime()*1000L,"yyyy年MM月");
        // Layout position includes header views, so subtracting them gives the index into
        // getData(). Index 0 has no predecessor and gets "", so the first item always shows its
        // month.
        int index = helper.getLayoutPosition() - getHeaderLayoutCount();
        lastDate = index > 0 ? TimeUtil.formatTime(getData().get(index - 1).getReportCreateTime()*1000L,"yyyy年MM月") : "";
        // For example, items from March, March and April show a header on the first and third rows
        // only.
        if (lastDate.equals(currentDate)) {
            helper.setGone(R.id.tv_report_list_date, false);
        } else {
            helper.setGone(R.id.tv_report_list_date, true);
            helper.setText(R.id.tv_report_list_date, currentDate);
        }
        helper.setText(R.id.tv_report_date_day, TimeUtil.getDayOfMonth(item.getReportCreateTime()*1000L)+ "日");
        helper.setText(R.id.tv_report_date_month, TimeUtil.getMonth(item.getReportCreateTime()*1000L)+ "月");
        helper.setText(R.id.tv_report_time, new SimpleDateFormat("HH:mm:ss").format(new Date(item.getReportCreateTime()*1000L)));
        // A hand part of 1 means the left index finger; any other value shows the right.
        helper.setText(R.id.tv_hand_part, item.getHandPart() == 1 ? "左手食指" : "右手食指");
        helper.setImageResource(R.id.iv_hand_part, item.getHandPart() == 1 ? R.drawable.app_left_hand_finger : R.drawable.app_right_hand_finger);
        helper.getView(R.id.btn_open_report).setOnClickListener(new MultiActionClickListener(this, item, 1));
    }
}
