/*
 * Binds one measurement report row. It splits the record's creation time into year-month, day,
 * month and hour labels. It also builds one styled string in tv_weight that enlarges, darkens and
 * bolds the weight value and the body-fat value.
 */
package com.belnovia.belnovia.business.smartscale;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.smartscale.model.ReportBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MeasureReportAdapter extends BaseQuickAdapter {

    public MeasureReportAdapter() {
        super(R.layout.app_item_measure_report, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        ReportBean.ListBean item = (ReportBean.ListBean) o;
        // createTime is taken as seconds and multiplied by 1000 for Date's milliseconds. The
        // pattern uses dashes between every part but the time, so split gives four parts, and the
        // fourth keeps the whole HH:mm, so tv_hour shows hour and minute.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH:mm").format(new Date(item.getCreateTime()*1000L));
        String[] split = time.split("-");
        String y = split[0];
        String month = split[1];
        String day = split[2];
        String hour = split[3];
        helper.setText(R.id.tv_date,y+ "年" + month + "月");
        helper.setText(R.id.tv_day,day+ "日");
        helper.setText(R.id.tv_month,month + "月");
        helper.setText(R.id.tv_hour,hour);

        String weight = item.getWeight();
        // A body fat of zero or below is shown as "-" rather than a percentage; for example, 23.5
        // gives "23.5%".
        String bodyFat = item.getBodyFat() > 0 ? item.getBodyFat() + "%" : "-";
        // The prefix "体重  " is four characters, so offset 4 is where the weight value starts.
        // Example: weight "60.5" gives weightPart length 8 and a span over 4..8.
        String weightPart = "体重  " + weight;
        // sumStr ends just before the body-fat part, so its length marks where the second styled
        // range begins.
        String sumStr = weightPart + "  " + "kg" + "  " + "      体脂率";

        String textConcat = sumStr + "  " + bodyFat;
        SpannableString msp = new SpannableString(textConcat);
        int gray = Color.parseColor("#333333");
        // Both ranges get an 18dip size, the #333333 colour and bold. The first range covers only
        // the weight value. The second runs from the end of sumStr to the end of the text, so it
        // also takes in the two spaces before the body fat.
        msp.setSpan(new AbsoluteSizeSpan(18, true), 4, weightPart.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(18, true), sumStr.length(), textConcat.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(gray), 4, weightPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(gray), sumStr.length(), textConcat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new StyleSpan(Typeface.BOLD), 4, weightPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new StyleSpan(Typeface.BOLD), sumStr.length(), textConcat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView weightText = (TextView) helper.getView(R.id.tv_weight);
        weightText.setText(msp);
    }
}
