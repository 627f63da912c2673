/*
 * Binds a date header row in the message list, showing a day string and a localized month name.
 * bindView blanks both fields when either day or month is missing. Otherwise setMonth maps the
 * two-digit month string to a string resource through an index switch.
 */
package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;

import java.util.Objects;

public class DayViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvDay;
    public TextView mTvMonth;

    public DayViewHolder(View view) {
        super(view);
        this.mTvDay = (TextView) view.findViewById(R.id.tv_day);
        this.mTvMonth = (TextView) view.findViewById(R.id.tv_month);
    }

    public static DayViewHolder create(ViewGroup viewGroup) {
        // Inflates the header layout without attaching it, because RecyclerView attaches the
        // holder's view itself.
        return new DayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.personal_item_message_data, viewGroup, false));
    }

    public void bindView(MessageStatusBean messageStatusBean, int position, boolean animate) {
        // Both fields are cleared together, so a recycled holder never keeps a stale day or month
        // from an earlier row.
        if (messageStatusBean.getDay() == null || messageStatusBean.getMonth() == null) {
            this.mTvDay.setText("");
            this.mTvMonth.setText("");
            return;
        }
        this.mTvDay.setText(messageStatusBean.getDay());
        Context context = this.itemView.getContext();
        setMonth(context, this.mTvMonth, messageStatusBean.getMonth());
    }

    /**
     * Accepts only zero-padded months 01 to 12. A null string throws through requireNonNull, and
     * anything else, such as 1 or 13, leaves the text empty.
     */
    public void setMonth(Context context, TextView textView, String str) {
        String string;
        Objects.requireNonNull(str);
        // 65535 marks no match: it lies outside 0 to 11, so it reaches the default branch.
        char monthIndex = 65535;
        switch (str) {
            case "01":
                monthIndex = 0;
                break;
            case "02":
                monthIndex = 1;
                break;
            case "03":
                monthIndex = 2;
                break;
            case "04":
                monthIndex = 3;
                break;
            case "05":
                monthIndex = 4;
                break;
            case "06":
                monthIndex = 5;
                break;
            case "07":
                monthIndex = 6;
                break;
            case "08":
                monthIndex = 7;
                break;
            case "09":
                // These char literals equal 8, 9 and 10, so 09 maps to index 8 and then to the
                // September string.
                monthIndex = '\b';
                break;
            case "10":
                monthIndex = '\t';
                break;
            case "11":
                monthIndex = '\n';
                break;
            case "12":
                monthIndex = 11;
                break;
        }
        // Turns the index 0 to 11 into the month string resource, so 03 gives index 2 and then the
        // March text.
        switch (monthIndex) {
            case 0:
                string = context.getString(R.string.message_center_jan);
                break;
            case 1:
                string = context.getString(R.string.message_center_feb);
                break;
            case 2:
                string = context.getString(R.string.message_center_mar);
                break;
            case 3:
                string = context.getString(R.string.message_center_apr);
                break;
            case 4:
                string = context.getString(R.string.message_center_may);
                break;
            case 5:
                string = context.getString(R.string.message_center_jun);
                break;
            case 6:
                string = context.getString(R.string.message_center_jul);
                break;
            case 7:
                string = context.getString(R.string.message_center_aug);
                break;
            case '\b':
                string = context.getString(R.string.message_center_sep);
                break;
            case '\t':
                string = context.getString(R.string.message_center_oct);
                break;
            case '\n':
                string = context.getString(R.string.message_center_nov);
                break;
            case 11:
                string = context.getString(R.string.message_center_dec);
                break;
            default:
                string = "";
                break;
        }
        // Always writes the text, so an unmatched month clears any earlier value.
        textView.setText(string);
    }
}
